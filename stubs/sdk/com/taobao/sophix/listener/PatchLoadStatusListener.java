/*
 * Stand-in for the Sophix hotfix SDK for local runs and tests: the listener told how a patch
 * query ended. It sends nothing.
 */
package com.taobao.sophix.listener;

public interface PatchLoadStatusListener {

    void onLoad(int mode, int code, String info, int handlePatchVersion);
}
