/*
 * Lets the user pick a point on a map and hands it back to the calling screen as an activity
 * result. Once the three location permissions are granted, initMap starts periodic location fixes,
 * a reverse geocoder and a city-scoped POI search, and a position passed in through the intent or
 * else the first fix centers the map. Each successful reverse geocode refills the nearby-place
 * list and makes its first place the selection held in latitude, longitude and addressResult, and
 * every finished map move reverse-geocodes the view center. Typed keywords search POIs in
 * cityName, and picking a hit recenters the map and reverse-geocodes there. The confirm button
 * returns the selected point, the device point and the place name through setResult.
 */
package elredor.yingdongkeji.com.threeti.Activity;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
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
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Bean.NewMapListBean;
import elredor.yingdongkeji.com.threeti.Bean.SuggestADBean;
import elredor.yingdongkeji.com.threeti.Fragment.PublishFragment.MapSuessListAdapter;
import elredor.yingdongkeji.com.threeti.Fragment.PublishFragment.MapSuessPopwindow;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.adapter.NewMapListAdapter;
import elredor.yingdongkeji.com.threeti.utils.DividerListItemDecoration;
import elredor.yingdongkeji.com.threeti.utils.ToastUitl;

/**
 * 地图
 * 定位：建立定位客户端LocationClient，设置定位回调和定位参数
 * 自定义定位对象 class MyLocationListenner implements BDLocationListener ，定位成功后，会回调其中的方法onReceiveLocation（）
 * 在地图上根据MyLocationListenner回调的信息，建一个自定的浮层，显示地址信息，长按复制显示的地址信息
 * <p>
 * 地图状态改变后，在GeoCoder中根据地图中心位置进行反地址解析，将附近的地址信息放到geoResultList中
 * <p>
 * 知识点：
 * 1 android6.0动态获取权限
 *
 */


public class MapActivity extends Activity implements View.OnClickListener, NewMapListAdapter.OnmClickCallBack, MapSuessPopwindow.OnmClickCallBack {

    /**
     * Request code passed to requestPermissions for all three location-related permissions and
     * matched again in onRequestPermissionsResult.
     */
    private static final int BAIDU_READ_PHONE_STATE = 100;
    private NewMapListAdapter adapter;
    private TextView tv_map_info; //地图下方动态显示的位置信息
    private Button locCurplaceBtn; //地图上左上定位按钮
    private LocationClient mLocClient; // 1 定义定位客户端，普通实时定位
    /**
     * Registered with mLocClient in initMap and unregistered in onDestroy before the client is
     * stopped.
     */
    public MyLocationListenner locListener = new MyLocationListenner(); //定义定位回调
    private PoiSearch poiSearch;

    private GeoCoder geoCoder;


    /**
     * POI list of the latest successful reverse geocode; onmItemClick indexes into it with adapter
     * positions, which works because geoResultList is copied from it in the same order.
     */
    private List<PoiInfo> searchInfo;
    private Button addOverlayBtn;
    private EditText keyWorldsView; //候选地址检索关键字输入框
    private MapView mMapView = null; //地图视图 地图视图成员方法 mMapView.getMap()可以得到map
    private BaiduMap mBaiduMap; // 地图view上边的地图组件
    private int isShowOverlay = 1;
    /**
     * Cleared on the first fix, so the marker, the info window and the first-fix reverse geocode
     * happen once per activity.
     */
    private boolean isFirstLoc = true; // 是否首次定位
    /**
     * Set from the first nearby place or from a tapped row; the confirm button refuses to return
     * while it is null or empty.
     */
    public String addressResult;// 选中的地址

    //设置定位图标
    private BitmapDescriptor mCurrentMarker = null;
    private MyLocationConfiguration.LocationMode mCurrentMode;
    /**
     * latitude and longitude are the selection and are returned as "position"; the my* pair is the
     * device fix returned as "current_position". All four start at 0.0, which the confirm check
     * treats as unset.
     */
    private double latitude, longitude,myLatitude,myLongitude; //选中位置的经纬度和自己定位的经纬度
    private LatLng pt; //经纬度对象
    private String mUserId;




    //候选地址列表
    private Map<String, String> mUploadTextMap = new HashMap<>();
    /**
     * One list instance is cleared and refilled on each reverse geocode and handed to the
     * nearby-place adapter each time.
     */
    private List<PoiInfo> geoResultList = new ArrayList<>();//返回的地址列表
    /**
     * Built from the first location fix with the device point and its address string as both name
     * and address.
     */
    private NewMapListBean resultListIndexBean;//定位返回的第一个地址信息



    private ArrayAdapter<String> sugAdapter = null; // 搜索候选地址的适配器
    /**
     * Rebuilt on every POI search result in the same order as the list given to mapadapter, so a
     * clicked candidate position indexes straight into it.
     */
    private ArrayList<SuggestADBean> suggest;//suggest
    private ArrayList<String> suggestStrList;


    private RecyclerView mListView;//候选地址列表RecyclerView
    //Begin 地图拖动时候，中心定位框区域显示地址信息，动态更改的脚标
    private LinearLayout llLocation;
    private TextView tvFinish, tvLocationName, tvLocationAdress;


    private boolean isLocationFinish = false;
    /**
     * Filled once after the map view's first layout and halved to get the screen center for
     * reverse geocoding; before that layout both are 0 and the center point is (0,0).
     */
    private int mapWidth;
    private int mapHeight;
    private List<PoiInfo> mapSuessList = new ArrayList<>();//候选地址列表
    //候选地址成功列表：
    private FrameLayout suessContainer_fl;//包裹候选地址列表的外层层
    private MapSuessListAdapter mapadapter;// 候选地址列表的adapter
    private RecyclerView suessList_rv; //候选地址列表RecyclerView
    //候选地址选择确定：
    private TextView mQueding; // 确定位置按钮
    private TextView mCancel; //返回键
    public String cityName; //城市名
    private boolean isResetdata = false;
    private PoiInfo currentInfo;
    private MapSuessPopwindow suessPopwindow; //候选地址Popwindow


    /**
     * SDKInitializer must run before setContentView because the layout contains the MapView, and
     * initView must run before showContacts, which writes to tv_map_info and may start a reverse
     * geocode.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 在使用SDK各组件之前初始化context信息，传入ApplicationContext
        // 注意该方法要再setContentView方法之前实现
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_map); // 加载view
        initView();

        showContacts(); //android6.0动态读取权限，对初始化地图进行封装
        // Read after the map setup, so nothing in the permission flow above depends on it.
        mUserId = LocalDataPackage.getInstance().getUserId();
    }

    /**
     * Finds every view, wires clicks to onClick, and sets up the candidate list plus the keyword
     * listeners; keyword searches only run once cityName is known from a fix or a reverse geocode.
     */
    private void initView() {
        mMapView = findViewById(R.id.map_view);
        keyWorldsView = findViewById(R.id.searchkey);
        mQueding = findViewById(R.id.queding);
        mListView = findViewById(R.id.map_list);
        suessList_rv = findViewById(R.id.map_suessList_rv);
        mCancel = findViewById(R.id.tv_map_cnacle);
        llLocation = findViewById(R.id.map_location_root_ll);
        tvFinish = findViewById(R.id.map_search_finish);
        tvLocationName = findViewById(R.id.map_location_name);
        tvLocationAdress = findViewById(R.id.map_location_address);
        tv_map_info = findViewById(R.id.tv_map_info);
        suessContainer_fl = findViewById(R.id.map_suessContainer_fl);
        keyWorldsView.setOnClickListener(this);
        mQueding.setOnClickListener(this);
        mCancel.setOnClickListener(this);
        tvFinish.setOnClickListener(this);
        suessContainer_fl.setOnClickListener(this);
        sugAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);

        suessPopwindow = new MapSuessPopwindow(this, this);
        keyWorldsView.setOnClickListener(this);
        //初始化候选地址列表
        suessList_rv.setLayoutManager(new LinearLayoutManager(this));
        // Candidate-row callback: position indexes suggest, the city of the chosen hit becomes the
        // search city, and the list is hidden with INVISIBLE before the map animates to the hit.
        mapadapter = new MapSuessListAdapter(this, new MapSuessListAdapter.OnmClickCallBack() {
            @Override
            public void onItemClick(int position, String name, String address) {
                if (suggest != null && suggest.size() > 0) {
                    cityName = suggest.get(position).getCity(); //更新城市名，作为poi查询的city碱城市参数
                    LatLng latLng = suggest.get(position).getLocation();//经纬度
                    suessContainer_fl.setVisibility(View.INVISIBLE); //隐藏地址列表
                    if (latLng != null) {
                        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(latLng);
                        mBaiduMap.animateMapStatus(u);
                        if (geoCoder != null) {
                            // The reverse geocode at the chosen point replaces the nearby-place
                            // list and makes its first place the selection.
                            geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
                            LogUtils.e("initView之后poi");
                        }
                    }
                }
            }
        });
        suessList_rv.setAdapter(mapadapter);
        suessList_rv.addItemDecoration(new DividerListItemDecoration(this, LinearLayoutManager.VERTICAL, R.drawable.divider_gray_line));

        keyWorldsView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Empty text hides the candidate panel; with no cityName yet there is nothing to
                // scope a city search to, so the panel is hidden as well.
                if (charSequence.length() <= 0) {
                    suessContainer_fl.setVisibility(View.GONE);
                } else  if (cityName==null) {
                    suessContainer_fl.setVisibility(View.GONE);
                }else {
                    // The old candidate lists are emptied before a new search; onGetPoiResult
                    // builds fresh lists when the new hits arrive.
                    if (suggestStrList != null) {
                        suggestStrList.clear();
                    }
                    isResetdata = true;
                    if (suggest != null) {
                        suggest.clear();
                    }

                    // Searches on every keystroke with the trimmed text; hits arrive in
                    // MyPoiListener.onGetPoiResult.
                    poiSearch.searchInCity(new PoiCitySearchOption()
                            .city(cityName)
                            .keyword(charSequence.toString().trim()));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        keyWorldsView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard's search action is handled. Empty text shows a hint and falls
                // through to return false; non-empty text is consumed with true even when no
                // cityName is available and no search starts.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(textView.getText().toString())) {
                        ToastUtils.showShort("请输入关键字");
                    } else {
                        isResetdata = true;
                        if (TextUtils.isEmpty(cityName)) {

                        } else {
                            poiSearch.searchInCity(new PoiCitySearchOption()
                                    .city(cityName)
                                    .keyword(textView.getText().toString().trim()));
                        }
                        return true;
                    }
                }
                return false;
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.queding://点击确定位置：设置备选地址:
                String ddString = keyWorldsView.getText().toString().trim();

                // Any coordinate at or below 0 counts as unset, so the default 0.0 blocks
                // confirming until a fix, a passed-in position or a picked place sets the
                // selection.
                if (!(latitude <= 0) && !(longitude <= 0) && !TextUtils.isEmpty(addressResult)) {
                    Bundle bundle = new Bundle();
                    // Coordinates are joined as plain double strings, e.g. latitude 39.915 and
                    // longitude 116.404 give "39.915,116.404"; the receiving screen must split on
                    // the comma and read these exact keys.
                    bundle.putString("position", latitude + "," + longitude);
                    bundle.putString("current_position", myLatitude + "," + myLongitude);
                    bundle.putString("posutionName", addressResult);
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    this.setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtils.showShort("请选择相应的地址");
                }


                break;

            case R.id.tv_map_cnacle:
                finish();
                break;
            // Entering the search box hides the location footer and shows the finish button; the
            // map_search_finish case reverses this and also hides the candidates.
            case R.id.searchkey://搜索栏
                llLocation.setVisibility(View.GONE);
                tvFinish.setVisibility(View.VISIBLE);
                break;
            case R.id.map_search_finish://结束搜索
                llLocation.setVisibility(View.VISIBLE);
                tvFinish.setVisibility(View.GONE);
                suessContainer_fl.setVisibility(View.GONE);
                break;
            case R.id.map_suessContainer_fl://确定销毁候选地址列表
                suessContainer_fl.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * 动态权限读取语句精简
     */
    public void showContacts() {

        // All three permissions must already be granted; only then is the map initialized and the
        // intent position read.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            // 已经获取权限
            //初始化地图
            initMap();

            // A previous selection can arrive as separate latitude and longitude strings plus a
            // description; Double.parseDouble throws NumberFormatException if a non-empty string
            // is not a number.
            String stringLat = getIntent().getStringExtra("position_key_lat");
            String stringLng = getIntent().getStringExtra("position_key_lng");
            String positionDesc = getIntent().getStringExtra("position_positiondesc");
            if (!TextUtils.isEmpty(stringLat) && !TextUtils.isEmpty(stringLng)) {
                latitude = Double.parseDouble(stringLat);
                longitude = Double.parseDouble(stringLng);
                //以前传回来的 地址
                hasAddress = true;
                newHasAddress = true;
                LatLng latLng = new LatLng(latitude, longitude);
                MapStatusUpdate u = MapStatusUpdateFactory
                        .newLatLngZoom(latLng, 18);

                // 接受scale的缩放级别
                mBaiduMap.animateMapStatus(u);
                //展示接收的位置信息
                tv_map_info.setText(positionDesc);
                //（地址展示时，周边搜索）geoListener是GeoCode反地址解析回调，搜索周围的poi信息 地址、附近信息：
                geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
                LogUtils.e("获取上个页面传来的信息之后poi");

            } else {
                hasAddress = false;
                newHasAddress = false;
            }

        } else {

            // Without all permissions the map is not initialized here; the answer comes back in
            // onRequestPermissionsResult with BAIDU_READ_PHONE_STATE.
            Toast.makeText(getApplicationContext(), "没有权限,请手动开启定位权限", Toast.LENGTH_SHORT).show();
            // 申请一个（或多个）权限，并提供用于回调返回的获取码（用户定义）
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE}, BAIDU_READ_PHONE_STATE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int custermCode,
                                           String[] permissions,
                                           int[] grantResults) {
        // requestCode即所声明的权限获取码，在checkSelfPermission时传入
        super.onRequestPermissionsResult(custermCode, permissions, grantResults);

        switch (custermCode) {

            case BAIDU_READ_PHONE_STATE:
                // 请求被取消时grantResults为空
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //获取到权限，作相应处理（调用定位SDK应当确保相关权限均被授权，否则可能引起定位失败）
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                            && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                        // When fine location and phone state are also granted, showContacts runs
                        // again; its check now passes, so it initializes the map and reads the
                        // intent position.
                        showContacts();
                    } else {
                        // With only part of the set granted, the map starts without the intent
                        // position, and clearing both flags lets fixes drive the selection and the
                        // first-fix reverse geocode.
                        initMap();
                        hasAddress = false;
                        newHasAddress = false;
                    }
                } else {
                    //没有获取到权限，做特殊处理
                    Toast.makeText(getApplicationContext(), "获取位置权限失败，请手动开启", Toast.LENGTH_SHORT).show();

                }
                break;
            default:
                break;
        }


    }


    /**
     * 初始化地图：
     * 对象类实例化：
     * 提供地图服务 BaiduMap ：通过mMapView.getMap()获取
     */
    private void initMap() {
        // Creates the map-side objects the other methods rely on: mBaiduMap, mLocClient, geoCoder,
        // poiSearch and adapter are all assigned here.
        mBaiduMap = mMapView.getMap(); //当前地图对象
        mBaiduMap.setMyLocationEnabled(true); // 开启定位图层
        mLocClient = new LocationClient(this);
        //初始化地址解析监听
        geoCoder = GeoCoder.newInstance();

        //缩放比

        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomTo(18f);
        mBaiduMap.setMapStatus(mapStatusUpdate);

        // 设置项1： 普通地图 ，还有的卫星地图:
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);

        // The listener removes itself on its first call, so the map size is captured once after
        // layout; onMapStatusChangeFinish uses it to find the view center.
        ViewTreeObserver observer = mMapView.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mMapView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                mapHeight = mMapView.getHeight();
                mapWidth = mMapView.getWidth();
            }
        });


        // 开启定位图层 得到mBaiduMap 地图 对象
        mBaiduMap.setMyLocationEnabled(true);
        // 定位初始化
        mLocClient = new LocationClient(this); // 得到定位请求客户端
        // Fixes are delivered to locListener until the first fix's UI block stops the client.
        mLocClient.registerLocationListener(locListener); // 注册定位监听者，既：定位成功后的响应操作

        LocationClientOption option = new LocationClientOption(); //定位参数设置
        option.setOpenGps(true); //打开gps
        option.setCoorType("bd09ll"); //坐标系统选择
        // A fix is requested every 5000 ms, but the client is stopped after the first fix has been
        // shown.
        option.setScanSpan(5000); //设置发起定位间隔
        option.setIsNeedAddress(true); //设置可以获取地址信息
        mLocClient.setLocOption(option);
        mLocClient.start();

        //自定义定位图
        mCurrentMarker = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_blue_people);

        adapter = new NewMapListAdapter(this);

        mListView.setLayoutManager(new LinearLayoutManager(this));
        mListView.setAdapter(adapter);
        mListView.addItemDecoration(new DividerListItemDecoration(this, LinearLayoutManager.VERTICAL, R.drawable.divider_gray_line));
        adapter.setOnmClickCallBack(this);
        poiSearch = PoiSearch.newInstance();
        // Results of every searchInCity call above land in MyPoiListener.
        poiSearch.setOnGetPoiSearchResultListener(new MyPoiListener()); //详见getPoiResult
//设置地图状态改变监听
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            // Runs when a pan, zoom or animation ends and reverse-geocodes the point under the
            // view center, so dragging the map changes the nearby list and the selection.
            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                Point centerPoint = new Point();
                isResetdata = true;
                // Example: a 1080 by 1500 pixel map gives center (540, 750), which the projection
                // turns into a LatLng.
                centerPoint.set(mapWidth / 2, mapHeight / 2);

                LatLng mapStatus_latLng = mBaiduMap.getProjection()
                        .fromScreenLocation(centerPoint);

                //根据地理坐标点获取地理信息
                geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                        .location(mapStatus_latLng));

            }
        });


        //地点信息，地点 搜索 候选地名

        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                String loactionBean = geoCodeResult.getAddress();

            }

            //地图移动时、初始化定位时：反地址解析 生成地址列表，默认选中 地址列表第一个
            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                //根据经纬度，逆反地址解析：得到地址信息
                if (reverseGeoCodeResult != null && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
                    // Only a successful result with nearby POIs changes state; a successful result
                    // with no POIs leaves the list and selection as they were, and a null or
                    // failed result shows the toast below.
                    if (reverseGeoCodeResult.getPoiList() != null && reverseGeoCodeResult.getPoiList().size() > 0) {
                        searchInfo = reverseGeoCodeResult.getPoiList();
                        // The first POI's city becomes the scope for later keyword searches.
                        cityName = searchInfo.get(0).city;
                        if (geoResultList != null) {
                            geoResultList.clear();
                        }
                        if (searchInfo != null && searchInfo.size( ) > 0) {
                            for (int i = 0; i < searchInfo.size( ); i++) {
                                // Each POI is copied in order, so row i of the nearby adapter
                                // matches searchInfo.get(i) used by onmItemClick.
                                PoiInfo poiInfo = searchInfo.get(i);
                                NewMapListBean newMapListBean = new NewMapListBean();
                                newMapListBean.address = poiInfo.address;
                                newMapListBean.city = poiInfo.city;
                                newMapListBean.hasCaterDetails = poiInfo.hasCaterDetails;
                                newMapListBean.isPano = poiInfo.isPano;
                                newMapListBean.location = poiInfo.location;
                                newMapListBean.name = poiInfo.name;
                                newMapListBean.phoneNum = poiInfo.phoneNum;
                                newMapListBean.type = poiInfo.type;
                                newMapListBean.uid = poiInfo.uid;
                                if (i != 0) {
                                    geoResultList.add(newMapListBean);
                                } else {
                                    geoResultList.add(newMapListBean);
                                }
                            }
                            if (adapter != null) {
                                adapter.setData(geoResultList);
                            }

                            // The first place becomes the selection: its location sets latitude
                            // and longitude, and its name is preferred over its address for
                            // addressResult; if both are empty, addressResult keeps its previous
                            // value.
                            if (geoResultList != null && geoResultList.size( ) > 0) {
                                if (geoResultList.get(0).location != null) {
                                    latitude = geoResultList.get(0).location.latitude;
                                    longitude = geoResultList.get(0).location.longitude;
                                }
                                if (!TextUtils.isEmpty(geoResultList.get(0).name)) {
                                    addressResult = geoResultList.get(0).name;
                                    tv_map_info.setText(addressResult);

                                } else if (!TextUtils.isEmpty(geoResultList.get(0).address)) {
                                    addressResult = geoResultList.get(0).address;
                                    tv_map_info.setText(addressResult);

                                }
                                //定位按钮的地址名和详细地址赋值
                                tvLocationName.setText(geoResultList.get(0).name);
                                tvLocationAdress.setText(geoResultList.get(0).address);

                            }
                        }
                    }
                } else {
                    Toast.makeText(MapActivity.this, "附近没有相关信息，请拖动一下可以继续搜索!", Toast.LENGTH_SHORT).show();
                }
            }
        });


    }


    /**
     * Set in showContacts, or in onRequestPermissionsResult on a partial grant. They decide whether
     * fixes recenter the map and whether the first fix reverse-geocodes.
     */
    boolean hasAddress = true;//记录有没有获取地址信息
    boolean newHasAddress = true;//记录有没有获取地址信息

    /**
     * @param position 地图adapter的点击事件（定位adapte、poi得到）
     */
    @Override
    public void onmItemClick(int position) {
        // Row positions map to searchInfo; an index beyond the current list is ignored.
        if (searchInfo != null && searchInfo.size( ) > 0 && position < searchInfo.size( )) {
            PoiInfo poiInfo = searchInfo.get(position);
            latitude = poiInfo.location.latitude;
            longitude = poiInfo.location.longitude;
            LatLng currentLatLng = new LatLng(latitude, longitude);

            // A tapped row prefers the address over the name, the reverse of the order used for
            // the first place of a reverse geocode.
            addressResult = TextUtils.isEmpty(poiInfo.address) ? poiInfo.name : poiInfo.address;
            tv_map_info.setText(addressResult);

            // Row 0 is already the place at the map center, so only the selection changes and the
            // map stays put.
            if (position == 0) {

            } else {
                isResetdata = false;
                //点击时更新选中Item的id和地址，也用于确定选中地址 下标 和详细内容
                currentInfo = searchInfo.get(position); // 得到选中的地址信息

                // Other rows recenter the map and reverse-geocode the tapped point, whose result
                // then makes that point's first nearby place the selection.
                if (currentLatLng != null && currentInfo != null) {
                    //更新定位中心
                    MapStatusUpdate u = MapStatusUpdateFactory
                            .newLatLng(currentLatLng);
                    // 将视图移动到指定经纬度点 中心
                    mBaiduMap.animateMapStatus(u);
                    if (geoCoder != null) {
                        geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                                .location(currentLatLng));
                    }

                }
            }

        }

    }
    /**
     * Handles location fixes. Every fix updates the device position, and the selection when no
     * position was passed in. Only the first fix adds the marker, the info window and the reverse
     * geocode.
     */
    public class MyLocationListenner implements BDLocationListener {
        @Override
        //此方法就是定位SDK监听函数，用户处理定位完成后的回调函数
        public void onReceiveLocation(BDLocation location) {

            // map view 销毁后不在处理新接收的位置
            if (location == null || mBaiduMap == null) {
                // Fixes are dropped when the SDK delivers none or before initMap has set the map
                // object.
                return;
            }

            if (location != null && mBaiduMap != null) {
                // Without a passed-in position, each fix also overwrites the selected point, not
                // only the device position kept below.
                if (!hasAddress) {
                    // Without a passed-in position, each fix also replaces the selected point with
                    // the device position.
                    latitude = location.getLatitude(); //获取纬度
                    longitude = location.getLongitude(); //获取经度
                }


                // The device position is updated on every fix and is what the confirm button
                // returns as the current position.
                myLatitude = location.getLatitude(); //获取纬度
                myLongitude = location.getLongitude(); //获取经度


                    // Without a passed-in position, every fix recenters the map at zoom level 18
                    // on the device.
                    if (!hasAddress){
                        MapStatusUpdate u = MapStatusUpdateFactory
                                .newLatLngZoom(new LatLng(latitude, longitude), 18);
                        LogUtils.e("这个方法又走了");
                        mBaiduMap.animateMapStatus(u);
                    }


                // Each fix overwrites the keyword-search city with the city of the fix.
                cityName = location.getCity();
                //利用isFristloc判断是不是首次定位，首次定位时，添加图层，
                if (isFirstLoc) {
                    isFirstLoc = false; // 本次定位完成！
                    pt = new LatLng(myLatitude, myLongitude);
                    //定义定位LatLng
                    resultListIndexBean = new NewMapListBean();
                    resultListIndexBean.address = location.getAddrStr();
                    resultListIndexBean.name = location.getAddrStr();
                    resultListIndexBean.city = location.getCity();
                    resultListIndexBean.location = pt;


                    //定位图层位置优化
                    BDLocation finalLoc = location;
                    // Marker, info window and button changes are posted to the UI thread; finalLoc
                    // gives the inner classes an unchanging reference to this fix.
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            //设置定位图标
                            mCurrentMarker = BitmapDescriptorFactory
                                    .fromResource(R.drawable.icon_blue_people);
                            LatLng ll = new LatLng(myLatitude,
                                    myLongitude);
                            OverlayOptions moption = (new MarkerOptions())
                                    .position(ll).icon(mCurrentMarker);
                            //将自定义定位图象加载到map上
                            mBaiduMap.addOverlay(moption);

                            // The info window shows the fix's address string, and a long press on
                            // it copies that same string to the clipboard.
                            View printHtml = LayoutInflater.from(MapActivity.this).inflate(R.layout.view_baidumap_info_with_tag, null);
                            TextView printHtml_tv = (TextView) printHtml.findViewById(R.id.tv_map_info);
                            printHtml_tv.setText(finalLoc.getAddrStr());
                            printHtml_tv.setOnLongClickListener(new View.OnLongClickListener() {
                                @Override
                                public boolean onLongClick(View v) {
                                    ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                                    ClipData mClipData = ClipData.newPlainText("address", finalLoc.getAddrStr());
                                    // 将ClipData内容放到系统剪贴板里。
                                    cm.setPrimaryClip(mClipData);
                                    ToastUitl.showShort("地址复制成功");
                                    // Returning false leaves the long press unconsumed, so other
                                    // handlers on the view still receive it.
                                    return false;
                                }
                            });
                            /**
                             * 设置一个InfoWindow在map上，
                             * InfoWindow是绑定在经纬度的，所以设置时需要指定所基于的经纬度
                             */
                            InfoWindow mInfoWindow = new InfoWindow(printHtml, ll, -80);
                            mBaiduMap.showInfoWindow(mInfoWindow);
                            //设置确定按钮可点
                            mQueding.setClickable(true);
                            mQueding.setTextColor(getResources().getColor(R.color.white));
                            // Stopping the client here ends periodic fixes, so later fixes no
                            // longer recenter or update the position.
                            if (!(mLocClient == null)) {
                                mLocClient.stop();// 结束定位请求
                            }

                            // Without a passed-in position, the nearby list and the first
                            // selection come from reverse geocoding the device point.
                            if (!newHasAddress){
                                geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                                        .location(pt));
                                LogUtils.e("定位之后poi");
                            }
                        }
                    });

                }
            }
        }


        @Override
        public void onConnectHotSpotMessage(String arg0, int arg1) {
        }

    }




    @Override
    protected void onResume() {
        super.onResume();
        // The map view must follow the activity lifecycle, so resume and pause are forwarded to
        // it.
        mMapView.onResume(); //定位在生命周期中，影响对应的地图View
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // 退出应用释放定位资源
        if (mLocClient != null) {
            // The listener is unregistered before stopping so no fix reaches the activity during
            // teardown.
            mLocClient.unRegisterLocationListener(locListener);
            mLocClient.stop();
        }
        // The geocoder and POI search are destroyed before the map view, and mMapView is set to
        // null afterwards.
        if (geoCoder != null) {
            geoCoder.destroy();
        }
        if (poiSearch != null) {
            poiSearch.destroy();
        }
        // 关闭定位图层
        if (mBaiduMap != null) {
            mBaiduMap.setMyLocationEnabled(false); //百度自身切断图层
        }
        if (mMapView != null) {
            mMapView.onDestroy();
            mMapView = null;
        }
        super.onDestroy();
    }

    /**
     * 定义自己的自定义图层
     */
    class MyPoiOverlay extends PoiOverlay {

        public MyPoiOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        /**
         * On tapping the marker at indexPoi, shows that POI's city and address, replaces the
         * nearby list with every POI of the overlay's result and centers the map on the tapped POI
         * before handing the tap to the parent.
         */
        @Override
        public boolean onPoiClick(int indexPoi) { //在父类地图搜索结果中展示传回的数据

            PoiResult poiResult = getPoiResult();

            List<PoiInfo> list = poiResult.getAllPoi();
            //利用下标，确定点击了那一个
            PoiInfo poiInfo = list.get(indexPoi);
            // The toast text is "city:address", e.g. a city of A and an address of B give "A:B".
            String strInfo = poiInfo.city + ":" + poiInfo.address;
            Toast.makeText(getApplicationContext(), strInfo, Toast.LENGTH_SHORT).show();

            if (geoResultList != null) {
                geoResultList.clear();
            }
            //展示poi列表信息，在地图中央定位，调整并更新地图
            if (list != null && list.size( ) > 0) {
                // The copy keeps the result order, so adapter rows follow the order of getAllPoi.
                for (PoiInfo itemInfo : list) {
                    NewMapListBean newMapListBean = new NewMapListBean();
                    newMapListBean.address = itemInfo.address;
                    newMapListBean.city = itemInfo.city;
                    newMapListBean.hasCaterDetails = itemInfo.hasCaterDetails;
                    newMapListBean.isPano = itemInfo.isPano;
                    newMapListBean.location = itemInfo.location;
                    newMapListBean.name = itemInfo.name;
                    newMapListBean.phoneNum = itemInfo.phoneNum;
                    newMapListBean.type = itemInfo.type;
                    newMapListBean.uid = itemInfo.uid;
                    geoResultList.add(newMapListBean);

                }
                //地图点击中心定位


                if (poiInfo != null && poiInfo.location != null) {
                    LatLng ll = new LatLng(poiInfo.location.latitude, poiInfo.location.longitude);
                    //修改地图中心位置，并更新地图
                    MapStatusUpdate u = MapStatusUpdateFactory
                            .newLatLng(ll);
                    // 将视图移动到指定经纬度点 中心
                    mBaiduMap.animateMapStatus(u);
                }

                if (adapter != null) {
                    adapter.setData(geoResultList);
                }
            }

            // The parent's return value decides whether the tap counts as handled.
            return super.onPoiClick(indexPoi);
        }

    }


    /**
     * 搜索候选地址的点击事件
     *
     * @param position
     * @param name
     * @param address
     */

    @Override
    public void onItemClick(int position, String name, String address) {
        // Same path as the candidate callback set up in initView: the chosen hit's city becomes
        // the search city, the map animates to it and it is reverse-geocoded, but the candidate
        // panel is left as it is.
        if (suggest != null && suggest.size() > 0) {
            cityName = suggest.get(position).getCity(); //更新城市名，作为poi查询的city碱城市参数
            LatLng latLng = suggest.get(position).getLocation();//经纬度
            if (latLng != null) {
                MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(latLng);
                mBaiduMap.animateMapStatus(u);
                if (geoCoder != null) {
                    geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
                    LogUtils.e("搜索onmItemClick之后poi");
                }
            }

        }


    }





    /*
     *搜索监听类
     */
    class MyPoiListener implements OnGetPoiSearchResultListener {
        //获取poi列表信息回调
        @Override
        public void onGetPoiResult(PoiResult result) {

            // The panel is hidden first so it stays hidden when nothing is found; it is shown
            // again only when hits arrive.
            suessContainer_fl.setVisibility(View.INVISIBLE);
            // Only a null result or RESULT_NOT_FOUND shows the toast and returns; other error
            // codes reach the getAllPoi check below.
            if (result == null
                    || SearchResult.ERRORNO.RESULT_NOT_FOUND == result.error) {
                ToastUtils.showShort("未查询相关内容，请换个地址试试");
                return;
            }
            if (result.getAllPoi() != null && result.getAllPoi().size() > 0) {
                // New lists replace the old ones on each result, so the candidate positions always
                // refer to the latest search.
                suggest = new ArrayList<SuggestADBean>();
                suggestStrList = new ArrayList<String>();

                for (PoiInfo info : result.getAllPoi()) {
                    SuggestADBean bean = new SuggestADBean();
                    // The key holds the address, the same value stored as the address.
                    bean.setKey(info.address);
                    bean.setCity(info.city);
                    bean.setName(info.name);
                    bean.setAddress(info.address);
                    bean.setHasCaterDetails(info.hasCaterDetails);
                    bean.setLocation(info.location);
                    bean.setPano(info.isPano);
                    suggest.add(bean);
                    //sug
                    suggestStrList.add(info.name);
                    LogUtils.i("地图搜索：sug:" + info.name + "--" + info.address);
                }
                if (suggest != null && suggest.size() > 0) {
                    suggest.get(0).getLocation();
                    //返回成功的 候选地址列表详细信息 ：

                    if (mapadapter != null) {
                        // The adapter gets the raw POI list, in the same order as suggest,
                        // together with the current text of the search box.
                        suessContainer_fl.setVisibility(View.VISIBLE);
                        mapadapter.setData(result.getAllPoi(), keyWorldsView.getText().toString());
                    }


                }
            }


        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult result) {
            //获取Place详情页检索结果

            if (result == null
                    || SearchResult.ERRORNO.RESULT_NOT_FOUND == result.error) {
                // Only a null detail result or RESULT_NOT_FOUND gives feedback; any other detail
                // result causes no change here.
                Toast.makeText(getApplicationContext(), "未查询到结果1",
                        Toast.LENGTH_SHORT).show();
            }


        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
        }
    }


}
