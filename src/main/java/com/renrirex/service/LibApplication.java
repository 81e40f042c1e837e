package com.renrirex.service;

import android.app.Application;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.util.DisplayMetrics;

import com.renrirex.service.base.ServiceManager;

/**
 * Base application of the service library. It keeps the running application reachable through
 * instance() and offers the shared helpers (default preferences, download manager, display
 * metrics, a main-looper handler and in-process broadcasts). The five service getters are left
 * to the subclass.
 */
public abstract class LibApplication extends Application implements ServiceManager.ServiceInterface {
    private static LibApplication instance;

    private Handler mainLooperHandler;

    public static LibApplication instance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Set as early as possible, so code running before onCreate (providers, static fields)
        // already finds the application.
        instance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(this);
    }

    public DownloadManager downloadManager() {
        return (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
    }

    public DisplayMetrics getDisplayMetrics() {
        return getResources().getDisplayMetrics();
    }

    public synchronized Handler mainLooperHandler() {
        if (mainLooperHandler == null) {
            mainLooperHandler = new Handler(Looper.getMainLooper());
        }
        return mainLooperHandler;
    }

    /**
     * Receivers registered here get only broadcasts sent with sendLocalBroadcast, never system or
     * other apps' broadcasts. Unregister them through LocalBroadcastManager.
     */
    public void registerLocalReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
    }

    public boolean sendLocalBroadcast(Intent intent) {
        return LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
