/*
 * Argument order: body comes before tag, the reverse of Log.d.
 */
package www.yrfd.com.dabeicarSJ.util;

import android.util.Log;

/**
 * 调试输出：把返回数据按标签写入日志
 */
public class DebugMessage {

    public static void put(String body, String tag) {
        Log.d(tag, body);
    }
}
