// Stand-in for xinkong_library's XKToast: a Toast shown on the main thread from any thread.
package com.xingkong.xinkong_library.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class XKToast {
    private static Context context;

    /** Called once by the Application with the context the toasts use. */
    public static void init(Context context) {
        XKToast.context = context.getApplicationContext();
    }

    public static void showToastSafe(final String text) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
