/*
 * Draws a filled black quadrilateral across the full screen width, with a straight top edge and a
 * bottom edge that slopes from one height fraction on the left to another on the right. The
 * fractions come from XML attributes, and the shape is rebuilt on each measure and then painted by
 * draw().
 */
package com.jaltatec.appyrestaurants.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.zenretro.tipptopp.R;

public class SlopeView extends View {

    private Paint mPaint;
    private Path mShape;
    private float mFractionLeft;
    private float mFractionRight;
    private int mMeasuredWidth;
    private int mMeasuredHeight;


    public SlopeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray attr = context.obtainStyledAttributes(attrs, R.styleable.SlopeView);
        // Both fractions default to 1, which gives a plain rectangle. With a bar height of 100,
        // fractionLeft 1 and fractionRight 0.5 put the bottom-left corner at y 100 and the
        // bottom-right corner at y 50.
        mFractionLeft = attr.getFloat(R.styleable.SlopeView_fractionLeft, 1f);
        mFractionRight = attr.getFloat(R.styleable.SlopeView_fractionRight, 1f);
        attr.recycle();
        init();
    }

    public SlopeView(Context context) {
        this(context, null);
    }

    public SlopeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.FILL);
        mShape = new Path();
    }


    @Override
    public void draw(Canvas canvas) {
        canvas.drawPath(mShape, mPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored: the size is always the screen width by the top_bar_height
        // dimension, whatever the parent offers.
        Resources resources = getResources();
        mMeasuredWidth = resources.getDisplayMetrics().widthPixels;
        mMeasuredHeight = resources.getDimensionPixelSize(R.dimen.top_bar_height);
        mShape.reset();
        mShape.moveTo(0, 0);
        mShape.lineTo(mMeasuredWidth, 0);
        mShape.lineTo(mMeasuredWidth, mMeasuredHeight * mFractionRight);
        mShape.lineTo(0, mMeasuredHeight * mFractionLeft);
        mShape.close();
        setMeasuredDimension(mMeasuredWidth, mMeasuredHeight);
    }
}
