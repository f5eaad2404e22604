/*
 * Keeps receivers and their filters in two parallel lists and delivers an intent to each receiver
 * whose filter matches the intent's action, by posting onReceive to the main looper. The three
 * public operations are synchronized on the singleton, but delivery runs later outside that lock,
 * so a receiver unregistered after sendBroadcast can still get an intent already posted.
 */
package www.yrfd.com.dabeicarSJ.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用内广播：按 action 匹配已注册的接收者，在主线程调用 onReceive。
 */
public class LocalBroadcastManager {

    private static LocalBroadcastManager instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BroadcastReceiver> receivers = new ArrayList<>();
    /**
     * Entry i here belongs to receiver i; register and unregister change both lists together to
     * keep that pairing.
     */
    private final List<IntentFilter> filters = new ArrayList<>();

    private LocalBroadcastManager(Context context) {
        this.context = context;
    }

    public static synchronized LocalBroadcastManager getInstance(Context context) {
        if (instance == null) {
            instance = new LocalBroadcastManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Registering the same receiver twice adds two entries, so it then gets each matching
     * broadcast twice.
     */
    public synchronized void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        receivers.add(receiver);
        filters.add(filter);
    }

    public synchronized void unregisterReceiver(BroadcastReceiver receiver) {
        // Runs backwards so removing entry i does not shift the entries still to be checked; every
        // entry of the receiver is removed.
        for (int i = receivers.size() - 1; i >= 0; i--) {
            if (receivers.get(i) == receiver) {
                receivers.remove(i);
                filters.remove(i);
            }
        }
    }

    public synchronized void sendBroadcast(final Intent intent) {
        for (int i = 0; i < receivers.size(); i++) {
            // Only the action is compared; categories and data in the filter are not checked.
            if (filters.get(i).matchAction(intent.getAction())) {
                final BroadcastReceiver receiver = receivers.get(i);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Receivers always get the application context, not the sender's.
                        receiver.onReceive(context, intent);
                    }
                });
            }
        }
    }
}
