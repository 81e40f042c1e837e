package com.renrirex.youxuan.manager;

import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.renrirex.service.LibApplication;

/**
 * Shows short messages from anywhere with the application context. Calls from a background thread
 * are moved to the main thread; empty messages are not shown.
 */
public class ToastManager {

    public static void showToast(String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    public static void showToast(String msg, int duration) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(LibApplication.instance(), msg, duration).show();
        } else {
            LibApplication.instance().mainLooperHandler().post(
                    () -> Toast.makeText(LibApplication.instance(), msg, duration).show());
        }
    }
}
