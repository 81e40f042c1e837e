/*
 * Around-advice closure for HomeExpireFragment.onCreateView. run unpacks the state array built
 * there (fragment, inflater, container, bundle, join point) and returns the view from
 * onCreateViewBody.
 */
package com.renrirex.youxuan.ui.home.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ExpireCreateViewClosure extends AroundClosure {
    public ExpireCreateViewClosure(Object[] args) {
        super(args);
    }
    public Object run(Object[] args) {
        Object[] state = (Object[])(this.state);
        return HomeExpireFragment.onCreateViewBody(((HomeExpireFragment)state[0]), ((LayoutInflater)state[1]), ((ViewGroup)state[2]), ((Bundle)state[3]), ((JoinPoint)state[4]));
    }
}
