package elredor.yingdongkeji.com.threeti.Activity;

import android.graphics.Point;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiResult;

import java.util.ArrayList;
import java.util.List;

import elredor.yingdongkeji.com.threeti.R;

/**
 * Puts the places of a POI search result on a BaiduMap as markers. Set as the map's
 * OnMarkerClickListener, it turns a tap on one of its markers into onPoiClick with that place's
 * index in getPoiResult().getAllPoi(); subclasses override onPoiClick to react. Places without a
 * location get no marker.
 */
public class PoiOverlay implements BaiduMap.OnMarkerClickListener {
    private static final float MIN_ZOOM = 3;
    private static final float MAX_ZOOM = 21;

    private final BaiduMap mBaiduMap;
    private PoiResult mPoiResult;
    private final List<Overlay> mMarkers = new ArrayList<>();
    /**
     * For each marker, the index of its place in the result.
     */
    private final List<Integer> mPoiIndexes = new ArrayList<>();

    public PoiOverlay(BaiduMap baiduMap) {
        this.mBaiduMap = baiduMap;
    }

    public void setData(PoiResult poiResult) {
        this.mPoiResult = poiResult;
    }

    public PoiResult getPoiResult() {
        return mPoiResult;
    }

    /**
     * Adds a marker for each place of the result set with setData.
     */
    public void addToMap() {
        if (mBaiduMap == null || mPoiResult == null || mPoiResult.getAllPoi() == null) {
            return;
        }
        BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.drawable.icon_red_location);
        List<PoiInfo> pois = mPoiResult.getAllPoi();
        for (int i = 0; i < pois.size(); i++) {
            PoiInfo info = pois.get(i);
            if (info == null || info.location == null) {
                continue;
            }
            Overlay marker = mBaiduMap.addOverlay(new MarkerOptions().position(info.location).icon(icon).zIndex(10));
            mMarkers.add(marker);
            mPoiIndexes.add(i);
        }
    }

    /**
     * Moves and zooms the map so that all markers of this overlay are in view, with a margin.
     * One marker is only centred.
     */
    public void zoomToSpan() {
        if (mBaiduMap == null || mMarkers.isEmpty()) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (Overlay overlay : mMarkers) {
            builder.include(((Marker) overlay).getPosition());
        }
        LatLngBounds bounds = builder.build();
        LatLng center = bounds.getCenter();
        if (mMarkers.size() == 1) {
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(center));
            return;
        }
        MapStatus status = mBaiduMap.getMapStatus();
        // The map's own centre lies in the middle of the view, which gives the view's size.
        Point middle = mBaiduMap.getProjection().toScreenLocation(status.target);
        int viewWidth = middle.x * 2;
        int viewHeight = middle.y * 2;
        Point ne = mBaiduMap.getProjection().toScreenLocation(bounds.northeast);
        Point sw = mBaiduMap.getProjection().toScreenLocation(bounds.southwest);
        float spanX = Math.abs(ne.x - sw.x);
        float spanY = Math.abs(ne.y - sw.y);
        if (viewWidth <= 0 || viewHeight <= 0 || (spanX == 0 && spanY == 0)) {
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(center));
            return;
        }
        // Each zoom level doubles the scale; the span should fill 80% of the view.
        double scale = Math.min(spanX == 0 ? Double.MAX_VALUE : viewWidth * 0.8 / spanX,
                spanY == 0 ? Double.MAX_VALUE : viewHeight * 0.8 / spanY);
        float zoom = (float) (status.zoom + Math.log(scale) / Math.log(2));
        zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(center, zoom));
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        int index = mMarkers.indexOf(marker);
        if (index < 0) {
            return false;
        }
        return onPoiClick(mPoiIndexes.get(index));
    }

    /**
     * Called with the index in getPoiResult().getAllPoi() of the place whose marker was tapped.
     * Returns whether the tap was handled; this class does nothing with it.
     */
    public boolean onPoiClick(int i) {
        return false;
    }
}
