/*
 * Gives the install's distribution channel to callers such as Environment.source. The holder class
 * creates the single instance on the first instance() call. getChannel reads the manifest once,
 * under its lock, then answers from the cached field.
 */
package com.renrirex.service.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.renrirex.service.LibApplication;

/**
 * The distribution channel, read once from the manifest meta-data UMENG_CHANNEL. An install
 * without that entry reports DEFAULT_CHANNEL.
 */
public class ChannelManager {
    private static final String META_DATA_CHANNEL = "UMENG_CHANNEL";
    private static final String DEFAULT_CHANNEL = "official";

    private String channel;

    private ChannelManager() {
    }

    private static class SingletonHolder {
        public static ChannelManager instance = new ChannelManager();
    }

    public static ChannelManager instance() {
        return SingletonHolder.instance;
    }

    public synchronized String getChannel() {
        // readChannel never returns null, so the manifest is read at most once.
        if (channel == null) {
            channel = readChannel(LibApplication.instance());
        }
        return channel;
    }

    private static String readChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null) {
                // get returns an Object because a numeric manifest value is stored as a number,
                // e.g. 1001 comes back as the Integer 1001 and is reported as "1001".
                Object value = metaData.get(META_DATA_CHANNEL);
                // An empty value counts as missing and falls through to DEFAULT_CHANNEL.
                if (value != null && !TextUtils.isEmpty(value.toString())) {
                    return value.toString();
                }
            }
        } catch (Exception e) {
            // falls back to the default channel
        }
        return DEFAULT_CHANNEL;
    }
}
