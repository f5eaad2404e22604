/*
 * main runs the nested Run class through JUnitCore so it can be started as a program, prints each
 * failure's stack trace, and exits with 0 on success or 1 otherwise. Run uses native graphics mode
 * so that drawing the view tree produces real pixels. It measures and lays out the window at
 * exactly 720 by 1280, the same size as the bitmap it draws into. print walks the view tree depth
 * first and skips any view that is not VISIBLE, together with its children.
 */
package www.yrfd.com.dabeicarSJ;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import server.StubServer;
import www.yrfd.com.dabeicarSJ.activity.LoginActivity;

/**
 * The start command: starts the backend stand-in at the app's server setting, launches the launcher
 * activity under Robolectric, prints the texts it shows and writes target/launch.png.
 */
public class Launch {
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Run {
        @Test public void run() throws Exception {
            Uri server = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.server_url));
            // The server is left running; main's System.exit ends the process.
            StubServer.start(server.getPort());
            Activity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
            System.out.println("Launched " + a.getClass().getSimpleName() + " against " + server);
            print(a.getWindow().getDecorView());
            View root = a.getWindow().getDecorView();
            // EXACTLY forces the decor view to the bitmap's size whatever its content asks for.
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 720, 1280);
            Bitmap b = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(b));
            File png = new File("target/launch.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // The quality argument of 100 has no effect on PNG, which is lossless.
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen written to " + png.getAbsolutePath());
        }

        private static void print(View v) {
            if (v.getVisibility() != View.VISIBLE) return;
            if (v instanceof TextView) {
                TextView t = (TextView) v;
                // An empty EditText prints its hint in brackets; every other TextView prints its
                // own text, and texts that are only whitespace are skipped.
                String text = t.getText().length() > 0 || !(t instanceof EditText) ? t.getText().toString()
                        : "[" + t.getHint() + "]";
                if (text.trim().length() > 0) System.out.println("  " + v.getClass().getSimpleName() + ": " + text);
            } else if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    public static void main(String[] args) {
        // Tells Robolectric to instrument the Android jars itself instead of using preinstrumented
        // ones; this must be set before the run starts.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result r = JUnitCore.runClasses(Run.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
