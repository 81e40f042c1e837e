/*
 * Contracts for the column screen: the presenter decides which fragment to show and hands it to
 * the view through showFragment.
 */
package com.renrirex.youxuan.ui.column;

import com.renrirex.youxuan.base.mvp.BasePresenter;
import com.renrirex.youxuan.base.mvp.BaseView;
import com.renrirex.youxuan.base.ui.BaseFragment;

interface ColumnConstruct {

    interface View extends BaseView<Presenter>{
        void showFragment(BaseFragment fragment);
    }

    interface Presenter extends BasePresenter{

    }

}
