/*
 * Holds one shared TakePhoto instance for an ImageActivity and relays its results. Successful
 * picks go to the stored PhotoCallback, and failures and cancels become short toasts. The library
 * calls invoke for its permission checks, and onActivityResult hands activity results back to the
 * same instance.
 */
package elredor.yingdongkeji.com.threeti.utils;

import android.content.Intent;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.permission.InvokeListener;
import org.devio.takephoto.permission.PermissionManager;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;

import elredor.yingdongkeji.com.threeti.Fragment.PublishFragment.ImageActivity;
import elredor.yingdongkeji.com.threeti.callback.PhotoCallback;

public class MutildediaUtils implements TakePhoto.TakeResultListener, InvokeListener {
    private static MutildediaUtils mutildediaUtils;
    private TakePhoto takePhoto;
    private InvokeParam invokeParam;
    private ImageActivity mActivity;
    private PhotoCallback photoCallback;

    private MutildediaUtils() {

    }

    public static MutildediaUtils getInstance() {
        if (mutildediaUtils == null) {
            mutildediaUtils = new MutildediaUtils();
        }
        return mutildediaUtils;
    }

    /**
     * Applies a size limit of 3072000 and keeps the raw file. The second argument of
     * onEnableCompress shows the library's progress display.
     */
    private void configCompress(TakePhoto takePhoto) {
        int maxSize = 3072000;
        CompressConfig config;

        config = new CompressConfig.Builder().setMaxSize(maxSize).enableReserveRaw(true).create();

        takePhoto.onEnableCompress(config, true);
    }


    /**
     * The proxy is created only on the first call. Later calls just update the stored activity and
     * callback and reapply compression, so results go to the newest callback.
     */
    public TakePhoto getTakePhoto(ImageActivity activity, PhotoCallback photoCallback) {
        this.photoCallback = photoCallback;
        mActivity = activity;
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(activity, this));


        }
        configCompress(takePhoto);

        return takePhoto;
    }


    @Override
    public void takeSuccess(TResult result) {
        // photoCallback is set by getTakePhoto, which must have run before any result arrives.
        photoCallback.photoResult(result);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void takeCancel() {
        ToastUtils.showShort("111");
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // A WAIT answer means the permission request is still pending, so the call parameters are
        // kept for when it resolves.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(mActivity), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.e("requestCode" + requestCode);
        LogUtils.e("resultCode" + resultCode);

        // Goes through getTakePhoto so the stored activity and callback are reused and compression
        // is set again before the library handles the result.
        getTakePhoto(mActivity, photoCallback).onActivityResult(requestCode, resultCode, data);
    }


}
