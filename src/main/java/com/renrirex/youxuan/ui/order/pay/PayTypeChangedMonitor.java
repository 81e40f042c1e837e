/*
 * Carries the selected PayType from PayTypeFragment to a listener through an app-local broadcast.
 * notifyPayTypeChanged sends the broadcast when the type is non-null. watchOnResume creates a
 * fresh receiver, registers it for that action and adds it as a lifecycle observer. On the next
 * ON_PAUSE, unwatch unregisters it, removes the observer and drops the listener, so each receiver
 * lives from one watchOnResume call until the following pause.
 */
package com.renrirex.youxuan.ui.order.pay;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleRegistry;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.renrirex.pay.PayType;
import com.renrirex.youxuan.base.application.MainApplication;

public final class PayTypeChangedMonitor extends BroadcastReceiver implements LifecycleObserver {
    private static final String LOCAL_BROADCAST_ACTION_PAY_TYPE_CHANGED = "LOCAL_BROADCAST_ACTION_PAY_TYPE_CHANGED";
    private static final String EXTRA_PARAM_PAY_TYPE = "EXTRA_PARAM_PAY_TYPE";

    public interface OnPayTypeChangedListener {
        void onPayTypeChanged(PayType payType);
    }

    private OnPayTypeChangedListener listener;
    private LifecycleRegistry lifecycleRegistry;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The type is read back as the Serializable that notifyPayTypeChanged stored, since an
        // enum value goes into the intent through the Serializable extra.
        if (intent.getAction().equals(LOCAL_BROADCAST_ACTION_PAY_TYPE_CHANGED)) {
            if (listener != null) {
                PayType payType = (PayType) intent.getSerializableExtra(EXTRA_PARAM_PAY_TYPE);
                listener.onPayTypeChanged(payType);
            }
        }
    }

    /**
     * Nulling lifecycleRegistry and listener means a second call skips the observer removal, and a
     * broadcast delivered late no longer reaches the old listener.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void unwatch() {
        LocalBroadcastManager.getInstance(MainApplication.instance()).unregisterReceiver(this);
        if (lifecycleRegistry != null) {
            lifecycleRegistry.removeObserver(this);
            lifecycleRegistry = null;
        }
        listener = null;
    }

    public static void notifyPayTypeChanged(PayType payType) {
        if (payType != null) {
            Intent intent = new Intent(LOCAL_BROADCAST_ACTION_PAY_TYPE_CHANGED);
            intent.putExtra(EXTRA_PARAM_PAY_TYPE, payType);
            MainApplication.instance().sendLocalBroadcast(intent);
        }
    }

    /**
     * The registry argument must be non-null, because addObserver is called on it unconditionally
     * after registration.
     */
    public static PayTypeChangedMonitor watchOnResume(LifecycleRegistry lifecycleRegistry, OnPayTypeChangedListener listener) {
        PayTypeChangedMonitor receiver = new PayTypeChangedMonitor();
        receiver.listener = listener;
        receiver.lifecycleRegistry = lifecycleRegistry;
        IntentFilter filter = new IntentFilter();
        filter.addAction(LOCAL_BROADCAST_ACTION_PAY_TYPE_CHANGED);
        MainApplication.instance().registerLocalReceiver(receiver, filter);
        lifecycleRegistry.addObserver(receiver);
        return receiver;
    }
}
