/*
 * Drives the driver's trip screen, CaculateRoadActivity, under Robolectric against the seeded
 * server, checking that its title and buttons follow the order's state and that each step the
 * screen takes is also recorded on the server. Before each test the driver logs in and the app's
 * location is set to a fixed point with an address. Most tests accept a seeded order, open the
 * screen with tripIntent, click through, await the new text, then read the order back with order
 * or state. Other screens (police alarm, road report, address search, navigation) are built from
 * the Intents the trip screen starts. Screens opened through open are kept in trips so closeTrips
 * can destroy them.
 */
package www.yrfd.com.dabeicarSJ;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.Polyline;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import www.yrfd.com.dabeicarSJ.activity.CaculateRoadActivity;
import www.yrfd.com.dabeicarSJ.activity.CallPolicActivity;
import www.yrfd.com.dabeicarSJ.activity.FindRoadWayActivity;
import www.yrfd.com.dabeicarSJ.activity.MainActivity;
import www.yrfd.com.dabeicarSJ.activity.NaviAMapActivity;
import www.yrfd.com.dabeicarSJ.activity.SearchAddressActivity;
import www.yrfd.com.dabeicarSJ.activity.SetRoadWayActivity;
import www.yrfd.com.dabeicarSJ.application.MyApplication;
import www.yrfd.com.dabeicarSJ.customview.CancelOrderDialog;
import www.yrfd.com.dabeicarSJ.customview.MsgDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 10-15: the trip and its states, cancel request, police alarm, road reports, navigation. */
public class TripTest extends AppTest {

    /**
     * The AMap stand-ins make a new Geocoder for each search and look it up at once, so their
     * private field cannot be fed in time: every Geocoder answers with these places instead.
     */
    @Implements(Geocoder.class)
    public static class Places {
        static List<Address> found = new ArrayList<>();

        /**
         * The coordinates and max are ignored, so a nearby search always yields the whole list.
         */
        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            return found;
        }

        /**
         * The listener is called at once with the whole list, whatever name was searched.
         */
        @Implementation
        protected void getFromLocationName(String name, int max, Geocoder.GeocodeListener l) {
            l.onGeocode(found);
        }
    }

    /**
     * The address written into the fake fix; the alarm screen and the first nearby road-report row
     * are both expected to show it.
     */
    private static final String ADDRESS = "贵阳市云岩区中华北路";
    private String token;
    /**
     * Every controller that open built, in opening order, so each can be destroyed after the test.
     */
    private final List<ActivityController<CaculateRoadActivity>> trips = new ArrayList<>();

    @Before
    public void driverAtTheDefaultPlace() throws Exception {
        // The token is reused by accept, order and the tests' direct posts.
        token = login(DRIVER);
        AMapLocation here = new AMapLocation(LocationManager.GPS_PROVIDER);
        here.setLatitude(26.558018);
        here.setLongitude(106.70833);
        // The address is written into the private field by reflection and then handed to the
        // application as its current location.
        Field f = AMapLocation.class.getDeclaredField("address");
        f.setAccessible(true);
        f.set(here, ADDRESS);
        MyApplication.getInstense().setLocation(here);
        // The same point as a "lng,lat" string, longitude first, the order the tests also use for
        // the "locations" of road reports.
        MainActivity.user_location = "106.70833,26.558018";
    }

    private Activity trip(String id, String state, String cancel) throws Exception {
        // get() returns the activity after setup(), so it is already created, started, resumed and
        // visible.
        return open(tripIntent(id, state, cancel)).get();
    }

    private ActivityController<CaculateRoadActivity> open(Intent i) {
        // The controller is recorded before it is returned, so teardown reaches it even when the
        // test fails later on.
        trips.add(Robolectric.buildActivity(CaculateRoadActivity.class, i).setup());
        return trips.get(trips.size() - 1);
    }

    /** The trip screens leave EventBus, where they would outlive the test. */
    @After
    public void closeTrips() {
        for (ActivityController<CaculateRoadActivity> c : trips) {
            // A test that opens several screens for the same order has each one paused, stopped
            // and destroyed in turn.
            c.pause().stop().destroy();
        }
    }

    /** The Intent NewsFragment opens the trip screen with, for a seeded order. */
    private Intent tripIntent(String id, String state, String cancel) throws Exception {
        JsonObject o = null;
        // The path is relative, so it resolves against the working directory the tests run in.
        String seed = new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8);
        for (JsonElement e : JsonParser.parseString(seed).getAsJsonObject().getAsJsonArray("orders")) {
            // The last order with this id is kept; an unknown id leaves o null and the putExtra
            // chain below throws NullPointerException.
            o = e.getAsJsonObject().get("id").getAsString().equals(id) ? e.getAsJsonObject() : o;
        }
        // taskType "custom" gives type 0 and any other value 1; money is taskFee.totalFee as a
        // string; state and cancel are passed through unchanged, so a test can open the screen in
        // a state the server does not hold.
        Intent i = new Intent(context(), CaculateRoadActivity.class)
                .putExtra("lat", o.get("lat").getAsDouble()).putExtra("lng", o.get("lng").getAsDouble())
                .putExtra("destLat", o.get("destLat").getAsDouble()).putExtra("destLng", o.get("destLng").getAsDouble())
                .putExtra("money", o.getAsJsonObject("taskFee").get("totalFee").getAsString())
                .putExtra("time", o.get("fromTime").getAsString()).putExtra("start", o.get("origin").getAsString())
                .putExtra("end", o.get("name").getAsString())
                .putExtra("type", o.get("taskType").getAsString().equals("custom") ? 0 : 1)
                .putExtra("taskId", id).putExtra("task_state", state).putExtra("cancel_state", cancel)
                .putExtra("phone", o.get("passengerPhone").getAsString());
        return i;
    }

    private void accept(String id) throws Exception {
        // The server answers code "0" on success; anything else fails the test before any screen
        // opens.
        assertEquals("0", post("order/accept", "accessToken", token, "taskId", id).get("code").getAsString());
    }

    /** The order as the server now holds it for this driver. */
    private JsonObject order(String id) throws Exception {
        // Only the first 50 accepted orders are searched; an order beyond them, or one this driver
        // has not accepted, raises AssertionError.
        for (JsonElement e : post("order/acceptOrders", "accessToken", token, "pageSize", "50").getAsJsonArray("datas")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        throw new AssertionError("not the driver's order: " + id);
    }

    private String state(String id) throws Exception {
        return order(id).get("taskState").getAsString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String toast() {
        // valueOf turns "no toast yet" (null) into the text "null", so contains and equals inside
        // await never throw.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** Clicks the state button and confirms in the MsgDialog it asks with. */
    private static void advance(Activity a) {
        // The click only opens the confirmation; the state request is sent on confirm, so callers
        // await the new button text afterwards.
        a.findViewById(R.id.button_left).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // Fails if the newest dialog is anything other than the confirmation.
        assertTrue(d instanceof MsgDialog);
        d.findViewById(R.id.dialog_msg_confirm).performClick();
    }

    /** The AMap stand-in's "markers" or "polylines" of the screen's map. */
    @SuppressWarnings("unchecked")
    private static <T> List<T> onMap(Activity a, String what) {
        try {
            // The list is read by reflection from the AMap behind R.id.map; a wrong field name
            // fails the test through the AssertionError below.
            Field f = AMap.class.getDeclaredField(what);
            f.setAccessible(true);
            return (List<T>) f.get(((MapView) a.findViewById(R.id.map)).getMap());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static boolean markerAt(Activity a, double lat, double lng) {
        for (Marker m : TripTest.<Marker>onMap(a, "markers")) {
            // A tolerance of 1e-6 degrees, about 0.1 m, so coordinates that went through double
            // arithmetic still match.
            if (Math.abs(m.getPosition().latitude - lat) < 1e-6 && Math.abs(m.getPosition().longitude - lng) < 1e-6) {
                return true;
            }
        }
        return false;
    }

    private static void assertAt(LatLng p, double lat, double lng) {
        assertEquals(lat, p.latitude, 1e-6);
        assertEquals(lng, p.longitude, 1e-6);
    }

    /** A row of an address list, laid out so it can be read and clicked. */
    private static View row(Activity a, int pos) {
        RecyclerView list = (RecyclerView) a.findViewById(R.id.lv_content);
        // Measuring to an exact 480×1600 and laying out is what makes the RecyclerView bind its
        // rows; without it findViewHolderForAdapterPosition returns null, as it also does for a
        // row that does not fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static int rows(Activity a) {
        // Counts adapter items, including rows that are not laid out.
        return ((RecyclerView) a.findViewById(R.id.lv_content)).getAdapter().getItemCount();
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.tv_address_title)).getText().toString();
    }

    private static Address place(String name, double lat, double lng) {
        // The name goes into both the feature name and the first address line, with 贵阳市 as the
        // locality.
        Address a = new Address(Locale.CHINA);
        a.setFeatureName(name);
        a.setAddressLine(0, name);
        a.setLocality("贵阳市");
        a.setLatitude(lat);
        a.setLongitude(lng);
        return a;
    }

    @Test
    public void bookedOrderIsBookedStartedAndCompleted() throws Exception {
        // Order 1004 is booked: opened as "accept", the screen starts at 已预约 with 去接乘客, and the
        // fee line shows the seeded total of 68.0.
        accept("1004");
        Activity a = trip("1004", "accept", "off");
        assertEquals("已预约", text(a, R.id.base_title));
        assertEquals("去接乘客", text(a, R.id.button_left));
        assertEquals("指导价68.0元", text(a, R.id.text_time));

        // Each confirmed advance moves the server one state (book, start, complete); the button
        // text changes only after the answer, hence each await.
        advance(a);
        await(() -> "确认上车".equals(text(a, R.id.button_left)));
        assertEquals("接客中", text(a, R.id.base_title));
        assertEquals("book", state("1004"));
        a.findViewById(R.id.button_right).performClick();   // 联系乘客 still calls the passenger
        assertEquals(Intent.ACTION_DIAL, shadowOf(a).getNextStartedActivity().getAction());

        advance(a);
        await(() -> "确认到达".equals(text(a, R.id.button_left)));
        assertEquals("乘客已上车", text(a, R.id.base_title));
        assertEquals("启动报警", text(a, R.id.button_right));
        assertEquals("start", state("1004"));

        advance(a);
        await(() -> "完成订单".equals(text(a, R.id.button_left)));
        assertEquals("已完成", text(a, R.id.base_title));
        // Once complete, the state button can no longer be clicked.
        assertFalse(a.findViewById(R.id.button_left).isEnabled());
        assertEquals("complete", state("1004"));
    }

    @Test
    public void realTimeOrderCallsThePassengerThenStartsAndCompletes() throws Exception {
        // A real-time order opened as "accept" skips the booked step and starts at 接客中, with the
        // right button dialing the seeded passengerPhone.
        accept("1001");
        Activity a = trip("1001", "accept", "off");
        assertEquals("接客中", text(a, R.id.base_title));
        assertEquals("确认上车", text(a, R.id.button_left));
        a.findViewById(R.id.button_right).performClick();
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:13900000001", call.getDataString());

        advance(a);
        await(() -> "确认到达".equals(text(a, R.id.button_left)));
        assertEquals("start", state("1001"));
        advance(a);
        await(() -> "完成订单".equals(text(a, R.id.button_left)));
        assertEquals("complete", state("1001"));
    }

    @Test
    public void tripMapShowsTheRouteAndTheRoadReports() throws Exception {
        // A type 1 report between pickup and destination; its marker must appear alongside the
        // route drawn from pickup (26.56052, 106.71003) to destination (26.57860, 106.72130).
        post("order/setload", "accessToken", token, "locations", "106.7150,26.5620", "type", "1");
        ActivityController<CaculateRoadActivity> c = open(tripIntent("1001", "accept", "off"));
        Activity a = c.get();
        await(() -> !onMap(a, "polylines").isEmpty() && markerAt(a, 26.5620, 106.7150));
        List<LatLng> route = TripTest.<Polyline>onMap(a, "polylines").get(0).getPoints();
        assertAt(route.get(0), 26.56052, 106.71003);
        assertAt(route.get(route.size() - 1), 26.57860, 106.72130);

        c.pause().resume();   // back from navigation or the road report: the map is cleared and filled again
        // size() == 1 checks that the redraw replaced the route rather than adding a second
        // polyline.
        await(() -> onMap(a, "polylines").size() == 1 && markerAt(a, 26.5620, 106.7150));
    }

    @Test
    public void aStateThatCannotAdvanceShowsTheServersMessageAndStays() throws Exception {
        accept("1004");
        // Advancing from "book" asks for start while the server still holds accept, so the server
        // refuses and its message comes back as a toast.
        Activity early = trip("1004", "book", "off");   // the screen thinks it booked; the server has not
        advance(early);
        await(() -> toast().contains("不能改为 start"));
        assertEquals("确认上车", text(early, R.id.button_left));
        assertEquals("accept", state("1004"));

        // From "start" the screen asks for complete, which is refused the same way; the title and
        // button stay where they were and the server still holds accept.
        Activity notStarted = trip("1004", "start", "off");
        advance(notStarted);
        await(() -> toast().contains("不能改为 complete"));
        assertEquals("确认到达", text(notStarted, R.id.button_left));
        assertEquals("乘客已上车", text(notStarted, R.id.base_title));
        assertEquals("accept", state("1004"));
    }

    @Test
    public void cancelRequestGoesToReviewAndLocksTheTrip() throws Exception {
        accept("1002");
        Activity a = trip("1002", "accept", "off");
        // The cancel button opens a CancelOrderDialog; the reason typed in its free-text field is
        // the one expected on the server.
        a.findViewById(R.id.cancel_order).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof CancelOrderDialog);
        ((EditText) d.findViewById(R.id.dialog_cancel_other)).setText("乘客不在上车点");
        assertEquals(context().getColor(R.color.black),   // readable on the dialog's white
                ((TextView) d.findViewById(R.id.dialog_cancel_reason1)).getCurrentTextColor());
        d.findViewById(R.id.dialog_cancel_confirm).performClick();
        // Straight after confirm, before the server answers, the button reads 正在发送.
        assertEquals("正在发送", text(a, R.id.cancel_order));
        await(() -> "审核中".equals(text(a, R.id.cancel_order)));
        assertEquals("审核中", text(a, R.id.base_title));
        assertFalse(a.findViewById(R.id.cancel_order).isEnabled());
        assertFalse(a.findViewById(R.id.button_left).isEnabled());
        assertEquals(context().getColor(R.color.disabled_gray),   // looks disabled, no longer orange
                ((ColorDrawable) a.findViewById(R.id.button_left).getBackground().getCurrent()).getColor());
        assertEquals("on", order("1002").get("cancelState").getAsString());
        assertEquals("乘客不在上车点", order("1002").get("cancelReason").getAsString());
    }

    @Test
    public void aSecondCancelRequestIsRefusedAndAPendingOneLocksTheScreen() throws Exception {
        accept("1003");
        // A request filed directly, so the one sent from the screen is a second; the screen is
        // still opened with "off" so that it offers to try.
        post("order/cancelState", "accessToken", token, "taskId", "1003", "cancelReason", "车辆故障");
        Activity a = trip("1003", "accept", "off");
        a.findViewById(R.id.cancel_order).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.dialog_cancel_reason2).performClick();
        d.findViewById(R.id.dialog_cancel_confirm).performClick();
        await(() -> toast().equals("已提交过取消申请，请等待审核"));
        assertEquals("取消订单", text(a, R.id.cancel_order));
        assertTrue(a.findViewById(R.id.cancel_order).isEnabled());
        // The first reason is kept; the refused request does not overwrite it.
        assertEquals("车辆故障", order("1003").get("cancelReason").getAsString());

        // cancel_state "on" in the Intent alone puts the screen into review and locks both
        // buttons.
        Activity pending = trip("1003", "accept", "on");
        assertEquals("审核中", text(pending, R.id.base_title));
        assertFalse(pending.findViewById(R.id.cancel_order).isEnabled());
        assertFalse(pending.findViewById(R.id.button_left).isEnabled());
    }

    @Test
    public void alarmFromTheTripSendsTheTripAndPlaceAndDials110() throws Exception {
        // No accept is needed here: opened in "start", the right button becomes the alarm.
        Activity a = trip("1001", "start", "off");
        assertEquals("启动报警", text(a, R.id.button_right));
        a.findViewById(R.id.button_right).performClick();
        Intent alarm = shadowOf(a).getNextStartedActivity();
        assertEquals(CallPolicActivity.class.getName(), alarm.getComponent().getClassName());
        Activity p = Robolectric.buildActivity(CallPolicActivity.class, alarm).setup().get();
        // The alarm screen shows the address of the application's location set before the test.
        assertEquals(ADDRESS, text(p, R.id.location_tv));

        p.findViewById(R.id.call_polic).performClick();
        Intent dial = shadowOf(p).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:110", dial.getDataString());
        // The toast carries both the order id and that address.
        await(() -> toast().contains("执行订单 1001 时在 " + ADDRESS));
    }

    @Test
    @Config(shadows = Places.class)
    public void roadReportIsPickedNearbyOrBySearchAndStored() throws Exception {
        // With location permission granted the road-report screen is expected to register for GPS
        // updates.
        shadowOf(MyApplication.getInstense()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Places.found = Arrays.asList(place(ADDRESS, 26.5580, 106.7083), place("黔灵山公园", 26.5786, 106.7213));
        LocationManager gps = (LocationManager) context().getSystemService(Context.LOCATION_SERVICE);
        Robolectric.buildActivity(SetRoadWayActivity.class).setup().pause().stop().destroy();   // left before a fix
        // Opening and leaving the screen before any fix must leave no location listener behind.
        assertTrue(shadowOf(gps).getLocationUpdateListeners().isEmpty());
        Activity t = trip("1001", "accept", "off");
        t.findViewById(R.id.base_title_right).performClick();
        Activity s = Robolectric.buildActivity(SetRoadWayActivity.class, shadowOf(t).getNextStartedActivity())
                .setup().get();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(26.558018);
        fix.setLongitude(106.70833);
        fix.setTime(System.currentTimeMillis());
        // A fix at the setup point makes the screen look up addresses; Places returns both
        // entries, so row 1 is ADDRESS a second time, since getFromLocation ignores the point.
        shadowOf(gps).simulateLocation(fix);
        await(() -> rows(s) == 3);   // the fix's own address, then the places near it
        assertEquals(ADDRESS, title(row(s, 0)));
        assertEquals("黔灵山公园", title(row(s, 2)));

        s.findViewById(R.id.search_ll).performClick();
        ShadowActivity.IntentForResult search = shadowOf(s).getNextStartedActivityForResult();
        // The search screen is started for a result, and receiveResult later hands that result
        // back to s.
        assertEquals(1001, search.requestCode);
        Activity q = Robolectric.buildActivity(SearchAddressActivity.class, search.intent).setup().get();
        // found is replaced before the search click, since that click is when the name lookup
        // runs.
        Places.found = Arrays.asList(place("贵阳北站", 26.618, 106.673));
        ((EditText) q.findViewById(R.id.keyword_et)).setText("贵阳北站");
        q.findViewById(R.id.search_tv).performClick();
        await(() -> rows(q) == 1);
        row(q, 0).performClick();
        assertTrue(q.isFinishing());
        // Robolectric does not pass results between separately built activities, so the search
        // screen's result is delivered to s by hand.
        shadowOf(s).receiveResult(search.intent, shadowOf(q).getResultCode(), shadowOf(q).getResultIntent());
        // The picked place becomes row 0 of a two-row list.
        await(() -> rows(s) == 2 && "贵阳北站".equals(title(row(s, 0))));

        row(s, 0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_route_2).performClick();   // 施工
        await(() -> s.isFinishing() && toast().equals("路况上报成功：施工"));
        // Reports are queried at the picked place as lng,lat: exactly one, stored under the chosen
        // name with its location as [lng, lat].
        JsonArray reports = post("order/getload", "accessToken", token, "locations", "106.673,26.618").getAsJsonArray("list");
        assertEquals(1, reports.size());
        assertEquals("施工", reports.get(0).getAsJsonObject().get("roadname").getAsString());
        assertEquals("[106.673,26.618]", reports.get(0).getAsJsonObject().get("location").toString());
    }

    @Test
    public void roadReportsNearTheDriverShowAsMarkers() throws Exception {
        // A type 0 report close to the driver and a type 4 one far away; only the close one may
        // end up on the map.
        post("order/setload", "accessToken", token, "locations", "106.7150,26.5620", "type", "0");
        post("order/setload", "accessToken", token, "locations", "106.8000,26.6500", "type", "4");   // ~13 km away
        Activity f = Robolectric.buildActivity(FindRoadWayActivity.class).setup().get();
        await(() -> !onMap(f, "markers").isEmpty());
        assertEquals(1, onMap(f, "markers").size());
        assertTrue(markerAt(f, 26.5620, 106.7150));
    }

    @Test
    public void navigationGoesToPickupOrDestinationAndDrawsTheRoute() throws Exception {
        shadowOf(MyApplication.getInstense()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity t = trip("1001", "accept", "off");
        // The pickup button starts an Intent carrying the order's pickup point, the seeded lat and
        // lng.
        t.findViewById(R.id.go_pasenger).performClick();
        Intent pickup = shadowOf(t).getNextStartedActivity();
        assertEquals(26.56052, pickup.getDoubleExtra("lat", 0), 1e-9);
        assertEquals(106.71003, pickup.getDoubleExtra("lng", 0), 1e-9);
        shadowOf(Looper.getMainLooper()).idle();   // ButterKnife takes one click per main-loop pass
        t.findViewById(R.id.go_the_end).performClick();
        Intent end = shadowOf(t).getNextStartedActivity();
        assertEquals(NaviAMapActivity.class.getName(), end.getComponent().getClassName());

        Activity n = Robolectric.buildActivity(NaviAMapActivity.class, end).setup().get();
        // The destination marker is drawn right after setup, before any fix arrives.
        assertTrue(markerAt(n, 26.57860, 106.72130));
        Location fix = new Location(LocationManager.GPS_PROVIDER);   // the driver has moved since accepting
        fix.setLatitude(26.56052);
        fix.setLongitude(106.71003);
        fix.setTime(System.currentTimeMillis());
        // The fix at the pickup point replaces the setup location, so the route must start there.
        shadowOf((LocationManager) context().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        await(() -> !onMap(n, "polylines").isEmpty());
        List<LatLng> route = TripTest.<Polyline>onMap(n, "polylines").get(0).getPoints();
        assertAt(route.get(0), 26.56052, 106.71003);
        assertAt(route.get(route.size() - 1), 26.57860, 106.72130);
        // 2.3 km agrees with the straight-line distance between pickup and destination, about 2.30
        // km (0.01808° north ≈ 2.01 km and 0.01127° east ≈ 1.12 km), to one decimal.
        assertEquals("距离 2.3 公里", text(n, R.id.distance_tv));
    }
}
