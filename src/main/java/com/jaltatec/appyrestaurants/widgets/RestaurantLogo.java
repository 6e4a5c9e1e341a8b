/*
 * A fixed-size logo view whose size is the overlay bitmap's pixel size. Its constructor reads
 * three attributes and prepares two shader paints. The logo is center-cropped to a square, then
 * drawn as a square or circle inset by a small border padding. The overlay bitmap is painted over
 * it at full size.
 */
package com.jaltatec.appyrestaurants.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.zenretro.tipptopp.R;

public class RestaurantLogo extends View {
    /**
     * The padding in density-independent pixels; the constructor converts it to pixels using the
     * display density.
     */
    private final int BORDER_PADDING_DIP = 2;
    private Paint mPaintOverlay;
    private Paint mPaintLogo;
    private Rect mBorderRect;
    private Rect mLogoRect;

    private int mRadius;
    private int mCx;
    private int mCy;
    private int mMeasuredWidth;
    private int mMeasuredHeight;
    private ShapeType mShapeType;

    public RestaurantLogo(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RestaurantLogo);
        // styleable indices: 0 - overlay, 1 - logo image, 2 - shape type
        int shapeTypeNumeral = a.getInt(R.styleable.RestaurantLogo_shapeType, 1);
        // When the attribute is absent the code defaults to 1, which is SQUARE; any code other
        // than 1 or 2 throws here.
        mShapeType = ShapeType.getByCode(shapeTypeNumeral);

        final int logoImageId = a.getResourceId(R.styleable.RestaurantLogo_logoImage, 0);
        final int logoOverlayId = a.getResourceId(R.styleable.RestaurantLogo_logoOverlay, 0);
        // Both drawables are required; the view cannot be built without them.
        if (logoOverlayId == 0 || logoImageId == 0) {
            throw new IllegalArgumentException("Setup view overlay and logo resources!");
        }
        a.recycle();

        final Bitmap logoOverlayBitmap = BitmapFactory.decodeResource(getResources(), logoOverlayId);
        final BitmapShader borderShader =
                new BitmapShader(logoOverlayBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // The view's measured size is the decoded overlay bitmap size in pixels.
        mMeasuredWidth = logoOverlayBitmap.getWidth();
        mMeasuredHeight = logoOverlayBitmap.getHeight();
        mBorderRect = new Rect(0, 0, mMeasuredWidth, mMeasuredHeight);
        // Example: a density of 2.0 gives 4 px, so a 100x100 overlay yields a logo rectangle of
        // (4,4,96,96), a radius of 46 and a center of (50,50).
        int addPadding = (int) (BORDER_PADDING_DIP * getResources().getDisplayMetrics().density);
        mLogoRect = new Rect(addPadding, addPadding,
                mMeasuredWidth - addPadding, mMeasuredHeight - addPadding);
        // The radius comes from the width alone, so a non-square overlay still gets a circle
        // fitted horizontally.
        mRadius = (mMeasuredWidth / 2) - addPadding;
        mCx = mMeasuredWidth / 2;
        mCy = mMeasuredHeight / 2;
        mPaintOverlay = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintOverlay.setShader(borderShader);

        final Bitmap logoImageBitmap = BitmapFactory.decodeResource(getResources(), logoImageId);
        final int minDim = Math.min(mMeasuredWidth, mMeasuredHeight);
        // The logo is scaled to the overlay's smaller side, and its shader sits at the origin, so
        // the inset rectangle or circle reveals its middle portion.
        final Bitmap scaledSquareLogoBitmap = cropToSquare(logoImageBitmap, minDim);
        mPaintLogo = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintLogo.setShader(
                new BitmapShader(scaledSquareLogoBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
    }

    public RestaurantLogo(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Takes the centered square of the shorter side and scales it to size. For example, a 300x200
     * source with size 100 gives edge 200, x offset 50 and scale 0.5, which yields a 100x100
     * bitmap.
     */
    private Bitmap cropToSquare(Bitmap bitmap, int size) {
        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();
        final int edge = Math.min(width, height);
        float scaleSide = (float) size/edge;
        final Matrix matrix = new Matrix();
        matrix.postScale(scaleSide, scaleSide);

        final Bitmap squareCropped =
                Bitmap.createBitmap(bitmap, (width - edge) / 2, (height - edge) / 2, edge, edge,
                        matrix, false);
        // createBitmap may hand back the source itself, which must stay usable
        if (squareCropped != bitmap) {
            bitmap.recycle();
        }
        return squareCropped;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The overlay is drawn after the logo, so it always covers the logo's edges.
        if (mShapeType.equals(ShapeType.SQUARE)) {
            canvas.drawRect(mLogoRect, mPaintLogo);
        } else {
            canvas.drawCircle(mCx, mCy, mRadius, mPaintLogo);
        }

        canvas.drawRect(mBorderRect, mPaintOverlay);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's measure specs are ignored; the size was fixed in the constructor.
        setMeasuredDimension(mMeasuredWidth, mMeasuredHeight);
    }

    private enum ShapeType {
        SQUARE(1), CIRCLE(2);

        int code;

        private ShapeType(int code) {
            this.code = code;
        }

        /**
         * A linear scan over the two constants that matches on the attribute code rather than on
         * ordinal.
         */
        public static ShapeType getByCode(int code) {
            for (ShapeType shapeType : ShapeType.values()) {
                if (shapeType.code == code) {
                    return shapeType;
                }
            }
            throw new IllegalArgumentException("No such code - " + code);
        }
    }
}
