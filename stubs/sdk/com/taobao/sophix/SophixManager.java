/*
 * Stand-in for the Sophix hotfix SDK for local runs and tests. There are never any patches: the
 * settings are only kept, and queryAndLoadNewPatch tells the listener "no patch" (code 0, which
 * the app logs as other information). It sends nothing and loads nothing.
 */
package com.taobao.sophix;

import android.app.Application;

import com.taobao.sophix.listener.PatchLoadStatusListener;

public final class SophixManager {

    private static final int MODE_NONE = 0;
    private static final int CODE_NO_PATCH = 0;
    private static final int NO_PATCH_VERSION = 0;

    private static final SophixManager INSTANCE = new SophixManager();

    private Application context;
    private String appVersion;
    private String aesKey;
    private boolean enableDebug;
    private PatchLoadStatusListener listener;

    private SophixManager() {
    }

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    public SophixManager setContext(Application context) {
        this.context = context;
        return this;
    }

    public SophixManager setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    public SophixManager setAesKey(String aesKey) {
        this.aesKey = aesKey;
        return this;
    }

    public SophixManager setEnableDebug(boolean enableDebug) {
        this.enableDebug = enableDebug;
        return this;
    }

    public SophixManager setPatchLoadStatusStub(PatchLoadStatusListener listener) {
        this.listener = listener;
        return this;
    }

    public void initialize() {
        // No patch is ever installed, so there is nothing to load at start.
    }

    public void queryAndLoadNewPatch() {
        if (listener != null) {
            listener.onLoad(MODE_NONE, CODE_NO_PATCH, "no patch", NO_PATCH_VERSION);
        }
    }

    public void cleanPatches() {
        // No patch is ever stored.
    }
}
