// Stand-in for JPush's JPushInterface. Push delivery is JPush's server and is not rebuilt here: a push
// reaches the app only as the broadcast ACTION_MESSAGE_RECEIVED with the EXTRA_* extras below.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class JPushInterface {
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_CONTENT_TYPE = "cn.jpush.android.CONTENT_TYPE";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";

    /** Tells the app's receiver this install's registration id. */
    public static void init(Context context) {
        Intent intent = new Intent(ACTION_REGISTRATION_ID);
        intent.putExtra(EXTRA_REGISTRATION_ID, getRegistrationID(context));
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /** The channel only matters to JPush's server. */
    public static void setChannel(Context context, String channel) {
    }

    /** The alias only matters to JPush's server. */
    public static void setAlias(Context context, int sequence, String alias) {
    }

    /** A random id made on first use and kept in SharedPreferences. */
    public static String getRegistrationID(Context context) {
        SharedPreferences sp = context.getSharedPreferences("jpush", Context.MODE_PRIVATE);
        String id = sp.getString("registration_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("registration_id", id).apply();
        }
        return id;
    }
}
