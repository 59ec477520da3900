/*
 * Runs one camera capture and returns the picture to the calling screen as the activity result.
 * loadData picks a fresh file under the external storage's temp folder and starts the capture
 * through the TakePhoto instance from getTakePhoto. That instance is wrapped by
 * TakePhotoInvocationHandler, so permission checks pass through invoke. The camera's result comes
 * back through onActivityResult and ends in takeSuccess, takeFail or takeCancel, and each of these
 * sets the result and finishes.
 */
package elredor.yingdongkeji.com.threeti.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.permission.InvokeListener;
import org.devio.takephoto.permission.PermissionManager;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;

import java.io.File;
import java.util.ArrayList;

import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.utils.ToastUitl;

/**
 * 拍照：打开相机拍一张照片，把它放在结果的 "images" 中返回（ArrayList&lt;TImage&gt;）。
 * "type" 为 1（日志的多媒体页）时返回 org.devio.takephoto 的 TImage；
 * 不传 type（个人资料页，用旧包 com.jph.takephoto）时返回 com.jph.takephoto 的 TImage。
 */
public class GetPhotoFromCameraActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {

    /**
     * Created on first use by getTakePhoto. Every lifecycle forward and the capture call go
     * through that getter, so they share this one instance.
     */
    private TakePhoto takePhoto;
    private InvokeParam invokeParam;
    /**
     * Taken from the "type" extra and 0 when it is absent. Any value other than 1 takes the
     * com.jph.takephoto branch in takeSuccess.
     */
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_get_photo_from_camera;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        setMenuTitleStatus("拍照", false);
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {
        // The millisecond timestamp gives each capture its own file name, so two captures never
        // write to the same file.
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        // The outcome does not come back as a return value. It arrives later through
        // onActivityResult and one of the take callbacks.
        getTakePhoto().onPickFromCapture(Uri.fromFile(file));
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // Binding through the invocation handler makes each call on the returned proxy first
            // ask this activity's invoke whether permissions allow it. The activity is both the
            // context and the TakeResultListener.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Without this forward the camera's result never reaches TakePhoto, and none of the take
        // callbacks run.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void takeSuccess(TResult result) {
        ArrayList<TImage> images = result.getImages();
        Intent intent = new Intent();
        if (type == 1) {
            intent.putExtra("images", images);
        } else {
            // Each image is rebuilt from its original path, with only its compressed path copied
            // across.
            ArrayList<com.jph.takephoto.model.TImage> oldImages = new ArrayList<>();
            for (TImage image : images) {
                com.jph.takephoto.model.TImage oldImage = new com.jph.takephoto.model.TImage(image.getOriginalPath());
                oldImage.setCompressPath(image.getCompressPath());
                oldImages.add(oldImage);
            }
            intent.putExtra("images", oldImages);
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        ToastUitl.showShort("拍照失败");
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void takeCancel() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        // WAIT means a permission request is still open, so the call is kept here to be resumed
        // once the user answers.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands back the invokeParam saved in invoke so that PermissionManager can act on the
        // pending capture.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }
}
