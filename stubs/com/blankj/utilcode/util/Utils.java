package com.blankj.utilcode.util;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

/**
 * Stand-in for utilcode's Utils (com.blankj:utilcode, not served for support-library apps): holds
 * the application context that the other stand-in utils (ToastUtils, ScreenUtils, PhoneUtils,
 * KeyboardUtils, NetworkUtils) work with. init(app) sets it; before that, getApp() asks the
 * platform for the running application.
 */
public final class Utils {

    @SuppressLint("StaticFieldLeak")
    private static Context sApp;

    private Utils() {
    }

    public static void init(Context context) {
        sApp = context.getApplicationContext();
    }

    public static Context getApp() {
        if (sApp == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                if (app != null) {
                    sApp = (Application) app;
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Utils.init(app) was not called", e);
            }
            if (sApp == null) {
                throw new IllegalStateException("Utils.init(app) was not called");
            }
        }
        return sApp;
    }
}
