package com.renrirex.youxuan.utils.statusbar;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

/**
 * Lets an activity's content run under the status bar, using what each Android version offers.
 */
public class StatusBarCompat {

    /**
     * Content is laid out under the status bar. With hideStatusBarBackground the bar is fully
     * transparent; otherwise it keeps a translucent dark tint. Before KitKat nothing changes.
     */
    public static void translucentStatusBar(Activity activity, boolean hideStatusBarBackground) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            new StatusBarCompatM().translucentStatusBar(activity, hideStatusBarBackground);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            new StatusBarCompatLollipop().translucentStatusBar(activity, hideStatusBarBackground);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // KitKat can only draw its own translucent bar over the content.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
