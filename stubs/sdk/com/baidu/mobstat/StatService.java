/*
 * Stand-in for the Baidu mobile statistics SDK for local runs and tests. Every call is recorded
 * in memory as a line ("onResume <context class>", "setAppChannel <channel>") in a list a test
 * reads through recorded(); nothing is sent.
 */
package com.baidu.mobstat;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StatService {

    private static final List<String> records = new ArrayList<>();

    private StatService() {
    }

    /** Test hook: the calls recorded so far, oldest first. */
    public static List<String> recorded() {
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

    public static void setAppChannel(Context context, String channel, boolean saveChannelWithCode) {
        record("setAppChannel " + channel);
    }

    public static void onResume(Context context) {
        record("onResume " + (context == null ? null : context.getClass().getName()));
    }

    public static void onPause(Context context) {
        record("onPause " + (context == null ? null : context.getClass().getName()));
    }

    private static void record(String line) {
        synchronized (records) {
            records.add(line);
        }
    }
}
