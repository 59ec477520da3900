/*
 * Wraps Android runtime permission checks and requests for an Activity; the methods check with
 * checkSelfPermission and, where needed, call requestPermissions, leaving the answer to the
 * activity's result callback.
 */
package elredor.yingdongkeji.com.threeti.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.blankj.utilcode.util.ToastUtils;

public class PermissionsUtil {
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Requested together whenever write access is missing, so one prompt covers storage, camera
     * and microphone.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO
    };
    public static final int WRITE_CODE=100000;

    /**
     *  获取读写权限
     */
    public static void verifyStoragePermissions(Activity activity) {
        // Only write access is checked; if it is granted nothing is requested, even if camera or
        // audio are still denied.
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }
    }

    /**
     * 直接申请权限
     *@param activity 上下文
     * @param perissinName 权限名
     * @param code 返回码
     */
    public static void verifyPermissions(Activity activity, String[] perissinName, int code) {
        // Only the first name decides whether to request, so an empty array fails here; when it is
        // denied the whole array is requested with the caller's code.
        int permission = ActivityCompat.checkSelfPermission(activity,
                perissinName[0]);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, perissinName, code);
        }
    }

    /**
     * 判断是否有权限
     *
     * @param permissions
     * @return
     */
    public static boolean hasPermission(Activity activity,String... permissions) {
        // Returns false at the first denied permission; with no arguments the loop is skipped and
        // the result is true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 申请权限
     *
     * @param requestCode
     * @param permission
     */
    protected void requestPermission(Activity activity,int requestCode, String... permission) {
        ActivityCompat.requestPermissions(activity,permission, requestCode);
        // The toast appears right after the request is sent, before the user has answered.
        ToastUtils.showLong("如果拒绝授权,会导致应用无法正常使用");
    }
}
