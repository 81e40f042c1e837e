/*
 * Pairs the order detail screen with its presenter: the view renders a fetched Order, and the
 * presenter reloads it, swaps its order id and drives pull-to-refresh.
 */
package com.renrirex.youxuan.ui.order.info;

import com.renrirex.youxuan.base.mvp.BasePresenter;
import com.renrirex.youxuan.base.mvp.BaseView;
import com.renrirex.youxuan.bean.Order;
import com.renrirex.youxuan.widget.swipeRefresh.MySwipeRefreshLayout;

public interface OrderInfoConstract {

    interface View extends BaseView<Presenter> {

        void initView();

        void showOrderInfo(Order order);

    }

    interface Presenter extends BasePresenter{

        void refreshOrder();

        void resetOrderId(long id);

        void setSwipeRefresh(MySwipeRefreshLayout swipeRefresh);
    }

}
