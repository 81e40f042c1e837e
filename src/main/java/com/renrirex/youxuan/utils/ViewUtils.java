/*
 * Installs click listeners that drop repeated taps. The first tap runs the action and blocks later
 * taps until the view has had no taps for the throttle period, 200 ms by default. Every tap
 * restarts that wait, whether it was accepted or dropped.
 */
package com.renrirex.youxuan.utils;

import android.view.View;

public final class ViewUtils {
    public static void setOnThrottleClickListener(View view, View.OnClickListener clickAction) {
        setOnThrottleClickListener(view, 200, clickAction);
    }

    public static void setOnThrottleClickListener(final View view, final long throttle, final View.OnClickListener clickAction) {
        // A null view or action installs no listener.
        if (view == null || clickAction == null) {
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            private boolean throttled;
            private Runnable throttleRunnable = new Runnable() {
                @Override
                public void run() {
                    // Runs on the view's message queue after the quiet period and re-opens the
                    // listener.
                    throttled = false;
                }
            };

            @Override
            public void onClick(View v) {
                if (throttled) {
                    // A dropped tap still pushes the reset back, so rapid tapping keeps the
                    // listener blocked.
                    throttleRunnable();
                } else {
                    throttled = true;
                    clickAction.onClick(v);
                    throttleRunnable();
                }
            }

            private void throttleRunnable() {
                // Removing the pending reset before posting again keeps only one reset queued,
                // timed from the latest tap.
                view.removeCallbacks(throttleRunnable);
                view.postDelayed(throttleRunnable, throttle);
            }
        });
    }
}
