package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the Baidu map SDK's SDKInitializer (not served). The SDK loads its native engine
 * here; the stand-in has none, so it only keeps the application context it is given.
 */
public class SDKInitializer {

    private static Context sContext;

    public static void initialize(Context context) {
        sContext = context.getApplicationContext();
    }

    /** The context passed to initialize, or null before it. */
    public static Context getContext() {
        return sContext;
    }
}
