/*
 * Loads the selected categories for one category id and pushes them into the view, hiding the
 * loading state on both success and error.
 */
package com.renrirex.youxuan.ui.home.secondcategory;

import com.renrirex.youxuan.base.api.ApiFactory;

public class CategoryPresenter implements CategoryContract.Presenter {

    private CategoryContract.View mView;
    private int categoryId;

    public CategoryPresenter(CategoryContract.View view, int categoryId) {
        mView = view;
        this.categoryId = categoryId;
        // Registering with the view here means that creating the presenter wires it up before
        // start.
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        mView.showViewLoading();
        mView.addViewSubscription(ApiFactory.instance().getSelectedCategories(categoryId)
            .subscribe(selectedCategory -> {
                mView.dismissViewLoading();
                // The title is set only when the parent category came back; the child list is
                // passed on either way.
                if (selectedCategory.getCategory() != null) {
                    mView.setTitle(selectedCategory.getCategory().getCname());
                }
                mView.setCategories(selectedCategory.getCategories());
            }, throwable -> {
                mView.dismissViewLoading();
                mView.showViewError(throwable.getMessage());
            }));
    }
}
