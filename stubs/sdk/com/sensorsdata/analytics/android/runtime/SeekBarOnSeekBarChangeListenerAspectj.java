/*
 * Stand-in for the Sensors Analytics AspectJ runtime for local runs and tests: the advice woven
 * code calls when a seek bar is touched. Seek bars are not auto-tracked, so it does nothing and
 * sends nothing.
 */
package com.sensorsdata.analytics.android.runtime;

import org.aspectj.lang.JoinPoint;

public class SeekBarOnSeekBarChangeListenerAspectj {

    private static final SeekBarOnSeekBarChangeListenerAspectj INSTANCE =
            new SeekBarOnSeekBarChangeListenerAspectj();

    public static SeekBarOnSeekBarChangeListenerAspectj aspectOf() {
        return INSTANCE;
    }

    public void onStartTrackingTouchMethod(JoinPoint joinPoint) {
    }

    public void onStopTrackingTouchMethod(JoinPoint joinPoint) {
    }
}
