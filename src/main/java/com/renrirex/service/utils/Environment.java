package com.renrirex.service.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.renrirex.service.LibApplication;

import java.util.UUID;

/**
 * Facts about this install: version name and code (read from the package manager of the running
 * application), the debug-mode switch, the device id sent to the server, and the source channel.
 */
public final class Environment {
    private static final String PREFERENCES_FILE = "environment";
    private static final String KEY_DEVICE_ID = "device_id";

    private static volatile boolean debugable;
    private static volatile String deviceId;
    private static PackageInfo packageInfo;

    private Environment() {
    }

    /**
     * Version name of the installed package, e.g. "1.5.5"; null when it can't be read.
     */
    public static String version() {
        PackageInfo info = packageInfo();
        return info == null ? null : info.versionName;
    }

    /**
     * Version code of the installed package; 0 when it can't be read.
     */
    public static int versionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public static String versionCodeStr() {
        return String.valueOf(versionCode());
    }

    public static boolean isDebugMode() {
        return debugable;
    }

    public static void setDebugable(boolean debugable) {
        Environment.debugable = debugable;
    }

    /**
     * The id set by setsDeviceId (kept across starts). Before any id was set, a random id is made
     * once and kept, so the value is never null.
     */
    public static String deviceID() {
        if (TextUtils.isEmpty(deviceId)) {
            synchronized (Environment.class) {
                if (TextUtils.isEmpty(deviceId)) {
                    SharedPreferences preferences = preferences();
                    String stored = preferences.getString(KEY_DEVICE_ID, null);
                    if (TextUtils.isEmpty(stored)) {
                        stored = UUID.randomUUID().toString().replace("-", "");
                        preferences.edit().putString(KEY_DEVICE_ID, stored).apply();
                    }
                    deviceId = stored;
                }
            }
        }
        return deviceId;
    }

    /**
     * Replaces the device id, in memory at once and in storage. Empty ids are ignored.
     */
    public static void setsDeviceId(String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        synchronized (Environment.class) {
            deviceId = id;
            preferences().edit().putString(KEY_DEVICE_ID, id).apply();
        }
    }

    /**
     * The distribution channel this install came from.
     */
    public static String source() {
        return ChannelManager.instance().getChannel();
    }

    private static SharedPreferences preferences() {
        return LibApplication.instance().getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);
    }

    private static synchronized PackageInfo packageInfo() {
        if (packageInfo == null) {
            try {
                Context context = LibApplication.instance();
                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (Exception e) {
                return null;
            }
        }
        return packageInfo;
    }
}
