package com.jph.takephoto.model;

import android.app.Activity;
import android.support.v4.app.Fragment;

/**
 * Stand-in for TakePhoto's TContextWrap: the Activity, or the support Fragment, a TakePhoto works
 * for (a fragment asks for permissions itself, so that the answer comes back to it).
 * The same as the org.devio.takephoto stand-in, under the library's older package com.jph.takephoto.
 */
public class TContextWrap {

    private final Activity activity;
    private final Fragment fragment;

    private TContextWrap(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static TContextWrap of(Activity activity) {
        return new TContextWrap(activity, null);
    }

    public static TContextWrap of(Fragment fragment) {
        return new TContextWrap(null, fragment);
    }

    public Activity getActivity() {
        return fragment != null ? fragment.getActivity() : activity;
    }

    /** The fragment, or null when this wraps an Activity. */
    public Fragment getFragment() {
        return fragment;
    }
}
