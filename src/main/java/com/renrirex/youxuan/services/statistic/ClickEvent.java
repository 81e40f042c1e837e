/*
 * Builds statistic property arrays for button clicks: page and button, plus channel in the second
 * form. Arguments are placed into the pairs as given, nulls included.
 */
package com.renrirex.youxuan.services.statistic;

import android.support.v4.util.Pair;

public class ClickEvent {
    public static Pair[] click(String page, String button) {
        return new Pair[] {
                Pair.create("page", page),
                Pair.create("button", button)
        };
    }

    public static Pair[] channelClick(String page, String button, String channel) {
        return new Pair[] {
                Pair.create("page", page),
                Pair.create("button", button),
                Pair.create("channel", channel),
        };
    }
}
