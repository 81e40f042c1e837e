/*
 * Pairs the web page screen with its presenter. The View side sets up and updates the WebView,
 * title, navigation and refer, while the Presenter side owns URL actions, progress, downloads and
 * teardown.
 */
package com.renrirex.youxuan.ui.web;

import android.content.Context;
import android.content.Intent;

import com.renrirex.youxuan.base.mvp.BasePresenter;
import com.renrirex.youxuan.base.mvp.BaseView;
import com.renrirex.youxuan.bean.StatisticRefer;

import java.util.Map;

public interface WebConstract {

    interface View extends BaseView<Presenter> {

        void initWebView(String url, Map<String, String> httpHeaders, Object jsInterface);

        void loadUrlProgress(int i);

        void loadUrlFinish();

        Context getViewContext();

        void reLoadUrl(String url);

        void setPresenter(Presenter presenter);

        void setViewTitle(String title);

        void openActivity(Intent intent);

        void finishActivity();

        StatisticRefer getRefer();
    }

    interface Presenter extends BasePresenter {

        /**
         * WebActivity shows its more menu only when this returns false.
         */
        boolean isSelfUrl();

        void openWeb();

        void copyUrl();

        /**
         * Receives the WebView's load progress from the chrome client.
         */
        void setProgress(int i);


        void download(Context context, String url);

        void openTaobaoUrl(Context context, String contentDescription, String msg);

        void onDestroy();
    }
}
