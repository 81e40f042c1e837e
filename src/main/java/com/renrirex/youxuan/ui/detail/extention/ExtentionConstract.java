/*
 * Defines the contract between the commodity share screen and its presenter. The presenter pushes
 * the image adapter, button states and text loading or error states to the view. The view forwards
 * setup and share taps to the presenter.
 */
package com.renrirex.youxuan.ui.detail.extention;

import android.content.Intent;

import com.renrirex.youxuan.base.mvp.BasePresenter;
import com.renrirex.youxuan.base.mvp.BaseView;
import com.renrirex.youxuan.bean.StatisticRefer;

public interface ExtentionConstract {
    interface View extends BaseView<Presenter> {

        void setAdapter(ExtentionPresenter.ImageInfoAdapter adapter);

        void setShareImageEnable(boolean shareImageEnable);

        void showTextLoading();

        void setShareText(String text);

        StatisticRefer getRefer();

        void showTextError();

        void hideTextError();
    }

    interface Presenter extends BasePresenter {

        void getCommodity(Intent intent);

        void getShareText();

        void shareText(String text);

        void shareImage();
    }
}
