package com.baidu.mapapi.map;

import android.view.View;

/**
 * Stand-in for the Baidu map SDK's BitmapDescriptor (not served): the image of a marker. Nothing is
 * drawn, so it only keeps where the image comes from, a drawable resource or a view.
 */
public final class BitmapDescriptor {

    private final int mResourceId;
    private final View mView;

    BitmapDescriptor(int resourceId, View view) {
        mResourceId = resourceId;
        mView = view;
    }

    /** The drawable resource id, or 0 when made from a view. */
    public int getResourceId() {
        return mResourceId;
    }

    /** The view, or null when made from a resource. */
    public View getView() {
        return mView;
    }
}
