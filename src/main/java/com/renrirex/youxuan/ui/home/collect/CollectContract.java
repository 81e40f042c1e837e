/*
 * Pairs a view that shows a login prompt or a list adapter with a presenter that checks login and
 * refreshes.
 */
package com.renrirex.youxuan.ui.home.collect;

import com.renrirex.youxuan.base.mvp.BasePresenter;
import com.renrirex.youxuan.base.mvp.BaseView;

public interface CollectContract {
    interface View extends BaseView<Presenter> {

        void showData(CollectPresenter.CollectAdapter adapter);

        void showLogin();
    }

    interface Presenter extends BasePresenter {

        boolean isLogin();

        void refresh();
    }
}
