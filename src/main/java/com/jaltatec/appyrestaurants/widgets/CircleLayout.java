/*
 * Draws three concentric circles and places children either at the center or on a circle inside
 * the ring between the inner and outer radii. The three circles are an outer stroke ring, a
 * background filled with a color or a square-cropped bitmap, and a white-by-default inner circle.
 * onMeasure picks a square drawing area. refreshContent then derives the center, the radii and the
 * child orbit from that square and rebuilds the paints, because the bitmap size and shader offset
 * depend on them. onLayout reads the same values to place each child by its angle or at the
 * center.
 */
package com.jaltatec.appyrestaurants.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.zenretro.tipptopp.R;

public class CircleLayout extends ViewGroup {

    private static final String tag = CircleLayout.class.getSimpleName();

    /**
     * Multiplying degrees by this gives radians for Math.cos and Math.sin.
     */
    private static final double RADIAN = Math.PI / 180;

    /**Painting the background */
    private Paint mOuterPaint;

    /**Painting the center */
    private Paint mInnerPaint;

    /** Painting the border*/
    private Paint mStrokePaint;

    /**
     * The square, in view pixels, that the circles fill; it is centered inside the measured area.
     */
    private Rect mRect;

    /** Radius in pixels of the bound including the stroke*/
    private int mRadiusWithStroke;
    /**Radius in pixels of outer background*/
    private int mOuterRadius;
    /**Radius in pixels of inner center*/
    private int mInnerRadius;
    /**Fraction of an inner radius*/
    private float mInnerRadiusFraction;

    private int mCx;
    private int mCy;

    /** Desired measurements */
    private int mMeasuredWidth;
    private int mMeasuredHeight;

    /**Actual size which will be used in this view*/
    private int mRealWidth;
    private int mRealHeight;

    /**Color which fills the inner circle*/
    private int mCenterColor;

    private boolean mFillTopHalfCircle;

    /** Points to the drawable or color in resources */
    private int mBackgroundResId;
    private String mBackgroundResourceType;

    private int mStrokeColor;

    private int mStrokeWidth;

    /**
     * The y of the point above the center halfway across the ring; its distance from the center is
     * the radius on which children are placed.
     */
    private int mTopCenterY;


    public CircleLayout(Context context) {
        this(context, null);

        // Paints built here use a zero radius and center; the first measure rebuilds them from the
        // real geometry.
        initializePaint();

        setWillNotDraw(false);
    }


    public CircleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public CircleLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray attributesArray = context.obtainStyledAttributes(attrs, R.styleable.CircleLayout, defStyle, 0);


        mInnerRadiusFraction = attributesArray.getFloat(R.styleable.CircleLayout_innerRadiusFraction, 0.5f);

        mCenterColor = attributesArray.getColor(R.styleable.CircleLayout_centerColor, Color.WHITE);

        mFillTopHalfCircle = attributesArray.getBoolean(R.styleable.CircleLayout_fillTopHalfCircle, false);

        mBackgroundResId = attributesArray.getResourceId(R.styleable.CircleLayout_circleBackground, android.R.color.white);

        // The type name, such as "color" or "drawable", decides in initializePaint how the
        // background paint is set up.
        mBackgroundResourceType = context.getResources().getResourceTypeName(mBackgroundResId);

        mStrokeWidth = attributesArray.getDimensionPixelSize(R.styleable.CircleLayout_circleStrokeWidth, 0);

        mStrokeColor = attributesArray.getColor(R.styleable.CircleLayout_circleStrokeColor, Color.WHITE);

        attributesArray.recycle();

        setWillNotDraw(false);
    }



    private void initializePaint(){

        // Painting the background
        mOuterPaint = new Paint();
        mOuterPaint.setStyle(Paint.Style.FILL);
        mOuterPaint.setAntiAlias(true);

        // Only these two types configure the paint; any other type leaves it at the Paint default
        // color.
        if (mBackgroundResourceType.equals("color")){
            int color = getResources().getColor(mBackgroundResId);
            mOuterPaint.setColor(color);

        } else if (mBackgroundResourceType.equals("drawable")){
            Bitmap backgroundBitmap = BitmapFactory.decodeResource(getResources(), mBackgroundResId);
            // On every call a new bitmap is decoded and center-cropped to a square whose side
            // equals the background circle's diameter.
            Bitmap scaled = cropToSquare(backgroundBitmap, mOuterRadius * 2);
            // The shader is moved to the background circle's top-left corner, so the bitmap fills
            // that circle.
            BitmapShader backgroundShader = new BitmapShader(scaled, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            Matrix shaderMatrix = new Matrix();
            shaderMatrix.setTranslate(mCx - mOuterRadius, mCy - mOuterRadius);
            backgroundShader.setLocalMatrix(shaderMatrix);
            mOuterPaint.setShader(backgroundShader);
        }


        mInnerPaint = new Paint();
        mInnerPaint.setAntiAlias(true);
        mInnerPaint.setColor(mCenterColor);


        mStrokePaint = new Paint();
        mStrokePaint.setAntiAlias(true);
        mStrokePaint.setColor(mStrokeColor);
    }




    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //draw strokes
        canvas.drawCircle(mCx, mCy, mRadiusWithStroke, mStrokePaint);

        // Order matters: the stroke circle is a filled disc that the background then covers except
        // for an outer ring of mStrokeWidth, and the inner circle goes on last. The optional
        // rectangle fills the upper half of the background's bounding square, so the top half
        // looks square.
        if (mFillTopHalfCircle){
            canvas.drawRect(mCx - mOuterRadius , mCy - mOuterRadius, mCx + mOuterRadius, mCy, mOuterPaint);
        }

        // draw background
        canvas.drawCircle(mCx, mCy, mOuterRadius, mOuterPaint);

        // draw content space
        canvas.drawCircle(mCx, mCy, mInnerRadius, mInnerPaint);

    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();

        for (int i = 0; i < childCount; ++i) {
            View v = getChildAt(i);
            LayoutParams params = (LayoutParams) v.getLayoutParams();

            // Angles are measured from the positive x axis and, because screen y grows downward,
            // run clockwise: 90 places a child straight below the center.
            if (!params.isCenterInParent()) {
                int[] childCoords = getViewCenterCoords(params.mAngle);
                int[] childBounds = getChildViewBounds(v, childCoords[0], childCoords[1]);
                v.layout(childBounds[0], childBounds[1], childBounds[2], childBounds[3]);
            } else {
                int[] childBounds = getChildViewBounds(v, mCx, mCy);
                v.layout(childBounds[0], childBounds[1], childBounds[2], childBounds[3]);
            }
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Log.i(tag, "onMeasure");

        int wSize = MeasureSpec.getSize(widthMeasureSpec);
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int hSize = MeasureSpec.getSize(heightMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);

        // Every branch picks a square of side mRealWidth. A dimension given EXACTLY stays as the
        // measured size, so a 400 x 300 exact spec keeps 400 x 300 with a 300-pixel square, while
        // AT_MOST shrinks to the square. With both unspecified, the square takes the screen's
        // shorter side.
        if (wMode == MeasureSpec.EXACTLY && hMode == MeasureSpec.EXACTLY){
            mRealWidth = Math.min(wSize, hSize);
            mRealHeight = mRealWidth;

            mMeasuredWidth = wSize;
            mMeasuredHeight = hSize;

            setMeasuredDimension(wSize, hSize);

        } else if (wMode == MeasureSpec.EXACTLY && hMode == MeasureSpec.AT_MOST){
            mRealWidth = Math.min(wSize, hSize);
            mRealHeight = mRealWidth;

            mMeasuredWidth = wSize;
            mMeasuredHeight = mRealHeight;

            setMeasuredDimension(wSize, mRealHeight);

        } else if (wMode == MeasureSpec.EXACTLY && hMode == MeasureSpec.UNSPECIFIED){
            mRealWidth = wSize;
            mRealHeight = mRealWidth;

            mMeasuredWidth = mRealWidth;
            mMeasuredHeight = mRealHeight;

            setMeasuredDimension(mRealWidth, mRealHeight);

        } else if (wMode == MeasureSpec.AT_MOST && hMode == MeasureSpec.EXACTLY){
            mRealHeight = Math.min(wSize, hSize);
            mRealWidth = mRealHeight;

            mMeasuredWidth = mRealWidth;
            mMeasuredHeight = hSize;

            setMeasuredDimension(mRealWidth, hSize);

        } else if (wMode == MeasureSpec.AT_MOST && hMode == MeasureSpec.AT_MOST){
            mRealWidth = Math.min(wSize, hSize);
            mRealHeight = mRealWidth;

            mMeasuredWidth = mRealWidth;
            mMeasuredHeight = mRealHeight;

            setMeasuredDimension(mRealWidth, mRealHeight);

        } else if (wMode == MeasureSpec.AT_MOST && hMode == MeasureSpec.UNSPECIFIED){
            mRealWidth = wSize;
            mRealHeight = mRealWidth;

            mMeasuredWidth = mRealWidth;
            mMeasuredHeight = mRealHeight;

            setMeasuredDimension(mRealWidth, mRealHeight);

        } else if (wMode == MeasureSpec.UNSPECIFIED && hMode == MeasureSpec.EXACTLY){
            mRealHeight = hSize;
            mRealWidth = mRealHeight;

            mMeasuredWidth = mRealWidth;
            mMeasuredHeight = mRealHeight;

            setMeasuredDimension(mRealWidth, mRealHeight);

        } else if (wMode == MeasureSpec.UNSPECIFIED && hMode == MeasureSpec.AT_MOST){
            mRealHeight = hSize;
            mRealWidth = mRealHeight;

            mMeasuredWidth = mRealWidth;
            mMeasuredHeight = mRealHeight;

            setMeasuredDimension(mRealWidth, mRealHeight);

        } else if (wMode == MeasureSpec.UNSPECIFIED && hMode == MeasureSpec.UNSPECIFIED){

            DisplayMetrics dm = getResources().getDisplayMetrics();

            mRealWidth = Math.min(dm.widthPixels, dm.heightPixels);
            mRealHeight = mRealWidth;

            mMeasuredWidth = mRealWidth;
            mMeasuredHeight = mRealHeight;

            setMeasuredDimension(mRealWidth, mRealHeight);
        }

        // Must follow the branch above, since it reads the measured and real sizes just stored.
        refreshContent();

        // Children may be at most 90% of the ring width tall: outer 140 and inner 70 give 63. The
        // width spec is UNSPECIFIED, so its size of 0 does not limit them.
        int childMaxHeight = (int)((mOuterRadius - mInnerRadius) * 0.9f);
        int childMaxWidth = 0;

        int wMeasureSpec = MeasureSpec.makeMeasureSpec(childMaxWidth, MeasureSpec.UNSPECIFIED);
        int hMeasureSpec = MeasureSpec.makeMeasureSpec(childMaxHeight, MeasureSpec.AT_MOST);
        int max = getChildCount();

        for (int i = 0; i < max; i++){
            View child = getChildAt(i);
            child.measure(wMeasureSpec, hMeasureSpec);
        }
    }


    private void refreshContent(){

        // Centers the square in the measured area: 400 x 300 measured with a 300 square gives left
        // 50, top 0.
        int left = (mMeasuredWidth - mRealWidth) / 2;
        int top = (mMeasuredHeight - mRealHeight) / 2;

        mRect = new Rect(left, top, mRealWidth + left, mRealHeight + top);

        mCx = mRect.centerX();
        mCy = mRect.centerY();

        // Example: a 300 square with stroke 10 gives radius 150 with stroke, outer 140 and, at
        // fraction 0.5, inner 70.
        mRadiusWithStroke = mRect.height() / 2;
        mOuterRadius = mRadiusWithStroke - mStrokeWidth;
        mInnerRadius = (int)(mOuterRadius * mInnerRadiusFraction);

        // With outer 140 and inner 70 this is mCy - 70 - 35, so children orbit 105 pixels from the
        // center, midway across the ring.
        mTopCenterY = mCy - mInnerRadius - (mOuterRadius - mInnerRadius) / 2;

        // Runs after the geometry, since the bitmap size and shader translation use mOuterRadius,
        // mCx and mCy.
        initializePaint();
    }


    private Bitmap cropToSquare(Bitmap bm, int desiredSide){

        int bmWidth = bm.getWidth();
        int bmHeight = bm.getHeight();

        // Takes the largest centered square and scales it: an 800 x 600 source with desiredSide
        // 280 crops 600 x 600 from x 100 and scales by about 0.467 to 280 x 280.
        int side = Math.min(bmWidth, bmHeight);

        float scaleRatio = (float)desiredSide / side;

        Matrix scaleMatrix = new Matrix();
        scaleMatrix.postScale(scaleRatio, scaleRatio);

        Bitmap scaledSquareBm = Bitmap.createBitmap(bm, (bmWidth - side) / 2, (bmHeight - side) / 2, side, side, scaleMatrix, false);

        // createBitmap hands back the source itself when nothing is cropped or scaled.
        if (scaledSquareBm != bm) {
            // The source is recycled here, so callers must not use the bitmap they passed in after
            // this returns.
            bm.recycle();
        }

        return scaledSquareBm;
    }


    private int[] getChildViewBounds(View view, int cx, int cy){
        // Centers the child's measured size on the point; integer halving drops a pixel for odd
        // sizes, so a width of 51 gets bounds 50 wide.
        return new int[]{cx - view.getMeasuredWidth() / 2, cy - view.getMeasuredHeight() / 2,
                                cx + view.getMeasuredWidth() / 2, cy + view.getMeasuredHeight() / 2};
    }

    private int[] getViewCenterCoords(int angleDegrees){

        // Equals mInnerRadius plus half the ring width, as set in refreshContent.
        int orbitRadius = mCy - mTopCenterY;
        double angle = angleDegrees * RADIAN;

        // Example: radius 105 at 90 degrees gives x 0 and y 105, a point straight below the
        // center.
        int x = (int)(orbitRadius * Math.cos(angle));
        int y = (int)(orbitRadius * Math.sin(angle));

        return new int[]{x + mCx, y + mCy};
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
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



    public static class LayoutParams extends ViewGroup.LayoutParams {


        /**
         * Degrees, read from layout_angle with default 0.
         */
        int mAngle;

        /** Indicates whether the child should be placed at center or not*/
        boolean mCenterInParent;


        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);

            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CircleLayout_LayoutParams);
            mAngle = ta.getInt(R.styleable.CircleLayout_LayoutParams_layout_angle, 0);
            mCenterInParent = ta.getBoolean(R.styleable.CircleLayout_LayoutParams_layout_centerInParent, false);
            ta.recycle();
        }

        /**
         * Such params give angle 0 and no centering, so the child sits on the orbit to the right
         * of the center.
         */
        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public int getAngle() {
            return mAngle;
        }

        public void setAngle(int angle) {
            mAngle = angle;
        }

        public boolean isCenterInParent() {
            return mCenterInParent;
        }

        public void setCenterInParent(boolean centerInParent) {
            mCenterInParent = centerInParent;
        }
    }
}
