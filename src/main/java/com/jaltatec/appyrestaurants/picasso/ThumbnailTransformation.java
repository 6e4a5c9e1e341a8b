/*
 * Picasso transformation whose key carries the target width, so thumbnails of different widths are
 * cached separately.
 */
package com.jaltatec.appyrestaurants.picasso;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/**
 * Scales the image to the target width, keeping its aspect ratio.
 */
public class ThumbnailTransformation implements Transformation {

    private final int mTargetWidth;

    public ThumbnailTransformation(int targetWidth) {
        mTargetWidth = targetWidth;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        if (source.getWidth() == mTargetWidth) {
            return source;
        }
        // Height follows the width ratio with a floor of 1, e.g. 400x300 scaled to width 100 gives
        // height 75, and 1000x1 scaled to 100 gives 0.1, raised to 1.
        int targetHeight = Math.max(1, Math.round(source.getHeight() * (float) mTargetWidth / source.getWidth()));
        Bitmap result = Bitmap.createScaledBitmap(source, mTargetWidth, targetHeight, true);
        // createScaledBitmap may return the source itself when the sizes already match, and that
        // bitmap must not be recycled.
        if (result != source) {
            source.recycle();
        }
        return result;
    }

    @Override
    public String key() {
        return "thumbnail(" + mTargetWidth + ")";
    }
}
