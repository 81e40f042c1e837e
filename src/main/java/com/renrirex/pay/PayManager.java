/*
 * Entry point for starting a payment that is tied to a lifecycle. Creating it registers itself and
 * a new PayResultMonitor on the same lifecycle, so the listener hears results until ON_DESTROY.
 * pay builds a channel-specific Pay through PayFactory and starts it, and does nothing once the
 * lifecycle is destroyed.
 */
package com.renrirex.pay;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleRegistry;
import android.arch.lifecycle.OnLifecycleEvent;

import com.renrirex.pay.impl.PayFactory;

public final class PayManager implements LifecycleObserver {

    private boolean isLifecycleDestroyed;

    private PayManager(LifecycleRegistry lifecycle, PayResultMonitor.OnPayResultListener onPayResultListener) {
        lifecycle.addObserver(this);

        // Covers a lifecycle that is already destroyed when the manager is created, so pay refuses
        // from the start instead of waiting for markDestroyed.
        this.isLifecycleDestroyed = lifecycle.getCurrentState() == Lifecycle.State.DESTROYED;

        PayResultMonitor.watch(lifecycle, onPayResultListener);
    }

    public static PayManager create(LifecycleRegistry lifecycle, PayResultMonitor.OnPayResultListener onPayResultListener) {
        return new PayManager(lifecycle, onPayResultListener);
    }


    public void pay(Activity activity, PayParam payParam) {
        if (isLifecycleDestroyed) {
            return;
        }
        // The factory picks the implementation from payParam.payType; AliPay reports its outcome
        // later through the PayResultMonitor broadcast rather than through a return value here.
        PayFactory.create(payParam).pay(activity);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void markDestroyed() {
        this.isLifecycleDestroyed = true;
    }
}
