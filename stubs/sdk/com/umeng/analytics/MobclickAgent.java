/*
 * Stand-in for the Umeng analytics SDK for local runs and tests. Every call is recorded in memory
 * in a list a test reads through recorded(); nothing is sent.
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MobclickAgent {

    private static final List<Record> records = new ArrayList<>();

    private MobclickAgent() {
    }

    /** One recorded call: its method name, the page or event id if any, and event attributes. */
    public static final class Record {
        public final String call;
        public final String name;
        public final Map<String, String> attributes;

        Record(String call, String name, Map<String, String> attributes) {
            this.call = call;
            this.name = name;
            this.attributes = attributes;
        }
    }

    public static class UMAnalyticsConfig {
        final String appKey;
        final String channel;

        public UMAnalyticsConfig(Context context, String appKey, String channel) {
            this.appKey = appKey;
            this.channel = channel;
        }
    }

    /** Test hook: the calls recorded so far, oldest first. */
    public static List<Record> recorded() {
        synchronized (records) {
            return Collections.unmodifiableList(new ArrayList<>(records));
        }
    }

    /** Test hook: forgets the recorded calls. */
    public static void clearRecorded() {
        synchronized (records) {
            records.clear();
        }
    }

    public static void startWithConfigure(UMAnalyticsConfig config) {
        record("startWithConfigure", config == null ? null : config.channel, null);
    }

    public static void openActivityDurationTrack(boolean open) {
        record("openActivityDurationTrack", String.valueOf(open), null);
    }

    public static void onPageStart(String pageName) {
        record("onPageStart", pageName, null);
    }

    public static void onPageEnd(String pageName) {
        record("onPageEnd", pageName, null);
    }

    public static void onResume(Context context) {
        record("onResume", context == null ? null : context.getClass().getName(), null);
    }

    public static void onPause(Context context) {
        record("onPause", context == null ? null : context.getClass().getName(), null);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
        record("onEvent", eventId, attributes);
    }

    private static void record(String call, String name, Map<String, String> attributes) {
        Map<String, String> copy = attributes == null
                ? Collections.<String, String>emptyMap()
                : Collections.unmodifiableMap(new HashMap<>(attributes));
        synchronized (records) {
            records.add(new Record(call, name, copy));
        }
    }
}
