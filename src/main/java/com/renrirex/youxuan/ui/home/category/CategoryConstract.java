/*
 * Contract between the category home view and its presenter: the view shows banners, categories or
 * an error page.
 */
package com.renrirex.youxuan.ui.home.category;

import com.renrirex.youxuan.base.mvp.BasePresenter;
import com.renrirex.youxuan.base.mvp.BaseView;
import com.renrirex.youxuan.bean.Banner;
import com.renrirex.youxuan.bean.Category;
import com.renrirex.youxuan.widget.MySwipeRefreshLayout;

public interface CategoryConstract {

    interface View extends BaseView<Presenter> {
        void setErrorPage();
        void setBanners(Banner[] bannerArray);
        void setCategories(Category[] categories);
    }

    interface Presenter extends BasePresenter {
        /**
         * Receives the refresh widget so the presenter can stop its spinner when loading ends.
         */
        void onRefresh(MySwipeRefreshLayout srlRefresh);
    }
}
