/*
 * Shows the about screen, putting the app name and the current version from Environment into the
 * title text view.
 */
package com.renrirex.youxuan.ui.setting;

import android.os.Bundle;
import android.widget.TextView;

import com.renrirex.service.utils.Environment;
import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.ui.ToolbarActivity;

public class AboutActivity extends ToolbarActivity {
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_about;
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        super.onActivityCreate(savedInstanceState);
        TextView appNameTV = (TextView) findViewById(R.id.app_name_tv);
        String version = Environment.version();
        // The version shows in parentheses after the app name.
        appNameTV.setText("西瓜百货(" + version + ")");
    }
}
