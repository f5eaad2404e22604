/*
 * Robolectric tests of the main screen, driven against the test server that AppTest starts for
 * each test. A test usually logs in over HTTP (login or onDuty), builds MainActivity through
 * open(), and then works its two parts: the side menu, which ResideMenu adds to the decor view,
 * and the fragment tagged "fragment" that holds the duty button and the order list. JPush messages
 * are sent as broadcasts, and the server is read back through post so the test can check what the
 * app sent. The main looper's frames are paused, so every wait in this class moves the clock
 * forward with frame().
 */
package www.yrfd.com.dabeicarSJ;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.StubServer;
import www.yrfd.com.dabeicarSJ.activity.CaculateRoadActivity;
import www.yrfd.com.dabeicarSJ.activity.CertificationActivity;
import www.yrfd.com.dabeicarSJ.activity.FindRoadWayActivity;
import www.yrfd.com.dabeicarSJ.activity.LoginActivity;
import www.yrfd.com.dabeicarSJ.activity.MainActivity;
import www.yrfd.com.dabeicarSJ.activity.MyJourneyActivity;
import www.yrfd.com.dabeicarSJ.activity.MyTaskActvity;
import www.yrfd.com.dabeicarSJ.activity.SettingActivity;
import www.yrfd.com.dabeicarSJ.application.MyApplication;
import www.yrfd.com.dabeicarSJ.bean.OrderBean;
import www.yrfd.com.dabeicarSJ.residemenu.ResideMenu;
import www.yrfd.com.dabeicarSJ.residemenu.ResideMenuItem;
import www.yrfd.com.dabeicarSJ.util.SPUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 6-9, 24, 25: side menu, duty, nearby orders, accepting, pushes, location upload. */
public class MainScreenTest extends AppTest {
    /**
     * Kept in a field so a test can pause, stop, start and resume the same activity it opened.
     */
    private ActivityController<MainActivity> main;
    /**
     * The order sent in pushes. Tests make variants with replace: "custom" to "book" gives an
     * order for the grab tab, and "2001" to "2002" gives a second id.
     */
    private static final String NEW_ORDER = "{\"id\":\"2001\",\"taskType\":\"custom\",\"tripType\":\"fast\","
            + "\"taskState\":\"publish\",\"cancelState\":\"off\",\"lat\":26.559,\"lng\":106.709,\"destLat\":26.57,"
            + "\"destLng\":106.72,\"origin\":\"贵阳市云岩区人民广场\",\"name\":\"筑城广场\",\"destination\":\"筑城广场\","
            + "\"taskFee\":{\"totalFee\":\"12.0\",\"mileage\":\"2.0\"},\"fromTime\":\"立即出发\",\"distance\":\"0.1\"}";

    @Before
    public void freshStatics() throws Exception {
        // Subscribers of earlier tests' screens would still get this test's pushes.
        Field f = EventBus.class.getDeclaredField("defaultInstance");
        // Setting the field to null makes EventBus.getDefault() build a new bus, which has no
        // subscribers yet.
        f.setAccessible(true);
        f.set(null, null);
        // These statics can keep the values a previous test left. Tests expect to start on the tab
        // that order_ll later turns into "1", with the location stored as "longitude,latitude".
        MainActivity.type = "0";
        MainActivity.user_location = "106.70833,26.558018";
        // NewsFragment's listening waves repeat forever and each frame moved the clock on, so idle()
        // never ended: frames (layout, animation steps) now run only in frame()'s steps.
        ShadowChoreographer.setPaused(true);
    }

    /** AppTest.await, moving the clock one frame each round (see freshStatics). */
    protected static void await(BooleanSupplier done) {
        // Hides AppTest.await, so the calls in this class use this version. It has a 15 s limit
        // instead of 30 s.
        long end = System.currentTimeMillis() + 15000;
        // A frame runs before the first check and another after the last one, so even a condition
        // that is already true moves the clock by two frames.
        for (frame(); !done.getAsBoolean(); frame()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        frame();
    }

    private static void frame() {
        // Moves the main looper's clock 17 ms and runs whatever is due by then. This gives endless
        // animations one step per call instead of letting idle() loop on them forever.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
    }

    /** Starts the main screen and waits for the reply to myInfo to have reloaded it. */
    private MainActivity open() {
        // setup() takes the activity through create, start, resume and visible.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = main.get();
        // nickName stays empty until the myInfo reply is stored, so a non-empty value means the
        // screen has reloaded with the user's data.
        await(() -> !SPUtils.getInstance().getString("nickName").isEmpty());
        return a;
    }

    /**
     * The driver goes on duty at the server before the activity opens, so open() finds him on duty
     * and the order list loads.
     */
    private String onDuty() throws Exception {
        String token = login(DRIVER);
        post("user/setState", "accessToken", token, "state", "on");
        return token;
    }

    /**
     * Logs a second driver in without saving anything to the app's prefs or HttpService. It is
     * used to act as someone else, for example to take an order first.
     */
    private String token(String phone) throws Exception {
        post("smscode/send", "phone", phone);
        return post("member/registAndLoginByPhone", "phone", phone, "smscode", server.smsCode(phone), "type", "driver")
                .get("accessToken").getAsString();
    }

    private JsonObject me(String token) throws Exception {
        return post("member/myInfo", "accessToken", token).getAsJsonObject("data");
    }

    /**
     * Returns the first ResideMenu among the decor view's children. attachToActivity removes any
     * earlier menu, so there is only one to find.
     */
    private static ResideMenu menu(Activity a) {
        ViewGroup decor = (ViewGroup) a.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof ResideMenu) return (ResideMenu) decor.getChildAt(i);
        }
        throw new AssertionError("no side menu");
    }

    private static String menuText(Activity a, int id) {
        return ((TextView) menu(a).findViewById(id)).getText().toString();
    }

    /**
     * Only ResideMenuItem children are compared. The info header that sits at index 0 of the panel
     * is skipped.
     */
    private static View item(Activity a, String title) {
        ViewGroup panel = (ViewGroup) menu(a).findViewById(R.id.residemenu_panel);
        for (int i = 0; i < panel.getChildCount(); i++) {
            View v = panel.getChildAt(i);
            if (v instanceof ResideMenuItem
                    && title.equals(((TextView) v.findViewById(R.id.residemenu_item_title)).getText().toString())) return v;
        }
        throw new AssertionError("no menu item " + title);
    }

    /**
     * Returns null until the fragment and its view exist. text() and ids() turn that null into ""
     * and an empty list, so await conditions can poll before anything loads.
     */
    private static View news(MainActivity a, int id) {
        Fragment f = a.getSupportFragmentManager().findFragmentByTag("fragment");
        return f == null || f.getView() == null ? null : f.getView().findViewById(id);
    }

    private static String text(MainActivity a, int id) {
        View v = news(a, id);
        return v == null ? "" : ((TextView) v).getText().toString();
    }

    private static List<String> ids(MainActivity a) {
        List<String> ids = new ArrayList<>();
        ListView lv = (ListView) news(a, R.id.main_listView);
        // The loop stops at once when there is no list view or no adapter yet, and the result is
        // then an empty list.
        for (int i = 0; lv != null && lv.getAdapter() != null && i < lv.getAdapter().getCount(); i++) {
            ids.add(((OrderBean) lv.getAdapter().getItem(i)).getId());
        }
        return ids;
    }

    private static String row(MainActivity a, int pos, int id) {
        ListView lv = (ListView) news(a, R.id.main_listView);
        // A fresh row is built with getView(pos, null, lv). This does not depend on layout, which
        // does not run while frames are paused.
        return ((TextView) lv.getAdapter().getView(pos, null, lv).findViewById(id)).getText().toString();
    }

    /** Taps a listed order and confirms 是否确认接单？. */
    private static void accept(MainActivity a, int pos) {
        ListView lv = (ListView) news(a, R.id.main_listView);
        // Clicks with a freshly built row view and uses pos as both position and id.
        lv.performItemClick(lv.getAdapter().getView(pos, null, lv), pos, pos);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否确认接单？", shadowOf(d).getMessage().toString());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The next started activity of that class, skipping others; null if none. */
    private static Intent started(Class<?> c) {
        // getNextStartedActivity takes each intent off the queue. Intents of other classes are
        // therefore used up here, and a second call only sees activities started later.
        Intent i;
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(c.getName())) return i;
        }
        return null;
    }

    private static Intent awaitStarted(Class<?> c) {
        // A one-element array lets the lambda hand the found intent back to the caller.
        Intent[] i = new Intent[1];
        await(() -> (i[0] = started(c)) != null);
        return i[0];
    }

    /**
     * Resetting means a later wait for the same text does not match this toast again. The five
     * "请先登录账号" waits in a row rely on this.
     */
    protected static void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    /** A JPush custom message as JPush's service broadcasts it to the app. */
    private static void push(String type, String message) {
        // setPackage sends the broadcast only to this app's receivers. The title comes through on
        // every push, and the type and message change from test to test.
        context().sendBroadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").setPackage(context().getPackageName())
                .putExtra("cn.jpush.android.CONTENT_TYPE", type).putExtra("cn.jpush.android.MESSAGE", message)
                .putExtra("cn.jpush.android.TITLE", "您有新的订单"));
        // Lets the receiver and the work it posts run before the test asserts.
        frame();
    }

    @Test
    public void sideMenuShowsTheDriverAndOpensItsScreens() throws Exception {
        login(DRIVER);
        MainActivity a = open();
        // The name and certified status come from the seeded driver's myInfo reply.
        assertEquals("张师傅", menuText(a, R.id.residemenu_info_name));
        assertEquals("已认证", menuText(a, R.id.residemenu_info_status));
        a.findViewById(R.id.title_bar_left_menu).performClick();
        assertTrue(menu(a).isOpened());
        Object[][] items = {{"我的订单", MyJourneyActivity.class}, {"邀请好友", MyTaskActvity.class},
                {"司机认证", CertificationActivity.class}, {"查看路况", FindRoadWayActivity.class},
                {"系统设置", SettingActivity.class}};
        // Each item must start its screen and also close the menu, so the next item is tapped with
        // the menu closed.
        for (Object[] it : items) {
            item(a, (String) it[0]).performClick();
            assertNotNull((String) it[0], started((Class<?>) it[1]));
            assertFalse(menu(a).isOpened());
        }
    }

    @Test
    public void loggedOutTheMenuAndDutyButtonAskToLogIn() {
        // No login() call, so the prefs have no phone and there is no myInfo reply to wait for.
        // One frame is enough.
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        frame();
        assertEquals("登录", menuText(a, R.id.residemenu_info_name));
        assertEquals("您还没有登录，请先登录", text(a, R.id.text_hint));
        // While logged out, the menu button opens LoginActivity instead of the menu.
        a.findViewById(R.id.title_bar_left_menu).performClick();
        assertFalse(menu(a).isOpened());
        assertNotNull(started(LoginActivity.class));
        for (String title : new String[]{"我的订单", "邀请好友", "司机认证", "查看路况", "系统设置"}) {
            item(a, title).performClick();
            awaitToast("请先登录账号");
        }
        news(a, R.id.btn_start_or_stop).performClick();
        assertNotNull(started(LoginActivity.class));
    }

    @Test
    public void goOnDutyListsOrdersAndGoOffDuty() throws Exception {
        String token = login(DRIVER);
        MainActivity a = open();
        assertEquals("您还没有出车，点击出车开始赚钱", text(a, R.id.text_hint));
        assertEquals("出车挣钱", text(a, R.id.btn_start_or_stop));
        news(a, R.id.btn_start_or_stop).performClick();
        // The button text changes only after the reply, and the server is then asked directly
        // whether the state became "on".
        await(() -> "收车休息".equals(text(a, R.id.btn_start_or_stop)));
        assertEquals("on", me(token).get("state").getAsString());
        await(() -> ids(a).size() == 2);
        // The listening layout is hidden while orders are listed. After going off duty it shows
        // again, together with the no-order hint.
        assertEquals(View.GONE, news(a, R.id.listen_layout).getVisibility());

        news(a, R.id.btn_start_or_stop).performClick();
        await(() -> "出车挣钱".equals(text(a, R.id.btn_start_or_stop)));
        assertEquals("off", me(token).get("state").getAsString());
        assertEquals(View.VISIBLE, news(a, R.id.listen_layout).getVisibility());
        assertEquals(View.VISIBLE, news(a, R.id.group_no_order_hint).getVisibility());
    }

    @Test
    public void onlyACertifiedDriverGoesOnDutyOrIsRefusedCertificationWhileUnderReview() throws Exception {
        // A new phone registers as a driver who is not yet certified.
        String phone = "13912340001", token = login(phone);
        MainActivity a = open();
        assertEquals("未认证", menuText(a, R.id.residemenu_info_status));
        assertEquals("您还没有认证，请先认证", text(a, R.id.text_hint));
        news(a, R.id.btn_start_or_stop).performClick();
        assertNotNull(started(CertificationActivity.class));
        assertEquals("off", me(token).get("state").getAsString());

        // The form is submitted; the server pushes "5" (under review) while the form is in front.
        main.pause().saveInstanceState(new Bundle()).stop();
        // Sends the form to the server as the certification screen would.
        post("member/update", "accessToken", token, "realname", "赵师傅", "idcard", "520102199001011234");
        // The push reaches the stopped screen, and its menu status changes before the screen
        // resumes.
        push("5", "");
        await(() -> "审核中".equals(menuText(a, R.id.residemenu_info_status)));
        main.start().resume();
        item(a, "司机认证").performClick();
        awaitToast("认证中，不能修改资料");
        // During review the item only shows a toast, so no certification screen is started.
        assertNull(started(CertificationActivity.class));
        news(a, R.id.btn_start_or_stop).performClick();
        awaitToast("认证中，请耐心等待！");

        // The back office approves (the server has no call for it) and pushes "6".
        Field users = StubServer.class.getDeclaredField("users");
        users.setAccessible(true);
        for (JsonObject u : ((Map<String, JsonObject>) users.get(server)).values()) {
            // Once the record holds "1" and push "6" arrives, the menu shows 已认证.
            if (phone.equals(u.get("phone").getAsString())) u.addProperty("certificationState", "1");
        }
        push("6", "");
        await(() -> "已认证".equals(menuText(a, R.id.residemenu_info_status)));
        await(() -> "您还没有出车，点击出车开始赚钱".equals(text(a, R.id.text_hint)));
    }

    @Test
    public void nearbyOrdersListOnTheRealTimeAndGrabTabs() throws Exception {
        onDuty();
        MainActivity a = open();
        // The seed driver drives "fast": the taxi order 1003 is not his.
        await(() -> ids(a).equals(Arrays.asList("1001", "1002")));
        assertEquals("贵阳市云岩区中华北路", row(a, 0, R.id.tv_my_cf));
        assertEquals("指导价15.5元", row(a, 0, R.id.tv_my_money));
        assertEquals("距您0.3km", row(a, 0, R.id.tv_my_sj));

        // order_ll switches to the grab tab, and MainActivity.type becomes "1".
        a.findViewById(R.id.order_ll).performClick();
        assertEquals("1", MainActivity.type);
        await(() -> ids(a).equals(Arrays.asList("1004", "1005")));
        // On the grab tab the same row field shows the departure time instead of a distance.
        assertEquals("06月01日 08:30", row(a, 0, R.id.tv_my_sj));
        assertEquals("贵阳市南明区龙洞堡国际机场T2航站楼", row(a, 0, R.id.tv_my_md));

        a.findViewById(R.id.real_time_ll).performClick();
        await(() -> ids(a).equals(Arrays.asList("1001", "1002")));

        // The login expires: a reply without orders, then a new order pushed is still listed.
        ReflectionHelpers.<Map<?, ?>>getField(server, "tokens").clear();
        a.findViewById(R.id.order_ll).performClick();
        awaitToast("登录已失效，请重新登录");
        // The grab tab is still current after the failed reload, so a pushed booked order is
        // listed there on its own.
        push("2", NEW_ORDER.replace("custom", "book"));
        assertEquals(Arrays.asList("2001"), ids(a));
        // The 附近订单 tab gets the same expired reply. The adapter is set, but it holds no rows.
        a.findViewById(R.id.text2).performClick();   // 附近订单 gets the same reply
        await(() -> ((ListView) news(a, R.id.main_listView)).getAdapter() != null);
        assertEquals(0, ids(a).size());
    }

    @Test
    public void acceptingAGrabOrderOpensItsTrip() throws Exception {
        String token = onDuty();
        MainActivity a = open();
        a.findViewById(R.id.order_ll).performClick();
        await(() -> ids(a).equals(Arrays.asList("1004", "1005")));
        accept(a, 0);
        Intent trip = awaitStarted(CaculateRoadActivity.class);
        // type 1 and every other extra come from order 1004 as the server lists it.
        assertEquals(1, trip.getIntExtra("type", -1));
        assertEquals("1004", trip.getStringExtra("taskId"));
        assertEquals("accept", trip.getStringExtra("task_state"));
        assertEquals(26.555, trip.getDoubleExtra("lat", 0), 1e-9);
        assertEquals(106.801, trip.getDoubleExtra("destLng", 0), 1e-9);
        assertEquals("68.0", trip.getStringExtra("money"));
        assertEquals("贵阳市南明区大十字", trip.getStringExtra("start"));
        assertEquals("龙洞堡国际机场", trip.getStringExtra("end"));
        assertEquals("13900000004", trip.getStringExtra("phone"));
        // The server now records 1004 as this driver's ongoing order.
        assertEquals("1004", post("order/driverIsOrder", "accessToken", token).getAsJsonObject("data").get("id").getAsString());

        AMapLocation here = new AMapLocation(LocationManager.GPS_PROVIDER);
        here.setLongitude(106.70833);
        here.setLatitude(26.558018);
        // Gives the trip screen a current location at the seeded position before it is built.
        MyApplication.getInstense().setLocation(here);
        Activity c = Robolectric.buildActivity(CaculateRoadActivity.class, trip).setup().get();
        // An accepted booked order opens with the title 已预约 and the first step 去接乘客.
        assertEquals("已预约", ((TextView) c.findViewById(R.id.base_title)).getText().toString());
        assertEquals("去接乘客", ((Button) c.findViewById(R.id.button_left)).getText().toString());
    }

    @Test
    public void anOrderTakenOrADriverBusyDoesNotOpenTheTrip() throws Exception {
        String token = onDuty();
        MainActivity a = open();
        await(() -> ids(a).equals(Arrays.asList("1001", "1002")));
        // Another driver takes 1001 first, so the tap on row 0 is refused with a toast.
        post("order/accept", "accessToken", token("13800000003"), "taskId", "1001");
        accept(a, 0);
        awaitToast("手慢了，订单已被接走");
        assertNull(started(CaculateRoadActivity.class));

        // Busy with 1002 (server code "9"): the app offers the ongoing order instead.
        post("order/accept", "accessToken", token, "taskId", "1002");
        // The earlier confirm dialog is remembered, so the wait below only ends on a new dialog.
        AlertDialog asked = ShadowAlertDialog.getLatestAlertDialog();
        accept(a, 1);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != asked
                && "你有一个正在进行的订单，是否进入?".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        assertNull(started(CaculateRoadActivity.class));
        // Agreeing opens the ongoing order 1002.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        frame();
        assertEquals("1002", started(CaculateRoadActivity.class).getStringExtra("taskId"));
    }

    @Test
    public void pushesShowTheMessageDotListAndRemoveOrdersAndCloseACancelledTrip() throws Exception {
        onDuty();
        // Makes Chinese available to Robolectric's TextToSpeech, so the announcements can be
        // spoken and read back.
        ShadowTextToSpeech.addLanguageAvailability(Locale.CHINA);
        MainActivity a = open();
        await(() -> ids(a).equals(Arrays.asList("1001", "1002")));

        push("1", "");
        // Push "1" only shows the message dot.
        assertEquals(View.VISIBLE, a.findViewById(R.id.have_iv).getVisibility());

        push("3", NEW_ORDER);
        // Sending the same order twice still leaves it in the list once.
        push("3", NEW_ORDER);   // pushed again: still listed once
        assertEquals(Arrays.asList("1001", "1002", "2001"), ids(a));
        assertEquals("您有新的订单", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
        // A booked order ("2") is not for this tab: it marks the grab tab.
        push("2", NEW_ORDER.replace("2001", "2002").replace("custom", "book"));
        assertEquals(3, ids(a).size());
        // The list keeps its 3 rows, and the grab tab's dot is shown instead.
        assertEquals(View.VISIBLE, a.findViewById(R.id.have_order_iv).getVisibility());

        // 1001 is cancelled while the driver confirms 1002: he gets the order he tapped.
        ListView lv = (ListView) news(a, R.id.main_listView);
        // The confirm dialog opens for row 1 (1002). Push "4" then removes 1001 at position 0
        // before the driver confirms. He must get the order he tapped, not whatever now sits at
        // position 1.
        lv.performItemClick(lv.getAdapter().getView(1, null, lv), 1, 1);
        push("4", "1001");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("1002", awaitStarted(CaculateRoadActivity.class).getStringExtra("taskId"));
        push("7", "2001");
        // "4" removed 1001 and "7" removed 2001, so only 1002 is left.
        assertEquals(Arrays.asList("1002"), ids(a));

        // Started again but not yet in front (as beside another app): new orders are announced.
        main.pause().stop().start();
        push("3", NEW_ORDER);
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // The speech engine is not shut down across stop and start, so the new order is still
        // announced.
        assertFalse(tts.isShutdown());
        assertEquals("您有新的订单", tts.getLastSpokenText());
        main.resume();

        AMapLocation here = new AMapLocation(LocationManager.GPS_PROVIDER);
        MyApplication.getInstense().setLocation(here);
        Activity trip = Robolectric.buildActivity(CaculateRoadActivity.class, new Intent(context(), CaculateRoadActivity.class)
                .putExtra("taskId", "1002").putExtra("type", 0)).setup().pause().stop().restart().resume().get();
        push("1", "");
        // Push "1" does not close the trip, while "7" naming its taskId does.
        assertFalse(trip.isFinishing());
        push("7", "1002");
        assertTrue(trip.isFinishing());
        // The last instance is the one the trip screen made when it came back, not the main
        // screen's.
        TextToSpeech voice = ShadowTextToSpeech.getLastTextToSpeechInstance();   // the trip's, back from the background
        assertFalse(shadowOf(voice).isShutdown());
        assertEquals("乘客已取消订单", shadowOf(voice).getLastSpokenText());
    }

    @Test
    public void eachLocationFixIsUploadedAndUsedForNearbyOrders() throws Exception {
        // Without this permission, the test expects no fix to reach the app.
        shadowOf(MyApplication.getInstense()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        String token = onDuty();
        MainActivity a = open();
        await(() -> ids(a).equals(Arrays.asList("1001", "1002")));

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLongitude(106.7025);
        fix.setLatitude(26.5512);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        // Hands the fix to every listener registered with the shadow LocationManager.
        shadowOf((LocationManager) context().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        await(() -> "106.7025,26.5512".equals(MainActivity.user_location));
        // The server reports "locations" only after the upload, so the server is polled. The
        // checked exception is rethrown as an AssertionError.
        await(() -> {
            try {
                return me(token).has("locations");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals("106.7025,26.5512", me(token).get("locations").getAsString());

        a.findViewById(R.id.tv_refresh).performClick();
        // Measured from the new fix, 1002 is nearer than 1001, so the order flips after refresh.
        await(() -> ids(a).equals(Arrays.asList("1002", "1001")));
        // This tab lists orders of every type, so 1003 and the grab orders appear too.
        a.findViewById(R.id.text2).performClick();   // 附近订单: every kind, nearest first
        await(() -> ids(a).equals(Arrays.asList("1002", "1004", "1001", "1003", "1005")));
        // Its view made anew (as back from the back stack): page one is listed once.
        Fragment f = a.getSupportFragmentManager().findFragmentByTag("fragment");
        // Detaching and attaching rebuilds the fragment's view. The check is that page one is not
        // added to the list twice.
        a.getSupportFragmentManager().beginTransaction().detach(f).commitNow();
        a.getSupportFragmentManager().beginTransaction().attach(f).commitNow();
        await(() -> !ids(a).isEmpty());
        assertEquals(Arrays.asList("1002", "1004", "1001", "1003", "1005"), ids(a));
    }
}
