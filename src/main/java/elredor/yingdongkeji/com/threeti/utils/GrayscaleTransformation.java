/*
 * Glide bitmap transformation that redraws an image in grayscale at its source size; the requested
 * output size is not used. It has no parameters, so all instances are equal and share one cache
 * key built from the ID bytes.
 */
package elredor.yingdongkeji.com.threeti.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide 变换：转成灰度图
 */
public class GrayscaleTransformation extends BitmapTransformation {

    private static final String ID = "elredor.yingdongkeji.com.threeti.utils.GrayscaleTransformation";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // getConfig can be null for some bitmaps; ARGB_8888 is then used so that pool.get receives
        // a concrete config.
        Bitmap.Config config = toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap result = pool.get(width, height, config);
        Canvas canvas = new Canvas(result);
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 makes the color matrix map each pixel to a weighted luminance, so every
        // color becomes a gray level while alpha is kept.
        matrix.setSaturation(0f);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        canvas.drawBitmap(toTransform, 0, 0, paint);
        // Detaches the canvas from the pooled bitmap before returning it to Glide.
        canvas.setBitmap(null);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GrayscaleTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }
}
