/*
 * Runs the driver app's main screen. It hosts one fragment container under two order tabs, a left
 * slide-out menu whose contents come from the "UserInfo" preferences, and a location client whose
 * fixes are stored statically, posted on EventBus and uploaded to the server. onCreate sets up
 * one-time things: the EventBus subscription, the image loader, the HTTP helper, the location
 * client, the permission request, push and the broadcast receiver. onResume starts location,
 * reloads the user data, rebuilds the menu and requests the profile. onStop stops location and
 * onDestroy releases the subscriptions. Push bundles arriving on EventBus either show badge icons
 * or change the stored certification state and fetch the profile again.
 */
package www.yrfd.com.dabeicarSJ.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.xingkong.xinkong_library.util.XKToast;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import www.yrfd.com.dabeicarSJ.R;
import www.yrfd.com.dabeicarSJ.application.MyApplication;
import www.yrfd.com.dabeicarSJ.bean.MyInfoResult;
import www.yrfd.com.dabeicarSJ.fragment.ContactsFragment;
import www.yrfd.com.dabeicarSJ.fragment.NewsFragment;
import www.yrfd.com.dabeicarSJ.http.HttpService;
import www.yrfd.com.dabeicarSJ.http.HttpUsage;
import www.yrfd.com.dabeicarSJ.residemenu.ResideMenu;
import www.yrfd.com.dabeicarSJ.residemenu.ResideMenuInfo;
import www.yrfd.com.dabeicarSJ.residemenu.ResideMenuItem;
import www.yrfd.com.dabeicarSJ.service.LocalBroadcastManager;
import www.yrfd.com.dabeicarSJ.util.SPUtils;

/**
 * Acts as its own click listener, location listener and HTTP result callback, so onClick,
 * onLocationChanged and result all run against the fields below.
 */
public class MainActivity extends FragmentActivity implements
        View.OnClickListener, AMapLocationListener,HttpUsage.ForResult {

    private ResideMenu resideMenu;
    private ImageView leftMenu;
    private ResideMenuItem itemOrder;
    private ResideMenuItem itemAbout;
    private ResideMenuItem itemRoute;
    private ResideMenuItem itemTask;
    ResideMenuItem itemDriver;
    private TextView text1, text2, text3;
    private ResideMenuInfo info;
    private String certState;
    private TextView refresh;
    private String state_main;
    private String usericon;
    /**
     * Empty string means logged out: isLogin, the menu header and the title-bar buttons all test
     * it against "". It is reloaded from preferences in initUserData.
     */
    public static String phone_user;   // 用户手机号
    /**
     * Holds the latest location callback even when its error code is non-zero; only successful
     * fixes reach the location field and the upload.
     */
    public static AMapLocation userLocation;
    /**
     * Kept as "longitude,latitude", the order uploadLoc sends. The initial value is used until the
     * first successful fix.
     */
    public static String user_location = "106.70833,26.558018";  // 经纬度
    public static String driverType;
    public static boolean isForeground = false;
    private HttpUsage httpUsage;
    @BindView(R.id.have_iv)
    ImageView haveIv;   // 消息是否有的小图标
    @BindView(R.id.have_order_iv)
    ImageView orderHaveIv;
    @BindView(R.id.have_real_iv)
    ImageView realHaveIv;
    @BindView(R.id.real_time_ll)
    RelativeLayout realTimeLl;   // 实时订单
    @BindView(R.id.order_ll)
    RelativeLayout orderLl;      // 抢单
    /**
     * Selected tab, "0" for real-time orders and "1" for grab orders. onClick writes it, and the
     * push handler reads it to decide which badge to show.
     */
    public static String type = "0";  // 当前的类型
    @BindView(R.id.real_time_tv)
    TextView realTimeTv;
    @BindView(R.id.order_tv)
    TextView orderTv;
    @BindView(R.id.real_time_view)
    View realTimeView;
    @BindView(R.id.order_view)
    View orderView;
    @BindView(R.id.system_iv)
    ImageView systemIv;   // 消息图标

    private Set<String> set = new HashSet<>();
    /**
     * Read from preferences with default "". setUpMenu shows "0" as uncertified, "1" as certified
     * and any other value, "" included, as under review.
     */
    public static String certificationState;  // 用户认证状态
    /**
     * Set only on a successful fix, and the same object is posted on EventBus.
     */
    public Location location;       // 用户当前位置

    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";

    /**
     * Order matters here: initLocation must create aMapLocationClient before onResume calls
     * startLocation, and ButterKnife must bind the views before any handler touches the badges.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        isForeground = true;
        EventBus.getDefault().register(this);
        initImageLoader(getApplicationContext());
        httpUsage = new HttpUsage(this);

        initLocation();  // 初始化地点位置

        checkLocationPermission();
        init();
        registerMessageReceiver();
    }


    /**
     * Receives push bundles on the main thread. The local variable type shadows the static tab
     * field, so the tab is read as MainActivity.type. For example, with the real-time tab selected
     * ("0"), a push of content type "2" lights the badge on the grab-order tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Bundle event) {
        String type = event.getString("cn.jpush.android.CONTENT_TYPE");
        if (type.equals("1")) {    // 给个消息提示
            haveIv.setVisibility(View.VISIBLE);
        } else if (type.equals("5")){
            SharedPreferences.Editor editor = getSharedPreferences("UserInfo", Context.MODE_PRIVATE).edit();
            editor.putString("certificationState", "2");
            editor.commit();
            certState = "审核中";
            myInfo();
        } else if (type.equals("6")) {
            certState = "已认证";
            SharedPreferences.Editor editor = getSharedPreferences("UserInfo", Context.MODE_PRIVATE).edit();
            editor.putString("certificationState", "1");
            editor.commit();
            myInfo();
        } else {
            if (MainActivity.type.equals("0")) {  // 如果是实时订单，则提示有新订单
                if (type.equals("2")) {
                    orderHaveIv.setVisibility(View.VISIBLE);
                }
            } else if (MainActivity.type.equals("1")) {
                if (type.equals("3")) {
                    realHaveIv.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Pairs with startLocation in onResume, so fixes and uploads happen only while the screen is
     * visible.
     */
    @Override
    protected void onStop() {  // 界面退出前台调用
        super.onStop();
        aMapLocationClient.stopLocation(); // 停止定位
    }

    /**
     * Undoes the EventBus and receiver registrations from onCreate and frees the location client.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        aMapLocationClient.onDestroy();
    }

    /**
     * 初始化BroadcastReceiver
     */

    private MessageReceiver mMessageReceiver;

    /**
     * The receiver goes into the app's own LocalBroadcastManager, and onDestroy removes it through
     * the same instance.
     */
    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY); // 优先极高的
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
    }

    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                    String messge = intent.getStringExtra(KEY_MESSAGE);
                    String extras = intent.getStringExtra(KEY_EXTRAS);
                    StringBuilder showMsg = new StringBuilder();
                    showMsg.append(KEY_MESSAGE + " : " + messge + "\n");
                    if (!TextUtils.isEmpty(extras)) {
                        showMsg.append(KEY_EXTRAS + " : " + extras + "\n");
                    }
                }
            } catch (Exception e) {
            }
        }
    }


    /**
     * getDefaultOption sets a 2000 ms interval, and the setInterval(8000) below replaces it, so
     * fixes arrive about every 8 seconds. The listener is this activity, which gets the results in
     * onLocationChanged.
     */
    private void initLocation() {

        // 1、初始化客户端
        aMapLocationClient = new AMapLocationClient(getApplicationContext());

        // 2、设置客户端选项，并设置回调监听
        aMapLocationClientOption = getDefaultOption();
        aMapLocationClientOption.setInterval(8000);
        aMapLocationClient.setLocationOption(aMapLocationClientOption);
        aMapLocationClient.setLocationListener(this);
    }


    /**
     * Starts the push SDK with the application context so it is not tied to this activity's
     * lifetime.
     */
    private void init() {

        JPushInterface.init(getApplicationContext());
        JPushInterface.setChannel(this, null);
    }


    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);// 可选，设置定位模式为高精度模式
        mOption.setGpsFirst(false);// 可选，设置是否gps优先
        mOption.setHttpTimeOut(30000);// 可选，设置网络请求超时时间
        mOption.setInterval(2000);// 可选，设置定位间隔
        mOption.setMockEnable(true);// 可选，设置是否允许模拟位置
        mOption.setNeedAddress(true);// 可选，设置是否返回逆地址信息
        mOption.setOnceLocation(false);// 可选，设置是否单次定位
        mOption.setOnceLocationLatest(false);// 可选，设置是否等待wifi刷新
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTPS);// 可选，设置定位协议
        mOption.setSensorEnable(false);// 可选，设置是否使用传感器
        mOption.setWifiScan(true); // 可选，设置是否开启wifi扫描
        mOption.setLocationCacheEnable(true); // 可选，设置是否使用缓存定位

        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);// 可选，设置逆地理信息的语言
        return mOption;
    }

    /**
     * Called from initUserData on every onResume. Each call builds a new ResideMenu, five
     * left-side items and a header. The header shows login and register labels when phone_user is
     * empty, and otherwise the icon, the stored nickname and the certification text.
     */
    private void setUpMenu() {

        leftMenu = (ImageView) findViewById(R.id.title_bar_left_menu);
        refresh = (TextView) findViewById(R.id.tv_refresh);

        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeFragment(new NewsFragment());
            }
        });

        text1 = (TextView) findViewById(R.id.text1);
        text2 = (TextView) findViewById(R.id.text2);
        text3 = (TextView) findViewById(R.id.text3);

        // attach to current activity;
        resideMenu = new ResideMenu(this);
        resideMenu.setBackground(R.drawable.menu_background);
        // The menu attaches to this activity, and dispatchTouchEvent below sends every touch
        // through it, so the menu must exist before touches arrive.
        resideMenu.attachToActivity(this);
        resideMenu.setMenuListener(menuListener);
        // 菜单打开时主界面的缩放比例
        resideMenu.setScaleValue(0.6f);

        // create menu items;
        // 创建菜单选项
        resideMenu.setDirectionDisable(ResideMenu.DIRECTION_RIGHT);

        itemOrder = new ResideMenuItem(this, R.mipmap.ic_order, "我的订单");
        itemTask = new ResideMenuItem(this, R.mipmap.ic_task, "邀请好友");
        itemDriver = new ResideMenuItem(this, R.mipmap.ic_driver, "司机认证");
        itemRoute = new ResideMenuItem(this, R.mipmap.ic_see_route, "查看路况");
        itemAbout = new ResideMenuItem(this, R.mipmap.ic_setting, "系统设置");

        //add items into menu
        resideMenu.addMenuItem(itemOrder, ResideMenu.DIRECTION_LEFT);
        resideMenu.addMenuItem(itemTask, ResideMenu.DIRECTION_LEFT);
        resideMenu.addMenuItem(itemDriver, ResideMenu.DIRECTION_LEFT);
        resideMenu.addMenuItem(itemRoute, ResideMenu.DIRECTION_LEFT);
        resideMenu.addMenuItem(itemAbout, ResideMenu.DIRECTION_LEFT);

        // Calls equals on certificationState, so initUserData must have loaded it first; its
        // preference default of "" keeps it non-null.
        if (certificationState.equals("0")) {
            certState = "未认证";
        } else if (certificationState.equals("1")) {
            certState = "已认证";
        } else {
            certState = "审核中";
        }
        if ("".equals(phone_user)) {

            info = new ResideMenuInfo(this, "", "登录", "快速注册");
        } else {
            info = new ResideMenuInfo(this, usericon, SPUtils.getInstance().getString("nickName"), certState);
        }
    }

    /**
     * Starts location updates, then rebuilds the user data and menu from preferences. Changes made
     * in the login or profile screens therefore appear when the user returns here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        aMapLocationClient.startLocation();
        initUserData();
        myInfo();
    }

    /**
     * Attaches the header built by setUpMenu and wires its items, so it must run after setUpMenu
     * on the same resume.
     */
    private void setListener() {
        resideMenu.addMenuInfo(info);
        itemOrder.setOnClickListener(this);
        itemTask.setOnClickListener(this);
        itemDriver.setOnClickListener(this);
        itemRoute.setOnClickListener(this);
        itemAbout.setOnClickListener(this);
        text1.setOnClickListener(this);
        text2.setOnClickListener(this);
        text3.setOnClickListener(this);
        info.setOnClickListener(this);
        // The title-bar button opens the menu only when logged in; otherwise it goes to the login
        // screen.
        leftMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (phone_user.equals("")) {
                    Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    resideMenu.openMenu(ResideMenu.DIRECTION_LEFT);
                }
            }
        });
        realTimeLl.setOnClickListener(this);
        orderLl.setOnClickListener(this);
        // Opening the message screen hides the new-message badge that the push handler shows for
        // content type "1".
        systemIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (phone_user.equals("")) {
                    Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    haveIv.setVisibility(View.GONE);
                    Intent intent = new Intent(MainActivity.this, MsgActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Every touch goes to the slide menu first, so it can handle swipes before the views do. This
     * relies on resideMenu having been built in onResume.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return resideMenu.dispatchTouchEvent(ev);
    }

    private boolean isLogin() {
        if (!"".equals(phone_user)) {
            return true;
        }
        return false;
    }

    /**
     * Picks an action by view id for the layout text views and tabs, and by identity for the menu
     * items and header. Menu items other than the header need a login, and driver certification is
     * refused while the state is "2" (under review).
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.text1) {
            changeFragment(new NewsFragment());
        } else if (v.getId() == R.id.text2) {
            changeFragment(new ContactsFragment());
        } else if (v.getId() == R.id.text3) {
            changeFragment(new NewsFragment());
        } else if (v == itemOrder) {
            if (isLogin()) {
                resideMenu.closeMenu();
                Intent intent = new Intent();
                intent.setClass(MainActivity.this, MyJourneyActivity.class);
                startActivity(intent);
            } else {
                XKToast.showToastSafe("请先登录账号");
            }
        } else if (v == itemTask) {

            if (isLogin()) {
                resideMenu.closeMenu();
                Intent intent = new Intent();
                intent.putExtra("flog", "邀请好友");
                intent.setClass(getApplicationContext(), MyTaskActvity.class);
                startActivity(intent);
            } else {
                XKToast.showToastSafe("请先登录账号");
            }

        } else if (v == itemRoute) {
            if (isLogin()) {
                resideMenu.closeMenu();
                startActivity(new Intent(getApplicationContext(), FindRoadWayActivity.class));
            } else {
                XKToast.showToastSafe("请先登录账号");
            }
        } else if (v == itemAbout) {
            if (isLogin()) {
                resideMenu.closeMenu();
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), SettingActivity.class);
                startActivity(intent);
            } else {
                XKToast.showToastSafe("请先登录账号");
            }
        } else if (v == itemDriver) {   // 司机认证
            if (isLogin()) {
                if (certificationState.equals("2")) {
                    XKToast.showToastSafe("认证中，不能修改资料");
                } else {
                    resideMenu.closeMenu();
                    Intent intent = new Intent();
                    intent.setClass(getApplicationContext(), CertificationActivity.class);
                    startActivity(intent);
                }
            } else {
                XKToast.showToastSafe("请先登录账号");
            }
        } else if (v == info) {
            resideMenu.closeMenu();
            if ("".equals(phone_user)) {
                Intent intent = new Intent();
                intent.putExtra("flog", "个人信息");
                intent.setClass(getApplicationContext(), LoginActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent();
                intent.putExtra("flog", "个人资料");
                intent.setClass(getApplicationContext(), MyInfoActivity.class);
                startActivity(intent);
            }
        } else if (v.getId() == R.id.real_time_ll) { // 实时订单
            realTimeTv.setTextColor(getResources().getColor(R.color.orange));
            realTimeView.setBackgroundColor(getResources().getColor(R.color.orange));
            orderTv.setTextColor(getResources().getColor(R.color.gray));
            orderView.setBackgroundColor(getResources().getColor(R.color.white));
            type = "0";
            realHaveIv.setVisibility(View.GONE);
            changeFragment(new NewsFragment());
        } else if (v.getId() == R.id.order_ll) {  // 抢单
            realTimeTv.setTextColor(getResources().getColor(R.color.gray));
            realTimeView.setBackgroundColor(getResources().getColor(R.color.white));
            orderTv.setTextColor(getResources().getColor(R.color.order_color));
            orderView.setBackgroundColor(getResources().getColor(R.color.order_color));
            type = "1";
            orderHaveIv.setVisibility(View.GONE);
            changeFragment(new NewsFragment());
        }
    }

    /**
     * Hides the title-bar menu button while the menu is open and shows it again when the menu
     * closes.
     */
    private ResideMenu.OnMenuListener menuListener = new ResideMenu.OnMenuListener() {
        @Override
        public void openMenu() {
            leftMenu.setVisibility(View.GONE);
        }

        @Override
        public void closeMenu() {
            leftMenu.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Always replaces the container's content with a new fragment instance.
     * commitAllowingStateLoss lets this run from clicks and resume paths even after the state has
     * been saved.
     */
    private void changeFragment(Fragment targetFragment) {
        resideMenu.clearIgnoredViewList();
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.main_fragment, targetFragment, "fragment")
                .setTransitionStyle(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .commitAllowingStateLoss();

    }

    /**
     * Time in milliseconds of the last back press that showed the exit toast; 0 means none yet.
     */
    private long exitTime=0;

    /**
     * Back first closes an open menu. Otherwise exiting takes two presses within 2000 ms. For
     * example, a press at 10,000 ms shows the toast, and a press at 11,500 ms (1,500 ms later)
     * finishes. A press at 13,000 ms instead (3,000 ms later) shows the toast again and resets
     * exitTime.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if(resideMenu.isOpened()){
                resideMenu.closeMenu();
                return true;
            }else{

                if (System.currentTimeMillis() - exitTime > 2000) {
                    Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                    exitTime = System.currentTimeMillis();
                } else {
                    finish();
                }
                return true;

            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Error code 0 means a valid fix. Only then is the location posted to EventBus subscribers,
     * turned into "longitude,latitude" (for example 106.7 and 26.5 give "106.7,26.5") and
     * uploaded.
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            userLocation = amapLocation;
            MyApplication.getInstense().setLocation(amapLocation);
            if (amapLocation.getErrorCode() == 0) {
                location = amapLocation;
                EventBus.getDefault().post(location);
                //成功获取到了定位信息
                // 获取当前定位结果来源
                amapLocation.getLocationType();
                // 获取纬度
                amapLocation.getLatitude();
                // 获取经度
                amapLocation.getLongitude();
                // 获取精度信息
                amapLocation.getAccuracy();

                // 拼接经纬度并上传
                user_location = String.valueOf(amapLocation.getLongitude()) + ',' + String.valueOf(amapLocation.getLatitude());
                uploadLoc();
            }


        }
    }

    /**
     * Sends the current access token with the coordinate string. The reply comes back through
     * result, which acts only on MyInfoResult.
     */
    private void uploadLoc() {
        Map<String, String> params = new HashMap<>();
        params.put("accessToken", HttpService.accessToken);
        params.put("locations", user_location);
        httpUsage.uploadLoc(params, this);

    }

    /**
     * Created in initLocation during onCreate and used by onResume, onStop and onDestroy.
     */
    AMapLocationClient aMapLocationClient = null;
    AMapLocationClientOption aMapLocationClientOption = null;

    /**
     * Asks the server for the profile. The answer arrives in result, which reloads the user data.
     */
    public void myInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("accessToken", HttpService.accessToken);
        httpUsage.myInfo(params, this);
    }

    /**
     * A profile reply with code "0" rebuilds everything from preferences; any other code leaves
     * the screen as it is.
     */
    @Override
    public void result(Object response) {
        if (response instanceof MyInfoResult) {
            MyInfoResult myInfoResult = (MyInfoResult) response;
            if (!myInfoResult.getCode().equals("4") && myInfoResult.getCode().equals("0")) {
                initUserData();
            }
        }

    }

    /**
     * Copies the login session from "UserInfo" into static fields, including
     * HttpService.accessToken, which the upload and profile requests send. It then builds the menu
     * and listeners and loads the news fragment. Every value of state_main currently loads the
     * same fragment.
     */
    private void initUserData() {
        SharedPreferences sp = getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        MainActivity.phone_user = sp.getString("phone", "");  // 起始为空
        HttpService.accessToken = sp.getString("accessToken", "");
        state_main = sp.getString("state_main", "");
        usericon = sp.getString("usericon", "");
        driverType = sp.getString("driverType", "");
        certificationState = sp.getString("certificationState", "");

        setUpMenu();
        setListener();
        if (state_main.equals("wait")) {
            changeFragment(new NewsFragment());
        } else if (state_main.equals("normal")) {
            changeFragment(new NewsFragment());
        } else {
            changeFragment(new NewsFragment());
        }
    }

    /**
     * 图片缓存策略
     *
     * @param context
     */
    private void initImageLoader(Context context) {
        File cacheDir = StorageUtils.getOwnCacheDirectory(getApplicationContext(), "DaBeiCar/cache/image");
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_emty)
                .showImageForEmptyUri(R.drawable.ic_emty)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .showImageOnFail(R.drawable.ic_emty)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true).build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .denyCacheImageMultipleSizesInMemory()
                .diskCache(new UnlimitedDiscCache(cacheDir))// 自定义缓存路径
                .threadPoolSize(3)
                .threadPriority(3)// 线程的优先级
                .defaultDisplayImageOptions(options).writeDebugLogs()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO).build();
        ImageLoader.getInstance().init(config);
    }

    private final int REQUEST_CODE_PERMISSIONS_LOCATION = 0;

    /**
     * Asks for fine location only if it is not granted yet. When the system suggests a rationale,
     * a dialog that cannot be cancelled comes first, and its confirm button makes the request.
     */
    private void checkLocationPermission() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)) {
                // Show an expanation to the user *asynchronously* -- don't block
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("标题");
                builder.setCancelable(false);
                builder.setMessage("解释内容");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION};
                        ActivityCompat.requestPermissions(MainActivity.this,
                                permissions, REQUEST_CODE_PERMISSIONS_LOCATION);
                    }
                });
                builder.show();
            } else {
                // No explanation needed, we can request the permission.
                String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION};
                ActivityCompat.requestPermissions(this, permissions,
                        REQUEST_CODE_PERMISSIONS_LOCATION);
            }
        }
    }

    /**
     * The screen cannot run without location: a denial, or an empty result from an interrupted
     * request, finishes the activity. Other request codes go to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_PERMISSIONS_LOCATION:
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    finish();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
