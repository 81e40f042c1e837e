/*
 * Fetches one order by id and hands it to the view. The constructor registers itself through
 * view.setPresenter, so mView and mOrderId are assigned before that call. refreshOrder runs on
 * resume and on pull-down. It subscribes to ApiFactory.getOrder, and on success or failure it
 * hides the loading view and stops the refresh spinner.
 */
package com.renrirex.youxuan.ui.order.info;

import android.support.v4.widget.SwipeRefreshLayout;

import com.renrirex.youxuan.base.api.ApiFactory;
import com.renrirex.youxuan.bean.Order;
import com.renrirex.youxuan.widget.swipeRefresh.MySwipeRefreshLayout;

import rx.functions.Action1;

public class OrderInfoPresenter implements OrderInfoConstract.Presenter {

    private OrderInfoConstract.View mView;

    private MySwipeRefreshLayout mSwipeRefreshLayout;

    private long mOrderId;

    public OrderInfoPresenter(OrderInfoConstract.View view, long id) {
        mView = view;
        mOrderId = id;
        mView.setPresenter(this);

    }

    @Override
    public void start() {
        mView.showViewLoading();
    }

    @Override
    public void resetOrderId(long id) {
        // Only stores the id; nothing is fetched until the next refreshOrder.
        mOrderId = id;
    }

    @Override
    public void setSwipeRefresh(MySwipeRefreshLayout swipeRefresh) {
        mSwipeRefreshLayout = swipeRefresh;
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshOrder();
            }
        });
    }

    @Override
    public void refreshOrder() {
        // The subscription is handed to the view through addViewSubscription. On failure the view
        // shows the throwable's message.
        mView.addViewSubscription(ApiFactory.instance().getOrder(mOrderId).subscribe(new Action1<Order>() {
            @Override
            public void call(Order order) {
                mView.dismissViewLoading();
                mView.showOrderInfo(order);
                // Stays null until setSwipeRefresh runs, hence the check in both branches.
                if ( mSwipeRefreshLayout != null ) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                mView.dismissViewLoading();
                mView.showViewError(throwable.getMessage());
                if ( mSwipeRefreshLayout != null ) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        }));
    }

}
