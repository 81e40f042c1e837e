/*
 * Base class for the app's activities. onCreate either sends a logged-out user to the account
 * service's login and closes, or sets everything up and then hands control to the subclass's
 * onActivityCreate. Set-up covers the Display helper, the Rx subscription container, the
 * statistics referer and the back URL. The progress-dialog and page loading/error helpers all
 * forward to that Display, and onDestroy cancels all subscriptions collected through
 * addSubscription together. Resume and pause are reported to statistics, debug builds get an extra
 * menu entry, and a back URL from the intent can take over the back button.
 */
package com.renrirex.youxuan.base.ui;

import android.arch.lifecycle.LifecycleRegistry;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.util.Pair;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.renrirex.service.utils.Environment;
import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.application.MainApplication;
import com.renrirex.youxuan.base.statistics.StatWrapper;
import com.renrirex.youxuan.bean.StatisticRefer;
import com.renrirex.youxuan.ui.base.view.RetryLoadListener;
import com.renrirex.youxuan.ui.debug.DebugPanel;
import com.renrirex.youxuan.utils.ActivityUtils;
import com.renrirex.youxuan.utils.LKUtil;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseActivity extends AppCompatActivity {
    private CompositeSubscription mCompositeSubscription;
    /**
     * Stays null when onCreate takes the login branch, which is why every helper below checks it
     * before use.
     */
    private Display mDisplay;
    /**
     * Item id that onOptionsItemSelected matches to recognise the debug entry added in
     * onCreateOptionsMenu.
     */
    private static final int MENU_ID_DEBUG_PANEL = 9652;
    /**
     * Statistics referer built in initRefer and handed to ActivityUtils when the back button
     * follows the back URL.
     */
    protected StatisticRefer mRefer;
    private String mBackUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The login check runs after super.onCreate but before any field is set up. A redirected
        // activity therefore finishes with mDisplay, mCompositeSubscription and mRefer still null,
        // and onActivityCreate never runs.
        if (needLogin() && !MainApplication.instance().accountService().isLogin()) {
            MainApplication.instance().accountService().login(this);
            finish();
        } else {
            mDisplay = new AndroidDisplay(this);
            mCompositeSubscription = new CompositeSubscription();
            initRefer();
            getBackUrl();
            // Called last so subclass code can already use the display, addSubscription and
            // mRefer.
            onActivityCreate(savedInstanceState);
        }
    }

    @Override
    protected void onDestroy() {
        // The null check covers the login branch of onCreate, where no container was created.
        // Nulling it afterwards turns later addSubscription calls into no-ops.
        if (mCompositeSubscription != null && !mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription.unsubscribe();
            mCompositeSubscription = null;
        }
        super.onDestroy();
    }

    public void addSubscription(Subscription subscription) {
        // Once the activity is destroyed, or was never set up, the subscription is ignored rather
        // than added, so it is not cancelled by onDestroy.
        if (mCompositeSubscription != null && !mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription.add(subscription);
        }
    }

    public void showToast(CharSequence text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause; both report the concrete subclass's class name, so each screen is
        // tracked under its own name.
        StatWrapper.onResume(this, getClass().getName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatWrapper.onPause(this, getClass().getName());
    }

    protected Display getAppDisplay() {
        return mDisplay;
    }

    public void showProgressDialog() {
        if (mDisplay != null) {
            mDisplay.showProgressDialog(getString(R.string.loading));
        }
    }

    public void showProgressDialog(@StringRes int resId) {
        if (mDisplay != null) {
            mDisplay.showProgressDialog(getString(resId));
        }
    }

    public boolean isShowProgressDialog() {
        // False whenever no display exists.
        return mDisplay != null && mDisplay.isShowProgressDialog();
    }

    public void showProgressDialog(String message) {
        if (mDisplay != null) {
            mDisplay.showProgressDialog(message);
        }
    }

    public void dismissProgressDialog() {
        // isDestroyed only exists from API 17, so older devices skip that guard and dismiss
        // whenever a display exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (mDisplay != null && !isDestroyed()) {
                mDisplay.dismissProgressDialog();
            }
        } else {
            if (mDisplay != null) {
                mDisplay.dismissProgressDialog();
            }
        }
    }

    /**
     * Subclasses override this to return true when the screen must not open for a logged-out user;
     * onCreate checks it before any set-up.
     */
    public boolean needLogin() {
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The debug entry is added only in debug mode and never shown as an action button; the
        // superclass's result still decides whether the menu appears.
        if (Environment.isDebugMode()) {
            MenuItem debugPanelItem = menu.add(0, MENU_ID_DEBUG_PANEL, 0, "调试面板");
            debugPanelItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_ID_DEBUG_PANEL) {
            DebugPanel.show(getSupportFragmentManager());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Only a non-empty back URL starting with "baihuo" redirects, finishing this activity
        // after starting the target. A missing or empty extra, or any other value, falls back to
        // normal back behaviour.
        if (!TextUtils.isEmpty(mBackUrl) && mBackUrl.startsWith("baihuo")) {
            ActivityUtils.startBackUrlActivity(this, mBackUrl, mRefer);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    protected final void showActivityLoading() {
        if (mDisplay != null) {
            mDisplay.showPageLoadingView();
        }
    }

    protected final void dismissActivityLoading() {
        if (mDisplay != null) {
            mDisplay.dismissPageLoadingView();
        }
    }

    protected final void showActivityError(String message, RetryLoadListener listener) {
        if (mDisplay != null) {
            mDisplay.showPageErrorView(message, listener);
        }
    }

    protected final void dismissActivityError() {
        if (mDisplay != null) {
            mDisplay.dismissErrorView();
        }
    }

    protected abstract void onActivityCreate(Bundle savedInstanceState);

    private void initRefer() {
        // An explicit refer carried in the intent wins; otherwise one is assembled from the loose
        // extras.
        mRefer = LKUtil.getRefer(getIntent());
        if (mRefer == null) {
            String referId = LKUtil.getIntentExtraString(getIntent(), "referer_id");
            String webUserId = LKUtil.getIntentExtraString(getIntent(), "web_user_id");
            String dec = LKUtil.getIntentExtraString(getIntent(), "dec");
            // Missing or empty extras become empty strings, so these three refer fields never hold
            // null. For example, an intent with only web_user_id "42" gives referId "", dec "" and
            // webUserId "42".
            mRefer = new StatisticRefer.Builder().referId(TextUtils.isEmpty(referId) ? "" : referId)
                    .dec(TextUtils.isEmpty(dec) ? "" : dec)
                    .webUserId(TextUtils.isEmpty(webUserId) ? "" : webUserId)
                    .build();
            // The business event is recorded only when a web user id arrived, and it passes the
            // raw dec extra rather than the emptied one.
            if (!TextUtils.isEmpty(webUserId)) {
                MainApplication.instance().statisticService().trackBusinessEvent("activition_H5", Pair.create("h5_user_id", webUserId),
                        Pair.create("dec", dec));
            }
        }
    }

    @Override
    public LifecycleRegistry getLifecycle() {
        // Narrows the declared return type so subclasses get registry methods directly. It relies
        // on the superclass's lifecycle object being a LifecycleRegistry; otherwise the cast
        // throws.
        return (LifecycleRegistry) super.getLifecycle();
    }

    private void getBackUrl() {
        // Read once during onCreate; onBackPressed uses it later.
        mBackUrl = LKUtil.getIntentExtraString(getIntent(), "web_back_url");
    }
}
