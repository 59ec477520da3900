/*
 * Marks one named place on a Baidu map. initData reads the name and the "lat,lng" text,
 * parsePosition turns the text into a LatLng, and setAddressToMap draws one marker and an optional
 * info window with the name, then centres the map at zoom 17. If the text cannot be parsed, only
 * the name and a toast are shown. The map view's onResume, onPause and onDestroy follow the
 * activity's lifecycle.
 */
package elredor.yingdongkeji.com.threeti.Activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;

import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.utils.ToastUitl;

/**
 * 位置详情：在地图上标出日志、审批或个人资料里的一个位置。
 * "log_filename" 是地点名称，"longitude" 是 "纬度,经度"（键名虽叫 longitude，两者都在里面）。
 */
public class LogPositionDetailsActivity extends BaseActivity {

    private TextureMapView mMapView;
    private TextView mPositionName;
    private BaiduMap mBaiduMap;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_log_position_details;
    }

    @Override
    protected void initView() {
        mMapView = (TextureMapView) findViewById(R.id.map_log_position);
        mPositionName = (TextView) findViewById(R.id.tv_log_position_name);
        // The map controller used later by setAddressToMap for every overlay and camera change.
        mBaiduMap = mMapView.getMap();
    }

    @Override
    protected void initData() {
        setMenuTitleStatus("位置详情", false);
        String name = getIntent().getStringExtra("log_filename");
        String position = getIntent().getStringExtra("longitude");
        // The name is set before parsing, so it shows even when the position is missing or bad.
        mPositionName.setText(name);
        LatLng latLng = parsePosition(position);
        if (latLng == null) {
            ToastUitl.showShort("没有获取到位置信息");
            return;
        }
        setAddressToMap(latLng, name);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {

    }

    /**
     * "纬度,经度" 转为 LatLng；格式不对时为 null
     */
    private LatLng parsePosition(String position) {
        if (TextUtils.isEmpty(position)) {
            return null;
        }
        // Only exactly two parts are accepted. "31.2, 121.5" gives LatLng(31.2, 121.5) after
        // trimming, while "31.2" or "31.2,121.5,0" give null.
        String[] parts = position.split(",");
        if (parts.length != 2) {
            return null;
        }
        try {
            // The first part becomes the latitude, which matches LatLng's (latitude, longitude)
            // order.
            return new LatLng(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * 在地图上添加标记和地址信息窗，并移到该位置
     */
    private void setAddressToMap(LatLng latLng, String address) {
        // Clears earlier overlays, so only this marker and its info window remain on the map.
        mBaiduMap.clear();
        mBaiduMap.addOverlay(new MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_red_location)));
        if (!TextUtils.isEmpty(address)) {
            View infoMap = LayoutInflater.from(this).inflate(R.layout.view_baidumap_info, null);
            TextView info = (TextView) infoMap.findViewById(R.id.tv_map_info);
            info.setText(address);
            mBaiduMap.showInfoWindow(new InfoWindow(infoMap, latLng, -55));
        }
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(latLng, 17));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        // The map is destroyed before super.onDestroy, and the field is nulled so that the guards
        // in onResume and onPause skip it from then on.
        if (mMapView != null) {
            mMapView.onDestroy();
            mMapView = null;
        }
        super.onDestroy();
    }
}
