/*
 * Abstraction for the UI helpers an activity needs: a progress dialog, whole-page loading and
 * error views with a retry callback, and toolbar and up-navigation set-up. BaseActivity creates
 * one per activity and forwards its show/dismiss helpers to it, and ToolbarActivity uses the
 * toolbar methods.
 */
package com.renrirex.youxuan.base.ui;

import android.support.annotation.DrawableRes;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.renrirex.youxuan.ui.base.view.RetryLoadListener;

public interface Display {

    void showProgressDialog(String message);

    void dismissProgressDialog();

    boolean isShowProgressDialog();

    void finishActivity();

    Toolbar getToolbar();

    void setSupportActionBar(Toolbar toolbar, boolean titleVisible);

    void showUpNavigation(boolean show);

    void setCustomUpNavigation(View view);

    void setHomeAsUpIndicator(@DrawableRes int iconId);

    View getTitleView();

    void setDisplayShowTitleEnabled(boolean show);

    void showPageErrorView(String message, RetryLoadListener listener);

    void dismissErrorView();

    boolean isPageErrorViewShowing();

    boolean isPageLoadingViewShowing();

    void showPageLoadingView();

    void dismissPageLoadingView();
}
