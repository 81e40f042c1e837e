/*
 * Base type for a payment channel: it keeps the PayParam, and each subclass starts that channel's
 * payment from an activity.
 */
package com.renrirex.pay.impl;

import android.app.Activity;

import com.renrirex.pay.PayParam;

public abstract class Pay<T> {

    public final PayParam<T> payParam;

    public Pay(PayParam<T> payParam) {
        this.payParam = payParam;
    }

    public abstract void pay(Activity activity);
}
