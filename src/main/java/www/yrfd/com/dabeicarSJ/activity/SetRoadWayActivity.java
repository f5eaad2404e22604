/*
 * Lets the user pick a map point and post it with one of five type codes: on start it gets a
 * location fix, searches nearby points of interest and lists them, and each user pan of the map
 * refills the list by reverse geocoding the new map centre. Tapping a list item moves the camera
 * there, drops a red marker, stores its coordinates as strings and opens a bottom dialog whose
 * buttons call setRoute through HttpUsage; the reply is shown as a toast and the activity closes.
 * The isSearchData flag, shared by the camera, click and location callbacks, skips the reverse
 * geocode after moves the code makes itself, so a freshly built list is not overwritten. A place
 * returned by the search screen restarts the nearby search around it.
 */
package www.yrfd.com.dabeicarSJ.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.google.gson.Gson;
import com.xingkong.xinkong_library.util.XKToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import www.yrfd.com.dabeicarSJ.R;
import www.yrfd.com.dabeicarSJ.adapter.AddressAdapter;
import www.yrfd.com.dabeicarSJ.base.BaseActivity;
import www.yrfd.com.dabeicarSJ.customview.BottomSetRouteDialog;
import www.yrfd.com.dabeicarSJ.http.HttpService;
import www.yrfd.com.dabeicarSJ.http.HttpUsage;
import www.yrfd.com.dabeicarSJ.listenner.OnItemClickListener;
import www.yrfd.com.dabeicarSJ.util.DataConversionUtils;
import www.yrfd.com.dabeicarSJ.util.SPUtils;

/**
 * 设置路况
 */
public class SetRoadWayActivity extends BaseActivity implements HttpUsage.ForResult {
    /**
     * These view fields are assigned by id in SetRoadWayActivity_ViewBinding.
     */
    @BindView(R.id.mapview)
    MapView mMapView;
    @BindView(R.id.location_img)
    ImageView mIvLocation;
    @BindView(R.id.iv_center_location)
    ImageView mIvCenterLocation;
    @BindView(R.id.lv_content)
    RecyclerView mRecyclerView;
    @BindView(R.id.pb_loading)
    ProgressBar mProgressBar;
    @BindView(R.id.search_ll)
    LinearLayout searchLl;
    /**
     * Last successful fix; null until a fix arrives with error code 0, so the camera callback, the
     * location button and the search result all check it before use.
     */
    private AMapLocation location;
    // 是否搜索数据/
    private boolean isSearchData = false;
    /**
     * Starts at 20 to match the initial zoomTo(20), then takes the user's zoom after each user
     * move so moveMapCamera keeps that level.
     */
    private float zoom = 20f;
    private GeocodeSearch.OnGeocodeSearchListener mOnGeocodeSearchListener;
    private onPoiSearchLintener mOnPoiSearchListener;
    private AMap mAMap;
    private UiSettings mUiSettings;
    private Marker mLocationGpsMarker;
    private Marker mSelectByListMarker;
    private PoiSearch.Query mQuery;
    /**
     * One list instance is handed to the adapter and refilled in place by both the POI and the
     * reverse-geocode callbacks.
     */
    private List<PoiItem> mList;
    private PoiSearch mPoiSearch;
    private AddressAdapter mAddressAdapter;
    /**
     * Entry put at index 0 on each refresh: the current fix, the reverse-geocoded map centre or a
     * place returned by the search screen.
     */
    private PoiItem userSelectPoiItem;
    private ObjectAnimator mTransAnimator;
    private static final int SEARCHREQUESTCODE = 1001;
    private View.OnClickListener mOnClickListener;
    // 搜索总页数
    private int searchAllPageNum;
    // 当前页数
    private int searchNowPageNum;
    //声明AMapLocationClient类对象
    private AMapLocationClient locationClient = null;
    //声明mLocationOption对象
    private AMapLocationClientOption locationOption = new AMapLocationClientOption();
    //声明定位回调监听器
    private AMapLocationListener mAMapLocationListener;

    /**
     * Bottom sheet shown after a list item is tapped; its buttons call setRoute.
     */
    private BottomSetRouteDialog dialog;
    /**
     * Coordinates of the tapped list item as decimal strings, joined as "longitude,latitude" by
     * setRoute; both stay null until an item is tapped.
     */
    private String longitude, latitude;

    private Gson gson;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // initDatas must run first, because initListener uses mAMap and mAddressAdapter, which
        // initDatas creates.
        initDatas(savedInstanceState);
        initListener();

    }

    @Override
    public void initParms(Bundle parms) {
        setRootLayoutBackgruand(R.color.white);
        setTopTitle("设置路况",R.color.black);
        // The dialog and httpUsage made here are used later by setDialogLisener and setRoute.
        dialog = new BottomSetRouteDialog(this);
        httpUsage =new HttpUsage(this);

    }

    /**
     * Wires the five dialog buttons, in listener order, to setRoute with type codes 0, 1, 3, 2 and
     * 4; each closes the dialog before posting. It runs on every item tap, after the dialog is
     * shown.
     */
    private void setDialogLisener() {
        dialog.setRouteListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                setRoute(0);
            }
        });

        dialog.setRouteListener1(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                setRoute(1);
            }
        });

        dialog.setRouteListener2(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                setRoute(3);
            }
        });

        dialog.setRouteListener3(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                setRoute(2);
            }
        });

        dialog.setRouteListener4(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                setRoute(4);
            }
        });

    }

    private HttpUsage httpUsage;

    /**
     * Builds the form for httpUsage.setload: the shared access token, the chosen point such as
     * "116.4,39.9" (longitude first) and the type as text; this activity is passed as the callback
     * that receives the reply.
     */
    private void setRoute(int type) {
        Map map = new HashMap();
        map.put("accessToken", HttpService.accessToken);
        map.put("locations", longitude + "," + latitude);
        map.put("type", type+"");
        httpUsage.setload(map, this);
    }

    @Override
    public void result(Object data) {
        XKToast.showToastSafe(data.toString());
        finish();
    }


    /**
     * 初始化
     */

    private void initDatas(Bundle savedInstanceState) {

        // MapView must receive onCreate with the saved state before getMap is used.
        mMapView.onCreate(savedInstanceState);
        if (mAMap == null) {
            mAMap = mMapView.getMap();
        }

        mUiSettings = mAMap.getUiSettings();
        mUiSettings.setZoomControlsEnabled(false);// 缩放
        mUiSettings.setMyLocationButtonEnabled(false);// 定位
        mUiSettings.setScaleControlsEnabled(true);// 比例
        mAMap.moveCamera(CameraUpdateFactory.zoomTo(20));

        // 设置定位的小蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.mipmap.location_blue)); // 设置小蓝点icon
        // Transparent stroke and fill hide the accuracy circle around the blue dot.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        mAMap.setMyLocationStyle(myLocationStyle);
        myLocationStyle.interval(2000);
        this.mAMap.setMyLocationStyle(myLocationStyle);
        // The built-in location layer stays off; refleshLocationMark draws the fix as a marker
        // instead.
        mAMap.setMyLocationEnabled(false);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位

        mList = new ArrayList<PoiItem>();
        mAddressAdapter = new AddressAdapter(SetRoadWayActivity.this, mList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAddressAdapter);

        gson = new Gson();

        // Bounces the centre pin up 80 px and back over 800 ms, once after each user camera move.
        mTransAnimator = ObjectAnimator.ofFloat(mIvCenterLocation, "translationY",
                0, -80, 0);
        mTransAnimator.setDuration(800);

    }


    private void initListener() {
        mAMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {

            @Override
            public void onCameraChangeFinish(
                    CameraPosition cameraPosition) {
                // Runs only after a user move and once a fix exists: a move made by the code has
                // cleared isSearchData, so that finish event is skipped and merely re-arms the
                // flag below.
                if (location != null && cameraPosition != null && isSearchData) {
                    mIvLocation.setImageResource(R.mipmap.location_gps_black);
                    zoom = cameraPosition.zoom;
                    if (mSelectByListMarker != null) {
                        // The red item marker no longer matches the map centre, so it is hidden.
                        mSelectByListMarker.setVisible(false);
                    }
                    getAddressInfoByLatLong(cameraPosition.target.latitude,
                            cameraPosition.target.longitude);
                    startTransAnimator();
                }
                if (!isSearchData) {
                    isSearchData = true;
                }
            }

            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }
        });
        mAMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // A tap re-arms the flag, so the next camera finish geocodes even if it follows a
                // move made by the code.
                isSearchData = true;
            }
        });
        // POI搜索监听
        mOnPoiSearchListener = new onPoiSearchLintener();

        // Only builds the reverse-geocode listener; no request is sent here.
        getAddressData();

        // Must be assigned before the startLocation call at the end of this method, since
        // initLocation registers this field on the new client.
        mAMapLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                if (null != location) {
                    try {

                        if (location.getErrorCode() == 0) {
                            //解析定位结果
                            SetRoadWayActivity.this.location = location;
                            // The client is stopped after the first good fix; fixes with a nonzero
                            // error code are only logged and the client keeps running.
                            stopLocation();
                            SPUtils.getInstance().put("locationInfo", SetRoadWayActivity.this.location.toString());
                            doWhenLocationSucess();
                        } else {
                            // 失败
                            Log.e("AmapError", "location Error, ErrCode:"
                                    + location.getErrorCode() + ", errInfo:"
                                    + location.getErrorInfo());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        mAddressAdapter.setOnItemClickLisenter(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                try {
                    // Cleared before the camera animation so its finish event does not replace the
                    // list with a reverse-geocode result.
                    isSearchData = false;
                    mIvLocation.setImageResource(R.mipmap.location_gps_black);
                    moveMapCamera(mList.get(pos).getLatLonPoint().getLatitude(),
                            mList.get(pos).getLatLonPoint().getLongitude());
                    refleshSelectByListMark(mList.get(pos).getLatLonPoint().getLatitude(),
                            mList.get(pos).getLatLonPoint().getLongitude());
                    // These strings become the "locations" value sent by setRoute.
                    latitude = mList.get(pos).getLatLonPoint().getLatitude() + "";
                    longitude = mList.get(pos).getLatLonPoint().getLongitude() + "";

                    dialog.show();
                    setDialogLisener();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mOnClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.location_img:// 回到定位界面
                        mIvLocation.setImageResource(R.mipmap.location_gps_black);
                        if (mSelectByListMarker != null) {
                            mSelectByListMarker.setVisible(false);
                        }
                        // Without a fix a new location run starts; with one, the stored fix is
                        // reused, which re-centres the map and rebuilds the list.
                        if (location == null) {
                            startLocation();
                        } else {
                            doWhenLocationSucess();
                        }
                        break;
                    case R.id.search_ll:
                        // The picked place comes back in onActivityResult under request code 1001.
                        startActivityForResult(new Intent(SetRoadWayActivity.this,
                                SearchAddressActivity.class), SEARCHREQUESTCODE);
                        break;
                }
            }
        };
        mIvLocation.setOnClickListener(mOnClickListener);
        searchLl.setOnClickListener(mOnClickListener);
        // This call creates locationClient, which onDestroy uses without a null check.
        startLocation();

    }

    // 解析地址信息回调
    private void getAddressData() {
        mOnGeocodeSearchListener = new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int i) {
                // 逆地理编码查询结果回调
                if (i == 1000) {
                    if (result != null) {
                        mProgressBar.setVisibility(View.GONE);
                        // 第一个item保存为当手指离开屏幕，地图镜头待的位置
                        userSelectPoiItem = DataConversionUtils
                                .changeToPoiItem(result);
                        if (mList != null) {
                            mList.clear();
                        }
                        // The list is rebuilt as the centre's address first, then the POIs the
                        // geocoder returned around it.
                        mList.addAll(result.getRegeocodeAddress().getPois());
                        if (userSelectPoiItem != null) {
                            mList.add(0, userSelectPoiItem);
                        }
                        mAddressAdapter.setList(mList);
                        mRecyclerView.smoothScrollToPosition(0);
                    }
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        };
    }

    /**
     * 逆地理编码查询，查询目标位置的地址信息(不是位置的坐标，转成可以看懂的地址信息)
     */
    private void getAddressInfoByLatLong(double lat, double lng) {
        GeocodeSearch geocoderSearch = new GeocodeSearch(SetRoadWayActivity.this);
        LatLonPoint point = new LatLonPoint(lat, lng);
        // Asks for the address and POIs within 3000 m of the point, given in AMap coordinates.
        RegeocodeQuery query = new RegeocodeQuery(point, 3000f, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);
        geocoderSearch.setOnGeocodeSearchListener(mOnGeocodeSearchListener);
    }

    /**
     * 开始移动动画
     */
    private void startTransAnimator() {
        // Skipping while running keeps rapid camera finishes from restarting the bounce midway.
        if (mTransAnimator != null && !mTransAnimator.isRunning()) {
            mTransAnimator.start();
        }
    }

    /**
     * 开始定位
     */
    public void startLocation() {
        // The client is made once and reused; each call applies the locationOption field before
        // starting.
        initLocation();
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }

    private void initLocation() {
        //初始化client
        if (locationClient == null) {
            locationClient = new AMapLocationClient(getApplicationContext());
            // Default options are set only when the client is created; startLocation then applies
            // locationOption on every start.
            locationClient.setLocationOption(getDefaultOption());
            // 设置定位监听
            locationClient.setLocationListener(mAMapLocationListener);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        locationClient.onDestroy();
        mMapView.onDestroy();
    }


    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//可选，设置定位模式，可选的模式有高精度、仅设备、仅网络
        mOption.setGpsFirst(false);//可选，设置是否gps优先，只在高精度模式下有效
        mOption.setHttpTimeOut(30000);//可选，设置网络请求超时时间为30秒。在仅设备模式下无效
        mOption.setInterval(2000);//可选，设置定位间隔为2秒
        mOption.setNeedAddress(true);//可选，设置是否返回逆地理地址信息
        mOption.setOnceLocation(false);//可选，设置是否单次定位
        mOption.setOnceLocationLatest(false);//可选，设置是否等待wifi刷新
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTPS);//可选， 设置网络请求的协议。可选HTTP或者HTTPS
        mOption.setSensorEnable(false);//可选，设置是否使用传感器
        mOption.setWifiScan(true); //可选，设置是否开启wifi扫描
        mOption.setMockEnable(true);//可选，设置是否允许模拟位置
        return mOption;
    }

    /**
     * 停止定位
     */
    private void stopLocation() {
        if (null != locationClient) {
            locationClient.stopLocation();
        }
    }

    /**
     * 定位成功后
     */
    private void doWhenLocationSucess() {
        // Cleared so the camera move below does not trigger a reverse geocode that would replace
        // the search results.
        isSearchData=false;
        // The fix itself becomes the first list entry when the search result arrives.
        userSelectPoiItem = DataConversionUtils
                .changeToPoiItem(location);

        // Refresh search with an empty keyword in the fix's city, limited to a circle around the
        // fix.
        doSearchQuery(true, "", location.getCity(), new LatLonPoint(
                location.getLatitude(), location.getLongitude()));
        moveMapCamera(location.getLatitude(), location.getLongitude());
        refleshLocationMark(location.getLatitude(), location.getLongitude());
    }


    /**
     * 开始进行poi搜索
     */
    protected void doSearchQuery(boolean isReflsh, String keyWord,
                                 String cityCode, LatLonPoint lp) {
        // Each page adds at most 30 items to the list.
        mQuery = new PoiSearch.Query(keyWord, "", cityCode);
        mQuery.setPageSize(30);// 设置每页最多返回多少条poiitem
        // A refresh restarts at page 0; otherwise the next page is asked for. Example: with
        // searchAllPageNum 3 from the last result, paging asks for pages 1, 2 and 3, and the call
        // that would ask for page 4 returns without searching.
        if (isReflsh) {
            searchNowPageNum = 0;
        } else {
            searchNowPageNum++;
        }
        // searchAllPageNum starts at 0, so a first refresh at page 0 still passes this check.
        if (searchNowPageNum > searchAllPageNum) {
            return;
        }
        mQuery.setPageNum(searchNowPageNum);

        mPoiSearch = new PoiSearch(SetRoadWayActivity.this, mQuery);
        // The shared listener gets the mode before the request starts and reads it when a result
        // arrives, so it always applies the latest mode.
        mOnPoiSearchListener.IsReflsh(isReflsh);
        mPoiSearch.setOnPoiSearchListener(mOnPoiSearchListener);
        if (lp != null) {
            // Limits results to a 10000 m circle around lp; without lp only the city limits the
            // search.
            mPoiSearch.setBound(new PoiSearch.SearchBound(lp, 10000, true));
        }
        mPoiSearch.searchPOIAsyn();
    }

    /**
     * Applies POI results to the list: a refresh replaces it with userSelectPoiItem first, while a
     * page request appends to the end.
     */
    class onPoiSearchLintener implements PoiSearch.OnPoiSearchListener {
        // 搜索结果回调
        @Override
        public void onPoiSearched(PoiResult result, int rcode) {
            if (rcode == 1000) {
                mProgressBar.setVisibility(View.GONE);
                if (result != null && result.getQuery() != null) {

                    // Page count is taken from every successful result, even one ignored below as
                    // stale.
                    searchAllPageNum = result.getPageCount();
                    // Only the latest query's results are used; a response to an earlier query is
                    // dropped.
                    if (result.getQuery().equals(mQuery)) {
                        if (isReflsh) {
                            if (mList != null) {
                                // 清空集合
                                mList.clear();
                                if (userSelectPoiItem != null) {
                                    mList.add(0, userSelectPoiItem);
                                }
                            }
                        }
                        mList.addAll(result.getPois());
                        if (mAddressAdapter != null) {
                            mAddressAdapter.setList(mList);
                            mRecyclerView.smoothScrollToPosition(0);
                        }

                    }

                }
            }
        }

        // 根据经纬度查poi回调
        @Override
        public void onPoiItemSearched(PoiItem item, int rcode) {
        }

        private boolean isReflsh;

        public void IsReflsh(boolean isReflsh) {
            this.isReflsh = isReflsh;
        }
    }

    /**
     * Animates to the point at the stored zoom rather than a fixed level.
     */
    private void moveMapCamera(double lat, double lng) {
        if (mAMap != null) {
            mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(
                    lat, lng), zoom));
        }
    }

    private void refleshSelectByListMark(double lat, double lng) {
        // The red marker is created once, then moved and shown again; camera moves and the
        // location button hide it.
        if (mSelectByListMarker == null) {
            mSelectByListMarker = mAMap.addMarker(new MarkerOptions()
                    .position(new LatLng(lat, lng))
                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
                            .decodeResource(getResources(),
                                    R.mipmap.location_red)))
                    .draggable(true));
        }
        mSelectByListMarker.setPosition(new LatLng(lat, lng));
        if (!mSelectByListMarker.isVisible()) {
            mSelectByListMarker.setVisible(true);
        }
        mAMap.invalidate();
    }

    // 刷新定位Maker位置
    private void refleshLocationMark(double lat, double lng) {
        // Blue marker for the fix, created once and moved on later fixes.
        if (mLocationGpsMarker == null) {
            mLocationGpsMarker = mAMap.addMarker(new MarkerOptions()
                    .position(new LatLng(lat, lng))
                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
                            .decodeResource(getResources(),
                                    R.mipmap.location_blue)))
                    .draggable(true));
        }
        mLocationGpsMarker.setPosition(new LatLng(lat, lng));
        mAMap.invalidate();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled search returns null data and is ignored. Before any location fix the
        // search around the picked address runs without a city.
        if (null != data) {
            if (SEARCHREQUESTCODE == requestCode) {
                try {
                    userSelectPoiItem = data
                            .getParcelableExtra("searchInfo");
                    // The picked place is now userSelectPoiItem, so the refresh search puts it
                    // first in the list.
                    if (userSelectPoiItem != null) {
                        isSearchData = false;
                        doSearchQuery(true, "", location == null ? "" : location.getCity(),
                                userSelectPoiItem.getLatLonPoint());
                        moveMapCamera(userSelectPoiItem.getLatLonPoint()
                                .getLatitude(), userSelectPoiItem.getLatLonPoint()
                                .getLongitude());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_select_address;
    }

    @Override
    public void doBusiness(Context mContext) {

    }
}
