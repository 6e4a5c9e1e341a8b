/*
 * Arranges children in a grid of equal square cells, each child sized to one cell and placed at
 * the row and column held in its layout params. onMeasure sets the cell side from the available
 * width and the column count, and measures every child to exactly that side. onLayout then turns
 * each child's row and column into pixel bounds using the stored side, so it relies on a measure
 * pass having run first. Children given the same cell overlap.
 */
package com.jaltatec.appyrestaurants.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.zenretro.tipptopp.R;

public class ButtonGrid extends ViewGroup {

    private int mTotalRows;

    private int mTotalCols;

    private int mCellSide;

    public ButtonGrid(Context context) {
        this(context, null);
    }

    public ButtonGrid(Context context, AttributeSet attrs) {

        this(context, attrs, 0);
    }


    public ButtonGrid(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ButtonGrid, defStyle, 0);

        // Both counts default to 1 when the attribute is absent; a column count of 0 makes the
        // division in onMeasure throw.
        mTotalRows = ta.getInt(R.styleable.ButtonGrid_totalRows, 1);

        mTotalCols = ta.getInt(R.styleable.ButtonGrid_totalColumns, 1);

        ta.recycle();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int max = getChildCount();

        for (int i = 0; i < max; i++){
            View childView = getChildAt(i);
            // Every child carries ButtonGrid.LayoutParams: other params are replaced when the
            // child is added.
            LayoutParams params = (LayoutParams) childView.getLayoutParams();
            int[] bounds = getBoundsForCell(params.getRow(), params.getColumn());

            childView.layout(bounds[0], bounds[1], bounds[2], bounds[3]);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int wSize = MeasureSpec.getSize(widthMeasureSpec);
        int wMode = MeasureSpec.getMode(widthMeasureSpec);

        // With no width limit, the screen width stands in for the grid width.
        if (wMode == MeasureSpec.UNSPECIFIED){
            wSize = getResources().getDisplayMetrics().widthPixels;
        }

        // Integer division: a width of 310 with 4 columns gives cells of 77, leaving 2 pixels
        // unused at the right.
        mCellSide = wSize / mTotalCols;

        // The height spec is ignored and the height follows the rows: 77-pixel cells and 3 rows
        // give 231.
        setMeasuredDimension(wSize, mCellSide * mTotalRows);

        int wSpec = MeasureSpec.makeMeasureSpec(mCellSide, MeasureSpec.EXACTLY);
        int hSpec = MeasureSpec.makeMeasureSpec(mCellSide, MeasureSpec.EXACTLY);

        int max = getChildCount();

        for (int i = 0; i < max; i++){
            View child = getChildAt(i);
            child.measure(wSpec, hSpec);
        }
    }



    private int[] getBoundsForCell(int row, int col){

        // Bounds are left, top, right, bottom relative to the grid; row 1, column 2 with 75-pixel
        // cells gives [150, 75, 225, 150]. Row and column are used as given, so values past the
        // totals fall outside the measured area.
        return new int[]{col * mCellSide, row * mCellSide, (col + 1) * mCellSide, (row + 1) * mCellSide };
    }


    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Only width and height are copied, so row and column start at 0.
        return new LayoutParams(p.width, p.height);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }



    public static class LayoutParams extends ViewGroup.LayoutParams {

        private int mRow;

        private int mColumn;


        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);

            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ButtonGrid_LayoutParams);

            // A child without these attributes goes to row 0, column 0.
            mRow = ta.getInt(R.styleable.ButtonGrid_LayoutParams_layout_row, 0);
            mColumn = ta.getInt(R.styleable.ButtonGrid_LayoutParams_layout_column, 0);
            ta.recycle();
        }

        // The top-left cell, as for a child without the attributes.
        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public int getRow() {
            return mRow;
        }

        public void setRow(int row) {
            mRow = row;
        }

        public int getColumn() {
            return mColumn;
        }

        public void setColumn(int column) {
            mColumn = column;
        }
    }

}
