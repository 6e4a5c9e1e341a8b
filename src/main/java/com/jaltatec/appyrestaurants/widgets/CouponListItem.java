/*
 * A coupon row that lays out exactly four children inside a frame whose height follows its width
 * in a fixed 640:220 ratio. It can also paint one corner stripe bitmap on top of them. onMeasure
 * fixes the view size, then calculateChildArea turns the 640-wide reference layout into pixel
 * rectangles and moves the stripe shaders to match. onLayout places the children in those
 * rectangles, so it depends on onMeasure having run first. draw() paints the redeemed stripe, or
 * else the read stripe, over the children according to the two setter flags.
 */
package com.jaltatec.appyrestaurants.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.zenretro.tipptopp.R;

public class CouponListItem extends ViewGroup {

    /**
     * Reference layout units: every position below is multiplied by measuredWidth / 640 to get
     * pixels.
     */
    private final static int CANVAS_WIDTH = 640;
    private final static int CANVAS_HEIGHT = 220;
    private static final int X = 27;
    private static final int Y = 12;
    private static final int CONTENT_WIDTH = 518;
    private static final int CONTENT_HEIGHT = 163;
    private static final int OVERLAY_WIDTH = 587;
    // stripe offset as a fraction of the stripe size
    private static final float STRIPE_OFFSET_FRACTION = 0.052941177F;
    /**
     * The width-to-height ratio (about 2.909) used to derive the measured height from the measured
     * width.
     */
    private static final float SIDE_PROPORTION = ((float) CANVAS_WIDTH / CANVAS_HEIGHT);

    /**
     * Pixel rectangle for child 2; it is null until the first onMeasure.
     */
    private Rect mChildArea;
    /**
     * Starts as the redeem bitmap's bounds and is rebuilt in calculateChildArea with the same
     * width and height, so repeated measures keep the stripe's size.
     */
    private Rect mStripeRect;
    private Rect mOverlayArea;
    private Paint mPaintRedeemStripe;
    private BitmapShader mRedeemStripeShader;
    private Paint mPaintReadStripe;
    private BitmapShader mReadStripeShader;
    private int mMeasuredWidth;
    private int mMeasuredHeight;

    private boolean mShowRedeemedStripe;
    private boolean mShowReadStripe;

    public CouponListItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CouponListItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // ViewGroup skips its own drawing by default; without this the stripe drawing in draw()
        // would not run.
        setWillNotDraw(false);

        final Bitmap redeemBitmap =
                BitmapFactory.decodeResource(getResources(), R.drawable.redeem);
        mRedeemStripeShader =
                new BitmapShader(redeemBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        mPaintRedeemStripe = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintRedeemStripe.setShader(mRedeemStripeShader);

        final Bitmap readBitmap =
                BitmapFactory.decodeResource(getResources(), R.drawable.read_corner);
        mReadStripeShader =
                new BitmapShader(readBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        mPaintReadStripe = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintReadStripe.setShader(mReadStripeShader);

        // The stripe rectangle is sized from the redeem bitmap only; the read bitmap is drawn into
        // the same rectangle.
        mStripeRect = new Rect(0, 0, redeemBitmap.getWidth(), redeemBitmap.getHeight());
    }

    @Override
    public void draw(Canvas canvas) {
        // super.draw draws the children first, so the stripe painted afterwards sits on top of all
        // of them.
        super.draw(canvas);
        // Redeemed takes priority: the read stripe shows only when the redeemed flag is off. The
        // setters do not redraw, so a change appears on the next draw.
        if (mShowRedeemedStripe) {
            canvas.drawRect(mStripeRect, mPaintRedeemStripe);
        } else if (mShowReadStripe) {
            canvas.drawRect(mStripeRect, mPaintReadStripe);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Child 0 fills the whole view, children 1 and 3 share the overlay area, and child 2 takes
        // the narrower content area.
        getChildAt(0).layout(0, 0, mMeasuredWidth, mMeasuredHeight);
        getChildAt(1).layout(mOverlayArea.left, mOverlayArea.top, mOverlayArea.right, mOverlayArea.bottom);
        getChildAt(2).layout(mChildArea.left, mChildArea.top, mChildArea.right, mChildArea.bottom);
        getChildAt(3).layout(mOverlayArea.left, mOverlayArea.top, mOverlayArea.right, mOverlayArea.bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mMeasuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        // The height spec is ignored. For example, a width of 320 gives a height of (int)(320 /
        // 2.909) = 110.
        mMeasuredHeight = (int) (mMeasuredWidth / SIDE_PROPORTION);
        setMeasuredDimension(mMeasuredWidth, mMeasuredHeight);
        // This must run before the children are measured, because their specs are read from the
        // rectangles it builds.
        calculateChildArea();

        int spec = MeasureSpec.makeMeasureSpec(mMeasuredWidth, MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(mMeasuredHeight, MeasureSpec.EXACTLY);
        getChildAt(0).measure(spec, heightSpec);

        final int overlaySpec = MeasureSpec.makeMeasureSpec(mOverlayArea.width(), MeasureSpec.EXACTLY);
        final int overlayHeightSpec = MeasureSpec.makeMeasureSpec(mOverlayArea.height(), MeasureSpec.EXACTLY);
        getChildAt(1).measure(overlaySpec, overlayHeightSpec);

        spec = MeasureSpec.makeMeasureSpec(mChildArea.width(), MeasureSpec.EXACTLY);
        heightSpec = MeasureSpec.makeMeasureSpec(mChildArea.height(), MeasureSpec.EXACTLY);
        getChildAt(2).measure(spec, heightSpec);
        getChildAt(3).measure(overlaySpec, overlayHeightSpec);
    }

    private void calculateChildArea() {
        // Worked example with width 320: scale 0.5, left (int)13.5 = 13, top 6, content 259x81, so
        // the child area is (13,6,272,87).
        final float scale = (float) mMeasuredWidth / CANVAS_WIDTH;
        final int initOverlayLeft = (int) (X * scale);
        final int initOverlayTop = (int) (Y * scale);
        final int contentWidth = (int) (CONTENT_WIDTH * scale);
        final int contentHeight = (int) (CONTENT_HEIGHT * scale);
        mChildArea = new Rect(initOverlayLeft, initOverlayTop,
                initOverlayLeft + contentWidth, initOverlayTop + contentHeight);

        // Same example: the overlay width is (int)293.5 = 293, giving an overlay of (13,6,306,87),
        // which is wider than the content area but has the same top and bottom.
        final int overlayWidth = (int) (OVERLAY_WIDTH * scale);
        mOverlayArea = new Rect(mChildArea.left, mChildArea.top, initOverlayLeft + overlayWidth,
                mChildArea.bottom);

        // The stripe keeps the bitmap's own pixel size and is not scaled with the view.
        final int stripeWidth = mStripeRect.width();
        final int stripeHeight = mStripeRect.height();
        int stripeOffsetRight = (int) (STRIPE_OFFSET_FRACTION * stripeWidth);
        final int stripeOffsetTop = (int) (STRIPE_OFFSET_FRACTION * stripeHeight);
        // The stripe's right edge overhangs the overlay's right edge by the offset, and its top
        // rises above the overlay top by the same fraction. For example, a 100x100 bitmap gives
        // offsets of (int)5.29 = 5.
        int stripeLeft = mOverlayArea.right - stripeWidth + stripeOffsetRight;
        int stripeTop = mOverlayArea.top - stripeOffsetTop;
        int stripeRight = mOverlayArea.right + stripeOffsetRight;
        int stripeBottom = mOverlayArea.top + stripeHeight - stripeOffsetTop;
        mStripeRect = new Rect(stripeLeft, stripeTop, stripeRight, stripeBottom);

        // The shaders sample from the canvas origin, so this translation moves the bitmap's
        // top-left corner onto the stripe rectangle; CLAMP then fills anything outside the bitmap
        // with its edge pixels.
        Matrix matrix = new Matrix();
        matrix.postTranslate(mStripeRect.left, mStripeRect.top);
        mRedeemStripeShader.setLocalMatrix(matrix);
        mReadStripeShader.setLocalMatrix(matrix);
    }

    public void setShowRedeemedStripe(boolean showRedeemedStripe) {
        mShowRedeemedStripe = showRedeemedStripe;
    }

    public void setShowReadStripe(boolean showReadStripe) {
        mShowReadStripe = showReadStripe;
    }
}
