/*
 * Handles two push broadcasts and ignores every other action: a custom message forwards its whole
 * extras Bundle to the default EventBus, skipped when there are no extras, and a registration
 * broadcast stores the new id. Subscribers receive the Bundle itself, not a wrapper type.
 */
package www.yrfd.com.dabeicarSJ.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.greenrobot.eventbus.EventBus;

import cn.jpush.android.api.JPushInterface;
import www.yrfd.com.dabeicarSJ.util.SPUtils;

/**
 * 极光推送接收：自定义消息的 extras 作为 Bundle 发给 EventBus（MainActivity、NewsFragment、
 * CaculateRoadActivity 订阅），注册 ID 存到 SPUtils 的 "regId"（登录时绑定）。
 */
public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            if (intent.getExtras() != null) {
                EventBus.getDefault().post(intent.getExtras());
            }
        } else if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            // Overwrites any id stored earlier under the same key.
            SPUtils.getInstance().put("regId", intent.getStringExtra(JPushInterface.EXTRA_REGISTRATION_ID));
        }
    }
}
