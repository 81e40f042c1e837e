/*
 * Pairs the category screen's view and presenter: the presenter picks a fragment and the view
 * displays it for a category id.
 */
package com.renrirex.youxuan.ui.home.categoryInfo;

import android.support.v4.app.Fragment;

import com.renrirex.youxuan.base.mvp.BasePresenter;
import com.renrirex.youxuan.base.mvp.BaseView;

public interface CategoryInfoConstract {
    interface View extends BaseView<Presenter> {

        void showFragment(Fragment fragment, int categoryId);
    }

    interface Presenter extends BasePresenter {

    }
}
