/*
 * A Glide transformation that first center-crops the bitmap to the requested size and then rounds
 * the corners of that result.
 */
package com.elredor.babydiet.wight;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Center-crops the image to the view's size, then rounds its corners by the given radius in
 * pixels.
 */
public class CenterCropRoundCornerTransform extends CenterCrop {
    private static final String ID = "com.elredor.babydiet.wight.CenterCropRoundCornerTransform";
    private final int radius;

    public CenterCropRoundCornerTransform(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The order matters: rounding after the crop puts the curves on the final edges, whereas
        // rounding first would lose them in the crop.
        return TransformationUtils.roundedCorners(pool, super.transform(pool, toTransform, outWidth, outHeight), radius);
    }

    @Override
    public boolean equals(Object o) {
        // Equality and the hash depend only on the radius, so Glide treats two instances with the
        // same radius as the same transformation in its memory cache.
        return o instanceof CenterCropRoundCornerTransform && ((CenterCropRoundCornerTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return (ID + radius).hashCode();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The disk cache key combines the class ID with the radius, so an image cached with radius
        // 8 is not reused for radius 16.
        messageDigest.update((ID + radius).getBytes(CHARSET));
    }
}
