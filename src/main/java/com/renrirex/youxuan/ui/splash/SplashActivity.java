/*
 * Serves as the launch screen without a layout of its own: it resets the config service, requests
 * the tab list and caches the returned tabs, then hands off and closes. Success and failure of the
 * tab request both end in launchApp, so an error only means the tab cache is not filled here.
 */
package com.renrirex.youxuan.ui.splash;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import com.renrirex.youxuan.base.api.ApiFactory;
import com.renrirex.youxuan.base.application.AppInitialize;
import com.renrirex.youxuan.base.application.MainApplication;
import com.renrirex.youxuan.bean.Tab;
import com.renrirex.youxuan.ui.home.HomeActivity;
import com.renrirex.youxuan.utils.CacheHelper;

public class SplashActivity extends FragmentActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getData();
    }

    private void getData() {
        MainApplication.instance().configService().reset();

        ApiFactory.instance().getTablist()
                .subscribe(tabResultList -> {
                    Tab[] tabs = tabResultList.getList();
                    CacheHelper.getInstance().setTabs(tabs);

                    launchApp();
                }, throwable -> launchApp());

        AppInitialize.updateDeviceId(MainApplication.instance(), false);
    }

    private void launchApp() {
        // checkNeedShow starts the guide itself when it returns true, so home is started here only
        // on false, and this screen finishes either way.
        if (!SplashGuideActivity.checkNeedShow(this)) {
            HomeActivity.start(this);
        }
        finish();
    }
}
