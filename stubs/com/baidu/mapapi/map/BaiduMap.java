package com.baidu.mapapi.map;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu map SDK's BaiduMap (not served), the map behind MapView and TextureMapView.
 * No tiles or markers are drawn (there is no map engine). It keeps what the app sets on it: the map
 * status (centre and zoom), the map type, the my-location layer and its data, the overlays added
 * and the info window shown; clear() empties the overlays and hides the info window. The info
 * window's view is laid out over the map view, centred above its position.
 * The map starts centred on 39.915, 116.404 at zoom 12. A status set or animated is applied at
 * once (no animation) and reported to the OnMapStatusChangeListener on the main thread (start,
 * change, finish). On the view, a drag moves the centre (start, change..., finish) and a tap goes
 * to the OnMarkerClickListener when it lands within 24dp of a marker, otherwise to the
 * OnMapClickListener with the position tapped.
 */
public class BaiduMap {

    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        boolean onMapPoiClick(MapPoi mapPoi);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus mapStatus);

        void onMapStatusChange(MapStatus mapStatus);

        void onMapStatusChangeFinish(MapStatus mapStatus);
    }

    private final ViewGroup mMapView;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final int mTouchSlop;
    private final float mMarkerRadius;
    private final List<Overlay> mOverlays = new ArrayList<>();
    private volatile MapStatus mMapStatus = new MapStatus(new LatLng(39.915, 116.404), 12f);
    private int mMapType = MAP_TYPE_NORMAL;
    private boolean mMyLocationEnabled;
    private MyLocationData mMyLocationData;
    private InfoWindow mInfoWindow;
    private OnMarkerClickListener mMarkerClickListener;
    private OnMapClickListener mMapClickListener;
    private OnMapStatusChangeListener mStatusChangeListener;

    private float mDownX, mDownY;
    private MapStatus mDownStatus;
    private boolean mDragging;

    BaiduMap(ViewGroup mapView) {
        mMapView = mapView;
        mTouchSlop = ViewConfiguration.get(mapView.getContext()).getScaledTouchSlop();
        mMarkerRadius = 24 * mapView.getResources().getDisplayMetrics().density;
    }

    public void setMapType(int mapType) {
        mMapType = mapType;
    }

    public int getMapType() {
        return mMapType;
    }

    public void setMyLocationEnabled(boolean enabled) {
        mMyLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return mMyLocationEnabled;
    }

    public void setMyLocationData(MyLocationData data) {
        mMyLocationData = data;
    }

    public MyLocationData getLocationData() {
        return mMyLocationData;
    }

    public void setMapStatus(MapStatusUpdate update) {
        changeStatus(update);
    }

    public void animateMapStatus(MapStatusUpdate update) {
        changeStatus(update);
    }

    public MapStatus getMapStatus() {
        return mMapStatus;
    }

    public Projection getProjection() {
        return new Projection(mMapStatus, mMapView.getWidth(), mMapView.getHeight());
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.newOverlay();
        synchronized (mOverlays) {
            mOverlays.add(overlay);
        }
        return overlay;
    }

    /** Stand-in only: the overlays added since the last clear(), in the order added. */
    public List<Overlay> getOverlays() {
        synchronized (mOverlays) {
            return new ArrayList<>(mOverlays);
        }
    }

    public void clear() {
        synchronized (mOverlays) {
            mOverlays.clear();
        }
        hideInfoWindow();
    }

    public void showInfoWindow(InfoWindow infoWindow) {
        hideInfoWindow();
        mInfoWindow = infoWindow;
        ViewParent parent = infoWindow.mView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(infoWindow.mView);
        }
        mMapView.addView(infoWindow.mView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void hideInfoWindow() {
        if (mInfoWindow != null) {
            mMapView.removeView(mInfoWindow.mView);
            mInfoWindow = null;
        }
    }

    /** Stand-in only: the info window shown, or null. */
    public InfoWindow getInfoWindow() {
        return mInfoWindow;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mMarkerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mMapClickListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        mStatusChangeListener = listener;
    }

    private void changeStatus(MapStatusUpdate update) {
        mMapStatus = update.applyTo(mMapStatus);
        final MapStatus status = mMapStatus;
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                mMapView.requestLayout();
                OnMapStatusChangeListener listener = mStatusChangeListener;
                if (listener != null) {
                    listener.onMapStatusChangeStart(status);
                    listener.onMapStatusChange(status);
                    listener.onMapStatusChangeFinish(status);
                }
            }
        });
    }

    /** Called by the map view after its own layout: puts the info window's view above its position. */
    void layoutInfoWindow() {
        if (mInfoWindow == null) {
            return;
        }
        View view = mInfoWindow.mView;
        Point point = getProjection().toScreenLocation(mInfoWindow.mPosition);
        int left = point.x - view.getMeasuredWidth() / 2;
        int top = point.y + mInfoWindow.mYOffset - view.getMeasuredHeight();
        view.layout(left, top, left + view.getMeasuredWidth(), top + view.getMeasuredHeight());
    }

    /** Called by the map view for the touches it gets: drags move the map, taps click. */
    boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = x;
                mDownY = y;
                mDownStatus = mMapStatus;
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.hypot(x - mDownX, y - mDownY) > mTouchSlop) {
                    mDragging = true;
                    if (mStatusChangeListener != null) {
                        mStatusChangeListener.onMapStatusChangeStart(mMapStatus);
                    }
                }
                if (mDragging) {
                    Point centre = new Point(Math.round(mMapView.getWidth() / 2f - (x - mDownX)),
                            Math.round(mMapView.getHeight() / 2f - (y - mDownY)));
                    LatLng target = new Projection(mDownStatus, mMapView.getWidth(), mMapView.getHeight())
                            .fromScreenLocation(centre);
                    mMapStatus = new MapStatus(target, mDownStatus.zoom);
                    mMapView.requestLayout();
                    if (mStatusChangeListener != null) {
                        mStatusChangeListener.onMapStatusChange(mMapStatus);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    mDragging = false;
                    if (mStatusChangeListener != null) {
                        mStatusChangeListener.onMapStatusChangeFinish(mMapStatus);
                    }
                } else {
                    tap(x, y);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    if (mStatusChangeListener != null) {
                        mStatusChangeListener.onMapStatusChangeFinish(mMapStatus);
                    }
                }
                return true;
            default:
                return false;
        }
    }

    private void tap(float x, float y) {
        Projection projection = getProjection();
        List<Overlay> overlays = getOverlays();
        // The marker added last lies on top.
        for (int i = overlays.size() - 1; i >= 0; i--) {
            if (!(overlays.get(i) instanceof Marker) || mMarkerClickListener == null) {
                continue;
            }
            Marker marker = (Marker) overlays.get(i);
            if (marker.getPosition() == null) {
                continue;
            }
            Point point = projection.toScreenLocation(marker.getPosition());
            if (Math.hypot(point.x - x, point.y - y) <= mMarkerRadius) {
                mMarkerClickListener.onMarkerClick(marker);
                return;
            }
        }
        if (mMapClickListener != null) {
            mMapClickListener.onMapClick(projection.fromScreenLocation(new Point(Math.round(x), Math.round(y))));
        }
    }
}
