package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK's CircleOptions (not served): a filled circle of a radius in
 * metres around a centre.
 */
public final class CircleOptions extends OverlayOptions {

    private LatLng mCenter;
    private int mFillColor;
    private int mRadius;

    public CircleOptions center(LatLng center) {
        mCenter = center;
        return this;
    }

    public CircleOptions fillColor(int color) {
        mFillColor = color;
        return this;
    }

    public CircleOptions radius(int radius) {
        mRadius = radius;
        return this;
    }

    @Override
    Overlay newOverlay() {
        return new Overlay();
    }
}
