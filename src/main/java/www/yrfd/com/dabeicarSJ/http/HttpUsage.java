/*
 * Sends the app's server requests and delivers each reply to a single callback. Every instance
 * method turns the caller's string map into form parameters, sends them to a fixed path through
 * the HttpService singleton, and hands the reply to ForResult. Depending on the method, the reply
 * arrives as a bean parsed by the shared static Gson, a message string, the raw JSONObject, a
 * Throwable, the number 999 or null, so each caller must know which types its method can deliver.
 * Most handlers call back only on HTTP 200 with a non-null parse; some also check the body's code
 * field and show a toast instead, and myInfo also saves the profile to preferences. The two static
 * uploadFile methods post one file as multipart form data over HttpURLConnection, the second on a
 * background thread with the reply handed back on the main thread.
 */
package www.yrfd.com.dabeicarSJ.http;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.util.Log;

import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.xingkong.xinkong_library.util.XKToast;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;
import java.util.UUID;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import www.yrfd.com.dabeicarSJ.R;
import www.yrfd.com.dabeicarSJ.application.MyApplication;
import www.yrfd.com.dabeicarSJ.bean.AcceptResult;
import www.yrfd.com.dabeicarSJ.bean.ActivityResult;
import www.yrfd.com.dabeicarSJ.bean.BackInfoResult;
import www.yrfd.com.dabeicarSJ.bean.BookOrderResult;
import www.yrfd.com.dabeicarSJ.bean.CompleteResult;
import www.yrfd.com.dabeicarSJ.bean.CreateChargeOrderResult;
import www.yrfd.com.dabeicarSJ.bean.DriverChargeResult;
import www.yrfd.com.dabeicarSJ.bean.DriverPublicOrderResult;
import www.yrfd.com.dabeicarSJ.bean.DrivingBean;
import www.yrfd.com.dabeicarSJ.bean.FindUnreadMessagesResult;
import www.yrfd.com.dabeicarSJ.bean.FriendsBean;
import www.yrfd.com.dabeicarSJ.bean.GetRouteBean;
import www.yrfd.com.dabeicarSJ.bean.GetUserInfoResult;
import www.yrfd.com.dabeicarSJ.bean.IdentifyBean;
import www.yrfd.com.dabeicarSJ.bean.MessageResult;
import www.yrfd.com.dabeicarSJ.bean.MyInfoResult;
import www.yrfd.com.dabeicarSJ.bean.MyTaskBean;
import www.yrfd.com.dabeicarSJ.bean.NewResult;
import www.yrfd.com.dabeicarSJ.bean.OrderBean;
import www.yrfd.com.dabeicarSJ.bean.ProjectResult;
import www.yrfd.com.dabeicarSJ.bean.SetPasswardResult;
import www.yrfd.com.dabeicarSJ.bean.StartResult;
import www.yrfd.com.dabeicarSJ.bean.UpdataResult;
import www.yrfd.com.dabeicarSJ.bean.UserResult;
import www.yrfd.com.dabeicarSJ.bean.VehicleBean;
import www.yrfd.com.dabeicarSJ.bean.createAlipayOrderResult;
import www.yrfd.com.dabeicarSJ.bean.wxUnifiedorderResult;
import www.yrfd.com.dabeicarSJ.util.DebugMessage;
import www.yrfd.com.dabeicarSJ.util.ImageHelper;
import www.yrfd.com.dabeicarSJ.util.SPUtils;
import www.yrfd.com.dabeicarSJ.util.ToastUtil;

/**
 * Each instance holds only a Context, used to reach HttpService, SharedPreferences and the toasts.
 * Constructing one also replaces the static Gson that every handler here reads.
 */
public class HttpUsage {
    /**
     * Used by every instance method to get HttpService, by myInfo to open the "UserInfo"
     * preferences, and by identify and driving for ToastUtil. Pending handlers keep it reachable
     * until their replies arrive.
     */
    private Context mContext;

    /**
     * Static and public, so all instances share it. Each constructor call replaces it, and
     * handlers read it when a reply arrives rather than when the request was sent. It stays null
     * until the first HttpUsage is built.
     */
    public static Gson mGson ;

    /**
     * Keeps the context for later requests and installs a fresh Gson in the shared static field
     * that the response handlers use.
     */
    public HttpUsage(Context context){
        this.mContext = context;
        mGson = new Gson();
    }

    /**
     * 司机登录
     */
    public void login(Map<String,String> map , final ForResult forResult){

        // Each map entry becomes one form field of the request. Every instance method below opens
        // with this same step before picking its path.
        RequestParams params = new RequestParams(map);
        // On HTTP 200 the whole body is parsed as BackInfoResult, the same result type that
        // loginPassward, uploadLoc, readMessage, sjUpdate, attention, apply, collect and userBack
        // deliver.
        HttpService.getInstance(mContext).post("member/registAndLoginByPhone", params, new JsonHttpResponseHandler(){

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // The complete response body is written to the log at info level before any checks
                // run.
                Log.i("登录返回数据======",response.toString());
                // A reply that reaches onSuccess with any status other than 200 produces no
                // callback at all. Only onFailure reports with null.
                if(statusCode==200){
                    // The entire JSON object, not just a data field, is mapped onto the bean. A
                    // null result from Gson also means no callback.
                    BackInfoResult result = mGson.fromJson(response.toString() , BackInfoResult.class);
                    if(result!=null){
                        forResult.result(result);
                    }
                }
            }

            // The library's own failure handling runs first. The caller then receives null, which
            // in this method and most others means the request did not succeed at the transport
            // level.
            @Override
            public void onFailure(Throwable throwable, String t) {
                System.out.print(t);
                super.onFailure(throwable, t);
                forResult.result(null);
            }
        });
    }

    /**
     * Posts to member/myTask and delivers a MyTaskBean only when HTTP 200 and the body's code is
     * 0. Any other code shows the server's message as a toast, and the caller hears nothing.
     */
    public void myTask(Map<String,String> map , final ForResult forResult){

        RequestParams params = new RequestParams(map);
        HttpService.getInstance(mContext).post("member/myTask", params, new JsonHttpResponseHandler(){

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.i("登录返回数据======",response.toString());
                try {
                    // message and code are read before the status check. If either key is missing,
                    // JSONException is thrown, its trace is printed, and no callback is made.
                    String message = response.getString("message");
                    int code = response.getInt("code");
                    // Both conditions must hold. For example, status 200 with code 3 goes to the
                    // toast branch, and nothing is parsed into a bean.
                    if(statusCode==200&&code==0){

                        MyTaskBean result = mGson.fromJson(response.toString() , MyTaskBean.class);
                        if(result!=null){
                            forResult.result(result);
                        }

                    }else{
                        // The server's own message is shown to the user. forResult is not called
                        // on this path, so a caller waiting on it gets nothing.
                        XKToast.showToastSafe(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Throwable throwable, String t) {
                System.out.print(t);
                super.onFailure(throwable, t);
                forResult.result(null);
            }
        });
    }
    /**
     * 短信通知司机，返回提示语
     */
    public void smsContact(Map<String,String> map , final ForResult forResult){

        RequestParams params = new RequestParams(map);
        HttpService.getInstance(mContext).post("member/smsContact", params, new JsonHttpResponseHandler(){

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.i("登录返回数据======",response.toString());
                try {
                    String message = response.getString("message");
                    // The caller receives a plain String here, not a bean, and must cast
                    // accordingly.
                    forResult.result(message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Throwable throwable, String t) {
                System.out.print(t);
                super.onFailure(throwable, t);
                forResult.result(null);
            }
        });
    }
    /**
     * 个人信息
     */

    public void getUserInfo(Map<String,String> map , final ForResult forResult){

        RequestParams params = new RequestParams(map);
        HttpService.getInstance(mContext).post("member/myInfo", params, new JsonHttpResponseHandler(){

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.i("登录返回数据======",response.toString());
                if(statusCode==200){
                    GetUserInfoResult result = mGson.fromJson(response.toString() , GetUserInfoResult.class);
                    if(result!=null){
                        forResult.result(result);
                    }
                }else{
                    // Shows a fixed network-failure toast when onSuccess sees a status other than
                    // 200. No callback is made in that case.
                    XKToast.showToastSafe("网络连接失败，请稍后重试！");
                }
            }

            @Override
            public void onFailure(Throwable throwable, String t) {
                System.out.print(t);
                super.onFailure(throwable, t);
                forResult.result(null);
            }
        });
    }
    /**
     * Fetches the profile from member/myInfo and, when the body's code is "0", saves its fields
     * both to the "UserInfo" SharedPreferences and to SPUtils before delivering the MyInfoResult.
     */
    public void myInfo(Map<String,String> map , final ForResult forResult){

        final RequestParams params = new RequestParams(map);
        HttpService.getInstance(mContext).post("member/myInfo", params, new JsonHttpResponseHandler(){

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.i("登录返回数据======",response.toString());
                if(statusCode==200){
                    MyInfoResult result = mGson.fromJson(response.toString() , MyInfoResult.class);
                    if(result!=null){
                        // The code is compared as a string. The value "0" triggers saving, and any
                        // other code skips it.
                        if(result.getCode().equals("0")){
                            // The keys usericon, phone, state_main, driverType and
                            // certificationState go to this private preferences file. Other
                            // screens reading these names depend on them staying as they are.
                            SharedPreferences sp = mContext.getSharedPreferences("UserInfo",Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sp.edit();
                            editor.putString("usericon",result.getData().getHeadimageurl());
                            editor.putString("phone",result.getData().getPhone());
                            editor.putString("state_main",result.getData().getState());
                            editor.putString("driverType",result.getData().getDriverType());
                            editor.putString("certificationState",result.getData().getCertificationState());
                            // SPUtils receives a second set of keys, some overlapping the
                            // preferences above, for example certificationState and the head image
                            // URL under "url".
                            SPUtils.getInstance().put("id",result.getData().getId());
                            SPUtils.getInstance().put("url",result.getData().getHeadimageurl());
                            SPUtils.getInstance().put("nickName",result.getData().getNickname());
                            SPUtils.getInstance().put("age",result.getData().getAge());
                            SPUtils.getInstance().put("recharge_status",result.getData().getRecharge_status());
                            SPUtils.getInstance().put("sex",result.getData().getSex());
                            SPUtils.getInstance().put("certificationState",result.getData().getCertificationState());
                            SPUtils.getInstance().put("state",result.getData().getState());
                            SPUtils.getInstance().put("orderNum", result.getData().getOrderNum());
                            // commit writes all five staged preference values in one synchronous
                            // write. The SPUtils puts above do not pass through this editor.
                            editor.commit();
                        }
                        // This callback sits outside the code check, so the caller receives the
                        // MyInfoResult for every non-null parse. For example, code "1" stores
                        // nothing, yet the result is still delivered.
                        forResult.result(result);
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable, String t) {
                System.out.print(t);
                super.onFailure(throwable, t);
                forResult.result(null);
            }
        });
    }

    /**
     * 查询附近可抢订单
     */
    public void getOrder(Map<String,String> map , final ForResult forResult){

        RequestParams params = new RequestParams(map);
        HttpService.getInstance(mContext).post("order/nearOrders", params, new JsonHttpResponseHandler(){

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.i("case返回数据======",response.toString());
                if(!response.toString().equals(null)){
                    // The raw body is also handed to DebugMessage under the key "case", the key
                    // most order and member calls here use.
                    DebugMessage.put(response.toString(), "case");
                }
                if(statusCode==200){

                    DriverPublicOrderResult result = mGson.fromJson(response.toString() , DriverPublicOrderResult.class);
                    if(result!=null){
                        forResult.result(result);
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable, String t) {
                System.out.print(t);
                super.onFailure(throwable, t);
                forResult.result(null);
            }
        });
    }

    /**
     * 已接订单
     */
    public void getMyOrder(Map<String,String> map , final ForResult forResult){

        RequestParams params = new RequestParams(map);
        HttpService.getInstance(mContext).post("order/acceptOrders", params, new JsonHttpResponseHandler(){

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.i("case返回数据======",response.toString());
                if(!response.toString().equals(null)){
                    DebugMessage.put(response.toString(), "case");
                }
                if(statusCode==200){

                    DriverPublicOrderResult result = mGson.fromJson(response.toString() , DriverPublicOrderResult.class);
                    if(result!=null){
                        forResult.result(result);
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable, String t) {
                System.out.print(t);
                super.onFailure(throwable, t);
                forResult.result(null);
            }
        });
    }

    /**
     * Delivers the body's message string on HTTP 200. A missing message key prints a trace and
     * produces no callback.
     */
    public void setload(Map<String,String> map , final ForResult forResult){

        RequestParams params = new RequestParams(map);
        HttpService.getInstance(mContext).post("order/setload", params, new JsonHttpResponseHandler(){

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.i("case返回数据======",response.toString());
                if(statusCode==200){
                    try {
                        String message = response.getString("message");
                        forResult.result(message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable, String t) {
                System.out.print(t);
                super.onFailure(throwable, t);
                // Unlike most methods here, failure passes the Throwable itself rather than null.
                // The caller tells success from failure by checking for String versus Throwable.
                forResult.result(throwable);
            }
        });
    }

    /**
     * Posts to user/setState and passes the unparsed JSONObject on HTTP 200, leaving all field
     * checks to the caller. On failure it passes the Throwable.
     */
    public void setState(Map<String,String> map , final ForResult forResult){

        RequestParams params = new RequestParams(map);
        HttpService.getInstance(mContext).post("user/setState", params, new JsonHttpResponseHandler(){

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.i("case返回数据======",response.toString());

                if(statusCode==200){
                    forResult.result(response);
                }
            }

            @Override
            public void onFailure(Throwable throwable, String t) {
                System.out.print(t);
                super.onFailure(throwable, t);
                forResult.result(throwable);
            }
        });
    }

    /**
     * Posts to order/getload. On HTTP 200 it delivers either the empty message string or a
     * GetRouteBean, depending on the reply's message field.
     */
    public void getload(Map<String,String> map , final ForResult forResult){

        RequestParams params = new RequestParams(map);
        HttpService.getInstance(mContext).post("order/getload", params, new JsonHttpResponseHandler(){

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.i("case返回数据======",response.toString());
                if(statusCode==200){
                    try {
                        String message = response.getString("message");
                        // An empty message is treated as "nothing to load" and passed through as
                        // the String "". For example, {"message":"ok",…} goes to the else branch
                        // and yields a GetRouteBean.
                        if(message.equals("")){
                            forResult.result(message);
                        }else {
                            GetRouteBean result = mGson.fromJson(response.toString(), GetRouteBean.class);
                            if (result != null) {
                                forResult.result(result);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable, String t) {
                System.out.print(t);
                super.onFailure(throwable, t);
                forResult.result(null);
            }
        });
    }

    /**
     * Registers with user/bindingPush. On success the message is read but nothing is delivered, so
     * forResult is called only on failure, with the Throwable.
     */
    public void bindingPush(Map<String,String> map , final ForResult forResult){

        RequestParams params = new RequestParams(map);
        HttpService.getInstance(mContext).post("user/bindingPush", params, new JsonHttpResponseHandler(){

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.i("bindingPush返回数据======",response.toString());
                if(statusCode==200){
                    try {
                        // The value is discarded. This read only raises JSONException, which is
                        // then printed, when the key is absent.
                        response.getString("message");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable, String t) {
                System.out.print(t);
                super.onFailure(throwable, t);
                forResult.result(throwable);
            }
        });
    }

    /**
     * The single callback type for every request here. The Object it receives depends on the
     * method and on which branch ran, so receivers check its type before casting.
     */
    public interface ForResult{
        /**
         * Called at most once per request by the handlers above, and in some branches not at all.
         */
        void result(Object o);
    }

    /**
     * 查询可用司机专享
     */
    public void DriverCharge(Map<String,String> map , final ForResult forResult){

        RequestParams params = new RequestParams(map);
        HttpService.getInstance(mContext).post("member/driverChargeActivity/list", params, new JsonHttpResponseHandler(){

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.i("case返回数据======",response.toString());
                if(!response.toString().equals(null)){
                    DebugMessage.put(response.toString(), "case");
                }
                if(statusCode==200){

                    DriverChargeResult result = mGson.fromJson(response.toString() , DriverChargeResult.class);
                    if(result!=null){
                        forResult.result(result);
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable, String t) {
                System.out.print(t);
                super.onFailure(throwable, t);
                forResult.result(null);
            }
        });
    }

    /**
     * 司机接单
     */

    public void bookOrder(Map<String,String> map , final ForResult forResult){

        RequestParams params = new RequestParams(map);
        HttpService.getInstance(mContext).post("order/bookOrder", params, new JsonHttpResponseHandler(){

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.i("case返回数据======",response.toString());
                if(!response.toString().equals(null)){
                    DebugMessage.put(response.toString(), "case");
                }
                if(statusCode==200){

                    BookOrderResult result = mGson.fromJson(response.toString() , BookOrderResult.class);
                    if(result!=null){
                        forResult.result(result);
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable, String t) {
                System.out.print(t);
                super.onFailure(throwable, t);
                forResult.result(null);
            }
        });
    }

    /**
     * Posts to order/start and delivers a StartResult on HTTP 200. It follows the same
     * parse-or-null pattern as Complete.
     */
    public void Start(Map<String,String> map , final ForResult forResult){

        RequestParams params = new RequestParams(map);
        HttpService.getInstance(mContext).post("order/start", params, new JsonHttpResponseHandler(){

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.i("case返回数据======",response.toString());
                if(!response.toString().equals(null)){
                    DebugMessage.put(response.toString(), "case");
                }
                if(statusCode==200){

                    StartResult result = mGson.fromJson(response.toString() , StartResult.class);
                    if(result!=null){
                        forResult.result(result);
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable, String t) {
                System.out.print(t);
                super.onFailure(throwable, t);
                forResult.result(null);
            }
        });
    }
    /**
     * Posts to order/complete and delivers a CompleteResult on HTTP 200, or null from onFailure.
     */
    public void Complete(Map<String,String> map , final ForResult forResult)  {

        RequestParams params = new RequestParams(map);
        HttpService.getInstance(mContext).post("order/complete", params, new JsonHttpResponseHandler(){

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.i("case返回数据======",response.toString());
                if(!response.toString().equals(null)){
                    DebugMessage.put(response.toString(), "case");
                }
                if(statusCode==200){

                    CompleteResult result = mGson.fromJson(response.toString() , CompleteResult.class);
                    if(result!=null){
                        forResult.result(result);
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable, String t) {
                System.out.print(t);
                super.onFailure(throwable, t);
                forResult.result(null);
            }
        });
    }

    /**
     * The first of three calls under member/vip with the same shape. Each differs only in its path
     * and its result class.
     */
    public void createChargeOrder(Map<String,String> map , final ForResult forResult)  {

        RequestParams params = new RequestParams(map);
        HttpService.getInstance(mContext).post("member/vip/createChargeOrder", params, new JsonHttpResponseHandler(){

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.i("case返回数据======",response.toString());
                if(!response.toString().equals(null)){
                    DebugMessage.put(response.toString(), "case");
                }
                if(statusCode==200){

                    CreateChargeOrderResult result = mGson.fromJson(response.toString() , CreateChargeOrderResult.class);
                    if(result!=null){
                        forResult.result(result);
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable, String t) {
                System.out.print(t);
                super.onFailure(throwable, t);
                forResult.result(null);
            }
        });
    }

    /**
     * Delivers a wxUnifiedorderResult parsed from the whole body when the status is 200.
     */
    public void wxUnifiedorder(Map<String,String> map , final ForResult forResult)  {

        RequestParams params = new RequestParams(map);
        HttpService.getInstance(mContext).post("member/vip/wxUnifiedorder", params, new JsonHttpResponseHandler(){

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.i("case返回数据======",response.toString());
                if(!response.toString().equals(null)){
                    DebugMessage.put(response.toString(), "case");
                }
                if(statusCode==200){

                    wxUnifiedorderResult result = mGson.fromJson(response.toString() , wxUnifiedorderResult.class);
                    if(result!=null){
                        forResult.result(result);
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable, String t) {
                System.out.print(t);
                super.onFailure(throwable, t);
                forResult.result(null);
            }
        });
    }

    /**
     * Delivers a createAlipayOrderResult on HTTP 200. Like its two neighbours, it also logs the
     * body and records it with DebugMessage.
     */
    public void createAlipayOrder(Map<String,String> map , final ForResult forResult)  {

        RequestParams params = new RequestParams(map);
        HttpService.getInstance(mContext).post("member/vip/createAlipayOrder", params, new JsonHttpResponseHandler(){

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.i("case返回数据======",response.toString());
                if(!response.toString().equals(null)){
                    DebugMessage.put(response.toString(), "case");
                }
                if(statusCode==200){

                    createAlipayOrderResult result = mGson.fromJson(response.toString() , createAlipayOrderResult.class);
                    if(result!=null){
                        forResult.result(result);
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable, String t) {
                System.out.print(t);
                super.onFailure(throwable, t);
                forResult.result(null);
            }
        });
    }

    /**
     * Posts to member/uploadLoc and delivers a BackInfoResult. Unlike its neighbours, it writes
     * nothing to Log, although it still records the body with DebugMessage.
     */
    public void uploadLoc(Map<String,String> map , final ForResult forResult)  {

        RequestParams params = new RequestParams(map);
        HttpService.getInstance(mContext).post("member/uploadLoc", params, new JsonHttpResponseHandler(){

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                if(!response.toString().equals(null)){
                    DebugMessage.put(response.toString(), "case");
                }
                if(statusCode==200){

                    BackInfoResult result = mGson.fromJson(response.toString() , BackInfoResult.class);
                    if(result!=null){
                        forResult.result(result);
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable, String t) {
                System.out.print(t);
                super.onFailure(throwable, t);
                forResult.result(null);
            }
        });
    }

    /**
     * 司机接单
     */
    public void sjAccept(Map<String,String> map , final ForResult forResult){

        RequestParams params = new RequestParams(map);
        HttpService.getInstance(mContext).post("order/accept", params, new JsonHttpResponseHandler(){

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.i("case返回数据======",response.toString());
                if(!response.toString().equals(null)){
                    DebugMessage.put(response.toString(), "case");
                }
                if(statusCode==200){

                    AcceptResult result = mGson.fromJson(response.toString() , AcceptResult.class);
                    if(result!=null){
                        forResult.result(result);
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable, String t) {
                System.out.print(t);
                super.onFailure(throwable, t);
                forResult.result(null);
            }
        });
    }

    /**
     * 查询未读消息
     */
    public void findUnreadMessages(Map<String,String> map , final ForResult forResult){

        RequestParams params = new RequestParams(map);
        HttpService.getInstance(mContext).post("order/findUnreadMessages", params, new JsonHttpResponseHandler(){

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.i("case返回数据======",response.toString());
                if(!response.toString().equals(null)){
                    DebugMessage.put(response.toString(), "case");
                }
                if(statusCode==200){

                    FindUnreadMessagesResult result = mGson.fromJson(response.toString() , FindUnreadMessagesResult.class);
                    if(result!=null){
                        forResult.result(result);
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable, String t) {
                System.out.print(t);
                super.onFailure(throwable, t);
                forResult.result(null);
            }
        });
    }

    /**
     * 邀请好友
     */
    public void getInvitationList(Map<String,String> map , final ForResult forResult){

        RequestParams params = new RequestParams(map);
        HttpService.getInstance(mContext).post("user/invitationList", params, new JsonHttpResponseHandler(){

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.i("case返回数据======",response.toString());
                if(!response.toString().equals(null)){
                    DebugMessage.put(response.toString(), "case");
                }
                if(statusCode==200){

                    FriendsBean result = mGson.fromJson(response.toString() , FriendsBean.class);
                    if(result!=null){
                        forResult.result(result);
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable, String t) {
                System.out.print(t);
                super.onFailure(throwable, t);
                forResult.result(null);
            }
        });
    }

    /**
     * 已读未读消息
     */
    public void readMessage(Map<String,String> map , final ForResult forResult){

        RequestParams params = new RequestParams(map);
        HttpService.getInstance(mContext).post("order/readMessage", params, new JsonHttpResponseHandler(){

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.i("case返回数据======",response.toString());
                if(!response.toString().equals(null)){
                    DebugMessage.put(response.toString(), "case");
                }
                if(statusCode==200){

                    BackInfoResult result = mGson.fromJson(response.toString() , BackInfoResult.class);
                    if(result!=null){
                        forResult.result(result);
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable, String t) {
                System.out.print(t);
                super.onFailure(throwable, t);
                forResult.result(null);
            }
        });
    }

    /**
     * Posts to member/update and delivers a BackInfoResult. driverCertification posts to the same
     * path but delivers the raw JSONObject.
     */
    public void sjUpdate(Map<String,String> map , final ForResult forResult)  {

        RequestParams params = new RequestParams(map);
        HttpService.getInstance(mContext).post("member/update", params, new JsonHttpResponseHandler(){

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.i("case返回数据======",response.toString());
                if(!response.toString().equals(null)){
                    DebugMessage.put(response.toString(), "case");
                }
                if(statusCode==200){

                    BackInfoResult result = mGson.fromJson(response.toString() , BackInfoResult.class);
                    if(result!=null){
                        forResult.result(result);
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable, String t) {
                System.out.print(t);
                super.onFailure(throwable, t);
                forResult.result(null);
            }
        });
    }

    /**
     * Posts to "activity?" and records the body with DebugMessage under the key "activity" instead
     * of "case".
     */
    public void getactivity(Map<String,String> map , final ForResult forResult){

        RequestParams params = new RequestParams(map);
        HttpService.getInstance(mContext).post("activity?", params, new JsonHttpResponseHandler(){

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.i("activity返回数据======",response.toString());
                if(!response.toString().equals(null)){
                    DebugMessage.put(response.toString(), "activity");
                }
                if(statusCode==200){

                    ActivityResult result = mGson.fromJson(response.toString() , ActivityResult.class);
                    if(result!=null){
                        forResult.result(result);
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable, String t) {
                System.out.print(t);
                super.onFailure(throwable, t);
                forResult.result(null);
            }
        });
    }

    /**
     * Posts to "porgect?" and delivers a ProjectResult. getCollect and getAttentionData deliver
     * the same type from other paths.
     */
    public void getproject(Map<String,String> map , final ForResult forResult){

        RequestParams params = new RequestParams(map);
        HttpService.getInstance(mContext).post("porgect?", params, new JsonHttpResponseHandler(){

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.i("project返回数据======",response.toString());
                if(statusCode==200){

                    ProjectResult result = mGson.fromJson(response.toString() , ProjectResult.class);
                    if(result!=null){
                        forResult.result(result);
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable, String t) {
                System.out.print(t);
                super.onFailure(throwable, t);
                forResult.result(null);
            }
        });
    }
    /**
     * 查询消息
     */
    public void getMessage(Map<String,String> map , final ForResult forResult){

        RequestParams params = new RequestParams(map);
        HttpService.getInstance(mContext).post("selmessage.php?", params, new JsonHttpResponseHandler(){

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.i("MessageResult返回数据======",response.toString());
                if(statusCode==200){

                    MessageResult result = mGson.fromJson(response.toString() , MessageResult.class);
                    if(result!=null){
                        forResult.result(result);
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable, String t) {
                System.out.print(t);
                super.onFailure(throwable, t);
                forResult.result(null);
            }
        });
    }

    /**
     * Posts to "addProjectSign?" and delivers a BackInfoResult on HTTP 200, or null on failure.
     */
    public void attention(Map<String,String> map , final ForResult forResult){

        RequestParams params = new RequestParams(map);
        HttpService.getInstance(mContext).post("addProjectSign?", params, new JsonHttpResponseHandler(){

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.i("关注项目返回数据======",response.toString());
                if(statusCode==200){

                    BackInfoResult result = mGson.fromJson(response.toString() , BackInfoResult.class);
                    if(result!=null){
                        forResult.result(result);
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable, String t) {
                System.out.print(t);
                super.onFailure(throwable, t);
                forResult.result(null);
            }
        });
    }

    /**
     * Posts to "saveActivitySign?" and delivers a BackInfoResult parsed from the whole body.
     */
    public void apply(Map<String,String> map , final ForResult forResult){

        RequestParams params = new RequestParams(map);
        HttpService.getInstance(mContext).post("saveActivitySign?", params, new JsonHttpResponseHandler(){

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.i("activity_apply返回数据====",response.toString());
                if(statusCode==200){

                    BackInfoResult result = mGson.fromJson(response.toString() , BackInfoResult.class);
                    if(result!=null){
                        forResult.result(result);
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable, String t) {
                System.out.print(t);
                super.onFailure(throwable, t);
                forResult.result(null);
            }
        });
    }

    /**
     * Posts to "addProjectStore?"; handling matches attention and apply.
     */
    public void collect(Map<String,String> map , final ForResult forResult){

        RequestParams params = new RequestParams(map);
        HttpService.getInstance(mContext).post("addProjectStore?", params, new JsonHttpResponseHandler(){

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.i("collect======",response.toString());
                if(statusCode==200){

                    BackInfoResult result = mGson.fromJson(response.toString() , BackInfoResult.class);
                    if(result!=null){
                        forResult.result(result);
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable, String t) {
                System.out.print(t);
                super.onFailure(throwable, t);
                forResult.result(null);
            }
        });
    }
    /**
     * 信息验证
     */
    public void InfoCheck(Map<String,String> map , final ForResult forResult){

        RequestParams params = new RequestParams(map);
        HttpService.getInstance(mContext).get("insertuser.php?", params, new JsonHttpResponseHandler(){

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.i("infocheck返回数据======",response.toString());
                if(statusCode==200){

                    NewResult result = mGson.fromJson(response.toString() , NewResult.class);
                    if(result!=null){
                        forResult.result(result);
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable, String t) {
                System.out.print(t);
                super.onFailure(throwable, t);
                forResult.result(null);
            }
        });
    }

    /**
     * Also uses get, targeting "seluser.php?", and delivers a UserResult. Its log tag is shared
     * with InfoCheck.
     */
    public void getAddressList(Map<String,String> map , final ForResult forResult){

        RequestParams params = new RequestParams(map);
        HttpService.getInstance(mContext).get("seluser.php?", params, new JsonHttpResponseHandler(){

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.i("infocheck返回数据======",response.toString());
                if(statusCode==200){

                    UserResult result = mGson.fromJson(response.toString() , UserResult.class);
                    if(result!=null){
                        forResult.result(result);
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable, String t) {
                System.out.print(t);
                super.onFailure(throwable, t);
                forResult.result(null);
            }
        });
    }
    /**
     * 用户意见反馈
     */
    public void userBack(Map<String,String> map , final ForResult forResult){

        RequestParams params = new RequestParams(map);
        HttpService.getInstance(mContext).post("addFeedback?", params, new JsonHttpResponseHandler(){

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.i("用户意见反馈返回数据======",response.toString());
                if(statusCode==200){

                    BackInfoResult result = mGson.fromJson(response.toString() , BackInfoResult.class);
                    if(result!=null){
                        forResult.result(result);
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable, String t) {
                System.out.print(t);
                super.onFailure(throwable, t);
                forResult.result(null);
            }
        });
    }
    /**
     * 收藏
     */
    public void getCollect(Map<String,String> map , final ForResult forResult){

        RequestParams params = new RequestParams(map);
        HttpService.getInstance(mContext).post("getProjectStore?", params, new JsonHttpResponseHandler(){

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.i("Collect_project返回数据====",response.toString());
                if(statusCode==200){

                    ProjectResult result = mGson.fromJson(response.toString() , ProjectResult.class);
                    if(result!=null){
                        forResult.result(result);
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable, String t) {
                System.out.print(t);
                super.onFailure(throwable, t);
                forResult.result(null);
            }
        });
    }
    /**
     * 关注项目
     */
    public void getAttentionData(Map<String,String> map , final ForResult forResult){

        RequestParams params = new RequestParams(map);
        HttpService.getInstance(mContext).post("getProjectSign?", params, new JsonHttpResponseHandler(){

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.i("Collect_project返回数据====",response.toString());
                if(statusCode==200){

                    ProjectResult result = mGson.fromJson(response.toString() , ProjectResult.class);
                    if(result!=null){
                        forResult.result(result);
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable, String t) {
                System.out.print(t);
                super.onFailure(throwable, t);
                forResult.result(null);
            }
        });
    }

    /**
     * 检测更新apk
     */
    public void Updata(Map<String,String> map , final ForResult forResult){

        RequestParams params = new RequestParams(map);
        HttpService.getInstance(mContext).post("/xq/version", params, new JsonHttpResponseHandler(){

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.i("更新apk===========",response.toString());
                if(statusCode==200){

                    UpdataResult result = mGson.fromJson(response.toString() , UpdataResult.class);
                    if(result!=null){
                        forResult.result(result);
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable, String t) {
                System.out.print(t);
                super.onFailure(throwable, t);
                forResult.result(null);
            }
        });
    }

    /**
     * Posts to smscode/send and delivers the reply parsed as MessageResult.
     */
    public void getPhoneYZ(Map<String,String> map , final ForResult forResult){

        RequestParams params = new RequestParams(map);
        HttpService.getInstance(mContext).post("smscode/send", params, new JsonHttpResponseHandler(){

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.i("Collect_project返回数据====",response.toString());
                if(statusCode==200){

                    MessageResult result = mGson.fromJson(response.toString() , MessageResult.class);
                    if(result!=null){
                        forResult.result(result);
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable, String t) {
                System.out.print(t);
                super.onFailure(throwable, t);
                forResult.result(null);
            }
        });
    }

    /**
     * Posts to member/setpwd and delivers a SetPasswardResult on HTTP 200.
     */
    public void setPassword(Map<String,String> map , final ForResult forResult){

        RequestParams params = new RequestParams(map);
        HttpService.getInstance(mContext).post("member/setpwd", params, new JsonHttpResponseHandler(){

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.i("Collect_project返回数据",response.toString());
                if(statusCode==200){

                    SetPasswardResult result = mGson.fromJson(response.toString() , SetPasswardResult.class);
                    if(result!=null){
                        forResult.result(result);
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable, String t) {
                System.out.print(t);
                super.onFailure(throwable, t);
                forResult.result(null);
            }
        });
    }

    /**
     * Posts to member/loginByPassword and delivers a BackInfoResult, the same type as login, so
     * both sign-in paths can share result handling.
     */
    public void loginPassward(Map<String,String> map , final ForResult forResult){

        RequestParams params = new RequestParams(map);
        HttpService.getInstance(mContext).post("member/loginByPassword", params, new JsonHttpResponseHandler(){

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.i("Collect_project返回数据",response.toString());
                if(statusCode==200){

                    BackInfoResult result = mGson.fromJson(response.toString() , BackInfoResult.class);
                    if(result!=null){
                        forResult.result(result);
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable, String t) {
                System.out.print(t);
                super.onFailure(throwable, t);
                forResult.result(null);
            }
        });
    }

    /**
     * Posts to user/idCardFront and delivers an IdentifyBean only when HTTP 200 and code is 0.
     * Otherwise the message is shown through ToastUtil, and no callback is made.
     */
    public void identify(Map<String,String> map , final ForResult forResult){

        RequestParams params = new RequestParams(map);
        HttpService.getInstance(mContext).post("user/idCardFront", params, new JsonHttpResponseHandler(){

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.i("Collect_project返回数据",response.toString());
                try {
                    // code is read as an int and message as a string before any branching. Both
                    // keys must be present for either branch to run.
                    int code = response.getInt("code");
                    String message = response.getString("message");
                    if(statusCode==200&&code==0){

                        IdentifyBean result = mGson.fromJson(response.toString() , IdentifyBean.class);
                        if(result!=null){
                            forResult.result(result);
                        }
                    }else {
                        // Unlike the XKToast calls elsewhere, this toast goes through ToastUtil
                        // with the instance's Context.
                        ToastUtil.show(mContext,message);
                    }
                } catch (JSONException e) {
                    // getStackTrace only returns the trace and prints nothing, so a missing code
                    // or message ends the handler with nothing logged and no callback.
                    e.getStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable throwable, String t) {
                System.out.print(t);
                super.onFailure(throwable, t);
                forResult.result(null);
            }
        });
    }

    /**
     * Posts to user/drivingLicense with the same checks as identify, delivering a DrivingBean when
     * code is 0.
     */
    public void driving(Map<String,String> map , final ForResult forResult){

        RequestParams params = new RequestParams(map);
        HttpService.getInstance(mContext).post("user/drivingLicense", params, new JsonHttpResponseHandler(){

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.i("Collect_project返回数据",response.toString());
                try {
                    int code = response.getInt("code");
                    String message = response.getString("message");
                    if(statusCode==200&&code==0){

                        DrivingBean result = mGson.fromJson(response.toString() , DrivingBean.class);
                        if(result!=null){
                            forResult.result(result);
                        }
                    }else {
                        ToastUtil.show(mContext,message);
                    }
                } catch (JSONException e) {
                    e.getStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable throwable, String t) {
                System.out.print(t);
                super.onFailure(throwable, t);
                forResult.result(null);
            }
        });
    }

    /**
     * Posts to member/update, like sjUpdate, but passes the unparsed JSONObject on HTTP 200 and
     * null on failure.
     */
    public void driverCertification(Map<String,String> map , final ForResult forResult){

        RequestParams params = new RequestParams(map);
        HttpService.getInstance(mContext).post("member/update", params, new JsonHttpResponseHandler(){

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.i("Collect_project返回数据",response.toString());
                if(statusCode==200){

                    forResult.result(response);
                }
            }

            @Override
            public void onFailure(Throwable throwable, String t) {
                System.out.print(t);
                super.onFailure(throwable, t);
                forResult.result(null);
            }
        });
    }

    /**
     * Posts to user/vehicleLicense and delivers a VehicleBean when code is 0. Any other code is
     * shown through XKToast, with no callback.
     */
    public void vehicle(Map<String,String> map , final ForResult forResult){

        RequestParams params = new RequestParams(map);
        HttpService.getInstance(mContext).post("user/vehicleLicense", params, new JsonHttpResponseHandler(){

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.i("Collect_project返回数据",response.toString());
                try {
                    int code = response.getInt("code");
                    String message = response.getString("message");
                    if(statusCode==200&&code==0){

                        VehicleBean result = mGson.fromJson(response.toString() , VehicleBean.class);
                        if(result!=null){
                            forResult.result(result);
                        }
                    }else {
                        XKToast.showToastSafe(message);
                    }
                } catch (JSONException e) {
                    e.getStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable throwable, String t) {
                System.out.print(t);
                super.onFailure(throwable, t);
                forResult.result(null);
            }
        });
    }

    /**
     * Posts to member/submitFeedback and delivers the message string only when HTTP 200 and code
     * is 0. Every other reply produces no callback.
     */
    public void submitFeedback(Map<String,String> map , final ForResult forResult){

        RequestParams params = new RequestParams(map);
        HttpService.getInstance(mContext).post("member/submitFeedback", params, new JsonHttpResponseHandler(){

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.i("Collect_project返回数据",response.toString());
                try {
                    int code = response.getInt("code");
                    String message = response.getString("message");
                    if(statusCode==200&&code==0){
                        forResult.result(message);
                    }
                } catch (JSONException e) {
                    e.getStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable throwable, String t) {
                System.out.print(t);
                super.onFailure(throwable, t);
                forResult.result(null);
            }
        });
    }

    /**
     * Posts to order/cancelState. On success the caller receives the String "0"; on a non-zero
     * code it receives the server's message instead.
     */
    public void cancelState(Map<String,String> map , final ForResult forResult){

        RequestParams params = new RequestParams(map);
        HttpService.getInstance(mContext).post("order/cancelState", params, new JsonHttpResponseHandler(){

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.i("Collect_project返回数据",response.toString());
                try {
                    // code is read with getString, which turns a numeric JSON value into its text.
                    // For example, {"code":0} gives "0", which matches the check below.
                    String code = response.getString("code");
                    String message = response.getString("message");
                    if(statusCode==200&&code.equals("0")){
                        forResult.result(code);
                    }else {
                        // This covers both a non-zero code and a status other than 200. For
                        // example, {"code":2,"message":"busy"} delivers "busy".
                        forResult.result(message);
                    }
                } catch (JSONException e) {
                    e.getStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable throwable, String t) {
                System.out.print(t);
                super.onFailure(throwable, t);
                forResult.result(null);
            }
        });
    }
    /**
     * 更改用户手机号
     */
    public void alterPhone(Map<String,String> map , final ForResult forResult){

        RequestParams params = new RequestParams(map);
        HttpService.getInstance(mContext).post("member/alterPhone", params, new JsonHttpResponseHandler(){

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.i("Collect_project返回数据",response.toString());
                try {
                    int code = response.getInt("code");
                    String message = response.getString("message");
                    if(statusCode==200&&code==0){

                        VehicleBean result = mGson.fromJson(response.toString() , VehicleBean.class);
                        if(result!=null){
                            forResult.result(result);
                        }
                    }else {
                        XKToast.showToastSafe(message);
                    }
                } catch (JSONException e) {
                    e.getStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable throwable, String t) {
                System.out.print(t);
                super.onFailure(throwable, t);
                forResult.result(null);
            }
        });
    }

    /**
     * Posts to order/driverIsOrder. Every onSuccess path calls back exactly once: with an
     * OrderBean, or with the Integer 999 when there is no order to use. onFailure delivers null.
     */
    public void driverIsOrder(Map<String,String> map , final ForResult forResult){

        RequestParams params = new RequestParams(map);
        HttpService.getInstance(mContext).post("order/driverIsOrder", params, new JsonHttpResponseHandler(){

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.i("Collect_project返回数据",response.toString());
                try {
                    int code = response.getInt("code");
                    String message = response.getString("message");
                    // The data object is fetched before the code is checked. A reply without a
                    // data object, even one with a non-zero code, throws here and is reported as
                    // 999.
                    JSONObject jsonObject = response.getJSONObject("data");
                    if(statusCode==200&&code==0){

                        // Only the data object is parsed, not the whole body as in most methods,
                        // so OrderBean maps the fields inside data.
                        OrderBean result = mGson.fromJson(jsonObject.toString() , OrderBean.class);
                        if(result!=null){
                            forResult.result(result);
                        }else {
                            // 999 is boxed to Integer. Receivers compare against this value to
                            // tell "no order" apart from an OrderBean and from null, which means
                            // the request failed.
                            forResult.result(999);
                        }
                    }else {
                        forResult.result(999);
                        // The callback runs before the toast, so the caller's reaction to 999
                        // happens first.
                        XKToast.showToastSafe(message);
                    }
                } catch (JSONException e) {
                    // A missing or malformed code, message or data key is reported the same way as
                    // a refused request.
                    forResult.result(999);
                }
            }

            @Override
            public void onFailure(Throwable throwable, String t) {
                System.out.print(t);
                super.onFailure(throwable, t);
                forResult.result(null);
            }
        });
    }

    private static final String TAG = "uploadFile";
    /**
     * 10 * 1000 = 10000 milliseconds, used as both the connect timeout and the read timeout of
     * each upload.
     */
    private static final int TIME_OUT = 10*1000;   //超时时间
    /**
     * Used in the Charset request header, in the part's content type, and to decode the response
     * body.
     */
    private static final String CHARSET = "utf-8"; //设置编码

    /**
     * Sends the file blocking on the calling thread and returns the response body as text. It
     * returns null when the file is null or any URL or I/O error occurs.
     */
    public static String uploadFile( File file){
        // A random UUID is used as the multipart boundary, so the delimiter is very unlikely to
        // appear inside the file's bytes.
        String BOUNDARY = UUID.randomUUID().toString();  //边界标识   随机生成
        String PREFIX = "--" , LINE_END = "\r\n";
        String CONTENT_TYPE = "multipart/form-data";   //内容类型
        String mnewurl = null;

        try {
            // The server_url string resource is the base address. Because "/api/user/appUpload"
            // starts with a slash, any path in server_url is replaced, and only its scheme, host
            // and port are kept.
            URL url = new URL(new URL(MyApplication.getInstense().getString(R.string.server_url)), "/api/user/appUpload");
            // openConnection does not connect yet. The request settings below take effect because
            // they are made before getOutputStream opens the connection.
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();

            // Lifts all StrictMode checks for the calling thread, so a call made on the main
            // thread is not stopped by the network-on-main-thread check. The policy stays in place
            // on that thread after this method returns.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            conn.setReadTimeout(TIME_OUT);
            conn.setConnectTimeout(TIME_OUT);
            conn.setDoInput(true);  //允许输入流
            conn.setDoOutput(true); //允许输出流
            conn.setUseCaches(false);  //不允许使用缓存
            conn.setRequestMethod("POST");  //请求方式
            conn.setRequestProperty("Charset", CHARSET);  //设置编码
            conn.setRequestProperty("connection", "keep-alive");
            // The boundary declared here must match exactly the delimiter lines written into the
            // body below.
            conn.setRequestProperty("Content-Type", CONTENT_TYPE + ";boundary=" + BOUNDARY);

            // With a null file nothing is sent, no connection is made, and mnewurl stays null.
            if(file!=null){
                /**
                 * 当文件不为空，把文件包装并且上传
                 */
                DataOutputStream dos = new DataOutputStream( conn.getOutputStream());
                // Builds the part header: a "--" plus boundary line, the form-data disposition
                // with field name img and the file's name, and the content type.
                StringBuffer sb = new StringBuffer();
                sb.append(PREFIX);
                sb.append(BOUNDARY);
                sb.append(LINE_END);
                /**
                 * 这里重点注意：
                 * name里面的值为服务器端需要key   只有这个key 才可以得到对应的文件
                 * filename是文件的名字，包含后缀名的   比如:abc.png
                 */

                sb.append("Content-Disposition: form-data; name=\"img\"; filename=\""+file.getName()+"\""+LINE_END);

                // Every part header line ends with CRLF. The blank line appended next separates
                // the headers from the file bytes.
                sb.append("Content-Type: application/octet-stream; charset="+CHARSET+LINE_END);
                sb.append(LINE_END);
                // The header text is encoded with the platform default charset, which on Android
                // is UTF-8, so a non-ASCII file name is sent as UTF-8 bytes.
                dos.write(sb.toString().getBytes());
                InputStream is = new FileInputStream(file);
                // The file is copied in chunks of at most 1024 bytes. A 2500-byte file, for
                // example, typically goes out as reads of 1024, 1024 and 452.
                byte[] bytes = new byte[1024];
                int len = 0;
                try {
                    while((len=is.read(bytes))!=-1){
                        dos.write(bytes, 0, len);
                    }
                } finally {
                    // The file stream is closed even if writing to the connection fails part way.
                    is.close();
                }
                // CRLF ends the file data, and the closing delimiter follows. Without it the
                // boundary line would run into the last file bytes.
                dos.write(LINE_END.getBytes());
                // The closing delimiter is "--", the boundary, "--" and CRLF. The trailing "--"
                // tells the server that no parts follow.
                byte[] end_data = (PREFIX+BOUNDARY+PREFIX+LINE_END).getBytes();
                dos.write(end_data);
                // Pushes any buffered bytes to the connection before the response is requested.
                dos.flush();
                /**
                 * 获取响应的流
                 */
                InputStream input =  conn.getInputStream();
                // The getInputStream call just above throws IOException for error statuses such as
                // 404 or 500. That lands in the catch below, so those replies also produce null.
                ByteArrayOutputStream sb1= new ByteArrayOutputStream();
                int ss ;
                // The bytes are gathered and decoded together as UTF-8, so multi-byte characters
                // come through whole.
                while((ss=input.read())!=-1){
                    sb1.write(ss);
                }
                // The whole response body, decoded with CHARSET, is what this method returns. It
                // is not parsed here.
                mnewurl = sb1.toString(CHARSET);
                input.close();
                dos.close();
                // Runs only after a complete exchange. On the exception paths the method goes
                // straight to the catches.
                conn.disconnect();
            }
        } catch (MalformedURLException e) {
            // A malformed server_url or path is printed, and null is returned.
            e.printStackTrace();
        } catch (IOException e) {
            // Any network, timeout or file-read error is printed, and null is returned.
            e.printStackTrace();
        }

        // Null unless the full exchange finished, so callers test for null before parsing.
        return mnewurl;
    }

    /**
     * Runs uploadFile on a thread of its own, so the calling screen is not held while the file is
     * sent, and hands its reply (null when it failed) to forResult on the main thread. A copy of
     * the file, under the same name, is what is sent: the screen may compress its next photo into
     * the same file before this upload has read it.
     */
    public static void uploadFile(File file, final ForResult forResult) {
        // The copy keeps the original file name inside a new directory beside the original. For
        // example, pics/a.jpg is copied to pics/upload<nanoTime>/a.jpg, so the multipart filename
        // is unchanged, and uploads started at different moments use different directories.
        final File copy = new File(new File(file.getParentFile(), "upload" + System.nanoTime()), file.getName());
        try {
            // The per-upload directory must exist before the copy can be written into it.
            copy.getParentFile().mkdirs();
            // If copying fails, the error is printed and the thread still starts. uploadFile then
            // fails to open the missing copy and returns null, which is what the caller receives.
            ImageHelper.copy(new FileInputStream(file), copy);
        } catch (IOException e) {
            e.printStackTrace();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The blocking upload runs on this new thread, so the StrictMode policy that
                // uploadFile sets applies only to this thread.
                final String json = uploadFile(copy);
                // The file is deleted before its directory, because a directory can only be
                // deleted once it is empty.
                copy.delete();
                copy.getParentFile().delete();
                // A Handler on the main Looper moves the reply to the main thread, so forResult
                // can update views directly.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        forResult.result(json);
                    }
                });
            }
        }).start();
    }
}
