/*
 * Around closure that holds the bottom dialog's onCreateView arguments and join point; run casts
 * them back by position (dialog, inflater, container, bundle, join point) and calls
 * onCreateViewBody to build the view.
 */
package com.renrirex.youxuan.ui.debug.fragment.api;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DebugApiLogFileBottomDialog$AjcClosure1 extends AroundClosure {
    public DebugApiLogFileBottomDialog$AjcClosure1(Object[] states) { super(states); }

    public Object run(Object[] args) {
        Object[] state = this.state;
        return DebugApiLogFileBottomDialog.onCreateViewBody((DebugApiLogFileBottomDialog) state[0], (LayoutInflater) state[1], (ViewGroup) state[2], (Bundle) state[3], (JoinPoint) state[4]);
    }
}
