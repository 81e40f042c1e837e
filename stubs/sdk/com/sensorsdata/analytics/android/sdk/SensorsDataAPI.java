/*
 * Stand-in for the Sensors Analytics SDK for local runs and tests. Events are recorded in memory
 * (with the super properties, the current distinct id and, for timed events, the duration) in a
 * list a test reads through trackedEvents(). The server and configuration addresses are only
 * kept; nothing is ever sent and no address is contacted.
 */
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;
import android.os.SystemClock;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class SensorsDataAPI {

    private static final String DURATION_PROPERTY = "event_duration";

    private static SensorsDataAPI instance;

    private static final List<TrackedEvent> trackedEvents = new ArrayList<>();

    private final String serverUrl;
    private final String configureUrl;
    private final DebugMode debugMode;

    private final JSONObject superProperties = new JSONObject();
    private final Map<String, Timer> timers = new HashMap<>();
    /**
     * Stays null until login is called. The SDK instead uses an anonymous id made for the device
     * until a login id is set.
     */
    private String distinctId;

    public enum DebugMode {
        DEBUG_OFF
    }

    public enum AutoTrackEventType {
        APP_START,
        APP_END
    }

    /** One recorded event. */
    public static final class TrackedEvent {
        public final String name;
        public final String distinctId;
        public final JSONObject properties;

        TrackedEvent(String name, String distinctId, JSONObject properties) {
            this.name = name;
            this.distinctId = distinctId;
            this.properties = properties;
        }
    }

    private static final class Timer {
        final long startMillis;
        final TimeUnit unit;

        Timer(long startMillis, TimeUnit unit) {
            this.startMillis = startMillis;
            this.unit = unit;
        }
    }

    private SensorsDataAPI(String serverUrl, String configureUrl, DebugMode debugMode) {
        this.serverUrl = serverUrl;
        this.configureUrl = configureUrl;
        this.debugMode = debugMode;
    }

    public static synchronized SensorsDataAPI sharedInstance(Context context, String serverUrl,
                                                             String configureUrl, DebugMode debugMode) {
        if (instance == null) {
            instance = new SensorsDataAPI(serverUrl, configureUrl, debugMode);
        }
        return instance;
    }

    public static synchronized SensorsDataAPI sharedInstance() {
        if (instance == null) {
            instance = new SensorsDataAPI(null, null, DebugMode.DEBUG_OFF);
        }
        return instance;
    }

    /** Test hook: the events recorded so far, oldest first. */
    public static List<TrackedEvent> trackedEvents() {
        synchronized (trackedEvents) {
            return Collections.unmodifiableList(new ArrayList<>(trackedEvents));
        }
    }

    /** Test hook: forgets the recorded events. */
    public static void clearTrackedEvents() {
        synchronized (trackedEvents) {
            trackedEvents.clear();
        }
    }

    /** The stand-in tracks no events by itself; only explicit track calls are recorded. */
    public synchronized void enableAutoTrack(List<AutoTrackEventType> eventTypeList) {
    }

    public synchronized void registerSuperProperties(JSONObject properties) {
        if (properties == null) {
            return;
        }
        copyInto(properties, superProperties);
    }

    public synchronized void login(String loginId) {
        distinctId = loginId;
    }

    public synchronized void trackTimerBegin(String eventName, TimeUnit timeUnit) {
        timers.put(eventName, new Timer(SystemClock.elapsedRealtime(), timeUnit));
    }

    public void trackTimerEnd(String eventName) {
        trackTimerEnd(eventName, null);
    }

    public synchronized void trackTimerEnd(String eventName, JSONObject properties) {
        JSONObject merged = merge(properties);
        Timer timer = timers.remove(eventName);
        if (timer != null) {
            long elapsed = SystemClock.elapsedRealtime() - timer.startMillis;
            double duration = (double) elapsed / timer.unit.toMillis(1);
            try {
                merged.put(DURATION_PROPERTY, duration);
            } catch (JSONException ignored) {
            }
        }
        record(eventName, merged);
    }

    public void track(String eventName) {
        track(eventName, null);
    }

    public synchronized void track(String eventName, JSONObject properties) {
        record(eventName, merge(properties));
    }

    public void showUpWebView(WebView webView, boolean isSupportJellyBean) {
        // Pages in the WebView are not tracked here.
    }

    /**
     * Only the super properties and the call's own properties are merged. The SDK also adds its
     * preset device and app properties (such as $os and $app_version) to each event.
     */
    private JSONObject merge(JSONObject properties) {
        JSONObject merged = new JSONObject();
        copyInto(superProperties, merged);
        if (properties != null) {
            copyInto(properties, merged);
        }
        return merged;
    }

    private void record(String eventName, JSONObject properties) {
        synchronized (trackedEvents) {
            trackedEvents.add(new TrackedEvent(eventName, distinctId, properties));
        }
    }

    private static void copyInto(JSONObject from, JSONObject to) {
        Iterator<String> keys = from.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                to.put(key, from.opt(key));
            } catch (JSONException ignored) {
            }
        }
    }
}
