/*
 * Stores flags, counters and strings under keys the caller chooses. Every getter and setter goes
 * straight to the preferences file through preferences(), so the singleton holds no state of its
 * own and any instance() call sees the same values.
 */
package com.renrirex.service.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.renrirex.service.LibApplication;

/**
 * Small key-value store for flags and counters that must survive restarts, kept in its own
 * preferences file so clear() wipes only these values.
 */
public class LiteLocalStorageManager {
    private static final String PREFERENCES_FILE = "lite_local_storage";

    private LiteLocalStorageManager() {
    }

    private static class SingletonHolder {
        public static LiteLocalStorageManager instance = new LiteLocalStorageManager();
    }

    public static LiteLocalStorageManager instance() {
        return SingletonHolder.instance;
    }

    public boolean getBoolean(String key, boolean defValue) {
        // Reading a key stored with another type throws ClassCastException, so each key must keep
        // one type.
        return preferences().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // following get already sees the new value.
        preferences().edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return preferences().getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return preferences().getString(key, defValue);
    }

    public void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public void clear() {
        preferences().edit().clear().apply();
    }

    /**
     * Fetched from the running application on each call; Android hands back the same cached
     * preferences object for a file name.
     */
    private static SharedPreferences preferences() {
        return LibApplication.instance().getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);
    }
}
