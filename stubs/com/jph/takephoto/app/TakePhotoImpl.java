package com.jph.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;

import java.util.ArrayList;

/**
 * Stand-in for TakePhoto's TakePhotoImpl under the library's older package com.jph.takephoto (not
 * served): the org.devio.takephoto stand-in does the work (images from the folder named by
 * {@code threeti.photos.dir}, compression), and its results are handed on in this package's types.
 */
public class TakePhotoImpl implements TakePhoto {

    private final org.devio.takephoto.app.TakePhotoImpl delegate;

    public TakePhotoImpl(Activity activity, final TakeResultListener listener) {
        delegate = new org.devio.takephoto.app.TakePhotoImpl(activity,
                new org.devio.takephoto.app.TakePhoto.TakeResultListener() {
                    @Override
                    public void takeSuccess(org.devio.takephoto.model.TResult result) {
                        listener.takeSuccess(convert(result));
                    }

                    @Override
                    public void takeFail(org.devio.takephoto.model.TResult result, String msg) {
                        listener.takeFail(convert(result), msg);
                    }

                    @Override
                    public void takeCancel() {
                        listener.takeCancel();
                    }
                });
    }

    /**
     * Only the two paths are carried over, while TakePhoto's own TImage also records where the
     * image came from and whether it was cropped or compressed.
     */
    private static TResult convert(org.devio.takephoto.model.TResult result) {
        ArrayList<TImage> images = new ArrayList<>();
        for (org.devio.takephoto.model.TImage image : result.getImages()) {
            TImage converted = new TImage(image.getOriginalPath());
            converted.setCompressPath(image.getCompressPath());
            images.add(converted);
        }
        return TResult.of(images);
    }

    @Override
    public void onPickFromGallery() {
        delegate.onPickFromGallery();
    }

    @Override
    public void onPickMultiple(int limit) {
        delegate.onPickMultiple(limit);
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        delegate.onPickFromCapture(outPutUri);
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        delegate.onEnableCompress(new org.devio.takephoto.compress.CompressConfig.Builder()
                .setMaxSize(config.getMaxSize()).setMaxPixel(config.getMaxPixel())
                .enableReserveRaw(config.isEnableReserveRaw()).create(), showCompressDialog);
    }

    @Override
    public void setTakePhotoOptions(TakePhotoOptions options) {
        // The stand-in has one gallery, so withOwnGallery changes nothing.
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        delegate.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        delegate.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        delegate.onActivityResult(requestCode, resultCode, data);
    }
}
