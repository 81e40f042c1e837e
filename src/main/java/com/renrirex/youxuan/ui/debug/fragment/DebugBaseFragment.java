/*
 * Holds helpers for debug child fragments: one reports a settings change to a parent implementing
 * OnDebugDataChangedListener, and the other dismisses a parent DialogFragment; with any other
 * parent, or none, both do nothing.
 */
package com.renrirex.youxuan.ui.debug.fragment;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;

public class DebugBaseFragment extends Fragment {
    protected final void markDebugDataChanged() {
        if (getParentFragment() instanceof OnDebugDataChangedListener) {
            ((OnDebugDataChangedListener) getParentFragment()).onDebugDataChanged();
        }
    }

    protected void dismissDebugPanel() {
        if (getParentFragment() instanceof DialogFragment) {
            ((DialogFragment) getParentFragment()).dismiss();
        }
    }
}
