/*
 * Pairs a view that shows a list adapter or a login prompt with a presenter that refreshes data
 * and reports login state.
 */
package com.renrirex.youxuan.ui.home.collect;

import com.renrirex.youxuan.base.mvp.BasePresenter;
import com.renrirex.youxuan.base.mvp.BaseView;
import com.renrirex.youxuan.ui.home.BaseListRecyclerViewAdapter;

public interface CollectConstract {

  interface View extends BaseView<Presenter>{
    void showData(BaseListRecyclerViewAdapter adapter);
    void showLogin();
  }
  interface Presenter extends BasePresenter {
    void refresh();

    boolean isLogin();
  }
}
