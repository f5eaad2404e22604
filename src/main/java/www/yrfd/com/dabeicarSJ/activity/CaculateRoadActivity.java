/*
 * Shows a driver's current order on an AMap 2D map and moves that order through its states.
 * initParms copies the coordinates, texts, order type and states from the launching Intent.
 * doBusiness then builds the map and labels and wires the two bottom buttons from task_state, type
 * and cancel_state. Confirming the left button sends one of three HTTP requests through httpUsage.
 * result() receives the replies, moves task_state on and relabels the buttons, so task_state
 * decides what every later click does. onResume redraws the driving route and road-condition
 * markers. Push Bundles delivered through EventBus can speak a cancellation notice and close the
 * screen.
 */
package www.yrfd.com.dabeicarSJ.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.maps2d.model.PolylineOptions;
import com.amap.api.maps2d.overlay.DrivingRouteOverlay;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import www.yrfd.com.dabeicarSJ.R;
import www.yrfd.com.dabeicarSJ.application.MyApplication;
import www.yrfd.com.dabeicarSJ.base.BaseActivity;
import www.yrfd.com.dabeicarSJ.bean.BookOrderResult;
import www.yrfd.com.dabeicarSJ.bean.CompleteResult;
import www.yrfd.com.dabeicarSJ.bean.GetRouteBean;
import www.yrfd.com.dabeicarSJ.bean.StartResult;
import www.yrfd.com.dabeicarSJ.customview.CancelOrderDialog;
import www.yrfd.com.dabeicarSJ.customview.MsgDialog;
import www.yrfd.com.dabeicarSJ.http.HttpService;
import www.yrfd.com.dabeicarSJ.http.HttpUsage;

/**
 * Acts as its own callback for HttpUsage replies, AMap route searches and TextToSpeech start-up,
 * so all replies come back to methods of this one object.
 */
public class CaculateRoadActivity extends BaseActivity implements HttpUsage.ForResult, RouteSearch.OnRouteSearchListener , TextToSpeech.OnInitListener {

    private Button go_pasenger;
    private Button go_the_end;
    private TextView tv_main_yy_time_top4;
    private TextView textPrice;
    private TextView textEndName;
    private TextView textStartName;
    private Button cancel_order;
    /**
     * Created in initParms with this activity, and passed this again on each request, so every
     * reply lands in result().
     */
    protected HttpUsage httpUsage;
    private MapView mapView;
    private AMap aMap;
    /**
     * Read once in initParms from the application; getRoute dereferences it on every onResume, so
     * it must already be set when the screen opens.
     */
    private AMapLocation location;
    private TextToSpeech textToSpeech;
    /**
     * The four coordinates fall back to 1 when the Intent lacks them; they feed the navigation
     * screen and the drive-route search.
     */
    private double startLatitude;
    private double startLongitude;
    private double endLatitude;
    private double endLongitude;
    private Button buttonLeft;
    private Button buttonRight;
    private String money;
    private String time;
    /**
     * Defaults to 0. Combined with task_state, it picks which request the confirm dialog sends and
     * which labels doBusiness shows.
     */
    private int type;
    /**
     * When equal to "on", the order's cancellation is under review, and doBusiness locks the
     * cancel and left buttons after the state labels are set.
     */
    String cancel_state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; without it, the push Bundles in
        // onEventMainThread never arrive.
        EventBus.getDefault().register(this);
        // The engine starts asynchronously; onInit sets the language once it reports success.
        textToSpeech = new TextToSpeech(getApplicationContext(), this);
        textToSpeech.setPitch(1.0f);//设置音调
        textToSpeech.setSpeechRate(1.5f);//设置语速
    }

    @Override
    public void initParms(Bundle parms) {
        setRightContent("设置路况", R.color.gray);
        setTopTitle("接客中", R.color.black);
        location = MyApplication.getInstense().getLocation();
        mapView = (MapView) findViewById(R.id.map);
        mapView.onCreate(parms);
        httpUsage = new HttpUsage(this);
        // getDoubleExtra returns the default 1 when the extra is absent, so a missing coordinate
        // becomes 1 rather than an error.
        startLatitude = getIntent().getDoubleExtra("lat", 1);
        startLongitude = getIntent().getDoubleExtra("lng", 1);
        endLatitude = getIntent().getDoubleExtra("destLat", 1);
        endLongitude = getIntent().getDoubleExtra("destLng", 1);
        money = getIntent().getStringExtra("money");
        time = getIntent().getStringExtra("time");
        start = getIntent().getStringExtra("start");
        end = getIntent().getStringExtra("end");
        type = getIntent().getIntExtra("type", 0);
        task_state = getIntent().getStringExtra("task_state");
        cancel_state = getIntent().getStringExtra("cancel_state");
        tophone = getIntent().getStringExtra("phone");
        // Falling back to "accept" keeps the later task_state.equals calls from running on null
        // and shows the pre-pickup labels.
        if (TextUtils.isEmpty(task_state)) {
            task_state = "accept";
        }
        // Sent as taskId with the cancel, book, start and complete requests.
        taskid = getIntent().getStringExtra("taskId");
    }

    @OnClick({R.id.go_pasenger, R.id.go_the_end, R.id.cancel_order})
    public void onViewClick(View view) {
        // Built before the switch, but only the two navigation cases use it; each hands
        // NaviAMapActivity either the pickup or the destination point under the same lat/lng keys.
        Intent i = new Intent(CaculateRoadActivity.this, NaviAMapActivity.class);
        switch (view.getId()) {
            case R.id.go_pasenger:
                i.putExtra("lat", startLatitude);
                i.putExtra("lng", startLongitude);
                startActivity(i);
                break;
            case R.id.go_the_end:
                i.putExtra("lat", endLatitude);
                i.putExtra("lng", endLongitude);
                startActivity(i);
                break;
            case R.id.cancel_order:
                final CancelOrderDialog dlg = new CancelOrderDialog(this);
                dlg.show();
                dlg.setClickListenerInterface(new CancelOrderDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm(String content) {
                        Map<String, String> params = new HashMap<>();
                        params.put("accessToken", HttpService.accessToken);
                        params.put("taskId", taskid);
                        params.put("cancelReason", content);
                        // The reply comes back to result() as a String: "0" turns the screen to
                        // the review state, and anything else re-enables this button and toasts
                        // the text.
                        httpUsage.cancelState(params, CaculateRoadActivity.this);
                        dlg.dismiss();
                        // Disabling the button until the reply arrives keeps a second tap from
                        // sending another cancellation while the first is pending.
                        cancel_order.setText("正在发送");
                        cancel_order.setEnabled(false);
                    }

                    @Override
                    public void doCancel() {
                        dlg.dismiss();
                    }
                });
                break;
        }
    }

    /**
     * 获取规划路线
     */
    private void getRoute() {
        // Sends the current position as "longitude,latitude"; for example, longitude 116.4 and
        // latitude 39.9 give "116.4,39.9". The reply is a GetRouteBean, which result() turns into
        // map markers.
        Map<String, String> params = new HashMap<>();
        params.put("accessToken", HttpService.accessToken);
        params.put("locations", location.getLongitude() + "," + location.getLatitude());
        httpUsage.getload(params, this);
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_dongtai;
    }

    @Override
    public void doBusiness(Context mContext) {
        // The map is fetched only once and reused, and onResume later clears and redraws it.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        aMap.moveCamera(CameraUpdateFactory.zoomTo(20));
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // Asks for a blue-dot location update every 2000 ms once my-location is enabled on the
        // next line.
        myLocationStyle.interval(2000);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
        cancel_order = (Button) findViewById(R.id.cancel_order);
        go_pasenger = (Button) findViewById(R.id.go_pasenger);
        go_the_end = (Button) findViewById(R.id.go_the_end);
        textStartName = (TextView) findViewById(R.id.text_start_name);
        textEndName = (TextView) findViewById(R.id.text_end_name);
        textPrice = (TextView) findViewById(R.id.text_price);
        tv_main_yy_time_top4 = (TextView) findViewById(R.id.text_time);
        textStartName.setText(time);
        textEndName.setText(start);
        textPrice.setText(end);
        tv_main_yy_time_top4.setText("指导价" + money + "元");
        buttonLeft = (Button) findViewById(R.id.button_left);
        buttonRight = (Button) findViewById(R.id.button_right);
        // The label table works like this. Accept with type 0, or book with type 1, means before
        // pickup. Accept with type 1 means a reservation not yet set off for. Start means the
        // passenger is aboard. Complete and cancel call hideView to lock the screen. A state that
        // matches no branch keeps the layout's own labels.
        if ((task_state.equals("accept") && type == 0) || ((task_state.equals("book") && type == 1))) {
            buttonLeft.setText("确认上车");
            buttonRight.setText("联系乘客");
            buttonRight.setTextColor(getResources().getColor(R.color.gray));
            setTopTitle("接客中");
        } else if (task_state.equals("accept") && type == 1) {
            setTopTitle("已预约");
            buttonLeft.setText("去接乘客");
            buttonRight.setText("联系乘客");
            buttonRight.setTextColor(getResources().getColor(R.color.gray));
        } else if (task_state.equals("start")) {
            setTopTitle("乘客已上车");
            buttonLeft.setText("确认到达");
            buttonRight.setText("启动报警");
            buttonRight.setTextColor(getResources().getColor(R.color.red));
        } else if (task_state.equals("complete")) {
            setTopTitle("已完成", R.color.black);
            buttonLeft.setText("完成订单");
            buttonRight.setText("启动报警");
            hideView();
        } else if (task_state.equals("cancel")) {
            buttonLeft.setText("订单已取消");
            buttonRight.setText("启动报警");
            setTopTitle("订单记录", R.color.black);
            hideView();
        }
        // Checked after the state table so that a pending cancellation overrides whatever the
        // state branch enabled.
        if (cancel_state != null && cancel_state.equals("on")) {
            setTopTitle("审核中");
            cancel_order.setText("审核中");
            cancel_order.setEnabled(false);
            buttonLeft.setEnabled(false);
        }
        buttonRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // While in "accept" or "book" (before pickup) the right button dials the passenger.
                // In every other state it opens the alarm screen. The extra keys end in a trailing
                // space, so the receiver has to read them with that exact spelling.
                if (task_state.equals("accept") || task_state.equals("book")) {
                    intent.setAction(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + tophone));
                    startActivity(intent);
                } else {
                    intent.setClass(CaculateRoadActivity.this, CallPolicActivity.class);
                    intent.putExtra("accessToken ", HttpService.accessToken);
                    intent.putExtra("taskId ", taskid);
                    startActivity(intent);
                }
            }
        });
        // Accept, book and start open the confirm dialog with the current state. Complete just
        // closes the screen. Cancel falls through, but hideView has already disabled the button in
        // that state.
        buttonLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (task_state.equals("accept")) {
                    showDialog("accept", "是否确认更新状态？");
                } else if (task_state.equals("book")) {
                    showDialog("book", "是否确认更新状态？");
                } else if (task_state.equals("start")) {
                    showDialog("start", "是否确认更新状态？");
                } else if (task_state.equals("complete")) {
                    finish();
                }
            }
        });
        // This is the right-hand title text set up by setRightContent in initParms; tapping it
        // opens the road-setting screen.
        mTvTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CaculateRoadActivity.this, SetRoadWayActivity.class);
                startActivity(intent);

            }
        });
    }

    /**
     * Used for the finished and cancelled states. It hides the cancel and both navigation buttons
     * and disables both bottom buttons, so no further request can be sent from this screen.
     */
    private void hideView() {
        cancel_order.setVisibility(View.INVISIBLE);
        go_pasenger.setVisibility(View.INVISIBLE);
        go_the_end.setVisibility(View.INVISIBLE);
        buttonLeft.setEnabled(false);
        buttonRight.setTextColor(getResources().getColor(R.color.gray));
        buttonRight.setEnabled(false);
    }

    /**
     * Assigned in the confirm handler and cancelled in result() by each of the three order
     * replies.
     */
    private ProgressDialog proDialog;

    /**
     * The progress dialog is opened before the request and dismissed in result().
     */
    public void showDialog(final String taskState, String msg) {
        final MsgDialog dialog = new MsgDialog(CaculateRoadActivity.this, msg);
        dialog.show();
        dialog.setClickListenerInterface(new MsgDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                // Shown with indeterminate progress and cancelable, before the request goes out.
                proDialog = ProgressDialog.show(CaculateRoadActivity.this, "正在请求数据...", "请稍后...", true, true);
                // For a reservation (type 1) the steps run like this. Accept sends bookOrder,
                // whose reply sets "book". Book with type 1 sends Start, whose reply sets "start".
                // Start sends Complete, whose reply sets "complete". An immediate order (type 0)
                // goes from accept straight to Start.
                if (taskState.equals("start")) {
                    Complete();
                } else if ((taskState.equals("accept") && type == 0) || ((taskState.equals("book") && type == 1))) {
                    Start();
                } else {
                    bookOrder();
                }
                dialog.dismiss();
            }

            @Override
            public void doCancel() {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        // Every return to this screen wipes all markers and overlays and fetches the
        // road-condition points and the route again.
        aMap.clear();
        getRoute();
        // A fresh search object is made on each resume. The drive result arrives in
        // onDriveRouteSearched, which draws it on the freshly cleared map.
        RouteSearch routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);
        // Pickup to destination with the default driving strategy, and no waypoints, avoid areas
        // or avoid road.
        routeSearch.calculateDriveRouteAsyn(new RouteSearch.DriveRouteQuery(new RouteSearch.FromAndTo(
                new LatLonPoint(startLatitude, startLongitude), new LatLonPoint(endLatitude, endLongitude)),
                RouteSearch.DrivingDefault, null, null, ""));
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * 接单
     */
    private void bookOrder() {
        Map<String, String> params = new HashMap<>();
        params.put("accessToken", HttpService.accessToken);
        params.put("taskId", taskid);
        params.put("content", "keopyrtkg");
        // The reply arrives in result() as a BookOrderResult.
        httpUsage.bookOrder(params, this);
    }

    /**
     * 上车
     */
    private void Start() {
        Map<String, String> params = new HashMap<>();
        params.put("accessToken", HttpService.accessToken);
        params.put("taskId", taskid);
        params.put("content", "keopyrtkg");
        // The reply arrives in result() as a StartResult; on success task_state becomes "start".
        httpUsage.Start(params, this);
    }

    private String task_state;
    private String taskid;
    String tophone;

    /**
     * 下车
     */
    private void Complete() {
        Map<String, String> params = new HashMap<>();
        params.put("accessToken", HttpService.accessToken);
        params.put("taskId", taskid);
        // Sends no content field, unlike bookOrder and Start. The reply arrives as a
        // CompleteResult.
        httpUsage.Complete(params, this);
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {
        // 1000 is the AMap search SDK's success code; on success only the first returned path is
        // drawn.
        if (i == 1000) {
            DrivePath drivePath = driveRouteResult.getPaths().get(0);
            setDrivingRoute(drivePath, driveRouteResult.getStartPos(), driveRouteResult.getTargetPos());
        } else {
            Log.e(TAG, "onDriveRouteSearched: " + "路线规划失败");
        }

    }

    private void setDrivingRoute(DrivePath drivePath, LatLonPoint start, LatLonPoint dest) {
        // The overlay draws the path together with start and end markers on aMap.
        DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(this, aMap, drivePath, start, dest);
        PolylineOptions options = new PolylineOptions();
        options = new PolylineOptions();
        options.setDottedLine(true);
        options.geodesic(false);
        options.visible(true);
        options.color(getResources().getColor(R.color.orange)).width(1);
        // Hiding the node icons leaves only the route line and its two end markers.
        drivingRouteOverlay.setNodeIconVisibility(false);
        // Removed before being added, so the same overlay object is never drawn twice.
        drivingRouteOverlay.removeFromMap();
        drivingRouteOverlay.addToMap();
        // Moves the camera so the whole route fits on screen.
        drivingRouteOverlay.zoomToSpan();
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    private String end;
    private String start;

    @Override
    public void result(Object result) {
        if (result instanceof StartResult) {
            StartResult bean = (StartResult) result;
            proDialog.cancel();
            if (bean.getCode().equals("0")) {
                buttonLeft.setText("确认到达");
                setTopTitle("乘客已上车", R.color.black);
                buttonRight.setText("启动报警");
                buttonRight.setTextColor(getResources().getColor(R.color.red));
                // Moving the state here means the next left-button confirm sends Complete.
                task_state = "start";
                Toast.makeText(CaculateRoadActivity.this, "状态更新成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(CaculateRoadActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
            }

        } else if (result instanceof BookOrderResult) {
            BookOrderResult bean = (BookOrderResult) result;
            proDialog.cancel();
            if (bean.getCode().equals("0")) {
                setTopTitle("接客中");
                buttonLeft.setText("确认上车");
                buttonRight.setText("联系乘客");
                buttonRight.setTextColor(getResources().getColor(R.color.gray));
                // With type 1, the next confirm now matches book and type 1, and sends Start.
                task_state = "book";
                Toast.makeText(CaculateRoadActivity.this, "状态更新成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(CaculateRoadActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else if (result instanceof CompleteResult) {
            CompleteResult bean = (CompleteResult) result;
            proDialog.cancel();
            if (bean.getCode().equals("0")) {
                setTopTitle("已完成", R.color.black);
                buttonLeft.setText("完成订单");
                buttonRight.setText("启动报警");
                hideView();
                // hideView has already disabled the left button, so this state ends the flow on
                // this screen.
                task_state = "complete";
                Toast.makeText(CaculateRoadActivity.this, "状态更新成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(CaculateRoadActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else if (result instanceof GetRouteBean) {
            GetRouteBean bean = (GetRouteBean) result;
            // Unlike the order replies, this code is compared as an int; on any other code no
            // markers are added.
            if (bean.getCode() == 0) {
                setRouteCarListener(bean);
            }
        } else if (result instanceof String) {
            String res = (String) result;
            // A String reply of "0" means the cancellation was accepted for review, and the same
            // locks as in doBusiness are applied.
            if (res.equals("0")) {
                buttonLeft.setEnabled(false);
                cancel_order.setEnabled(false);
                cancel_order.setText("审核中");
                setTopTitle("审核中");
            } else {
                cancel_order.setEnabled(true);
                cancel_order.setText("取消订单");
                Toast.makeText(CaculateRoadActivity.this, res, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 在地图上标出路况点
     */
    private void setRouteCarListener(GetRouteBean data) {
        // Each entry's location holds longitude at index 0 and latitude at index 1. For example,
        // [116.4, 39.9] becomes LatLng(39.9, 116.4). An empty or null list adds nothing.
        List<GetRouteBean.ListBean> list = data.getList();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                RouteSearch mRouteSearch = new RouteSearch(this);
                MarkerOptions markerOptions = new MarkerOptions()
                        .anchor(0, 0)
                        .position(new LatLng(list.get(i).getLocation().get(1), list.get(i).getLocation().get(0)))
                        .title(list.get(i).getRoadname())
                        .draggable(true)
                        .icon(BitmapDescriptorFactory
                                .fromResource(R.mipmap.ic_set_route));

                // Anchor (0, 0) pins the icon's top-left corner to the point, and the road name
                // shows as the marker title.
                aMap.addMarker(markerOptions);
            }
        }
    }

    /**
     * Delivered on the main thread. It reads the push content type from the Bundle; a missing key
     * would make content null before the equals call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Bundle data) {
        String content = data.getString("cn.jpush.android.CONTENT_TYPE");
        // Type "7" speaks the passenger-cancelled notice and type "10" the driver-cancelled
        // notice. Each then waits one second and closes the screen. Other types are ignored.
        if (content.equals("7")) {
            if (textToSpeech != null) {
                // QUEUE_FLUSH drops any speech still queued, so only this notice is heard.
                textToSpeech.speak("乘客已取消订单", TextToSpeech.QUEUE_FLUSH, null);
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            finish();
        } else if (content.equals("10")) {
            if (textToSpeech != null) {
                textToSpeech.speak("司机已取消订单", TextToSpeech.QUEUE_FLUSH, null);
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            finish();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The engine is shut down on every stop and created again in onRestart, so a screen back
        // from the background still speaks.
        textToSpeech.stop();
        textToSpeech.shutdown();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Recreated because onStop shut the previous engine down; onInit then sets the language
        // again.
        textToSpeech = new TextToSpeech(getApplicationContext(), this);
        textToSpeech.setSpeechRate(1.5f);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops EventBus from delivering Bundles to a destroyed activity.
        EventBus.getDefault().unregister(this);
        mapView.onDestroy();
    }

    @Override
    public void onInit(int status) {
        // The Chinese locale is set only when the engine starts successfully; otherwise the
        // engine's default language stays.
        if (status == TextToSpeech.SUCCESS) {
            textToSpeech.setLanguage(Locale.CHINA);
        }
    }
}
