/*
 * Implements a Picasso Transformation: transform paints the source through a clamped shader into a
 * new rounded rectangle, then strokes the border inside it. key names every setting, so Picasso
 * caches each combination separately.
 */
package com.jaltatec.appyrestaurants.picasso;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Rounds the image's corners and draws a border of the given width and color along its edge.
 */
public class RoundedCornersTransformation implements Transformation {

    private final int mBorderWidth;
    private final int mBorderColor;
    private final int mRadiusX;
    private final int mRadiusY;

    public RoundedCornersTransformation(int borderWidth, int borderColor, int radiusX, int radiusY) {
        mBorderWidth = borderWidth;
        mBorderColor = borderColor;
        mRadiusX = radiusX;
        mRadiusY = radiusY;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        // ARGB_8888 keeps an alpha channel, so the corners outside the rounded shape stay
        // transparent.
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        RectF rect = new RectF(0, 0, source.getWidth(), source.getHeight());

        Paint imagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader draws the source at its own pixel positions; CLAMP only matters outside the
        // bitmap, which this rect never reaches.
        imagePaint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(rect, mRadiusX, mRadiusY, imagePaint);

        // A width of 0 or less skips the border, leaving only the rounded image.
        if (mBorderWidth > 0) {
            Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(mBorderWidth);
            borderPaint.setColor(mBorderColor);
            // The stroke is centred on its path, so the path is inset by half the width.
            float inset = mBorderWidth / 2f;
            rect.inset(inset, inset);
            canvas.drawRoundRect(rect, mRadiusX, mRadiusY, borderPaint);
        }

        // Picasso requires the source to be recycled when a new bitmap is returned; the source
        // must not be used after this.
        source.recycle();
        return result;
    }

    @Override
    public String key() {
        return "roundedCorners(" + mBorderWidth + "," + mBorderColor + "," + mRadiusX + "," + mRadiusY + ")";
    }
}
