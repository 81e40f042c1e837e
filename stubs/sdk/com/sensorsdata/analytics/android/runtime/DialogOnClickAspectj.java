/*
 * Stand-in for the Sensors Analytics AspectJ runtime for local runs and tests: the after advice
 * woven code calls once a dialog click handler has run. Clicks are not auto-tracked, so it does
 * nothing and sends nothing.
 */
package com.sensorsdata.analytics.android.runtime;

import org.aspectj.lang.JoinPoint;

public class DialogOnClickAspectj {

    private static final DialogOnClickAspectj INSTANCE = new DialogOnClickAspectj();

    public static DialogOnClickAspectj aspectOf() {
        return INSTANCE;
    }

    public void onClickAOP(JoinPoint joinPoint) {
    }
}
