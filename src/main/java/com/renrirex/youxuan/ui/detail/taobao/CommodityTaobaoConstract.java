/*
 * Contract between the Taobao web page screen and its presenter: the presenter reads Intent
 * params, loads pages into a WebView and handles help actions and coupon-page switching, while the
 * view shows load progress, timed hints and one of several bottom bar modes.
 */
package com.renrirex.youxuan.ui.detail.taobao;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.renrirex.youxuan.base.mvp.BasePresenter;
import com.renrirex.youxuan.base.mvp.BaseView;
import com.renrirex.youxuan.bean.Commodity;

public interface CommodityTaobaoConstract {

    interface View extends BaseView<Presenter> {

        void finishLoad();

        void setLoadProgress(int newProgress);

        void showHintText(int iconResId);

        void hideHintText();

        void showDetailBottomView(boolean isAutoShowDialog);

        void showOtherBottomView();

        void showDetailCouponView(Commodity commodity);

        void showCouponBottomView();
    }

    interface Presenter extends BasePresenter {

        void onDestroy();

        void getPageParams(Intent intent);

        void showTaobaoView(Activity activity, WebView webView, String taobaoUrl) ;

        void knowDetailHelp();

        void showHelpMenu(android.view.View view);

        void showCouponPage();
    }
}
