/*
 * Contract for debug settings: an activation flag, an overridable API base URL, a delay in
 * milliseconds, a half-failure flag, a log folder, and a call that saves a log for a URL.
 */
package com.renrirex.service.debug;

import com.renrirex.service.base.Service;

import java.io.File;

public interface DebugService extends Service {
    String apiBaseUrl();

    File apiLogFolder();

    boolean isActivated();

    void setActivated(boolean activated);

    void setDelay(long millis);

    long delay();

    boolean failHalf();

    void setApiBaseUrl(String apiBaseUrl);

    void saveApiLog(String url,String log);
}
