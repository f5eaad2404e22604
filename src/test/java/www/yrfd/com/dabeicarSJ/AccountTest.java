/*
 * Drives the driver app's account screens under Robolectric against the StubServer. Each test logs
 * in through AppTest, builds a screen, acts on its views, and then checks both what the screen
 * shows and what the server holds, read back through member/myInfo. Replies arrive asynchronously,
 * so every check that depends on one goes through await or awaitToast, which run the main looper
 * until the expected state appears. The private helpers read view texts, bind RecyclerView rows
 * through the screen's adapter, open and confirm dialogs, write small PNG files, and feed a picked
 * photo back as an activity result.
 */
package www.yrfd.com.dabeicarSJ;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import javax.imageio.ImageIO;

import www.yrfd.com.dabeicarSJ.activity.CaculateRoadActivity;
import www.yrfd.com.dabeicarSJ.activity.CertificationActivity;
import www.yrfd.com.dabeicarSJ.activity.MainActivity;
import www.yrfd.com.dabeicarSJ.activity.MsgActivity;
import www.yrfd.com.dabeicarSJ.activity.MyInfoActivity;
import www.yrfd.com.dabeicarSJ.activity.MyJourneyActivity;
import www.yrfd.com.dabeicarSJ.activity.MyTaskActvity;
import www.yrfd.com.dabeicarSJ.activity.NickNameActivity;
import www.yrfd.com.dabeicarSJ.bean.OrderBean;
import www.yrfd.com.dabeicarSJ.util.ImageHelper;
import www.yrfd.com.dabeicarSJ.util.SPUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 16-20: my orders, messages, invitations, profile, driver certification. */
public class AccountTest extends AppTest {
    /**
     * The access token of this test's login; info sends it, so each test sets it before calling
     * info.
     */
    private String token;

    /**
     * Fails with ClassCastException if the view is not a TextView and with NullPointerException if
     * root has no view with that id.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The server's copy of the logged-in user's profile. */
    private String info(String key) {
        try {
            // Any failure, such as a network error, a missing data object, or a missing key,
            // becomes an AssertionError, so the test fails where it asked.
            return post("member/myInfo", "accessToken", token).getAsJsonObject("data").get(key).getAsString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Texts of one RecyclerView row, bound by the screen's own adapter. */
    private static String row(RecyclerView list, int position, int... ids) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // Creating and binding a fresh holder reads the row's texts without the RecyclerView
        // having been laid out.
        RecyclerView.ViewHolder h = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(h, position);
        StringBuilder s = new StringBuilder();
        // Each text is followed by '|', so two ids whose texts are a and b give "a|b|".
        for (int id : ids) s.append(text(h.itemView, id)).append('|');
        return s.toString();
    }

    /** Clicks a view and waits for the (picker) dialog it opens (AddressPickTask reads the assets off the main thread). */
    private static AlertDialog opens(View v) {
        // Remembering the previous latest dialog lets the wait tell a newly opened dialog apart
        // from one shown earlier in the test.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        v.performClick();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != before && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void submit(AlertDialog d) {
        // Waiting until the dialog has closed ensures the screen has handled the confirmed choice
        // before the caller checks anything.
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> !d.isShowing());
    }

    private static File image(String name) throws Exception {
        File f = new File(context().getCacheDir(), name);
        // Writes a blank 64 by 48 RGB PNG into the cache directory, replacing any earlier file
        // with the same name.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", f);
        return f;
    }

    /** Taps a photo view, picks "从相册选择" in the bottom dialog and returns the picked file as the gallery would. */
    private static void pickPhoto(Activity a, int viewId, File picked) {
        a.findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();   // lets ButterKnife take the next click
        Dialog bottom = ShadowDialog.getLatestDialog();
        // The gallery entry must close the bottom dialog before the pick request is read.
        bottom.findViewById(R.id.dialog_photo_choose).performClick();
        assertFalse(bottom.isShowing());
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Answers the ACTION_PICK request with RESULT_OK and a file Uri of the generated PNG,
        // which the activity receives as its activity result.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
    }

    private static byte[] download(String url) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = new URL(url).openStream()) {
            // Reads one byte at a time until read returns -1, keeping the whole body in memory.
            for (int b; (b = in.read()) != -1; ) out.write(b);
        }
        return out.toByteArray();
    }

    @Test
    public void myOrdersListBothTabsAndOpenTheTrip() throws Exception {
        token = login(DRIVER);
        // Accepting task 1004 is expected to put it in the second tab, while the first tab lists
        // the single finished order, 1000.
        post("order/accept", "accessToken", token, "taskId", "1004");
        MyJourneyActivity a = Robolectric.buildActivity(MyJourneyActivity.class).setup().get();
        ListView list = (ListView) a.findViewById(R.id.main_listView);
        Adapter adapter = list.getAdapter();
        // The list is filled from a server reply, so the count is awaited before a row is built.
        await(() -> adapter.getCount() == 1);
        View row = adapter.getView(0, null, list);
        assertEquals("贵阳市云岩区大营坡", text(row, R.id.tv_my_cf));
        assertEquals("订单已完成", text(row, R.id.tv_my_sj));
        assertEquals("指导价12.0元", text(row, R.id.tv_my_money));
        // The row click starts CaculateRoadActivity; type is 0 for this finished order and 1 for
        // the accepted one below.
        list.performItemClick(row, 0, 0);
        Intent trip = shadowOf(a).getNextStartedActivity();
        assertEquals(CaculateRoadActivity.class.getName(), trip.getComponent().getClassName());
        assertEquals("1000", trip.getStringExtra("taskId"));
        assertEquals(0, trip.getIntExtra("type", -1));
        assertEquals("2024-05-20 16:40", trip.getStringExtra("time"));
        assertEquals("12.0", trip.getStringExtra("money"));
        assertEquals(26.558, trip.getDoubleExtra("lat", 0), 1e-9);
        // The click also stores the task id under "taskid" in the UserInfo preferences.
        assertEquals("1000", a.getSharedPreferences("UserInfo", Context.MODE_PRIVATE).getString("taskid", ""));

        a.findViewById(R.id.order_ll).performClick();
        // The id is checked as well as the count, because the first tab's list also had exactly
        // one row.
        await(() -> adapter.getCount() == 1 && "1004".equals(((OrderBean) adapter.getItem(0)).getId()));
        row = adapter.getView(0, null, list);
        assertEquals("已接单", text(row, R.id.tv_my_sj));
        // The accepted order shows its time as month, day, hour and minute, while the finished
        // order's time extra carried the full date.
        assertEquals("06月01日 08:30", text(row, R.id.tv_main_ygtotalfee));
        list.performItemClick(row, 0, 0);
        trip = shadowOf(a).getNextStartedActivity();
        assertEquals(1, trip.getIntExtra("type", -1));
        assertEquals("accept", trip.getStringExtra("task_state"));
        assertEquals("06月01日 08:30", trip.getStringExtra("time"));
        assertEquals("贵阳市南明区龙洞堡国际机场T2航站楼", trip.getStringExtra("end"));
    }

    @Test
    public void messagesShowWhatTheServerWroteOnEvents() throws Exception {
        token = login(DRIVER);
        // Accepting task 1001 is expected to produce one message, the list's only row.
        post("order/accept", "accessToken", token, "taskId", "1001");
        MsgActivity a = Robolectric.buildActivity(MsgActivity.class).setup().get();
        RecyclerView list = (RecyclerView) a.findViewById(R.id.list_msg);
        await(() -> list.getAdapter().getItemCount() == 1);
        String shown = row(list, 0, R.id.tv_name, R.id.tv_content);
        // Passing shown as the message makes a failure report the actual row text.
        assertTrue(shown, shown.startsWith("接单成功|您已接单：贵阳市云岩区中华北路 → 黔灵山公园"));

        // Cancelling adds a second message, which the screen shows only after it reloads.
        post("order/cancelState", "accessToken", token, "taskId", "1001", "cancelReason", "车辆故障");
        View pull = a.findViewById(R.id.fresh_msg);   // pulled down: the list is loaded again, once
        // A down event at y 10 followed by a move to y 300 drags 290 pixels; no up event is sent.
        pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 300, 0));
        await(() -> list.getAdapter().getItemCount() == 2);
        // Newest first: the cancellation message is at position 0 and the acceptance at position
        // 1.
        assertTrue(row(list, 0, R.id.tv_name).startsWith("取消申请已提交|"));
        assertTrue(row(list, 1, R.id.tv_name).startsWith("接单成功|"));
    }

    @Test
    public void inviteFriendsListsInvitedShowsRankAndSharesTheLink() throws Exception {
        token = login(DRIVER);
        // The server's user id is put into SPUtils under "id" before the screen is built.
        SPUtils.getInstance().put("id", info("id"));
        MyTaskActvity a = Robolectric.buildActivity(MyTaskActvity.class,
                new Intent(context(), MyTaskActvity.class).putExtra("flog", "邀请好友")).setup().get();
        RecyclerView list = (RecyclerView) a.findViewById(R.id.list_friend);
        // Both the list and the grade text come from server replies, so both are awaited together.
        await(() -> list.getAdapter().getItemCount() == 2 && text(a.getWindow().getDecorView(), R.id.grade_tv).length() > 0);
        assertEquals("你当前的等级为B级，赶紧去做任务吧！", text(a.getWindow().getDecorView(), R.id.grade_tv));
        assertEquals("乘客|13800000002|2024-04-12 18:20:00|", row(list, 0, R.id.text_type, R.id.text_ID, R.id.text_time));
        assertEquals("司机|13800000003|", row(list, 1, R.id.text_type, R.id.text_ID));

        a.findViewById(R.id.driver_task).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        // The share option closes its dialog and starts a chooser.
        share.findViewById(R.id.dialog_share_wechat).performClick();
        assertFalse(share.isShowing());
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The real SEND intent is the chooser's EXTRA_INTENT, which is how Intent.createChooser
        // wraps it.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("/dbH5-share/#/?refereesid=1"));
    }

    @Test
    public void profilePhotoFromGalleryOrCameraIsUploadedAndSaved() throws Exception {
        token = login(DRIVER);
        MyInfoActivity a = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        // The picked photo is expected in customer.jpg in the external cache; its bytes are later
        // compared with what the server serves at the uploaded URL.
        File cached = new File(a.getExternalCacheDir(), "customer.jpg");
        synchronized (server) {   // the stand-in answers nothing meanwhile: the screen must not wait for it
            pickPhoto(a, R.id.img_user, image("gallery.png"));
        }
        // A non-empty "url" in SPUtils marks a finished upload.
        await(() -> SPUtils.getInstance().getString("url").length() > 0);
        String url = SPUtils.getInstance().getString("url");
        assertTrue(url, url.startsWith("http://127.0.0.1:" + server.port() + "/files/"));
        assertTrue(Arrays.equals(Files.readAllBytes(cached.toPath()), download(url)));
        // The server profile's headimageurl is polled until it equals the uploaded URL.
        await(() -> url.equals(info("headimageurl")));

        a.findViewById(R.id.img_user).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_photo_take).performClick();
        ShadowActivity.IntentForResult shot = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        // No camera runs, so the PNG is copied by hand to the path ImageHelper gives for camera
        // shots.
        Files.copy(image("shot.png").toPath(), new File(new ImageHelper(a).getCameraFilePath()).toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        // The result carries no data, so the activity must take the photo from the camera file
        // path.
        shadowOf(a).receiveResult(shot.intent, Activity.RESULT_OK, null);
        // The second upload is detected by waiting for the stored url to change.
        await(() -> !url.equals(SPUtils.getInstance().getString("url")));
        String second = SPUtils.getInstance().getString("url");
        await(() -> second.equals(info("headimageurl")));

        server.stop();   // no reply: the avatar stays and the user is told
        pickPhoto(a, R.id.img_user, image("gallery.png"));
        awaitToast("图片上传失败");
        assertEquals(second, SPUtils.getInstance().getString("url"));
    }

    @Test
    public void genderIsPickedAndSaved() throws Exception {
        token = login(DRIVER);
        MyInfoActivity a = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        // The picker is confirmed without changing it, so the expected female value is its initial
        // selection.
        submit(opens(a.findViewById(R.id.sex_ll)));
        assertEquals("女", text(a.getWindow().getDecorView(), R.id.sex_tv));
        // The choice is checked in three places: the view, the "sex" key in SPUtils, and the
        // server profile.
        assertEquals("女", SPUtils.getInstance().getString("sex"));
        await(() -> "女".equals(info("sex")));
    }

    @Test
    public void nicknameAndAgeAreTypedSavedAndShownOnReturn() throws Exception {
        token = login(DRIVER);
        ActivityController<MyInfoActivity> screen = Robolectric.buildActivity(MyInfoActivity.class).setup();
        MyInfoActivity a = screen.get();
        // Each row holds the type extra, the toast for an empty save, the value to type, and the
        // profile key it should land in.
        String[][] rows = {{"0", "请输入昵称", "老张", "nickname"}, {"1", "请输入年龄", "40", "age"}};
        int[] open = {R.id.nickname_ll, R.id.age_ll};
        for (int i = 0; i < 2; i++) {
            a.findViewById(open[i]).performClick();
            Intent edit = shadowOf(a).getNextStartedActivity();
            assertEquals(NickNameActivity.class.getName(), edit.getComponent().getClassName());
            assertEquals(rows[i][0], edit.getStringExtra("type"));
            NickNameActivity n = Robolectric.buildActivity(NickNameActivity.class, edit).setup().get();
            // Saving an empty field shows the prompt and keeps the editor open.
            n.findViewById(R.id.save_btn).performClick();
            assertEquals(rows[i][1], ShadowToast.getTextOfLatestToast());
            assertFalse(n.isFinishing());
            // The value is typed with a space on each side, and the server is expected to hold it
            // trimmed.
            type(n, R.id.input_et, " " + rows[i][2] + " ");
            n.findViewById(R.id.save_btn).performClick();
            await(n::isFinishing);
            assertEquals(rows[i][2], info(rows[i][3]));
        }
        // Pausing and resuming the profile screen, as when returning from the editor, is what
        // should show the new values.
        screen.pause().resume();
        assertEquals("老张", text(a.getWindow().getDecorView(), R.id.nick_name_tv));
        assertEquals("40", text(a.getWindow().getDecorView(), R.id.age_tv));
    }

    @Test
    public void certificationPrefillsTheSavedDriverAndResubmits() throws Exception {
        token = login(DRIVER);
        // The static value is set before the screen is built; the last test shows it is also read
        // at submit time.
        MainActivity.certificationState = "1";
        CertificationActivity a = Robolectric.buildActivity(CertificationActivity.class).setup().get();
        View v = a.getWindow().getDecorView();
        // Waits until the profile prefill has filled the name field.
        await(() -> text(v, R.id.name_et).length() > 0);
        // The ten fields are joined with '|', so one failed assert shows every mismatch at once.
        assertEquals("张建国|男|520102198601011234|贵州省 贵阳市|白色|2010-05-01|2030-05-01|贵A12345|大众朗逸|2018-03-15",
                String.join("|", text(v, R.id.name_et), text(v, R.id.gender_tv), text(v, R.id.identity_et),
                        text(v, R.id.city_tv), text(v, R.id.color_tv), text(v, R.id.get_prvo_tv), text(v, R.id.period_tv),
                        text(v, R.id.car_num_et), text(v, R.id.car_brand_et), text(v, R.id.car_date_tv)));
        assertTrue(SPUtils.getInstance().getString("unVehicle").endsWith("/files/seed-vehicle-back.png"));
        // The stored identify URL is downloaded, and the image must be 160 pixels wide.
        assertEquals(160, ImageIO.read(new URL(SPUtils.getInstance().getString("identify"))).getWidth());

        AlertDialog confirm = opens(a.findViewById(R.id.sure_btn));
        // A certified driver's resubmission asks for confirmation first.
        assertEquals("确认要重新提交司机资料审核认证吗？", shadowOf(confirm).getMessage().toString());
        submit(confirm);
        await(a::isFinishing);
        awaitToast("认证资料已提交，请等待审核");
        // After submission the server state is "2", and cert4 holds the front and back vehicle
        // photos joined by a comma.
        assertEquals("2", info("certificationState"));
        assertTrue(info("cert4").endsWith("/files/seed-vehicle-front.png,http://127.0.0.1:" + server.port()
                + "/files/seed-vehicle-back.png"));
    }

    @Test
    public void newDriverFillsPickersUploadsPhotosAndSubmits() throws Exception {
        // Logs in with a number other than DRIVER and with state "0", so the form starts empty.
        token = login("13912340001");
        MainActivity.certificationState = "0";
        CertificationActivity a = Robolectric.buildActivity(CertificationActivity.class).setup().get();
        View v = a.getWindow().getDecorView();
        submit(opens(a.findViewById(R.id.city_tv)));
        // Picker results are shown with a trailing space.
        assertEquals("贵州省贵阳市 ", text(v, R.id.city_tv));
        submit(opens(a.findViewById(R.id.color_tv)));
        assertEquals("白色 ", text(v, R.id.color_tv));
        submit(opens(a.findViewById(R.id.gender_tv)));
        assertEquals("女", text(v, R.id.gender_tv));
        Calendar today = Calendar.getInstance();   // the pickers open on today's month
        // The pattern takes today's year and zero-padded month, so month 3 becomes "03", and it
        // accepts any two-digit day.
        String date = String.format("%d年-%02d月-\\d{2}日", today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1);
        for (int id : new int[]{R.id.get_prvo_tv, R.id.period_tv, R.id.car_date_tv}) {
            submit(opens(a.findViewById(id)));
            assertTrue(text(v, id), text(v, id).matches(date));
        }
        type(a, R.id.name_et, "赵六");
        type(a, R.id.identity_et, "520102199001011234");
        type(a, R.id.car_num_et, "贵A67890");
        type(a, R.id.name_car_et, "赵六");
        type(a, R.id.car_brand_et, "比亚迪秦");

        File photo = image("licence.png");
        synchronized (server) {   // the screen does not wait for the upload
            pickPhoto(a, R.id.identity_iv, photo);
        }
        // The first photo also triggers a recognition attempt; when it fails a toast appears and
        // the typed name is left as it was.
        awaitToast("暂不能从照片识别证件信息，请手动填写");
        assertEquals("赵六", text(v, R.id.name_et));
        List<String> urls = new ArrayList<>();
        int[] views = {R.id.un_identity_iv, R.id.driving_iv, R.id.un_driving_iv, R.id.vehicle_iv, R.id.un_vehicle_iv};
        for (int id : views) pickPhoto(a, id, photo);   // each reply is stored for its own photo
        String[] keys = {"identify", "unIdentify", "driving", "undriving", "vehicle", "unVehicle"};
        // Six distinct non-empty URLs mean every upload finished and none overwrote another's key.
        await(() -> Arrays.stream(keys).map(SPUtils.getInstance()::getString).filter(u -> !u.isEmpty()).distinct().count() == 6);
        // urls follows the key order, so entries 0-1 are the identity pair and entries 4-5 are the
        // vehicle pair.
        for (String key : keys) urls.add(SPUtils.getInstance().getString(key));

        // With state "0" the click submits directly, with no confirmation dialog.
        a.findViewById(R.id.sure_btn).performClick();
        await(a::isFinishing);
        awaitToast("认证资料已提交，请等待审核");
        JsonObject me = post("member/myInfo", "accessToken", token).getAsJsonObject("data");
        assertEquals("2", me.get("certificationState").getAsString());
        // The city keeps the picker's trailing space on the server too.
        assertEquals("贵州省贵阳市 |赵六|女|比亚迪秦", me.get("city").getAsString() + "|" + me.get("realname").getAsString()
                + "|" + me.get("sex").getAsString() + "|" + me.get("carBrand").getAsString());
        assertEquals(urls.get(0) + "," + urls.get(1), me.get("cert1").getAsString());
        assertEquals(urls.get(4) + "," + urls.get(5), me.get("cert4").getAsString());
    }

    @Test
    public void certificationRefusesAnEmptyFieldAndAFormUnderReview() throws Exception {
        token = login("13912340002");
        MainActivity.certificationState = "0";
        CertificationActivity a = Robolectric.buildActivity(CertificationActivity.class).setup().get();
        // With nothing filled in, the first complaint is about the city.
        a.findViewById(R.id.sure_btn).performClick();
        awaitToast("请选择城市");
        submit(opens(a.findViewById(R.id.city_tv)));
        submit(opens(a.findViewById(R.id.color_tv)));
        // Once city and colour are picked, the next missing field is the name.
        a.findViewById(R.id.sure_btn).performClick();
        awaitToast("请输入姓名");

        MainActivity.certificationState = "2";
        // The static value is changed after the screen was built, and submission is now refused.
        a.findViewById(R.id.sure_btn).performClick();
        awaitToast("正在审核，无法提交");
        assertFalse(a.isFinishing());
        // The server state stays "0", so nothing was submitted.
        assertEquals("0", info("certificationState"));
    }
}
