/*
 * Stand-in for the Sensors Analytics AspectJ runtime for local runs and tests: the after advice
 * woven code calls once a click handler has run. Clicks are not auto-tracked, so it does nothing
 * and sends nothing.
 */
package com.sensorsdata.analytics.android.runtime;

import org.aspectj.lang.JoinPoint;

public class ViewOnClickListenerAspectj {

    private static final ViewOnClickListenerAspectj INSTANCE = new ViewOnClickListenerAspectj();

    public static ViewOnClickListenerAspectj aspectOf() {
        return INSTANCE;
    }

    public void onViewClickAOP(JoinPoint joinPoint) {
    }
}
