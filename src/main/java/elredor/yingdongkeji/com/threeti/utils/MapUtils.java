/*
 * Drives a Baidu map screen through one shared instance. initMap wires a periodic location client,
 * a geocoder and POI and suggestion searches, with this object as the listener for their results.
 * Fixes from onReceiveLocation are stored in latitude and longitude. The delayed task or the next
 * fix then drops a marker there and reverse-geocodes it, which fills the list view with nearby
 * POIs and sets cityName and mAddress. souSuo polls once a second through mHandler until cityName
 * is known, then runs a city keyword search that onGetPoiResult draws.
 */
package elredor.yingdongkeji.com.threeti.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.blankj.utilcode.util.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import elredor.yingdongkeji.com.threeti.Activity.PoiOverlay;
import elredor.yingdongkeji.com.threeti.Base.LocationApplication;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.adapter.MapListAdapter;

public class MapUtils implements OnGetPoiSearchResultListener, OnGetSuggestionResultListener, BDLocationListener {

    /**
     * Lazily created shared instance. Its listeners and mHandler outlive any one screen, so
     * initMap rebinds it to the latest activity and list.
     */
    private static MapUtils single = null;
    private PoiSearch poiSearch;
    private SuggestionSearch mSuggestionSearch;

    private ListView mListView;

    private BaiduMap mBaiduMap;
    private Activity context;
    private List<PoiInfo> searchInfo;
    private AutoCompleteTextView keyWorldsView;
    private ArrayAdapter<String> sugAdapter;
    private ArrayList<String> suggest;
    /**
     * Point of the last marker added by addCircleOverlay, built from the stored latitude and
     * longitude.
     */
    private LatLng pt;
    private LocationClient mLocClient;
    private BitmapDescriptor mCurrentMarker;
    private GeoCoder geoCoder;
    private String address;
    /**
     * City of the first nearby POI from reverse geocoding. It stays null until that succeeds, and
     * souSuo's polling waits on it.
     */
    private String cityName;
    /**
     * Makes only the first fix after construction recentre the map, so later fixes every 5 seconds
     * don't pull the view back while the user pans.
     */
    private boolean isFirstLoc = true;
    private MyLocationConfiguration.LocationMode mCurrentMode;
    /**
     * Last fix, written by onReceiveLocation. Both values at 0 are read as "no fix yet" by the
     * delayed task in initMap.
     */
    private double latitude;
    private double longitude;
    /**
     * Set when the 2-second task fires before any fix has arrived, so the next fix adds the
     * overlay instead.
     */
    private boolean overlayPending;


    private MapUtils() {
    }

    /**
     * Not synchronized, so it is meant to be reached from one thread. mHandler is created with the
     * instance and binds to the calling thread's Looper, so the first call must come from a Looper
     * thread such as the main thread.
     */
    public static MapUtils getInstance() {
        if (single == null) {
            single = new MapUtils();
        }

        return single;
    }

    /**
     * 初始化地图，定位
     *
     * @param mMapView
     */
    public void initMap(TextureMapView mMapView, final Activity context, ListView listView) {
        this.context = context;
        this.mListView = listView;

        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);
        // On a second initMap, the previous client and geocoder are released first, so fixes and
        // geocode results from an older screen stop reaching this instance.
        if (mLocClient != null) {
            mLocClient.unRegisterLocationListener(this);
            mLocClient.stop();
        }
        if (geoCoder != null) {
            geoCoder.destroy();
        }
        mLocClient = new LocationClient(context);
        geoCoder = GeoCoder.newInstance();

        mBaiduMap = mMapView.getMap();
        // Zoom level 16 is applied before any fix; the first fix only moves the centre, keeping
        // this zoom.
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(16.0f);

        mBaiduMap.setMapStatus(msu);
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);

        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // After 2 seconds the task hands the overlay to the UI thread and ends the Timer. With no
        // fix stored yet, the overlay waits for the next fix from onReceiveLocation.
        final Timer timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (latitude == 0 && longitude == 0) {
                            overlayPending = true;
                        } else {
                            addCircleOverlay();
                        }
                    }
                });
                timer.cancel();

            }
        };
        // One-shot delay of 2000 ms, giving the location client time to deliver a first fix.
        timer.schedule(timerTask, 2 * 1000);
        // 定位初始化
        mLocClient = new LocationClient(context);

        // Only this last client gets the listener and is started, so every fix arrives in
        // onReceiveLocation.
        mLocClient.registerLocationListener(this);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型

        // Requests a fix every 5000 ms, so onReceiveLocation keeps updating latitude and longitude
        // while the client runs.
        option.setScanSpan(5000);

        mLocClient.setLocOption(option);
        mLocClient.start();

        mCurrentMarker = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_blue_people);


        // Previous search objects are destroyed before new ones are made, so each initMap leaves
        // exactly one PoiSearch and one SuggestionSearch reporting to this instance.
        if (poiSearch != null) {
            poiSearch.destroy();
        }
        if (mSuggestionSearch != null) {
            mSuggestionSearch.destroy();
        }
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(this);

        mSuggestionSearch = SuggestionSearch.newInstance();
        mSuggestionSearch.setOnGetSuggestionResultListener(this);

    }

    /**
     * 添加图层以及响应的显示
     */
    private void addCircleOverlay() {
        // Uses the stored fix. It is called only after a non-zero fix exists, either from the
        // timer task or from onReceiveLocation.
        pt = new LatLng(latitude, longitude);
        latlngToAddress(pt);

        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_blue_people);

        OverlayOptions option = new MarkerOptions().position(pt).icon(bitmap);


        CircleOptions circleOptions = new CircleOptions();
        circleOptions.center(pt);
        circleOptions.fillColor(R.color.project_blue);
        circleOptions.radius(250);
        // Only the marker is put on the map here; the reverse geocode started above fills the list
        // asynchronously.
        mBaiduMap.addOverlay(option);
    }

    /**
     * 反地理编码
     *
     * @param address
     */
    private void latlngToAddress(LatLng address) {

        ReverseGeoCodeOption opt = new ReverseGeoCodeOption();
        opt.location(address);
        // Results come back through the listener that the geocoder currently has set.
        geoCoder.reverseGeoCode(opt);

        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                geoCodeResult.getAddress();
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult arg0) {
                // Results are used only with no error and a non-empty address. Otherwise the list,
                // mAddress and cityName keep their previous values.
                if (arg0 != null && arg0.error == SearchResult.ERRORNO.NO_ERROR && !TextUtils.isEmpty(arg0.getAddress())) {
                    searchInfo = arg0.getPoiList();

                    if (searchInfo != null && !searchInfo.isEmpty()) {
                        // mAddress keeps any keyword already given to souSuo and falls back to the
                        // first nearby POI's address only when empty.
                        if (TextUtils.isEmpty(mAddress))
                            mAddress = searchInfo.get(0).address;

                        // Setting cityName here is what lets mHandler run a pending souSuo search
                        // and gives suggestion requests a city.
                        cityName = searchInfo.get(0).city;
                    }
                    // The list shows the full nearby POI list, even when it is empty or null.
                    if (mListView != null) {
                        MapListAdapter adapter = new MapListAdapter(context, arg0.getPoiList());
                        mListView.setAdapter(adapter);

                    }

                }
            }

        });
    }


    @Override
    public void onGetPoiResult(PoiResult arg0) {

        // Any error other than RESULT_NOT_FOUND still redraws, and it clears every overlay,
        // including the location marker.
        if (arg0 != null && SearchResult.ERRORNO.RESULT_NOT_FOUND != arg0.error) {

            mBaiduMap.clear();
            // With a list view, all results are listed and marked, and the map zooms to fit them.
            // Without one, only the first result is shown with an info window.
            if (mListView != null) {
                MapListAdapter adapter = new MapListAdapter(context, arg0.getAllPoi());
                mListView.setAdapter(adapter);

                PoiOverlay poiOverlay = new PoiOverlay(mBaiduMap);
                // The overlay also handles marker taps, replacing any earlier marker click
                // listener.
                mBaiduMap.setOnMarkerClickListener(poiOverlay);
                poiOverlay.setData(arg0);

                poiOverlay.addToMap();
                poiOverlay.zoomToSpan();


            } else {
                // 接受搜索结果,把搜索的第一个结果显示到地图上
                PoiOverlay overlay = new PoiOverlay(mBaiduMap);
                PoiResult result = arg0;
                if (result != null) {
                    List<PoiInfo> info = result.getAllPoi();

                    if (info != null && !info.isEmpty()) {
                        PoiInfo firstInfo = info.get(0);
                        if (firstInfo != null && firstInfo.location != null) {

                            //****************初始化标志物
                            double latitude = firstInfo.location.latitude;
                            double longitude = firstInfo.location.longitude;
                            LatLng llA = new LatLng(latitude, longitude);

                            BitmapDescriptor bdA = BitmapDescriptorFactory
                                    .fromResource(R.drawable.icon_blue_people);

                            MarkerOptions ooA = new MarkerOptions().position(llA).icon(bdA).zIndex(9).draggable(true);

                            Marker mMarkerA = (Marker) (mBaiduMap.addOverlay(ooA));
                            List<BitmapDescriptor> giflist = new ArrayList<BitmapDescriptor>();

                            giflist.add(bdA);
                            // Bounds built from one point, so getCenter below is that point itself
                            // and the map pans to the result without changing zoom.
                            LatLngBounds bounds = new LatLngBounds.Builder().include(llA).include(llA).build();
                            View view = LayoutInflater.from(LocationApplication.mContext).inflate(R.layout.view_baidumap_info, null);

                            TextView tvUsername = (TextView) view.findViewById(R.id.tv_map_info);
                            // The info window shows mAddress, the searched keyword, not the POI's
                            // own name.
                            tvUsername.setText(mAddress);

                            BitmapDescriptorFactory.fromView(tvUsername);
                            LatLng ll = mMarkerA.getPosition();
                            // A y offset of -55 lifts the window above the marker icon instead of
                            // covering it.
                            InfoWindow mInfoWindow = new InfoWindow(view, ll, -55);
                            mBaiduMap.showInfoWindow(mInfoWindow);


                            MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(bounds.getCenter());
                            mBaiduMap.setMapStatus(u);
                        }

                    }

                }

            }
        }
    }


    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {
        // Toasts only on a null or not-found detail result; successful details are ignored.
        if (result == null || SearchResult.ERRORNO.RESULT_NOT_FOUND == result.error) {
            Toast.makeText(context, "未查询到结果1", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult arg0) {

    }


    @Override
    public void onGetSuggestionResult(SuggestionResult arg0) {


        // A null result or suggestion list leaves the current dropdown unchanged.
        if (arg0 == null || arg0.getAllSuggestions() == null) {
            return;
        }
        suggest = new ArrayList<String>();
        for (SuggestionResult.SuggestionInfo info : arg0.getAllSuggestions()) {
            // Suggestions with a null key are dropped, so the dropdown can be shorter than the
            // result list.
            if (info.key != null)
                suggest.add(info.key);

        }
        sugAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_dropdown_item_1line, suggest);
        // keyWorldsView is set only by setListener, so that must run before any suggestion result
        // arrives.
        keyWorldsView.setAdapter(sugAdapter);
        sugAdapter.notifyDataSetChanged();

    }


    /**
     * Each change to non-empty text sends a suggestion request. Clearing the field sends nothing
     * and leaves the old dropdown.
     */
    public void setListener(AutoCompleteTextView autoComple) {
        this.keyWorldsView = autoComple;
        autoComple.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2,
                                      int arg3) {
                if (cs.length() > 0) {
                    // cityName may still be null here when reverse geocoding has not finished.
                    mSuggestionSearch.requestSuggestion(new SuggestionSearchOption().keyword(cs.toString()).city(cityName));
                }

            }

        });

    }

    /**
     * Current search keyword. souSuo sets it, and reverse geocoding fills it only while empty.
     */
    private String mAddress;

    /**
     * Starts the once-a-second poll. Calling it again while a poll runs adds a second chain of
     * runnables, but the first handled message after cityName is known removes all of them.
     */
    public void souSuo(String address) {

        mAddress = address;
        mHandler.post(runnable);

    }

    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // 城市名已知时才搜索，搜索一次后停止轮询
            if (msg.what == 0 && !TextUtils.isEmpty(cityName)) {
                // The bundle's "cityname" entry carries the keyword taken from mAddress when the
                // message was built, not a city.
                Bundle data = msg.getData();
                if (data != null) {
                    String address = data.getString("cityname");
                    if (!TextUtils.isEmpty(address)) {
                        LogUtils.e("cityName" + cityName + "   ==" + msg.getData().getString("cityname"));
                        mAddress = data.getString("cityname");
                        // Searches the first results page for the keyword inside cityName. For
                        // example, souSuo called before any fix keeps ticking until reverse
                        // geocoding sets cityName, then searches once on the next tick.
                        poiSearch.searchInCity((new PoiCitySearchOption()).city(cityName).keyword(address).pageNum(0));
                    } else if (!TextUtils.isEmpty(mAddress)) {

                        LogUtils.e("doubushino   cityName" + cityName + "   ==" + msg.getData().getString("cityname"));
                        poiSearch.searchInCity((new PoiCitySearchOption()).city(cityName).keyword(mAddress).pageNum(0));
                    }

                    // Runs once cityName is known, even if neither keyword was set. The runnable
                    // has already re-posted itself before this message is handled, so removing the
                    // callbacks stops the poll.
                    mHandler.removeMessages(0);
                    mHandler.removeCallbacks(runnable);
                }


            }
        }


    };

    Runnable runnable = new Runnable() {

        public Bundle bundle;

        @Override
        public void run() {

            //利用Runnable对象的post方式
            Message message = mHandler.obtainMessage();
            Bundle bundle = new Bundle();
            // Reads mAddress at each tick, so a keyword changed between ticks is picked up.
            bundle.putString("cityname", mAddress);
            message.what = 0;
            message.setData(bundle);
            mHandler.sendMessage(message);
            // Re-posts itself on the same handler; only removeCallbacks in handleMessage ends this
            // loop.
            mHandler.postDelayed(this, 1000);//每隔1秒循环执行run方法

        }

    };

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {

        // Fixes that arrive before initMap has set the map are dropped without being stored.
        if (bdLocation == null || mBaiduMap == null) {
            return;
        }
        // The heading is fixed at 100 degrees, not taken from the fix.
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(bdLocation.getRadius())
                        // 此处设置开发者获取到的方向信息，顺时针0-360
                .direction(100).latitude(bdLocation.getLatitude())
                .longitude(bdLocation.getLongitude()).build();
        mBaiduMap.setMyLocationData(locData);
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;

        latitude = bdLocation.getLatitude();
        longitude = bdLocation.getLongitude();
        // Completes an overlay deferred by the timer task; the flag is cleared first, so only one
        // marker comes from the deferral.
        if (overlayPending) {
            overlayPending = false;
            addCircleOverlay();
        }


        // Centring runs with animation on the first fix, while the marker waits for the 2-second
        // task.
        if (isFirstLoc) {
            isFirstLoc = false;
            LatLng ll = new LatLng(bdLocation.getLatitude(),
                    bdLocation.getLongitude());
            MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(ll);
            mBaiduMap.animateMapStatus(msu);
        }

    }

    @Override
    public void onConnectHotSpotMessage(String s, int i) {

    }


}
