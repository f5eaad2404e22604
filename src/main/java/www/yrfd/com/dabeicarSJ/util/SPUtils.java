/*
 * Wraps one process-wide SharedPreferences file, "sp_utils", opened in private mode. init builds
 * the single instance from the application context, getInstance hands it out, and the getters and
 * put/remove read and write that file. init must run before getInstance is used.
 */
package www.yrfd.com.dabeicarSJ.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地键值存储，全应用共用一个 SharedPreferences 文件；MyApplication 启动时调用 init。
 */
public class SPUtils {

    private static SPUtils instance;
    private final SharedPreferences sp;

    private SPUtils(Context context) {
        sp = context.getSharedPreferences("sp_utils", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        // The application context is used so the instance is not tied to an activity's lifetime;
        // calling init again replaces the instance.
        instance = new SPUtils(context.getApplicationContext());
    }

    public static SPUtils getInstance() {
        // Returns null until init has run.
        return instance;
    }

    /**
     * 不存在时返回 ""
     */
    public String getString(String key) {
        return sp.getString(key, "");
    }

    /**
     * 不存在时返回 0
     */
    public int getInt(String key) {
        return sp.getInt(key, 0);
    }

    public void put(String key, String value) {
        // apply writes to disk in the background, but reads through this same instance see the new
        // value at once.
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }
}
