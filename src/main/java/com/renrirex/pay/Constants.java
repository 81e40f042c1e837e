/*
 * Holds the QQ wallet app id used by QQPay, and a callback scheme made of qwallet followed by that
 * id.
 */
package com.renrirex.pay;

public final class Constants {

    public static final String QQ_PAY_APP_ID = "YOUR_QQ_PAY_APP_ID";
    public static final String QQ_PAY_CALLBACK_SCHEME = "qwalletYOUR_QQ_PAY_APP_ID";
}
