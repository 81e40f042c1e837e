/*
 * View contract that pairs a view with its presenter and adds loading, error and subscription
 * hooks.
 */
package com.renrirex.youxuan.base.mvp;

import rx.Subscription;

public interface BaseView<T> {

    void setPresenter(T presenter);

    void addViewSubscription(Subscription subscription);

    void showViewLoading();

    void dismissViewLoading();

    void showViewError(String string);

}
