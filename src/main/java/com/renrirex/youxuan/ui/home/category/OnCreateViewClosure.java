/*
 * Carries the arguments of one SideFragment.onCreateView call into the analytics aspect's around
 * advice; run unpacks state in the order SideFragment builds it (fragment, inflater, container,
 * bundle, join point) and calls the real view-creation body.
 */
package com.renrirex.youxuan.ui.home.category;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

//自动生成类
public class OnCreateViewClosure extends AroundClosure {
    public OnCreateViewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // A different array order in SideFragment would make these casts throw ClassCastException.
        SideFragment fragment = (SideFragment) state[0];
        android.view.View view = SideFragment.onCreateViewAroundBody(fragment,
                (LayoutInflater) state[1], (ViewGroup) state[2], (Bundle) state[3], (JoinPoint) state[4]);
        return view;
    }
}
