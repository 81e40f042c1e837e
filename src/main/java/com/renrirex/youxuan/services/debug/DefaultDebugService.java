/*
 * Keeps debug-panel settings in a private SharedPreferences file: the API base URL, an artificial
 * delay, a half-failure switch and an activation flag. The base URL is cached in apiHost after the
 * first read and written through on set. saveApiLog writes a response body on an AsyncTask, so the
 * caller's thread does no file I/O. Each body goes to a new timestamped file under the app's
 * external files directory, laid out as apilog, then host, then path segments.
 */
package com.renrirex.youxuan.services.debug;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.renrirex.service.debug.DebugService;
import com.renrirex.youxuan.base.application.MainApplication;
import com.renrirex.youxuan.utils.IOUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DefaultDebugService implements DebugService {
    private static final String SHARED_PREFERENCES_FILE = "debug_panel";
    /**
     * One formatter serves every log file name, giving millisecond resolution.
     */
    private static final SimpleDateFormat yyyy_MM_dd_HH_mm_ss_SSS_format = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss_SSS", Locale.CHINA);
    private String apiHost;
    private SharedPreferences preferences;

    public DefaultDebugService(Context context) {
        this.preferences = context.getSharedPreferences(SHARED_PREFERENCES_FILE, Context.MODE_PRIVATE);
    }

    @Override
    public String apiBaseUrl() {
        // Preferences are reread whenever the cache is null or empty. The default is used only
        // when no switch_domain key is stored.
        if (TextUtils.isEmpty(apiHost))
            apiHost = preferences.getString("switch_domain", "http://shop.example/api/");
        return apiHost;
    }

    @Override
    public void setApiBaseUrl(String url) {
        this.apiHost = url;
        preferences.edit().putString("switch_domain", url).apply();
    }

    @Override
    public long delay() {
        return preferences.getLong("delay", 0);
    }

    @Override
    public void setDelay(long delay) {
        preferences.edit().putLong("delay", delay).apply();
    }

    @Override
    public boolean failHalf() {
        return preferences.getBoolean("fail_half", false);
    }

    @Override
    public boolean isActivated() {
        return preferences.getBoolean("debug_activated", false);
    }

    @Override
    public void setActivated(boolean activated) {
        preferences.edit().putBoolean("debug_activated", activated).apply();
    }

    @Override
    public File apiLogFolder() {
        // The same root folder that createApiLogFile builds its paths under.
        return new File(
                MainApplication.instance().getExternalFilesDir(null),
                "apilog"
        );
    }

    @Override
    public void saveApiLog(String url, String content) {
        // Null or empty content starts no task and creates no file.
        if (TextUtils.isEmpty(content)) return;
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                FileOutputStream out = null;
                try {
                    File logFile = createApiLogFile(url);
                    out = new FileOutputStream(logFile);
                    out.write(content.getBytes());
                    out.close();
                } catch (Exception e) {
                } finally {
                    // Runs after a write failure too, closing the stream when an exception skipped
                    // the close above.
                    IOUtils.closeStreamSlient(out);
                }
                return null;
            }
        }.execute();
    }

    private File createApiLogFile(String url) {
        Uri uri = Uri.parse(url);
        File parent = new File(
                new File(
                        MainApplication.instance().getExternalFilesDir(null),
                        "apilog"
                ),
                uri.getHost()
        );

        File dir = parent;
        List<String> segments = uri.getPathSegments();
        for (int i = 0; i < segments.size(); i++) {
            dir = new File(dir, segments.get(i));
        }
        // mkdirs creates every missing parent in one call.
        if (!dir.exists() || !dir.isDirectory()) dir.mkdirs();

        // The name is the current time in the yyyy_MM_dd_HH_mm_ss_SSS pattern, with no extension.
        String filename = String.format("%s", yyyy_MM_dd_HH_mm_ss_SSS_format.format(new Date()));
        File file = new File(dir, filename);
        // Two logs for the same path within one millisecond share a name. The second
        // FileOutputStream then overwrites the first file.
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return file;
    }
}
