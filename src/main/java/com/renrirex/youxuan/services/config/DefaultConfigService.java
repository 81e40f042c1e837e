/*
 * Supplies version data from the config held by BaseConfigService, giving null or 0 when no config
 * is loaded. reset reloads the config through the API.
 */
package com.renrirex.youxuan.services.config;

import android.content.Context;

import com.renrirex.service.bean.Version;
import com.renrirex.service.config.BaseConfigService;
import com.renrirex.youxuan.base.api.ApiFactory;

public class DefaultConfigService extends BaseConfigService {
    private static final int DEFAULT_MINVERSION = 0;

    public DefaultConfigService(Context context) {
        super(context);
    }

    @Override
    public Version version() {
        if (config() == null || config().getVersion() == null) return null;
        return config().getVersion();
    }

    @Override
    public int minVersion() {
        // A missing config and a stored minVersion of 0 both give 0.
        if (config() == null || config().getMinVersion() == DEFAULT_MINVERSION) return DEFAULT_MINVERSION;
        return config().getMinVersion();
    }

    @Override
    public void reset() {
        // Request errors go to an empty handler, so update runs only when the request succeeds.
        ApiFactory.instance().config().subscribe(this::update, throwable -> {});
    }
}
