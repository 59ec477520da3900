package org.devio.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.model.TakePhotoOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for TakePhoto's TakePhotoImpl (org.devio.takephoto, not served). There is no gallery or
 * camera: the images come from the folder named by the system property {@code threeti.photos.dir}
 * (files ending in .jpg, .jpeg, .png, .gif, .webp or .bmp, in name order).
 * <ul>
 * <li>onPickFromGallery / onPickMultiple(limit): the first 1 / limit images of the folder.</li>
 * <li>onPickFromCapture(uri): the first image of the folder is copied to the file:// uri, as the
 * camera would write it there.</li>
 * </ul>
 * The result reaches the listener's takeSuccess in a later turn of the main looper; takeFail when
 * the property is unset or the folder holds no image. With onEnableCompress, each image whose file
 * is larger than the config's maxSize bytes (or whose longer side exceeds maxPixel) is re-encoded as
 * JPEG into the cache dir (takephoto/), at falling quality until it fits, and that is its
 * compressPath; an image that already fits has its own path as compressPath. No progress dialog is
 * shown. A captured raw file is deleted after compression unless the config reserves it.
 * TakePhoto starts no activity here, so onActivityResult has nothing of its own to handle, and no
 * request is left pending to be saved in onSaveInstanceState or restored in onCreate.
 */
public class TakePhotoImpl implements TakePhoto {

    /** The system property naming the folder the stand-in gallery and camera take images from. */
    public static final String PROPERTY_PHOTOS_DIR = "threeti.photos.dir";

    private static final List<String> IMAGE_EXTENSIONS =
            Arrays.asList(".jpg", ".jpeg", ".png", ".gif", ".webp", ".bmp");

    private final TContextWrap contextWrap;
    private final TakeResultListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private CompressConfig compressConfig;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.contextWrap = TContextWrap.of(activity);
        this.listener = listener;
    }

    public TakePhotoImpl(Fragment fragment, TakeResultListener listener) {
        this.contextWrap = TContextWrap.of(fragment);
        this.listener = listener;
    }

    @Override
    public void onPickFromGallery() {
        onPickMultiple(1);
    }

    @Override
    public void onPickMultiple(final int limit) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                List<File> photos = listPhotos();
                if (photos.isEmpty()) {
                    listener.takeFail(TResult.of(new ArrayList<TImage>()), noPhotosMessage());
                    return;
                }
                ArrayList<TImage> images = new ArrayList<>();
                for (int i = 0; i < photos.size() && i < limit; i++) {
                    images.add(new TImage(photos.get(i).getPath()));
                }
                deliver(images, false);
            }
        });
    }

    @Override
    public void onPickFromCapture(final Uri outPutUri) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                List<File> photos = listPhotos();
                if (photos.isEmpty()) {
                    listener.takeFail(TResult.of(new ArrayList<TImage>()), noPhotosMessage());
                    return;
                }
                if (outPutUri == null || !"file".equals(outPutUri.getScheme())) {
                    listener.takeFail(TResult.of(new ArrayList<TImage>()),
                            "the stand-in camera writes only to file:// uris: " + outPutUri);
                    return;
                }
                File target = new File(outPutUri.getPath());
                try {
                    copy(photos.get(0), target);
                } catch (IOException e) {
                    listener.takeFail(TResult.of(new ArrayList<TImage>()), "camera: " + e.getMessage());
                    return;
                }
                ArrayList<TImage> images = new ArrayList<>();
                images.add(new TImage(target.getPath()));
                deliver(images, true);
            }
        });
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        this.compressConfig = config;
    }

    @Override
    public void setTakePhotoOptions(TakePhotoOptions options) {
        // The stand-in has one gallery, so withOwnGallery changes nothing.
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void deliver(ArrayList<TImage> images, boolean fromCapture) {
        if (compressConfig != null) {
            for (TImage image : images) {
                String compressed = compress(new File(image.getOriginalPath()));
                if (compressed == null) {
                    listener.takeFail(TResult.of(images), "compress failed: " + image.getOriginalPath());
                    return;
                }
                image.setCompressPath(compressed);
                if (fromCapture && !compressConfig.isEnableReserveRaw()
                        && !compressed.equals(image.getOriginalPath())) {
                    new File(image.getOriginalPath()).delete();
                }
            }
        }
        listener.takeSuccess(TResult.of(images));
    }

    private List<File> listPhotos() {
        List<File> photos = new ArrayList<>();
        String dir = System.getProperty(PROPERTY_PHOTOS_DIR);
        File[] files = dir == null ? null : new File(dir).listFiles();
        if (files == null) {
            return photos;
        }
        Arrays.sort(files);
        for (File file : files) {
            String name = file.getName().toLowerCase(Locale.ROOT);
            int dot = name.lastIndexOf('.');
            if (file.isFile() && dot >= 0 && IMAGE_EXTENSIONS.contains(name.substring(dot))) {
                photos.add(file);
            }
        }
        return photos;
    }

    private static String noPhotosMessage() {
        return "no image in " + PROPERTY_PHOTOS_DIR + " (" + System.getProperty(PROPERTY_PHOTOS_DIR) + ")";
    }

    /** The path of the compressed image (the original's own when it fits), or null if it can't be read. */
    private String compress(File source) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getPath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        int maxSize = compressConfig.getMaxSize();
        int maxPixel = compressConfig.getMaxPixel();
        int longer = Math.max(bounds.outWidth, bounds.outHeight);
        boolean tooLarge = maxPixel > 0 && longer > maxPixel;
        if (!tooLarge && (maxSize <= 0 || source.length() <= maxSize)) {
            return source.getPath();
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (maxPixel > 0 && longer / (options.inSampleSize * 2) >= maxPixel) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), options);
        if (bitmap == null) {
            return null;
        }
        int bitmapLonger = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (maxPixel > 0 && bitmapLonger > maxPixel) {
            float scale = (float) maxPixel / bitmapLonger;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        do {
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            quality -= 10;
        } while (maxSize > 0 && out.size() > maxSize && quality > 0);
        String name = source.getName();
        int dot = name.lastIndexOf('.');
        File target = new File(new File(contextWrap.getActivity().getCacheDir(), "takephoto"),
                (dot > 0 ? name.substring(0, dot) : name) + ".jpg");
        target.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(target)) {
            out.writeTo(os);
        } catch (IOException e) {
            return null;
        }
        return target.getPath();
    }

    private static void copy(File from, File to) throws IOException {
        File parent = to.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
    }
}
