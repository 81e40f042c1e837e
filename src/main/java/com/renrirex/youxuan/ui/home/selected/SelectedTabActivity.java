/*
 * Shows one home tab on its own screen. It reads tabId from the launching Intent, titles the
 * screen with that tab's cached name, and puts a DressTabFragment built from tabId and mRefer into
 * fragment_container.
 */
package com.renrirex.youxuan.ui.home.selected;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.ui.ToolbarActivity;
import com.renrirex.youxuan.bean.Tab;
import com.renrirex.youxuan.ui.home.dress.DressTabFragment;
import com.renrirex.youxuan.utils.CacheHelper;
import com.renrirex.youxuan.utils.LKUtil;

public class SelectedTabActivity extends ToolbarActivity {
    private String titleName;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_dress_selected;
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        super.onActivityCreate(savedInstanceState);
        int tabId = LKUtil.getIntentExtraInt(getIntent(), "tabId"); // 从Intent获取tabId
        setTitle(getTitleName(tabId));

        // Create the fragment and attach it to the activity
        Fragment newFragment = DressTabFragment.newInstance(tabId, mRefer);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, newFragment);
        transaction.commit();
    }

    /**
     * Scans the cached Tab array for the first tab whose id equals tabId and returns its name.
     * When no tab matches, the title stays the empty string.
     */
    public String getTitleName(int tabId){
        String title = "";
        Tab[] tabs = CacheHelper.getInstance().getTabs();
        for(Tab tab : tabs){
            if(tab.getId() == tabId){
                title = tab.getName();
                break;
            }
        }
        return title;
    }
}
