/*
 * Lists one tab's orders page by page. The adapter takes the tab position from the "index"
 * argument and passes it, with the paging id the base adapter supplies, to
 * ApiFactory.getOrderList. Each row is an OrderViewHolder given a callback that resets the
 * adapter, so cancelling or confirming an order in a row reloads the list. The list is also reset
 * on every onResume, so it reloads after returning from an order's detail.
 */
package com.renrirex.youxuan.ui.order.list;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.ViewGroup;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.api.ApiFactory;
import com.renrirex.youxuan.bean.Order;
import com.renrirex.youxuan.bean.ResultList;
import com.renrirex.youxuan.ui.base.BaseListFragment;
import com.renrirex.youxuan.ui.base.adapter.BaseRecyclerViewAdapter;
import com.renrirex.youxuan.ui.base.adapter.ListRecyclerViewAdapter;
import com.renrirex.youxuan.ui.base.viewholder.BaseViewHolder;

import rx.Observable;

public class OrderListFragment extends BaseListFragment {

    /**
     * Lets a row ask its list to reload. The adapter implements it as reset(false).
     */
    interface OnOrderListRefreshListener {
        void refreshList();
    }

    @Override
    protected ListRecyclerViewAdapter createAdapter(@Nullable Bundle savedInstanceState) {
        int type = getArguments().getInt("index");
        return new OrderAdapter(type);
    }

    @Override
    protected LinearLayoutManager getLayoutManager(ListRecyclerViewAdapter adapter) {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected boolean enableBackToTop() {
        return false;
    }

    private static class OrderAdapter extends ListRecyclerViewAdapter<Order> {

        private int mType;

        OrderAdapter(int type) {
            mType = type;
        }

        @Override
        protected Observable<ResultList<Order>> request(int nextId) {
            return ApiFactory.instance().getOrderList(mType, nextId);
        }

        @Override
        protected BaseViewHolder onCreateItemViewHolder(Context context, ViewGroup parent, int viewType) {
            return new OrderViewHolder(context, parent, () -> reset(false));
        }

        @Override
        protected void onBindItemViewHolder(BaseViewHolder holder, int position) {
            ((OrderViewHolder) holder).setOrder((Order) getList().get(position));
        }

        @Override
        protected void onBindEmptyViewHolder(BaseViewHolder emptyViewHolder) {
            ((BaseRecyclerViewAdapter.DefaultEmptyPageViewHolder) emptyViewHolder).setEmptyImage(R.drawable
                    .empty_order_bg);
        }

        @Override
        protected boolean isShowItemEmpty() {
            return false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getAdapter().reset(false);
    }
}
