package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK's Projection (not served): converts between points on the map view
 * (pixels from its top-left corner) and positions, for the map status and view size it was taken
 * with. Web Mercator: at zoom z the whole world is 256 * 2^z pixels wide, and the map status target
 * is at the centre of the view.
 */
public final class Projection {

    private final MapStatus mStatus;
    private final int mWidth;
    private final int mHeight;

    Projection(MapStatus status, int width, int height) {
        mStatus = status;
        mWidth = width;
        mHeight = height;
    }

    public LatLng fromScreenLocation(Point point) {
        double size = worldSize(mStatus.zoom);
        double x = worldX(mStatus.target, size) + point.x - mWidth / 2.0;
        double y = worldY(mStatus.target, size) + point.y - mHeight / 2.0;
        double longitude = x / size * 360 - 180;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI - 2 * Math.PI * y / size)));
        return new LatLng(latitude, longitude);
    }

    public Point toScreenLocation(LatLng position) {
        double size = worldSize(mStatus.zoom);
        double x = worldX(position, size) - worldX(mStatus.target, size) + mWidth / 2.0;
        double y = worldY(position, size) - worldY(mStatus.target, size) + mHeight / 2.0;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    private static double worldSize(float zoom) {
        return 256 * Math.pow(2, zoom);
    }

    private static double worldX(LatLng position, double size) {
        return (position.longitude + 180) / 360 * size;
    }

    private static double worldY(LatLng position, double size) {
        double latitude = Math.toRadians(position.latitude);
        return (1 - Math.log(Math.tan(latitude) + 1 / Math.cos(latitude)) / Math.PI) / 2 * size;
    }
}
