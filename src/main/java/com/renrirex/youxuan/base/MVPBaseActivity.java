/*
 * Adapts the BaseView calls a presenter makes onto the loading, error and subscription helpers of
 * ToolbarActivity. setPresenter stores the presenter that the error screen's retry later restarts.
 */
package com.renrirex.youxuan.base;

import com.renrirex.youxuan.base.mvp.BasePresenter;
import com.renrirex.youxuan.base.mvp.BaseView;
import com.renrirex.youxuan.base.ui.ToolbarActivity;

import rx.Subscription;

public abstract class MVPBaseActivity<T extends BasePresenter> extends ToolbarActivity
        implements BaseView<T> {

    protected T mPresenter;

    @Override
    public void showViewLoading() {
        showActivityLoading();
    }

    @Override
    public void dismissViewLoading() {
        dismissActivityLoading();
    }

    @Override
    public void showViewError(String errorMsg) {
        showActivityError(errorMsg, () -> {
            dismissActivityError();
            // Without a stored presenter, retry only hides the error and reloads nothing.
            if (mPresenter != null)
                mPresenter.start();
        });
    }

    @Override
    public void setPresenter(T presenter) {
        mPresenter = presenter;
    }

    @Override
    public void addViewSubscription(Subscription subscription) {
        addSubscription(subscription);
    }
}
