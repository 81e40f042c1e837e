/*
 * View/presenter contract for the second-level category screen: the view takes a title and
 * categories, and the presenter adds nothing to its base.
 */
package com.renrirex.youxuan.ui.home.secondcategory;

import com.renrirex.youxuan.base.mvp.BasePresenter;
import com.renrirex.youxuan.base.mvp.BaseView;
import com.renrirex.youxuan.bean.Category;

public class CategoryContract {

    interface View extends BaseView<Presenter> {
        void setTitle(String title);

        void setCategories(Category[] categories);
    }

    interface Presenter extends BasePresenter {

    }
}
