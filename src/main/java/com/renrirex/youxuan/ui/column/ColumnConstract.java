/*
 * Contract between a column screen and its presenter: the view shows a title with a layout manager
 * and list adapter, or an error message, and the presenter can retry loading.
 */
package com.renrirex.youxuan.ui.column;

import android.support.v7.widget.RecyclerView;

import com.renrirex.youxuan.base.mvp.BasePresenter;
import com.renrirex.youxuan.base.mvp.BaseView;
import com.renrirex.youxuan.ui.home.BaseListRecyclerViewAdapter;

public interface ColumnConstract {
  interface View extends BaseView<Presenter> {
    void setColumn(String title, RecyclerView.LayoutManager layoutManager, BaseListRecyclerViewAdapter dataAdapter);

    void showError(String message);
  }

  interface Presenter extends BasePresenter {
    void retryLoad();
  }
}
