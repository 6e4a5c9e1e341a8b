/*
 * Lays out children at up to six fixed slots over a background of translucent diagonal bands.
 * onMeasure derives every dimension from the available width: half of it is the large diagonal,
 * and the small diagonal, paddings and offsets follow from that. It also rebuilds the six band
 * paths, so the paths and the slot positions match the last measured size. onLayout reads each
 * child's slot number from its LayoutParams and centres the child on that slot's point, and onDraw
 * fills the measured area and paints the bands from the fields onMeasure set.
 */
package com.jaltatec.appyrestaurants.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.zenretro.tipptopp.R;

public class RhombusLayout extends ViewGroup {

    private int mRhombusLargeDiag;
    private int mRhombusSmallDiag;

    private int mPaddingX;
    private int mPaddingY;
    private int mOffsetX;
    private int mOffsetY;

    private int mMeasuredWidth;
    private int mMeasuredHeight;

    private Path mStripe1;
    private Path mStripe2;
    private Path mStripe3;
    private Path mStripe4;
    private Path mStripe5;
    private Path mStripe6;

    private Paint mPaintAlpha20;
    private Paint mPaintAlpha40;
    private Paint mPaintAlpha50;
    private Paint mPaintAlpha60;

    private Paint mBgPaint;
    private Paint mOverlay;

    /**
     * Alpha values out of 255 for the band paints: 51, 102, 127 and 153 are 20%, 40%, just under
     * 50% and 60% opacity.
     */
    private static final int ALPHA_20 = 51;
    private static final int ALPHA_40 = 102;
    private static final int ALPHA_50 = 127;
    private static final int ALPHA_60 = 153;

    public RhombusLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RhombusLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initializeBgPaint();
        // ViewGroup skips onDraw by default; clearing this flag lets the background and the bands
        // be painted.
        setWillNotDraw(false);
    }

    private void initializeBgPaint() {
        mBgPaint = new Paint();
        mBgPaint.setColor(getResources().getColor(R.color.e_home_bg_color));
        mBgPaint.setStyle(Paint.Style.FILL);
        mPaintAlpha20 = new Paint();
        mPaintAlpha20.setColor(Color.argb(ALPHA_20, 43, 117, 157));
        mPaintAlpha20.setStyle(Paint.Style.FILL);
        mPaintAlpha20.setAntiAlias(true);
        // Copying mPaintAlpha20 carries its fill style and anti-aliasing over, so only the colour
        // (the same blue with a different alpha) needs setting.
        mPaintAlpha40 = new Paint(mPaintAlpha20);
        mPaintAlpha40.setColor(Color.argb(ALPHA_40, 43, 117, 157));
        mPaintAlpha50 = new Paint(mPaintAlpha20);
        mPaintAlpha50.setColor(Color.argb(ALPHA_50, 43, 117, 157));
        mPaintAlpha60 = new Paint(mPaintAlpha20);
        mPaintAlpha60.setColor(Color.argb(ALPHA_60, 43, 117, 157));
        mOverlay = new Paint();
        mOverlay.setColor(Color.argb(1, 7, 47, 69));
        mOverlay.setStyle(Paint.Style.FILL);
        mOverlay.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {

            final View child = getChildAt(i);
            // The cast relies on checkLayoutParams and the generateLayoutParams overrides, which
            // give every child this class's LayoutParams.
            LayoutParams params = (LayoutParams) child.getLayoutParams();

            // Two children with the same number share a centre and overlap; every number other
            // than 1 to 5 lands on the default slot.
            final int[] childCoords = getViewCenterCoords(params.getNumber());
            final int[] childBounds = getChildViewBounds(child, childCoords[0], childCoords[1]);
            child.layout(childBounds[0], childBounds[1], childBounds[2], childBounds[3]);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is never read: the height is always derived from the width. With an
        // unspecified width the screen width is used instead.
        int wSize = MeasureSpec.getSize(widthMeasureSpec);
        final int wMode = MeasureSpec.getMode(widthMeasureSpec);
        if (wMode == MeasureSpec.UNSPECIFIED) {
            wSize = getResources().getDisplayMetrics().widthPixels;
        }
        // For a width of 1080: large diagonal 540, small 245 (540 / 2.2 = 245.45 truncated),
        // paddingX 19, paddingY 8, offsetX 90 and offsetY 40, giving a measured size of 1080 x
        // 980. An odd width loses a pixel, since 1081 / 2 * 2 = 1080.
        mRhombusLargeDiag = wSize / 2;
        mRhombusSmallDiag = (int) (mRhombusLargeDiag / 2.2f);
        mPaddingX = mRhombusLargeDiag / 28;
        mPaddingY = (int) (mPaddingX / 2.2f);
        mOffsetX = mRhombusLargeDiag / 6;
        mOffsetY = mRhombusSmallDiag / 6;
        mMeasuredWidth = mRhombusLargeDiag * 2;
        mMeasuredHeight = mRhombusSmallDiag * 4;
        setMeasuredDimension(mMeasuredWidth, mMeasuredHeight);
        // Must follow the sizes above, which the paths are built from; the paths are rebuilt on
        // every measure.
        initLeftRightStripePath();
        int childMaxHeight = mRhombusSmallDiag;
        int childMaxWidth = mRhombusLargeDiag;
        // Each child may be at most one large diagonal wide and one small diagonal tall, 540 x 245
        // in the example above.
        int wMeasureSpec = MeasureSpec.makeMeasureSpec(childMaxWidth, MeasureSpec.AT_MOST);
        int hMeasureSpec = MeasureSpec.makeMeasureSpec(childMaxHeight, MeasureSpec.AT_MOST);
        int max = getChildCount();
        for (int i = 0; i < max; i++) {
            getChildAt(i).measure(wMeasureSpec, hMeasureSpec);
        }
    }

    /**
     * Builds six polygons in view coordinates, each shifted right by mOffsetX and up by mOffsetY.
     * The first two are bands one large diagonal wide horizontally that cross the view corner to
     * corner in opposite directions, starting and ending past the left and right edges. The other
     * four are narrower shapes placed with the paddings; the sixth has only three distinct
     * corners, its last point repeating its first. Paint.Style.FILL fills each contour as if
     * closed, so none needs close().
     */
    private void initLeftRightStripePath() {
        mStripe1 = new Path();
        mStripe1.moveTo(mOffsetX - mRhombusLargeDiag / 2, -mOffsetY + 0);
        mStripe1.lineTo(mOffsetX - mRhombusLargeDiag * 1.5f, -mOffsetY + 0);
        mStripe1.lineTo(mOffsetX + mMeasuredWidth + mRhombusLargeDiag / 2, -mOffsetY + mMeasuredHeight);
        mStripe1.lineTo(mOffsetX + mMeasuredWidth + mRhombusLargeDiag * 1.5f, -mOffsetY + mMeasuredHeight);
        mStripe1.lineTo(mOffsetX - mRhombusLargeDiag / 2, -mOffsetY + 0);


        mStripe2 = new Path();
        mStripe2.moveTo(mOffsetX - mRhombusLargeDiag / 2, -mOffsetY + mMeasuredHeight);
        mStripe2.lineTo(mOffsetX - mRhombusLargeDiag * 1.5f, -mOffsetY + mMeasuredHeight);
        mStripe2.lineTo(mOffsetX + mMeasuredWidth + mRhombusLargeDiag / 2, -mOffsetY + 0);
        mStripe2.lineTo(mOffsetX + mMeasuredWidth + mRhombusLargeDiag * 1.5f, -mOffsetY + 0);
        mStripe2.lineTo(mOffsetX - mRhombusLargeDiag / 2, -mOffsetY + mMeasuredHeight);


        mStripe3 = new Path();
        mStripe3.moveTo(mOffsetX - mPaddingX + mRhombusLargeDiag / 2, -mOffsetY + mPaddingY * 3 + mMeasuredHeight - mRhombusSmallDiag);
        mStripe3.lineTo(mOffsetX - mPaddingX + mRhombusLargeDiag / 2, -mOffsetY + mPaddingY * 3 + mMeasuredHeight);
        mStripe3.lineTo(mOffsetX + mPaddingX + mMeasuredWidth + mRhombusLargeDiag, -mOffsetY + mPaddingY + mRhombusSmallDiag * 1.5f);
        mStripe3.lineTo(mOffsetX + mPaddingX + mMeasuredWidth + mRhombusLargeDiag, -mOffsetY + mPaddingY + mRhombusSmallDiag / 2);
        mStripe3.lineTo(mOffsetX - mPaddingX + mRhombusLargeDiag / 2, -mOffsetY + mPaddingY * 3 + mMeasuredHeight - mRhombusSmallDiag);

        mStripe4 = new Path();
        mStripe4.moveTo(-mPaddingX + mOffsetX, -mOffsetY + mPaddingY + mRhombusSmallDiag * 2.5f);
        mStripe4.lineTo(mPaddingX + mOffsetX + mRhombusLargeDiag * 1.5f, -mOffsetY + mPaddingY * 3 + mMeasuredHeight);
        mStripe4.lineTo(mPaddingX + mOffsetX + mRhombusLargeDiag * 1.5f, -mOffsetY + mPaddingY * 3 + mMeasuredHeight - mRhombusSmallDiag);
        mStripe4.lineTo(-mPaddingX + mOffsetX + mRhombusLargeDiag * 0.5f, -mOffsetY + mPaddingY + mMeasuredHeight / 2);
        mStripe4.lineTo(-mPaddingX + mOffsetX, -mOffsetY + mPaddingY + mRhombusSmallDiag * 2.5f);

        mStripe5 = new Path();
        mStripe5.moveTo(-mPaddingX + mOffsetX - mRhombusLargeDiag, -mOffsetY - mPaddingY + mRhombusSmallDiag * 2.5f);
        mStripe5.lineTo(-mPaddingX + mOffsetX - mRhombusLargeDiag, -mOffsetY - mPaddingY + mMeasuredHeight - mRhombusSmallDiag / 2);
        mStripe5.lineTo(-mPaddingX + mOffsetX + mRhombusLargeDiag, -mOffsetY - mPaddingY + mRhombusSmallDiag * 1.5f);
        mStripe5.lineTo(-mPaddingX + mOffsetX + mRhombusLargeDiag / 2, -mOffsetY - mPaddingY + mRhombusSmallDiag);
        mStripe5.lineTo(-mPaddingX + mOffsetX - mRhombusLargeDiag, -mOffsetY - mPaddingY + mRhombusSmallDiag * 2.5f);


        mStripe6 = new Path();
        mStripe6.moveTo(mPaddingX + mOffsetX + mRhombusLargeDiag, -mOffsetY + mPaddingY * 3 + mMeasuredHeight - mRhombusSmallDiag / 2);
        mStripe6.lineTo(mPaddingX + mOffsetX + mRhombusLargeDiag * 1.5f, -mOffsetY + mPaddingY * 3 + mMeasuredHeight);
        mStripe6.lineTo(mPaddingX + mOffsetX + mRhombusLargeDiag * 1.5f, -mOffsetY + mPaddingY * 3 + mMeasuredHeight - mRhombusSmallDiag);
        mStripe6.lineTo(mPaddingX + mOffsetX + mRhombusLargeDiag, -mOffsetY + mPaddingY * 3 + mMeasuredHeight - mRhombusSmallDiag / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The background covers exactly the measured area before the bands are layered on it.
        canvas.drawRect(0, 0, mMeasuredWidth, mMeasuredHeight, mBgPaint);

        // Order matters: later bands paint over earlier ones, and because they are translucent
        // their colours combine where they overlap.
        canvas.drawPath(mStripe1, mPaintAlpha50);
        canvas.drawPath(mStripe2, mPaintAlpha50);
        canvas.drawPath(mStripe3, mPaintAlpha20);
        canvas.drawPath(mStripe4, mPaintAlpha40);
        canvas.drawPath(mStripe5, mPaintAlpha60);
        canvas.drawPath(mStripe6, mPaintAlpha20);

    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Returning false for other params makes the framework convert them through
        // generateLayoutParams(ViewGroup.LayoutParams) when a child is added, which keeps the cast
        // in onLayout valid.
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Only the width and height are carried over; the slot number becomes 1.
        return new LayoutParams(p.width, p.height);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Maps a slot number to a child's centre point. For width 1080 (see onMeasure), slot 2 is (90
     * + 540, 490 - 40) = (630, 450) and slot 1 is (90 + 270 - 19, int(367.5 - 40 - 8)) = (341,
     * 319). Any other number, including 0 or a negative one, takes the default case.
     */
    private int[] getViewCenterCoords(int xmlNumber) {
        int[] coords;
        switch (xmlNumber) {
            case 1:
                coords = new int[]{mOffsetX + mRhombusLargeDiag / 2 - mPaddingX, (int) (mRhombusSmallDiag * 1.5 - mOffsetY - mPaddingY)};
                break;
            case 2:
                coords = new int[]{mOffsetX + mRhombusLargeDiag, mRhombusSmallDiag * 2 - mOffsetY};
                break;
            case 3:
                coords = new int[]{(int) (mOffsetX + mRhombusLargeDiag * 1.5f + mPaddingX), (int) (mRhombusSmallDiag * 2.5 - mOffsetY + mPaddingY)};
                break;
            case 4:
                coords = new int[]{mOffsetX + mRhombusLargeDiag / 2 - mPaddingX, (int) (mRhombusSmallDiag * 2.5 - mOffsetY + mPaddingY)};
                break;
            case 5:
                coords = new int[]{mOffsetX + mRhombusLargeDiag, mRhombusSmallDiag * 3 - mOffsetY + mPaddingY * 2};
                break;
            default:
                coords = new int[]{(int) (mOffsetX + mRhombusLargeDiag * 1.35f + mPaddingX),  (int) (mRhombusSmallDiag * 3.5 - mOffsetY + mPaddingY)};
                break;
        }
        return coords;
    }

    private int[] getChildViewBounds(View v, int cx, int cy) {
        // Centres the measured child on (cx, cy). Halving truncates, so an odd size loses a pixel:
        // a 101-pixel-wide child centred at 630 spans 580 to 680.
        return new int[]{cx - v.getMeasuredWidth() / 2, cy - v.getMeasuredHeight() / 2, v.getMeasuredWidth() / 2 + cx, v.getMeasuredHeight() / 2 + cy};
    }

    public static class LayoutParams extends ViewGroup.LayoutParams {

        int mNumber;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);

            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RhombusLayout_LayoutParams);
            // A child without layout_number goes to slot 1; the TypedArray is recycled once the
            // value is read.
            mNumber = ta.getInt(R.styleable.RhombusLayout_LayoutParams_layout_number, 1);
            ta.recycle();
        }

        // Slot 1, as for a child without the attribute.
        public LayoutParams(int width, int height) {
            super(width, height);
            mNumber = 1;
        }


        public int getNumber() {
            return mNumber;
        }

        /**
         * The new slot is used the next time onLayout runs; this setter does not request a layout
         * itself.
         */
        public void setNumber(int number) {
            this.mNumber = number;
        }

    }


}
