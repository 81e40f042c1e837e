/*
 * Stand-in for the Xiaomi MiPush SDK for local runs and tests. registerPush hands out a
 * registration id made once on this device and kept in the app's SharedPreferences, so it stays
 * the same across runs; getRegId returns it, or null before the first registerPush. It contacts
 * no server and sends nothing.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class MiPushClient {

    private static final String PREFS = "mipush_stand_in";
    private static final String KEY_REG_ID = "reg_id";

    private MiPushClient() {
    }

    public static void registerPush(Context context, String appId, String appKey) {
        SharedPreferences prefs = prefs(context);
        synchronized (MiPushClient.class) {
            if (prefs.getString(KEY_REG_ID, null) == null) {
                prefs.edit().putString(KEY_REG_ID, UUID.randomUUID().toString().replace("-", "")).commit();
            }
        }
    }

    public static String getRegId(Context context) {
        return prefs(context).getString(KEY_REG_ID, null);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
