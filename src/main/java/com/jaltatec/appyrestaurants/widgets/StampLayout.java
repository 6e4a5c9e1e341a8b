/*
 * Lays out two children inside a frame that keeps the proportions of an 875 by 1270 reference
 * canvas, scaling every reference measurement to the measured width. onMeasure picks the largest
 * such size that fits the given specs and computes the top and bottom child rectangles and the
 * stripe bitmap's position. It then measures the children to exactly those rectangles, and
 * onLayout places child 0 and child 1 in them. When enabled, the stripe bitmap is drawn over the
 * top-right corner of the top area after the children.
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
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.zenretro.tipptopp.R;

public class StampLayout extends ViewGroup {

    /**
     * Reference geometry in canvas units: the top area is CONTENT_WIDTH by CONTENT_HEIGHT at (X,
     * Y), and the bottom area is BOTTOM_HEIGHT tall and sits STROKE_WIDTH below it, all scaled by
     * width / CANVAS_WIDTH.
     */
    private static final int CANVAS_HEIGHT = 1270;
    private static final int CANVAS_WIDTH = 875;
    private static final int CONTENT_HEIGHT = 900;
    private static final int CONTENT_WIDTH = 735;
    private static final int BOTTOM_HEIGHT = 150;
    private static final int STROKE_WIDTH = 50;
    private static final int X = 70;
    private static final int Y = 90;
    private static final float SIDE_PROPORTION = CANVAS_HEIGHT / (float) CANVAS_WIDTH;
    /**
     * Fraction of the stripe bitmap's size by which it overhangs the top area's top-right corner:
     * a 200 x 100 bitmap sticks out 10 pixels to the right and 5 upward.
     */
    private static final float STRIPE_OFFSET_FRACTION = 45f / 850f;
    private int mMeasuredWidth;
    private int mMeasuredHeight;
    private Rect mRectTop;
    private Rect mRectBottom;

    private Paint mPaintStripe;
    private BitmapShader mStripeShader;
    private boolean mShowRedeemedStripe;
    private Rect mStripeRect;
    private int mRealCanvasWidth;

    public StampLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Bitmap stripeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.redeem);
        mStripeShader = new BitmapShader(stripeBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        mPaintStripe = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintStripe.setShader(mStripeShader);
        // Until the first measure this rect only carries the bitmap's size, which initChildAreas
        // reads before replacing it.
        mStripeRect = new Rect(0, 0, stripeBitmap.getWidth(), stripeBitmap.getHeight());
        // A ViewGroup skips its own drawing by default, and draw() paints the stripe.
        setWillNotDraw(false);
    }

    public StampLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void draw(Canvas canvas) {
        // Calling super first draws the children, so the stripe lands on top of them.
        super.draw(canvas);
        if (mShowRedeemedStripe) {
            canvas.drawRect(mStripeRect, mPaintStripe);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Needs at least two children, and onMeasure must have run first to create the rectangles.
        getChildAt(0).layout(mRectTop.left, mRectTop.top, mRectTop.right, mRectTop.bottom);
        getChildAt(1).layout(mRectBottom.left, mRectBottom.top, mRectBottom.right, mRectBottom.bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Log.i("zzz", "StampLayout.onMeasure");
        mMeasuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        mMeasuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Fits the reference aspect ratio inside the spec: for 875 x 1000 the height is too short
        // for the width, so the width shrinks to int(1000 / 1.4514) = 688 while the height stays
        // 1000.
        if (mMeasuredWidth * SIDE_PROPORTION > mMeasuredHeight) {
            mMeasuredWidth = (int) (mMeasuredHeight / SIDE_PROPORTION);
        } else {
            mMeasuredHeight = (int) (mMeasuredWidth * SIDE_PROPORTION);
        }
        initChildAreas();
        setMeasuredDimension(mMeasuredWidth, mMeasuredHeight);
        int topLayoutWidthSpec = MeasureSpec.makeMeasureSpec(mRectTop.width(), MeasureSpec.EXACTLY);
        int topLayoutHeightSpec = MeasureSpec.makeMeasureSpec(mRectTop.height(), MeasureSpec.EXACTLY);
        getChildAt(0).measure(topLayoutWidthSpec, topLayoutHeightSpec);
        int bottomLayoutWidthSpec = MeasureSpec.makeMeasureSpec(mRectBottom.width(), MeasureSpec.EXACTLY);
        int bottomLayoutHeightSpec = MeasureSpec.makeMeasureSpec(mRectBottom.height(), MeasureSpec.EXACTLY);
        getChildAt(1).measure(bottomLayoutWidthSpec, bottomLayoutHeightSpec);
    }

    private void initChildAreas() {
        int x;
        int y;
        int realContentWidth;
        int realContentHeight;
        int realBottomAreaHeight;
        int strokeWidth;
        // With a width of 688 the scale is about 0.786: x 55, y 70, content 577 x 707, stroke 39
        // and a bottom area 117 tall. That gives a top rect of (55, 70, 632, 777) and a bottom
        // rect of (55, 816, 632, 933).
        float scaleRatio = mMeasuredWidth / (float) CANVAS_WIDTH;

        x = (int) (X * scaleRatio);
        y = (int) (Y * scaleRatio);
        realContentWidth = (int) (CONTENT_WIDTH * scaleRatio);
        realContentHeight = (int) (CONTENT_HEIGHT * scaleRatio);
        realBottomAreaHeight = (int) (BOTTOM_HEIGHT * scaleRatio);
        mRealCanvasWidth = (int) (CANVAS_WIDTH * scaleRatio);
        strokeWidth = (int) (STROKE_WIDTH * scaleRatio);
        mRectTop = new Rect(x, y, x + realContentWidth, y + realContentHeight);
        int bottomAreaTopCoord = mRectTop.bottom + strokeWidth;
        int bottomAreaBottomCoord = bottomAreaTopCoord + realBottomAreaHeight;
        mRectBottom = new Rect(x, bottomAreaTopCoord, mRectTop.right, bottomAreaBottomCoord);

        int stripeWidth = mStripeRect.width();
        int stripeHeight = mStripeRect.height();
        int stripeOffsetRight = (int) (stripeWidth * STRIPE_OFFSET_FRACTION);
        int stripeOffsetTop = (int) (stripeHeight * STRIPE_OFFSET_FRACTION);
        // The new rect keeps the bitmap's width and height, so the next measure reads the same
        // size again.
        int stripeLeft = mRectTop.right - stripeWidth + stripeOffsetRight;
        int stripeTop = mRectTop.top - stripeOffsetTop;
        int stripeRight = mRectTop.right + stripeOffsetRight;
        int stripeBottom = mRectTop.top + stripeHeight - stripeOffsetTop;
        mStripeRect = new Rect(stripeLeft, stripeTop, stripeRight, stripeBottom);
        // The shader samples the bitmap from its own origin, so it is translated to the rect's
        // top-left corner to line the bitmap up with mStripeRect.
        Matrix matrix = new Matrix();
        matrix.postTranslate(mStripeRect.left, mStripeRect.top);
        mStripeShader.setLocalMatrix(matrix);
    }

    /**
     * Horizontal gap between the top area's right edge and the scaled canvas width: 875 - 70 - 735
     * = 70 reference units, scaled, the same as the left margin.
     */
    public int getRightOffset() {
        return mRealCanvasWidth - mRectTop.right;
    }

    public int getTopOffset() {
        return mRectTop.top;
    }

    /**
     * Takes effect the next time the view draws; this setter does not call invalidate itself.
     */
    public void setShowRedeemedStripe(boolean show) {
        mShowRedeemedStripe = show;
    }


}
