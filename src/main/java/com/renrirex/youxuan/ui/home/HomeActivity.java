/*
 * Home screen that hosts four bottom tabs from a static list. On creation it hands each tab to the
 * parent's addTab, removes the toolbar navigation icon, disables page swiping and shows the home
 * dialogs. When the fragment back stack is empty, leaving takes a second back press within two
 * seconds of the first.
 */
package com.renrirex.youxuan.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.ui.TabsPagerActivity;
import com.renrirex.youxuan.ui.home.category.HomeCategoryFragment;
import com.renrirex.youxuan.ui.home.collect.HomeCollectFragment;
import com.renrirex.youxuan.ui.home.dialog.HomeDialogManager;
import com.renrirex.youxuan.ui.home.profile.HomeProfileFragment;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends TabsPagerActivity {

    /**
     * Built once when the class loads; list order is the order the tabs are added.
     */
    private static final List <HomeTab> HOMETABS = new ArrayList<>(4);

    static {
        HOMETABS.add(new HomeTab("首页", R.layout.tab_indicator_home, HomeSelectedFragment.class)); //精选
        HOMETABS.add(new HomeTab("分类", R.layout.tab_indicator_category, HomeCategoryFragment.class));
        HOMETABS.add(new HomeTab("收藏", R.layout.tab_indicator_collect, HomeCollectFragment.class));
        HOMETABS.add(new HomeTab("我的", R.layout.tab_indicator_wode, HomeProfileFragment.class)); //我的
    }

    /**
     * Convenience launcher; the context must be able to start an activity.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, HomeActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onBindActivityView(View rootView) {
        super.onBindActivityView(rootView);
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        super.onActivityCreate(savedInstanceState);
        // Tabs are registered before the home dialogs are shown.
        initUI();
        setToolBarBack();
        disablePageScroll();
        HomeDialogManager.showHomeDialogs(this, getSupportFragmentManager());
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_home;
    }

    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always shows the toast.
     */
    private long mExitTime;

    @Override
    public void onBackPressed() {
        // Pending fragment transactions are popped first, before the exit check applies.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
        } else {
            // Example: a press at 10000 ms shows the toast and stores 10000; a press at 11500
            // differs by 1500 and exits; a press at 12500 instead differs by 2500 and shows the
            // toast again.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {

                Toast.makeText(this, getString(R.string.exit_youxuan), Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Adds the tabs in HOMETABS order, passing title, indicator layout and fragment class.
     */
    private void initUI() {
        for (int i = 0, len = HOMETABS.size(); i < len; i++) {
            HomeTab homeTab = HOMETABS.get(i);
            addTab(homeTab.title, homeTab.indicatorLayoutId, homeTab.clazz);
        }
    }


    private void setToolBarBack() {
        // Both the toolbar and its icon are checked because either may be absent.
        if (null != getToolbar() && null != getToolbar().getNavigationIcon()) {
            getToolbar().setNavigationIcon(null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
