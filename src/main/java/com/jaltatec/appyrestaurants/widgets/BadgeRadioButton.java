/*
 * Draws a count badge over the radio button's normal rendering: a red circle with a white outline
 * and white bold text, set up and to the right of the view's middle. onMeasure derives the badge
 * radius and center from the measured size. The text position depends on that center and on the
 * text bounds, so it is recalculated after each measure and whenever the text changes.
 * showUnreadCount turns the badge on and clearBadge turns it off.
 */
package com.jaltatec.appyrestaurants.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RadioButton;

import com.zenretro.tipptopp.R;

public class BadgeRadioButton extends RadioButton {

    private int mCx;
    private int mCy;

    private int mRadius;

    private Paint mBadgePaintFill;
    private Paint mBadgePaintStroke;

    private Paint mPaintFont;

    private String mCountString;
    private int mTextX;
    private int mTextY;

    private boolean mShowCount;

    private int mMeasuredWidth;
    private int mMeasuredHeight;

    public BadgeRadioButton(Context context, AttributeSet attrs) {

        this(context, attrs, 0);

    }


    public BadgeRadioButton(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);

        Resources resources = getResources();

        mBadgePaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBadgePaintFill.setColor(Color.RED);
        mBadgePaintFill.setStyle(Paint.Style.FILL);


        mBadgePaintStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBadgePaintStroke.setStyle(Paint.Style.STROKE);
        mBadgePaintStroke.setStrokeWidth(resources.getDimensionPixelSize(R.dimen.badge_stroke_width));
        mBadgePaintStroke.setColor(Color.WHITE);


        mPaintFont = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintFont.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaintFont.setColor(Color.WHITE);
        mPaintFont.setTextSize(resources.getDimensionPixelSize(R.dimen.badge_font_size));
        mPaintFont.setTypeface(Typeface.DEFAULT_BOLD);

    }


    // Badge position depends on the measured size, so it is computed here
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mMeasuredWidth = getMeasuredWidth();
        mMeasuredHeight = getMeasuredHeight();

        // The radius is a fifth of the shorter side; for a 100 x 80 view, radius = 16, center x =
        // 50 + 24 = 74 and center y = 40 - 16 = 24.
        int side = Math.min(mMeasuredWidth, mMeasuredHeight);
        mRadius = side / 5;

        mCx = (int) ((mMeasuredWidth / 2) + (mRadius * 1.5f));
        mCy = mMeasuredHeight / 2 - mRadius;

        // Skipped while no text is set; a count shown before the first measure was placed against
        // a zero center and is moved here.
        if (mCountString != null){
            recalculateTextCenter();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // The button is painted first so the badge lands on top; the outline follows the fill so
        // it stays visible.
        super.draw(canvas);

        if (mShowCount){
            Log.v("", "------x--- " + mCx + "  --------  y ----" + mCy);
            canvas.drawCircle(mCx, mCy, mRadius, mBadgePaintFill);
            canvas.drawCircle(mCx, mCy, mRadius, mBadgePaintStroke);
            canvas.drawText(mCountString, mTextX, mTextY, mPaintFont);
        }
    }


    /**
     * Set the count to show, mark as to be shown, recalculate and redraw.
     * @param countString The count to show
     */
    public void showUnreadCount(String countString){
        // The string must not be null, since its length is read when the text is placed.
        mCountString = countString;
        mShowCount = true;
        recalculateTextCenter();
        invalidate();
    }




    /**
     * Re-calculates the center of text and badge drawable when the string size changes.
     */
    private void recalculateTextCenter(){
        Rect rect = new Rect();
        mPaintFont.getTextBounds(mCountString, 0, mCountString.length(), rect);

        // Text is drawn from its left edge and baseline, so shifting by half the bounds' width
        // left and half their height down puts the glyphs around the badge center.
        mTextX = mCx - rect.width() / 2;
        mTextY = mCy + rect.height() / 2;
    }


    /**
     * Clear the badge drawing.
     */
    public void clearBadge(){
        mCountString = null;
        // With the flag off, draw no longer reads the now-null string.
        mShowCount = false;
        invalidate();
    }
}
