/*
 * Contract for app configuration: replace or reset the Config, and read the device id, version,
 * minimum version and current Config.
 */
package com.renrirex.service.config;

import android.support.annotation.NonNull;

import com.renrirex.service.base.Service;
import com.renrirex.service.bean.Config;
import com.renrirex.service.bean.Version;

public interface ConfigService extends Service {
    void update(@NonNull Config config);

    void reset();

    String deviceId();

    Version version();

    int minVersion();

    Config config();
}
