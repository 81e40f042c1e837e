/*
 * Plain holder for one bottom tab of HomeActivity: its title, indicator layout resource and
 * fragment class, which are passed to addTab.
 */
package com.renrirex.youxuan.ui.home;

import android.support.annotation.LayoutRes;

import com.renrirex.youxuan.base.ui.TabsPagerActivity;

public class HomeTab {

    public String title;
    public int indicatorLayoutId;
    public Class<? extends TabsPagerActivity.TabFragment> clazz;

    public HomeTab(String title, @LayoutRes int indicatorLayoutId, Class<? extends TabsPagerActivity.TabFragment> clazz) {
        this.title = title;
        this.indicatorLayoutId = indicatorLayoutId;
        this.clazz = clazz;
    }
}
