/*
 * Runs the driver's main screen: it toggles whether the driver is taking orders, fetches nearby
 * orders, adds and removes orders as push messages arrive, and lets the driver accept an order and
 * move on to the route screen. Every server reply comes back through result, which tells replies
 * apart by type: an order page fills lists, an accept reply or a running order leads to
 * isCaculateRoute and acceptOrder, a JSON reply flips the stored on/off state, and an Integer
 * flips listen and asks for state off. initView reads the stored certification and state values to
 * choose the labels and decide whether to fetch orders. typeAccept, set by the accept reply,
 * decides whether a confirmation dialog appears first and whether the accepted-order count rises.
 * Views and the event subscription live from onCreateView to onDestroyView, and the speech engine
 * lives from onStart to onStop.
 */
package www.yrfd.com.dabeicarSJ.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.xingkong.xinkong_library.util.XKToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import www.yrfd.com.dabeicarSJ.R;
import www.yrfd.com.dabeicarSJ.activity.CaculateRoadActivity;
import www.yrfd.com.dabeicarSJ.activity.CertificationActivity;
import www.yrfd.com.dabeicarSJ.activity.LoginActivity;
import www.yrfd.com.dabeicarSJ.activity.MainActivity;
import www.yrfd.com.dabeicarSJ.adapter.DealAdapter;
import www.yrfd.com.dabeicarSJ.bean.AcceptResult;
import www.yrfd.com.dabeicarSJ.bean.DriverPublicOrderResult;
import www.yrfd.com.dabeicarSJ.bean.OrderBean;
import www.yrfd.com.dabeicarSJ.http.HttpService;
import www.yrfd.com.dabeicarSJ.http.HttpUsage;
import www.yrfd.com.dabeicarSJ.util.SPUtils;

/**
 * 主界面
 */

public class NewsFragment extends Fragment implements HttpUsage.ForResult, TextToSpeech.OnInitListener {

    @BindView(R.id.group_listen)
    RelativeLayout groupListen;
    @BindView(R.id.group_no_order_hint)
    LinearLayout groupNoOrderHint;
    @BindView(R.id.iv_wave_1)
    ImageView iv1;
    @BindView(R.id.iv_wave_2)
    ImageView iv2;
    @BindView(R.id.iv_wave)
    ImageView iv;
    @BindView(R.id.listen_layout)
    View listenLayout;
    @BindView(R.id.btn_start_or_stop)
    Button btnStartOrStop;
    @BindView(R.id.order_num_tv)
    TextView orderNumTv;
    @BindView(R.id.text_hint)
    TextView textHint;
    //文字转语音
    private TextToSpeech textToSpeech;
    /**
     * Result of setLanguage for Chinese, set in onInit. It stays 0 until init succeeds, and only a
     * missing-data or unsupported code switches announcements to the bundled mp3.
     */
    int codeTTS;
    /**
     * Plays audioneworder.mp3 from the assets when speech cannot be used. It is released and
     * nulled in onDestroyView, which is why the push handler checks it for null.
     */
    MediaPlayer mMediaPlayer;
    private View rootView;
    Unbinder unbinder;

    private ScrollView sv;
    //获取订单信息的
    protected HttpUsage httpUsage;
    private Activity mActivity;
    private Context mContext;
    private ListView mListView;
    private DealAdapter dealAdapter;
    /**
     * Orders currently shown. Order-page replies and push messages both edit it, and each change
     * is copied into the adapter with setData.
     */
    private ArrayList<OrderBean> lists = new ArrayList<>();

    private double startLatitude;
    private double startLongitude;
    private double endLatitude;
    private double endLongitude;
    private String money;//费用
    private String time;//时间
    private String start;//起点
    private String end;
    private String taskState;//订单状态
    private String cancelState;
    private String taskId;//订单id
    /**
     * The order the route screen opens. It is set when the driver confirms a tapped order, or
     * replaced by the running order from driverIsOrder, and acceptOrder reads it.
     */
    OrderBean data;//一个被接订单
    private String phone;
    /**
     * Decides whether new-order pushes are added and announced. initView sets it from the stored
     * state, and an Integer reply flips it.
     */
    private boolean listen = true;//是否在接单

    //接单的类型，是否有正在进行的订单
    //-1为未操作过单子；等于0为正常接单；等于1为有一个正在进行中的订单
    private int typeAccept = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        rootView = inflater.inflate(R.layout.fragment_news, container, false);
        // Binding must come before setAnim1 and setAnim2, which start animations on the bound wave
        // images.
        unbinder = ButterKnife.bind(this, rootView);
        mActivity = getActivity();
        httpUsage = new HttpUsage(mContext);
        setAnim1();
        setAnim2();
        // Registers for the Bundle events handled in onEventMainThread; the matching unregister is
        // in onDestroyView.
        EventBus.getDefault().register(this);
        mMediaPlayer = new MediaPlayer();
        try {
            AssetFileDescriptor afd = mActivity.getAssets().openFd("audioneworder.mp3");
            mMediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            // Prepares in the background, so opening the view does not wait on the audio.
            mMediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        //设置显示当前已接单量
        orderNumTv.setText("已接" +  SPUtils.getInstance().getInt("orderNum") + "单");
        // Runs initView on every resume; while the driver is on duty, this fetches the orders
        // again.
        initView();
    }

    @Override
    public void onStart() {
        super.onStart();
        //文字转语音
        textToSpeech = new TextToSpeech(getActivity(), this);
        textToSpeech.setPitch(1.0f);
        // A rate of 1.5 reads announcements half again as fast as normal speech.
        textToSpeech.setSpeechRate(1.5f);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The engine is shut down here and built again in onStart, so new orders are announced
        // again once the fragment starts anew.
        textToSpeech.stop();
        // 不管是否正在朗读TTS都被打断
        textToSpeech.shutdown();   // 关闭，释放资源
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the player built in onCreateView and unregisters the EventBus subscription made
        // there, so no events reach this fragment once its view is gone.
        mMediaPlayer.stop();
        mMediaPlayer.release();
        mMediaPlayer = null;
        EventBus.getDefault().unregister(this);
    }


    private void setAnim1() {
        AnimationSet animationSet = new AnimationSet(true);
        // A pivot of 0.5, 0.5 relative to the view itself scales the ring around its centre.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.4f, 1.0f, 1.4f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.5f);
        scaleAnimation.setDuration(800);
        // Both repeat forever; the inner ring grows from 1.0x to 1.4x and fades
        // from 1.0 to 0.5 every 800 ms.
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        animationSet.setDuration(800);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        iv1.startAnimation(animationSet);
    }

    private void setAnim2() {
        AnimationSet animationSet2 = new AnimationSet(true);
        // The outer ring starts where the inner one ends, at 1.4x scale and 0.5 alpha, and grows
        // to 1.8x while fading to 0.1 every 800 ms, repeating forever.
        ScaleAnimation scaleAnimation2 = new ScaleAnimation(1.4f, 1.8f, 1.4f, 1.8f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation alphaAnimation2 = new AlphaAnimation(0.5f, 0.1f);
        scaleAnimation2.setDuration(800);
        scaleAnimation2.setRepeatCount(Animation.INFINITE);
        alphaAnimation2.setRepeatCount(Animation.INFINITE);
        animationSet2.setDuration(800);
        animationSet2.addAnimation(scaleAnimation2);
        animationSet2.addAnimation(alphaAnimation2);
        iv2.startAnimation(animationSet2);
    }

    @OnClick(R.id.btn_start_or_stop)
    public void onViewClick(View view) {
        // The checks run in order. With no login, the login screen opens. Certification 2 shows a
        // wait message, and 0 opens certification. After that, an on-duty driver gets a
        // running-order check through driverIsOrder, and an off-duty one asks the server to switch
        // to on. Going off duty happens in result: an Integer reply there ends in
        // setStatus("off").
        if (view.getId() == R.id.btn_start_or_stop) {
            if(MainActivity.phone_user.equals("")){
                startActivity(new Intent(mContext, LoginActivity.class));
            }else{
                //先判断认证状态，待审核：2；已通过：1；未认证：0
                if(SPUtils.getInstance().getString("certificationState").equals("2")){
                    XKToast.showToastSafe("认证中，请耐心等待！");
                }else if(SPUtils.getInstance().getString("certificationState").equals("0")) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, CertificationActivity.class);
                    startActivity(intent);
                }else if(SPUtils.getInstance().getString("state").equals("on")) {
                    //判断当前是否有订单，如果有则进入
                    driverIsOrder();
                }else{
                    //修改当前派单状态on/off
                    setStatus("on");
                }
            }

        }
    }

    /**
     * 修改派单状态
     */
    private void setStatus( String state) {
        // A successful reply arrives in result as a JSONObject, which flips the stored state
        // instead of storing the value sent here.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("accessToken", HttpService.accessToken);
        paramsMap.put("state", state);
        httpUsage.setState(paramsMap, this);
    }

    //订单消息推送
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Bundle bundle) {
        //获取消息类型
        String type = bundle.getString("cn.jpush.android.CONTENT_TYPE");
        //需要删除的订单
        if (type.equals("4") || type.equals("7") || type.equals("8") || type.equals("10")) {
            // For these message types, the message text is the id of the order to drop. Removing
            // through the iterator avoids a concurrent modification error while walking lists.
            String idCancel = bundle.getString("cn.jpush.android.MESSAGE");
            Iterator<OrderBean> iterator = lists.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().getId().equals(idCancel)) {
                    iterator.remove();
                }
            }
            // Pushes the trimmed list to the adapter, and shows the listening view again once
            // nothing is left.
            dealAdapter.setData(lists);
            if (lists.size() == 0) {
                listenLayout.setVisibility(View.VISIBLE);
            }
        }//新增订单：消息类型为2或3
        else if (type.equals("2") || type.equals("3")) {
            // While the driver is off duty, new orders are neither listed nor announced.
            if (listen) {
                // && binds tighter than ||. So a type 3 push is taken when MainActivity.type is
                // "0", and a type 2 push when it is "1"; a type 2 push with type "0", for example,
                // is skipped.
                if (type.equals("3") && MainActivity.type.equals("0") || type.equals("2") && MainActivity.type.equals("1")) {
                    String json = bundle.getString("cn.jpush.android.MESSAGE");
                    // The message is the order as JSON. Any entry with the same id is dropped
                    // first, so a repeated push replaces the order instead of listing it twice.
                    OrderBean bean = HttpUsage.mGson.fromJson(json, OrderBean.class);
                    Iterator<OrderBean> iterator = lists.iterator();
                    while (iterator.hasNext()) {
                        if (iterator.next().getId().equals(bean.getId())) {
                            iterator.remove();
                        }
                    }
                    lists.add(bean);
                    //绑定数据
                    dealAdapter.setData(lists);
                    listenLayout.setVisibility(View.GONE);
                }
                //如果有新增订单，判断是否支持中文语音，否则播放本地语音
                if (textToSpeech != null && !textToSpeech.isSpeaking()) {
                    if (codeTTS == TextToSpeech.LANG_MISSING_DATA || codeTTS == TextToSpeech.LANG_NOT_SUPPORTED) {
                        if (mMediaPlayer != null) {
                            mMediaPlayer.start(); //播放本地mp3音频
                        }
                    } else {
                        String message = bundle.getString("cn.jpush.android.TITLE");
                        // QUEUE_FLUSH drops anything still queued, so only the latest title is
                        // spoken.
                        textToSpeech.speak(message, TextToSpeech.QUEUE_FLUSH, null);
                    }
                }
            }
        }//认证审核中
        else if(type.equals("5")){
            // Types 5 and 6 store the new certification state and redraw through initView. Only 6
            // sets the value "1" that initView needs before it can show the listening view.
            SPUtils.getInstance().put("certificationState","2");
            initView();
        }//认证已通过
        else if(type.equals("6")){
            SPUtils.getInstance().put("certificationState","1");
            initView();
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        sv = (ScrollView) getView().findViewById(R.id.main_scro);
        sv.smoothScrollTo(0, 0);
        mListView = (ListView) getView().findViewById(R.id.main_listView);
        mListView.getDivider().setAlpha(0);
        dealAdapter = new DealAdapter(getActivity().getApplicationContext());
        //绑定数据
        mListView.setAdapter(dealAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int pos, long id) {
                final OrderBean order = dealAdapter.getItem(pos);
                // Only a confirm button is given, so closing the dialog any other way accepts
                // nothing.
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                builder.setTitle("确认信息");
                builder.setMessage("是否确认接单？");
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {//添加”Yes“按钮
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        // The order tapped, even if a push changed the list while the dialog was
                        // open.
                        String taskID = order.getId()+"";
                        Accept(taskID, HttpService.accessToken);
                        // result reads data when the accept reply arrives, so data must hold the
                        // tapped order by then.
                        data = order;
                    }

                });
                builder.create().show();
            }
        });
    }

    /**
     * 获取附近可接订单
     */
    private void getDeal() {
        // Like the page request elsewhere, this asks for page 1 with ten per page. It also sends
        // tripType and type taken from MainActivity. Orders beyond this page only arrive one by
        // one as pushes.
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("accessToken", HttpService.accessToken);
        paramMap.put("locations", MainActivity.user_location);
        paramMap.put("pageNo", "1");
        paramMap.put("pageSize", "10");
        paramMap.put("tripType", MainActivity.driverType);
        paramMap.put("type", MainActivity.type);
        httpUsage.getOrder(paramMap, this);

    }

    /**
     * 接单
     */
    private void Accept(String orderid, String accessToken) {
        // Sends the order id as taskId; the reply comes back to result as an AcceptResult.
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("accessToken", HttpService.accessToken);
        paramMap.put("taskId", orderid);
        httpUsage.sjAccept(paramMap, this);
    }

    @Override
    public void result(Object object) {
        if (object instanceof DriverPublicOrderResult) {
            // Clears the old list before the server's orders fill it; a reply without orders
            // leaves it empty.
            lists.clear();
            DriverPublicOrderResult result = (DriverPublicOrderResult) object;
            if (result.getDatas() != null) {
                lists.addAll(result.getDatas());
            }
            // Code "0" is success: a non-empty list hides the listening view and fills the
            // adapter, while an empty one shows the listening view. Any other code shows the
            // server's message.
            if(result.getCode().equals("0")){
                if (lists != null && lists.size() > 0) {
                    listenLayout.setVisibility(View.GONE);
                    dealAdapter.setData(lists);
                } else {
                    listenLayout.setVisibility(View.VISIBLE);
                }
            }else{
                Toast.makeText(mActivity, result.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }//接单
        else if (object instanceof AcceptResult) {
            AcceptResult result = (AcceptResult) object;
            // Code 0 means this accept succeeded, and typeAccept 0 sends isCaculateRoute straight
            // to acceptOrder and counts the order. Code 9 means the driver already has a running
            // order, so that order is fetched and offered instead.
            if(result.getCode().equals("0")){
                typeAccept = 0;
                // Marks the tapped order accepted, so the route screen receives task_state
                // "accept".
                data.setTaskState("accept");
                isCaculateRoute();
            }else if(result.getCode().equals("9")) {
                typeAccept = 1;
                //获取正在进行中的订单信息
                driverIsOrder();
            }else{
                XKToast.showToastSafe(result.getMessage());
            }
        }//正在进行中的订单
        else if(object instanceof OrderBean){
            // The running order replaces data. Any typeAccept other than 0 makes isCaculateRoute
            // ask before opening it.
            data = (OrderBean) object;
            isCaculateRoute();
        }
        else if(object instanceof JSONObject){
            try {
                // getString throws JSONException when the reply has no code, and that is only
                // printed. On code "0" the stored state flips between on and off, then initView
                // redraws and, if the state is now on, fetches orders.
                String code = ((JSONObject) object).getString("code");
                if(code.equals("0")){
                    if (SPUtils.getInstance().getString("state").equals("off")) {
                        //将当前状态存入sp,并将派单状态修改为on
                        SPUtils.getInstance().put("state","on");
                    } else {
                        SPUtils.getInstance().put("state","off");
                    }
                    initView();
                }else{
                    Toast.makeText(mActivity, code, Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if(object instanceof Integer){
            // Flips listen, for example from true to false, then requests state off; the
            // JSONObject reply that follows stores the change.
            if (!listen) {
                listen = true;
            } else {
                listen = false;
            }
            //修改当前派单状态on/off
            setStatus("off");
        }

    }
    /**
     * The hint text comes from three checks in order: not logged in, not certified (any value
     * other than "1"), or off duty. The listening view and a fresh order fetch need both
     * certification "1" and state "on"; otherwise listening stops and the hint group shows.
     */
    private void initView() {
        if(MainActivity.phone_user.equals("")){
            textHint.setText("您还没有登录，请先登录");
        }else if(!SPUtils.getInstance().getString("certificationState").equals("1")){
            textHint.setText("您还没有认证，请先认证");
        }else{
            textHint.setText("您还没有出车，点击出车开始赚钱");
        }
        //已通过认证且在派单中
        if (SPUtils.getInstance().getString("certificationState").equals("1") && SPUtils.getInstance().getString("state").equals("on")) {
            //显示新单提醒
            groupListen.setVisibility(View.VISIBLE);
            groupNoOrderHint.setVisibility(View.GONE);
            btnStartOrStop.setText("收车休息");
            listen = true;
            getDeal();
        } else {
            listenLayout.setVisibility(View.VISIBLE);
            groupListen.setVisibility(View.GONE);
            groupNoOrderHint.setVisibility(View.VISIBLE);
            btnStartOrStop.setText("出车挣钱");
            listen = false;
        }
    }

    /**
     * 判断是否有订单在进行中
     */
    private void driverIsOrder() {
        // The reply arrives in result: an OrderBean opens the running order, and an Integer
        // switches the driver off.
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("accessToken", HttpService.accessToken);
        httpUsage.driverIsOrder(paramMap, this);
    }

    private void isCaculateRoute() {
        // typeAccept 0 means a fresh accept, which opens without asking. Anything else is a
        // running order that the driver confirms first.
        if(typeAccept == 0) {
            acceptOrder();
        }else{
            //有正在进行的订单，是否进入该订单
            showDialog(null, "你有一个正在进行的订单，是否进入?", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    acceptOrder();
                }
            });
        }
    }
    /**
     * Passes the order's coordinates and details to the route screen and, for a newly accepted
     * order, raises the stored accepted-order count by one.
     */
    private void acceptOrder() {
        startLatitude = data.getLat();
        startLongitude = data.getLng();
        endLatitude = data.getDestLat();
        endLongitude = data.getDestLng();
        // Concatenating with an empty string turns the fee into text for the money extra.
        money = data.getTaskFee().getTotalFee() + "";
        time = data.getFromTime();
        start = data.getOrigin();
        taskState = data.getTaskState();
        cancelState = data.getCancelState();
        phone = data.getPassengerPhone();
        end = data.getName();
        taskId = data.getId();
        Intent intent = new Intent(mContext, CaculateRoadActivity.class);
        intent.putExtra("lat", startLatitude);
        intent.putExtra("lng", startLongitude);
        intent.putExtra("destLat", endLatitude);
        intent.putExtra("destLng", endLongitude);
        intent.putExtra("money", money);
        intent.putExtra("time", time);
        intent.putExtra("start", start);
        intent.putExtra("end", end);
        // MainActivity.type must hold a number such as "0" or "1"; any other text makes parseInt
        // throw NumberFormatException.
        intent.putExtra("type", Integer.parseInt(MainActivity.type));
        intent.putExtra("taskId", taskId);
        intent.putExtra("task_state", taskState);
        intent.putExtra("cancel_state", cancelState);
        intent.putExtra("phone", phone);
        startActivity(intent);
        //记录当前已获取的订单量（重新进入进行中的订单不算）
        if (typeAccept == 0) {
            // Reads the count, adds one and writes it back (3 becomes 4, for example); onResume
            // shows the new total.
            SPUtils.getInstance().put("orderNum",SPUtils.getInstance().getInt("orderNum")+1);
        }
    }

    @Override
    public void onInit(int status) {
        // If init fails, codeTTS keeps its value, 0 at first, and announcements still try to
        // speak.
        if (status == TextToSpeech.SUCCESS) {
            // 设置中文语音，记录是否支持
            codeTTS = textToSpeech.setLanguage(Locale.CHINA);
        }
    }

    /**
     * The positive button runs listener and the negative one only dismisses. A null title, as
     * passed by isCaculateRoute, leaves the dialog without a title.
     */
    public void showDialog(String title, String text, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(text);
        builder.setTitle(title);
        builder.setPositiveButton("确认", listener);
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }
}
