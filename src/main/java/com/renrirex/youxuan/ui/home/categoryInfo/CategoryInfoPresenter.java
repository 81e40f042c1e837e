/*
 * Loads the category once on start and chooses the page: a tabbed sort view when the category
 * allows sorting, else a single list. The loading indicator is shown before the request and
 * dismissed on both success and failure. The subscription is handed to the view.
 */
package com.renrirex.youxuan.ui.home.categoryInfo;

import com.renrirex.youxuan.base.api.ApiFactory;
import com.renrirex.youxuan.bean.Category;

import rx.functions.Action1;

/**
 * 根据分类是否支持排序，选择要显示的页面
 */
public class CategoryInfoPresenter implements CategoryInfoConstract.Presenter {
    private CategoryInfoConstract.View mView;
    private int mCategoryId;

    CategoryInfoPresenter(CategoryInfoConstract.View view, int categoryId) {
        mView = view;
        this.mCategoryId = categoryId;
        mView.setPresenter(this);
    }

    @Override

    public void start() {
        mView.showViewLoading();
        mView.addViewSubscription(ApiFactory.instance().getCategory(mCategoryId).subscribe(new Action1<Category>() {
            @Override
            public void call(Category category) {
                mView.dismissViewLoading();
                // Both branches pass the same category id; only CategorySortFragment adds sortType
                // arguments for its tabs.
                if (category.isSortEnabled()) {
                    CategorySortFragment categorySortFragment = new CategorySortFragment();
                    mView.showFragment(categorySortFragment, mCategoryId);
                } else {
                    CategoryInfoFragment categoryInfoFragment = new CategoryInfoFragment();
                    mView.showFragment(categoryInfoFragment, mCategoryId);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                mView.dismissViewLoading();
                // The error text is the throwable's message as it is.
                mView.showViewError(throwable.getMessage());
            }
        }));
    }
}
