/*
 * Checks the login screen against the StubServer. A saved phone skips the form, the SMS code is
 * requested and checked, and both the code login and the password login save the session in the
 * UserInfo preferences and lead to MainActivity. The protocol links open their pages. open builds
 * a fresh LoginActivity each time, so preferences can change between builds, and userInfo returns
 * "" for a missing key, which is how a refused login is detected.
 */
package www.yrfd.com.dabeicarSJ;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.Scanner;

import www.yrfd.com.dabeicarSJ.activity.AgreeOnActivity;
import www.yrfd.com.dabeicarSJ.activity.LoginActivity;
import www.yrfd.com.dabeicarSJ.activity.MainActivity;
import www.yrfd.com.dabeicarSJ.activity.WebViewActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1-5 and 26: start, SMS code, both logins, protocol pages. */
public class LoginTest extends AppTest {

    private Activity open() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private static String userInfo(String key) {
        return context().getSharedPreferences("UserInfo", Context.MODE_PRIVATE).getString(key, "");
    }

    /** Waits for the login to end on the main screen, as the reply to myInfo leads there. */
    private static void awaitMain(Activity a) {
        await(a::isFinishing);
        Intent next;
        // Other activities may start before MainActivity, so started intents are drained until
        // MainActivity's appears; null means it never started.
        do {
            next = shadowOf(a).getNextStartedActivity();
        } while (next != null && !next.getComponent().getClassName().equals(MainActivity.class.getName()));
        assertNotNull(next);
    }

    @Test
    public void startShowsLoginOrForwardsASavedLogin() {
        Activity a = open();
        assertEquals(View.VISIBLE, a.findViewById(R.id.code_layout).getVisibility());
        assertTrue(a.findViewById(R.id.btnRegisterPhone).isShown());
        assertNull(shadowOf(a).getNextStartedActivity());

        // A saved phone alone is enough for a new LoginActivity to finish at once and forward to
        // MainActivity.
        context().getSharedPreferences("UserInfo", Context.MODE_PRIVATE).edit().putString("phone", DRIVER).commit();
        Activity b = open();
        assertTrue(b.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(b).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void smsCodeIsSentOnlyToAMobileNumber() {
        Activity a = open();
        // Seven digits fail the format check, and no code is requested.
        type(a, R.id.phoneNumber, "1380000");
        a.findViewById(R.id.btnValidatecode).performClick();
        await(() -> "电话号码格式不正确".equals(ShadowToast.getTextOfLatestToast()));

        type(a, R.id.phoneNumber, "13912345678");
        a.findViewById(R.id.btnValidatecode).performClick();
        await(() -> "获取短信验证码成功，请耐心等待！".equals(ShadowToast.getTextOfLatestToast()));
        // The server holds a code for the number only after the valid request.
        assertNotNull(server.smsCode("13912345678"));
    }

    @Test
    public void smsLoginRegistersANewPhoneAndRefusesAWrongCode() throws Exception {
        String phone = "13912345679";
        post("smscode/send", "phone", phone);
        Activity a = open();
        type(a, R.id.phoneNumber, phone);
        // Picks a code sure to differ from the issued one: 111111 if the issued code is 000000,
        // otherwise 000000.
        type(a, R.id.validateCode, "000000".equals(server.smsCode(phone)) ? "111111" : "000000");
        a.findViewById(R.id.btnRegisterPhone).performClick();
        // Any toast marks the refused login, and the empty saved phone shows nothing was stored.
        await(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("", userInfo("phone"));

        type(a, R.id.validateCode, server.smsCode(phone));
        a.findViewById(R.id.btnRegisterPhone).performClick();
        awaitMain(a);
        assertEquals(phone, userInfo("phone"));
        // A newly registered phone starts uncertified, with state "0".
        assertEquals("0", userInfo("certificationState"));
        assertTrue(userInfo("accessToken").length() > 0);
    }

    @Test
    public void passwordLoginNeedsTheRightPassword() {
        Activity a = open();
        // The password form uses phoneNumber1 instead of phoneNumber.
        a.findViewById(R.id.login_passward).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.number_layout).getVisibility());
        type(a, R.id.phoneNumber1, DRIVER);
        a.findViewById(R.id.btnRegisterPhone).performClick();
        await(() -> "请输入密码".equals(ShadowToast.getTextOfLatestToast()));

        type(a, R.id.passward_et, "wrong");
        a.findViewById(R.id.btnRegisterPhone).performClick();
        // A count above one means the wrong-password reply added a toast after the earlier prompt.
        await(() -> ShadowToast.shownToastCount() > 1);
        assertEquals("", userInfo("phone"));

        type(a, R.id.passward_et, "123456");
        a.findViewById(R.id.btnRegisterPhone).performClick();
        awaitMain(a);
        assertEquals(DRIVER, userInfo("phone"));
    }

    @Test
    public void protocolAndAgreementPagesOpen() throws Exception {
        Activity a = open();
        a.findViewById(R.id.protocol_tv).performClick();
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        // The WebView must load exactly the url passed in the extra.
        assertEquals(web.getStringExtra("url"), shadowOf((android.webkit.WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals("法律条款及隐私政策", ((TextView) page.findViewById(R.id.base_title)).getText().toString());
        // The page is also fetched directly to check that the server serves it with the expected
        // heading.
        try (Scanner html = new Scanner(new URL(web.getStringExtra("url")).openStream(), "UTF-8").useDelimiter("\\A")) {
            assertTrue(html.next().contains("<h1>法律条款及隐私政策</h1>"));
        }

        a.findViewById(R.id.tv_main_protocol).performClick();
        Intent agree = shadowOf(a).getNextStartedActivity();
        assertEquals(AgreeOnActivity.class.getName(), agree.getComponent().getClassName());
        // Only checks that the agreement screen builds without throwing.
        Robolectric.buildActivity(AgreeOnActivity.class, agree).setup();
    }
}
