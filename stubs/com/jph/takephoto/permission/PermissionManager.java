package com.jph.takephoto.permission;

import android.app.Activity;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * Stand-in for TakePhoto's PermissionManager: the Android runtime permissions a picking call needs
 * (a capture: CAMERA and WRITE_EXTERNAL_STORAGE; a gallery pick: READ_EXTERNAL_STORAGE).
 * checkPermission asks for the missing ones and answers WAIT, GRANTED
 * when none is missing; onRequestPermissionsResult reads the answer; handlePermissionsResult then
 * makes the held-back call, or reports the refusal to takeFail.
 * The same as the org.devio.takephoto stand-in, under the library's older package com.jph.takephoto:
 * the checks are that stand-in's, answered in this package's types.
 */
public class PermissionManager {

    public enum TPermissionType {
        GRANTED, DENIED, WAIT, NOT_NEED
    }

    public static TPermissionType checkPermission(TContextWrap contextWrap, Method method) {
        org.devio.takephoto.model.TContextWrap wrap = contextWrap.getFragment() != null
                ? org.devio.takephoto.model.TContextWrap.of(contextWrap.getFragment())
                : org.devio.takephoto.model.TContextWrap.of(contextWrap.getActivity());
        return TPermissionType.valueOf(org.devio.takephoto.permission.PermissionManager.checkPermission(wrap, method).name());
    }

    public static TPermissionType onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        return TPermissionType.valueOf(org.devio.takephoto.permission.PermissionManager
                .onRequestPermissionsResult(requestCode, permissions, grantResults).name());
    }

    public static void handlePermissionsResult(Activity activity, TPermissionType type, InvokeParam invokeParam,
                                               TakePhoto.TakeResultListener listener) {
        if (invokeParam == null) {
            return;
        }
        if (TPermissionType.GRANTED.equals(type)) {
            try {
                invokeParam.getMethod().invoke(invokeParam.getProxy(), invokeParam.getArgs());
            } catch (IllegalAccessException | InvocationTargetException e) {
                listener.takeFail(TResult.of(new ArrayList<TImage>()), e.toString());
            }
        } else if (TPermissionType.DENIED.equals(type)) {
            listener.takeFail(TResult.of(new ArrayList<TImage>()), "permission denied");
        }
    }
}
