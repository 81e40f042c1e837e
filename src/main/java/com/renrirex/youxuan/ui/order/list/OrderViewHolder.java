/*
 * Binds one order to a list row. Tapping the row logs an order_detail page view and opens
 * OrderInfoActivity for that order. The row's bottom buttons report cancel and confirm receipt
 * back through the refresh listener, so the owning list reloads. setOrder must run before any
 * click, since the handlers read the order from the binding.
 */
package com.renrirex.youxuan.ui.order.list;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.util.Pair;
import android.view.ViewGroup;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.application.MainApplication;
import com.renrirex.youxuan.bean.Order;
import com.renrirex.youxuan.bean.StatisticRefer;
import com.renrirex.youxuan.databinding.ViewholderOrderListBinding;
import com.renrirex.youxuan.ui.base.viewholder.BaseViewHolder;
import com.renrirex.youxuan.ui.order.info.OrderInfoActivity;
import com.renrirex.youxuan.ui.order.view.OrderBottomButtonView;

public class OrderViewHolder extends BaseViewHolder {

    private ViewholderOrderListBinding binding;
    private OrderListFragment.OnOrderListRefreshListener onOrderListRefreshListener;


    OrderViewHolder(Context context, ViewGroup parent, OrderListFragment
            .OnOrderListRefreshListener listener) {
        super(context, parent, R.layout.viewholder_order_list);
        onOrderListRefreshListener = listener;
        binding = DataBindingUtil.bind(itemView);

        itemView.setOnClickListener(v -> {
            MainApplication.instance().statisticService().trackBusinessEvent("page_view",
                    Pair.create("page", "order_detail"),
                    Pair.create("status", binding.getOrder().getState().getName()),
                    Pair.create("order_id", Long.toString(binding.getOrder().getId()))
            );
            // Opens the detail with a refer built from an empty Builder.
            OrderInfoActivity.start(getContext(), binding.getOrder().getId(), new StatisticRefer.Builder().build());
        });

        binding.orderButtonView.setBottomClickListener(new OrderBottomButtonView.OnOrderBottomClickListener() {
            @Override
            public void cancelOrder(Order order) {
                // The listener may be null. The returned order is not used, since the whole list
                // reloads instead.
                if ( onOrderListRefreshListener != null ) {
                    onOrderListRefreshListener.refreshList();
                }
            }

            @Override
            public void confirmReceipt(Order order) {
                if ( onOrderListRefreshListener != null ) {
                    onOrderListRefreshListener.refreshList();
                }
            }
        });
    }

    public void setOrder(Order order) {
        binding.setOrder(order);
        binding.orderButtonView.setOrder(order);
        // The "my_order" page name separates button events on this row from those sent on the
        // detail screen, which uses "order_detail".
        binding.orderButtonView.setStatisPage("my_order");
    }

}
