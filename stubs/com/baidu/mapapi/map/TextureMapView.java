package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Stand-in for the Baidu map SDK's TextureMapView (not served), the map view drawn on a
 * TextureView.
 * A plain FrameLayout that draws no map: getMap() returns the BaiduMap that keeps what is set on
 * it; the info window's view is its child. Drags and taps on it go to that BaiduMap. The
 * lifecycle calls have nothing to do (no renderer).
 */
public class TextureMapView extends FrameLayout {

    private final BaiduMap mMap;

    public TextureMapView(Context context) {
        this(context, null);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextureMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mMap = new BaiduMap(this);
    }

    public BaiduMap getMap() {
        return mMap;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        mMap.layoutInfoWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mMap.onTouchEvent(event);
    }
}
