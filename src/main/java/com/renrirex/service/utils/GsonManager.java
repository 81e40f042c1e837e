package com.renrirex.service.utils;

import com.google.gson.Gson;

/**
 * One shared Gson for the whole app; Gson is thread-safe.
 */
public final class GsonManager {
    private static final Gson GSON = new Gson();

    private GsonManager() {
    }

    public static Gson instance() {
        return GSON;
    }
}
