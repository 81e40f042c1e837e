package com.renrirex.service.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.renrirex.service.bean.Config;
import com.renrirex.service.utils.Environment;
import com.renrirex.service.utils.GsonManager;

/**
 * Keeps the last Config in memory and in preferences, so a start without network still has the
 * previous one. Fetching a new config (reset) and reading version details are left to the app's
 * subclass, which knows its API.
 */
public abstract class BaseConfigService implements ConfigService {
    private static final String PREFERENCES_FILE = "config_service";
    private static final String KEY_CONFIG = "config";

    private final SharedPreferences preferences;
    private volatile Config config;

    public BaseConfigService(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);
        config = load();
    }

    /**
     * A null config (an answer without data) is ignored and the current one is kept.
     */
    @Override
    public void update(@NonNull Config config) {
        if (config == null) {
            return;
        }
        this.config = config;
        preferences.edit().putString(KEY_CONFIG, GsonManager.instance().toJson(config)).apply();
    }

    @Override
    public String deviceId() {
        return Environment.deviceID();
    }

    @Override
    public Config config() {
        return config;
    }

    private Config load() {
        String json = preferences.getString(KEY_CONFIG, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GsonManager.instance().fromJson(json, Config.class);
        } catch (Exception e) {
            return null;
        }
    }
}
