package com.hyphenate.easeui.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for the app's modified chat UI kit: shrinks a picture file in place before it is sent,
 * to at most MAX_SIDE pixels on its longer side, as JPEG. A file that does not decode as a picture,
 * or is small enough, is left alone.
 */
public class ImageFileZoomUtils {
    public static final int MAX_SIDE = 1280;
    public static final int QUALITY = 80;
    private static ImageFileZoomUtils instance;
    private File file;

    public static synchronized ImageFileZoomUtils getInstance() {
        if (instance == null) {
            instance = new ImageFileZoomUtils();
        }
        return instance;
    }

    public ImageFileZoomUtils zoomFile(File file) {
        this.file = file;
        return this;
    }

    /** Returns whether the file was rewritten. */
    public boolean startZoom() {
        File target = file;
        if (target == null || !target.isFile()) {
            return false;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(target.getAbsolutePath(), bounds);
        int longer = Math.max(bounds.outWidth, bounds.outHeight);
        if (longer <= MAX_SIDE) {
            return false;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (longer / (options.inSampleSize * 2) >= MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap decoded = BitmapFactory.decodeFile(target.getAbsolutePath(), options);
        if (decoded == null) {
            return false;
        }
        float scale = Math.min(1f, MAX_SIDE / (float) Math.max(decoded.getWidth(), decoded.getHeight()));
        Bitmap scaled = scale < 1f
                ? Bitmap.createScaledBitmap(decoded, Math.round(decoded.getWidth() * scale),
                Math.round(decoded.getHeight() * scale), true)
                : decoded;
        try (FileOutputStream out = new FileOutputStream(target)) {
            return scaled.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        } catch (IOException e) {
            return false;
        }
    }
}
