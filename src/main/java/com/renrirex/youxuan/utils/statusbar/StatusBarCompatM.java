/*
 * On Android M and later, switches the status bar to dark icons or back to light ones. It sets or
 * clears only the light-status-bar bit on the decor view and keeps every other system UI flag as
 * it was.
 */
package com.renrirex.youxuan.utils.statusbar;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.View;

@TargetApi(Build.VERSION_CODES.M)
class StatusBarCompatM extends StatusBarCompatLollipop {

    @Override
    public void setWindowLightStatusBar(Activity activity, boolean lightStatusBar) {
        View decor = activity.getWindow().getDecorView();
        if (lightStatusBar) {
            int ui = decor.getSystemUiVisibility();
            ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(ui);
        } else {
            int ui = decor.getSystemUiVisibility();
            ui &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(ui);
        }
    }
}
