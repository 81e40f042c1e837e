/*
 * Implements Display for one AppCompatActivity: toolbar and up-navigation setup, a modal progress
 * dialog, and full-page loading and error views laid over the activity's content. The activity is
 * held weakly, and each call that needs it does nothing once it is gone. The loading and error
 * views are added to android.R.id.content and removed again. Showing one dismisses the other, and
 * a view counts as showing only while it has a parent.
 */
package com.renrirex.youxuan.base.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.application.MainApplication;
import com.renrirex.youxuan.databinding.ActivityPageErrorLayoutBinding;
import com.renrirex.youxuan.databinding.ActivityPageLoadingLayoutBinding;
import com.renrirex.youxuan.ui.base.view.RetryLoadListener;
import com.renrirex.youxuan.widget.swipeRefresh.YxProgressDialog;

import java.lang.ref.WeakReference;

public class AndroidDisplay implements Display {

    /**
     * The back key on ACTION_DOWN closes the progress dialog even though the dialog is not
     * cancelable; returning false leaves the key event for normal handling.
     */
    private DialogInterface.OnKeyListener onKeyListener = (dialog, keyCode, event) -> {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            dismissProgressDialog();
        }
        return false;
    };

    /**
     * Weak, so this helper does not keep a finished activity in memory; each use reads it again
     * and checks for null.
     */
    private final WeakReference<AppCompatActivity> wrActivity;
    private Toolbar mToolbar;
    private YxProgressDialog progressDialog;
    private View pageLoadingView;
    private View pageErrorView;

    /**
     * Shared by every instance and created once. It is the up arrow, wrapped and mutated so that
     * the white tint does not change other users of the same drawable resource.
     */
    public static Drawable homeAsUpTint = null;

    public AndroidDisplay(AppCompatActivity activity) {
        if (homeAsUpTint == null) {
            // Loaded from the application context rather than the activity, since the static field
            // outlives any one activity.
            homeAsUpTint = DrawableCompat.wrap(ContextCompat.getDrawable(MainApplication.instance(), R.drawable.home_as_up)).mutate();
            DrawableCompat.setTint(homeAsUpTint, Color.WHITE);
        }
        this.wrActivity = new WeakReference<>(activity);
    }

    @Override
    public void showUpNavigation(boolean show) {
        if (null == wrActivity.get()) {
            return;
        }
        ActionBar ab = wrActivity.get().getSupportActionBar();
        if (null != ab) {
            ab.setDisplayHomeAsUpEnabled(show);
            ab.setHomeButtonEnabled(show);
        }
    }

    @Override
    public void setDisplayShowTitleEnabled(boolean enable) {
        if (wrActivity.get() != null && wrActivity.get().getSupportActionBar() != null) {
            wrActivity.get().getSupportActionBar().setDisplayShowTitleEnabled(enable);
        }
    }

    @Override
    public void setHomeAsUpIndicator(@DrawableRes int resId) {
        if (wrActivity.get() != null && wrActivity.get().getSupportActionBar() != null) {
            wrActivity.get().getSupportActionBar().setHomeAsUpIndicator(resId);
        }
    }

    @Override
    public void finishActivity() {
        if (wrActivity.get() != null) {
            wrActivity.get().finish();
        }
    }

    @Override
    public void setSupportActionBar(Toolbar toolbar, boolean setBackground) {
        // The toolbar is stored even when the activity is gone or the toolbar is null, so
        // getToolbar returns whatever was passed in.
        mToolbar = toolbar;
        if (wrActivity.get() != null && toolbar != null) {
            wrActivity.get().setSupportActionBar(mToolbar);
            wrActivity.get().getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            mToolbar.setNavigationIcon(homeAsUpTint);
            mToolbar.setTitleTextColor(ContextCompat.getColor(wrActivity.get(), R.color.toolbar_title_color));
            // A navigation tap runs onBackPressed rather than finish(), so the activity's own back
            // handling applies; an IllegalStateException thrown there is printed instead of
            // crashing.
            mToolbar.setNavigationOnClickListener(v -> {
                if (wrActivity.get() != null) {
                    try {
                        wrActivity.get().onBackPressed();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * The dialog is built lazily after each dismissal. A call while it is already showing only
     * updates its text and key listener.
     */
    @Override
    public void showProgressDialog(String loadingText) {
        if (wrActivity.get() != null) {
            if (progressDialog == null) {
                progressDialog = new YxProgressDialog(wrActivity.get());
                progressDialog.setCancelable(false);
            }

            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
            progressDialog.setOnKeyListener(onKeyListener);
            progressDialog.setText(loadingText);
        }

    }

    @Override
    public boolean isShowProgressDialog() {
        return (null != progressDialog && progressDialog.isShowing());
    }

    /**
     * 关闭加载数据进度条
     */
    @Override
    public void dismissProgressDialog() {
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
            // Dropped after dismissal, so the next showProgressDialog builds a fresh dialog on the
            // current activity.
            progressDialog = null;
        }
    }

    /**
     * 显示页面Loading效果
     */
    @Override
    public void showPageLoadingView() {
        // Returns early if already shown, so repeated calls add no second overlay; any error view
        // is removed first.
        if (isPageLoadingViewShowing()) {
            return;
        }
        dismissErrorView();
        Activity activity = wrActivity.get();
        if (activity != null) {
            // Added last to the content frame, so the overlay draws above the activity's own
            // layout.
            final ViewGroup viewGroup = (ViewGroup) activity.findViewById(android.R.id.content);
            viewGroup.addView(generatePageLoadingView(activity, viewGroup));
        }
    }

    /**
     * 关闭页面加载效果
     */
    @Override
    public void dismissPageLoadingView() {
        if (!isPageLoadingViewShowing()) {
            return;
        }
        Activity activity = wrActivity.get();
        if (activity != null) {
            final ViewGroup viewGroup = (ViewGroup) activity.findViewById(android.R.id.content);
            viewGroup.removeView(pageLoadingView);
            pageLoadingView = null;
        }
    }

    @Override
    public boolean isPageLoadingViewShowing() {
        //noinspection SimplifiableIfStatement
        if (pageLoadingView == null || pageLoadingView.getParent() == null) {
            return false;
        }
        return true;
    }

    /**
     * 显示页面加载失败效果
     */
    @Override
    public void showPageErrorView(String title, RetryLoadListener loadRetry) {
        // An error view that is already showing is left as it is, keeping its earlier title and
        // retry listener.
        if (isPageErrorViewShowing()) {
            return;
        }
        dismissPageLoadingView();
        Activity activity = wrActivity.get();
        if (activity != null) {
            final ViewGroup viewGroup = (ViewGroup) activity.findViewById(android.R.id.content);
            viewGroup.addView(generatePageErrorView(activity, viewGroup, title, loadRetry));
        }
    }

    @Override
    public boolean isPageErrorViewShowing() {
        if (pageErrorView == null || pageErrorView.getParent() == null) {
            return false;
        }
        return true;
    }

    @Override
    public void dismissErrorView() {
        if (!isPageErrorViewShowing()) {
            return;
        }
        Activity activity = wrActivity.get();
        if (activity != null) {
            final ViewGroup viewGroup = (ViewGroup) activity.findViewById(android.R.id.content);
            viewGroup.removeView(pageErrorView);
            pageErrorView = null;
        }
    }

    @Override
    public Toolbar getToolbar() {
        return mToolbar;
    }

    @Override
    public View getTitleView() {
        // Needs a toolbar set through setSupportActionBar that contains R.id.toolbar_title,
        // because mToolbar is read without a null check.
        return mToolbar.findViewById(R.id.toolbar_title);
    }

    @Override
    public void setCustomUpNavigation(@NonNull View back) {
        // The action bar arrow is hidden and the given view finishes the activity directly,
        // without going through onBackPressed.
        showUpNavigation(false);
        back.setOnClickListener(v -> finishActivity());
    }

    /**
     * 获取Loading页面
     */
    private View generatePageLoadingView(Context context, ViewGroup container) {
        // Inflated with attachToRoot false so the caller adds it; the root is kept so that
        // dismissPageLoadingView can remove it.
        ActivityPageLoadingLayoutBinding pageErrorLayoutBinding = ActivityPageLoadingLayoutBinding.inflate(LayoutInflater.from(context), container, false);
        pageLoadingView = pageErrorLayoutBinding.getRoot();
        return pageLoadingView;
    }

    /**
     * 获取页面加载失败时展示的页面
     */
    private View generatePageErrorView(Context context, ViewGroup container, String title, RetryLoadListener retryLoadListener) {
        ActivityPageErrorLayoutBinding pageErrorLayoutBinding = ActivityPageErrorLayoutBinding.inflate(LayoutInflater.from(context), container, false);
        // The title goes on the retry view; with a null listener the page cannot be tapped to
        // retry.
        pageErrorLayoutBinding.retry.setText(title);
        if (retryLoadListener != null) {
            // The error view is removed before retryLoad runs, so the retry can show the loading
            // view or a new error view. showPageErrorView would return early while this one was
            // still attached.
            pageErrorLayoutBinding.getRoot().setOnClickListener(v -> {
                dismissErrorView();
                retryLoadListener.retryLoad();
            });
        }
        pageErrorView = pageErrorLayoutBinding.getRoot();
        return pageErrorView;

    }
}
