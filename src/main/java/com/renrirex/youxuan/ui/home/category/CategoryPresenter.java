/*
 * Loads the selected-categories data and pushes its banners and categories into the view. The
 * constructor registers itself with the view, start runs the first load, and onRefresh runs a
 * second request and then stops the swipe spinner.
 */
package com.renrirex.youxuan.ui.home.category;

import com.renrirex.youxuan.base.api.ApiFactory;
import com.renrirex.youxuan.bean.SelectedCategory;
import com.renrirex.youxuan.manager.ToastManager;
import com.renrirex.youxuan.widget.MySwipeRefreshLayout;

import rx.functions.Action1;

public class CategoryPresenter implements CategoryConstract.Presenter{
  private CategoryConstract.View mView;

  public CategoryPresenter(CategoryConstract.View view) {
    mView = view;
    mView.setPresenter(this);
  }

  @Override
  public void start() {
    getData();
  }

  /**
   * Initial load: success fills banners then categories, and any failure switches the view to its
   * error page.
   */
  private void getData() {
    ApiFactory.instance().getSelectedCategories(0)
        .subscribe(new Action1<SelectedCategory>() {
          @Override
          public void call(SelectedCategory selectedCategory) {
            mView.setBanners(selectedCategory.getBanners());
            mView.setCategories(selectedCategory.getCategories());
          }
        }, new Action1<Throwable>() {
          @Override
          public void call(Throwable throwable) {
            mView.setErrorPage();
          }
        });

  }

  @Override
  public void onRefresh(final MySwipeRefreshLayout swipeRefreshLayout) {
    // Uses the overload with a leading true, unlike the initial load.
    ApiFactory.instance().getSelectedCategories(true, 0)
        .subscribe(new Action1<SelectedCategory>() {
          @Override
          public void call(SelectedCategory selectedCategory) {
            mView.setBanners(selectedCategory.getBanners());
            mView.setCategories(selectedCategory.getCategories());
            // The spinner stops on both success and failure so it never stays spinning.
            swipeRefreshLayout.setRefreshing(false);
          }
        }, new Action1<Throwable>() {
          @Override
          public void call(Throwable throwable) {
            // Failure only shows a toast with the error message, keeping content already on screen
            // instead of replacing it with the error page.
            swipeRefreshLayout.setRefreshing(false);
            ToastManager.showToast(throwable.getMessage());
          }
        });
  }
}
