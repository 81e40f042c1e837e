package com.renrirex.youxuan.widget.verticalviewpager;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * One tab of a VerticalTabLayout. The layout checks the selected tab and unchecks the others.
 */
public abstract class TabView extends FrameLayout {

    public TabView(Context context) {
        super(context);
    }

    public abstract void setChecked(boolean checked);
}
