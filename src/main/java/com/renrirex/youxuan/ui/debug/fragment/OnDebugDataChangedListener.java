/*
 * Callback with no arguments, used to signal that debug data changed.
 */
package com.renrirex.youxuan.ui.debug.fragment;

public interface OnDebugDataChangedListener {
    void onDebugDataChanged();
}
