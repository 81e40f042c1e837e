/*
 * Integer outcome codes for a payment, checked at compile time by the IntDef annotation and sent
 * in broadcasts as an int extra.
 */
package com.renrirex.pay;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({PayState.Success, PayState.Cancled, PayState.Failed})
@Retention(RetentionPolicy.SOURCE)
public @interface PayState {
    int Success = 0;
    int Cancled = 1;
    int Failed = 2;
}
