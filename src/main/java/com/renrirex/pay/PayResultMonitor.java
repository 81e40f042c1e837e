/*
 * Carries payment outcomes from the payment implementations to a listener through an in-process
 * local broadcast. notifyPayResult packs the channel, the state and a JSON form of the result into
 * an intent. watch creates a receiver holding the listener, registers it for that action, and ties
 * it to a lifecycle so that unwatch, run on ON_DESTROY, unregisters it and drops the listener.
 * Senders and receivers share only the action and extra key strings below.
 */
package com.renrirex.pay;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleRegistry;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;

import com.renrirex.service.LibApplication;
import com.renrirex.service.utils.GsonManager;

public final class PayResultMonitor extends BroadcastReceiver implements LifecycleObserver {

    private static final String LOCAL_BROADCAST_ACTION_PAY_RESULT = "LOCAL_BROADCAST_ACTION_PAY_RESULT";

    private static final String EXTRA_PARAM_PAY_TYPE = "EXTRA_PARAM_PAY_TYPE";
    private static final String EXTRA_PARAM_PAY_STATE = "EXTRA_PARAM_PAY_STATE";
    private static final String EXTRA_PARAM_PAY_RESULT_JSON_STRING = "EXTRA_PARAM_PAY_RESULT_JSON_STRING";

    /**
     * Set by watch and cleared by unwatch; onReceive checks it, so a broadcast that arrives after
     * unwatch is ignored.
     */
    private OnPayResultListener onPayResultListener;

    @Override
    public void onReceive(Context context, Intent intent) {

        if (LOCAL_BROADCAST_ACTION_PAY_RESULT.equals(intent.getAction())) {
            // A broadcast without a channel is dropped, because the listener needs a PayType.
            PayType payType = (PayType) intent.getSerializableExtra(EXTRA_PARAM_PAY_TYPE);

            if (onPayResultListener != null && payType != null) {
                // A missing state defaults to Cancled; the JSON string is null when
                // notifyPayResult was given a null result.
                @PayState int payState = intent.getIntExtra(EXTRA_PARAM_PAY_STATE, PayState.Cancled);
                String payJsonResultString = intent.getStringExtra(EXTRA_PARAM_PAY_RESULT_JSON_STRING);
                onPayResultListener.onPayResult(payType, payState, payJsonResultString);
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void unwatch() {
        // Unregistering and then clearing the listener means no further callbacks reach the owner
        // after destroy.
        LocalBroadcastManager.getInstance(LibApplication.instance()).unregisterReceiver(this);
        onPayResultListener = null;
    }

    public static void notifyPayResult(@NonNull Context context, PayType payType, @PayState int payState, Object result) {
        Intent intent = new Intent(LOCAL_BROADCAST_ACTION_PAY_RESULT);
        intent.putExtra(EXTRA_PARAM_PAY_TYPE, payType);
        intent.putExtra(EXTRA_PARAM_PAY_STATE, payState);
        if (result != null) {
            // The result is serialized with the shared Gson instance, so the listener receives
            // JSON text instead of the object; an AliPayResult, for example, arrives as its JSON
            // form.
            intent.putExtra(EXTRA_PARAM_PAY_RESULT_JSON_STRING, GsonManager.instance().toJson(result));
        }
        // A local broadcast is delivered only inside this app process.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static PayResultMonitor watch(LifecycleRegistry lifecycle, OnPayResultListener onPayResultListener) {
        PayResultMonitor payResultMonitor = new PayResultMonitor();
        payResultMonitor.onPayResultListener = onPayResultListener;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(LOCAL_BROADCAST_ACTION_PAY_RESULT);
        LibApplication.instance().registerLocalReceiver(payResultMonitor, intentFilter);
        // Observing the lifecycle is what later triggers unwatch; without it the receiver would
        // stay registered.
        lifecycle.addObserver(payResultMonitor);
        return payResultMonitor;
    }

    /**
     * payResult may be null, for example when AliPay fails before the SDK returns a result map.
     */
    public interface OnPayResultListener {
        /**
         * @param payState {@linkplain PayState}
         */
        void onPayResult(PayType payType, @PayState int payState, String payResult);
    }
}
