package www.yrfd.com.dabeicarSJ;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.support.v4.content.FileProvider;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import server.StubServer;
import www.yrfd.com.dabeicarSJ.http.HttpService;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests: a fresh backend stand-in at the app's server setting for each test, and the
 * waiting that loopj's replies on the main looper need.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** The seeded, certified driver (stubs/server/seed.json). */
    protected static final String DRIVER = "13800000001";
    protected StubServer server;

    @Before
    public void startServer() {
        // Each test is a new start of the app: no client or file roots of an earlier one.
        ReflectionHelpers.setStaticField(HttpService.class, "instance", null);
        ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        // Robolectric's player needs to be told what a sound is (NewsFragment loads the new-order sound).
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        server = StubServer.start(Uri.parse(context().getString(R.string.server_url)).getPort());
    }

    @After
    public void stopServer() {
        // Runs what the test left queued, such as butterknife's re-enabling of clicks.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds. */
    protected static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Posts a form to the backend stand-in, as the app does, and returns its JSON reply. */
    protected JsonObject post(String path, String... keyValues) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < keyValues.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(keyValues[i]).append('=')
                    .append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return new JsonParser().parse(s.next()).getAsJsonObject();
        }
    }

    /** Logs in by SMS code and saves the login where LoginActivity saves it; returns the token. */
    protected String login(String phone) throws Exception {
        post("smscode/send", "phone", phone);
        String token = post("member/registAndLoginByPhone", "phone", phone, "smscode", server.smsCode(phone),
                "type", "driver").get("accessToken").getAsString();
        String cert = post("member/myInfo", "accessToken", token).getAsJsonObject("data")
                .get("certificationState").getAsString();
        context().getSharedPreferences("UserInfo", Context.MODE_PRIVATE).edit().putString("phone", phone)
                .putString("accessToken", token).putString("certificationState", cert).commit();
        HttpService.accessToken = token;
        return token;
    }
}
