/*
 * Shows the details of one order. The launching intent carries the order id, a pay-status-unknown
 * flag and a statistic refer. The activity builds an OrderInfoPresenter, which registers itself
 * back through setPresenter, and each onResume asks it to refetch the order, which comes back
 * through showOrderInfo. showOrderInfo binds the order, rebuilds one row per item with refund and
 * product-detail click handlers, and may log a single payment event. The click handlers set in
 * initView read whichever order is bound at click time, and most of them log an analytics event
 * first.
 */
package com.renrirex.youxuan.ui.order.info;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.view.LayoutInflater;
import android.view.View;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.MVPBaseActivity;
import com.renrirex.youxuan.base.application.MainApplication;
import com.renrirex.youxuan.bean.Logistic;
import com.renrirex.youxuan.bean.Order;
import com.renrirex.youxuan.bean.OrderItem;
import com.renrirex.youxuan.bean.RefundState;
import com.renrirex.youxuan.bean.StatisticRefer;
import com.renrirex.youxuan.databinding.ActivityOrderInfoBinding;
import com.renrirex.youxuan.databinding.OrderItemViewBinding;
import com.renrirex.youxuan.manager.ToastManager;
import com.renrirex.youxuan.services.statistic.OrderEvent;
import com.renrirex.youxuan.ui.detail.commodity.CommodityDetailActivity;
import com.renrirex.youxuan.ui.order.logistics.LogisticInfoActivity;
import com.renrirex.youxuan.ui.order.logistics.LogisticParams;
import com.renrirex.youxuan.ui.order.view.OrderBottomButtonView;
import com.renrirex.youxuan.utils.ActivityUtils;
import com.renrirex.youxuan.utils.LKUtil;
import com.renrirex.youxuan.widget.YXDialog;

public class OrderInfoActivity extends MVPBaseActivity<OrderInfoConstract.Presenter> implements OrderInfoConstract.View {

    private static final String STATIS_PAGE = "order_detail";

    private ActivityOrderInfoBinding binding;
    private OrderInfoConstract.Presenter mPresenter;
    /**
     * Set from the "pay_status" extra. While true, the first showOrderInfo that renders an item of
     * an order with state code 20000 logs a payment event and clears it.
     */
    private boolean payStatusUnknown;//支付状态未知

    public static void start(Context context, long orderId, StatisticRefer refer) {
        start(context, orderId, refer, false);
    }

    /**
     * Stores the id, the flag and the refer under the keys that onActivityCreate and onNewIntent
     * read back. FLAG_ACTIVITY_CLEAR_TOP closes any activities stacked above an existing instance
     * of this screen.
     */
    public static void start(Context context, long orderId, StatisticRefer refer,
                             boolean payStatusUnknown) {
        Intent intent = new Intent(context, OrderInfoActivity.class);
        intent.putExtra("id", orderId);
        intent.putExtra("pay_status", payStatusUnknown);
        intent.putExtra("statistic_refer", refer);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_order_info;
    }

    @Override
    protected void onBindActivityView(View view) {
        super.onBindActivityView(view);
        // setPresenter reads binding.swipeRefreshLayout, so the binding must exist before any
        // presenter is constructed.
        binding = DataBindingUtil.bind(view);
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        super.onActivityCreate(savedInstanceState);
        long id = LKUtil.getIntentExtraLong(getIntent(), "id");
        payStatusUnknown = getIntent().getBooleanExtra("pay_status", false);
        // Constructing the presenter is enough to wire it up: its constructor calls setPresenter,
        // which stores it, shows the loading view and hooks pull-to-refresh. The order itself is
        // only fetched by refreshOrder in onResume.
        new OrderInfoPresenter(this, id);
        initView();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        long id = LKUtil.getIntentExtraLong(intent, "id");
        payStatusUnknown = intent.getBooleanExtra("pay_status", false);
        // With no presenter yet, this sets one up the same way onActivityCreate does.
        if (mPresenter == null) {
            new OrderInfoPresenter(this, id);
            initView();
            return;
        }
        // The id is swapped only when an order is already bound and its id differs. For example,
        // showing order 5 with an intent for 7 calls resetOrderId(7). Nothing is fetched here; the
        // onResume that follows onNewIntent calls refreshOrder with the new id.
        if (binding != null && binding.getOrder() != null
                && id != binding.getOrder().getId()) {
            mPresenter.resetOrderId(id);
        }
    }

    @Override
    public void setPresenter(OrderInfoConstract.Presenter presenter) {
        mPresenter = presenter;
        // start() only shows the loading view, and setSwipeRefresh makes a pull-down call
        // refreshOrder.
        mPresenter.start();
        mPresenter.setSwipeRefresh(binding.swipeRefreshLayout);
    }

    @Override
    public void initView() {
        // Every listener in this method dereferences binding.getOrder() when clicked, so each one
        // assumes showOrderInfo has already bound an order.
        binding.copyOrderIdTv.setOnClickListener(v -> {
            LKUtil.copyToClipboard(OrderInfoActivity.this, binding.getOrder().getOrderNo());
            ToastManager.showToast("已复制订单号: " + binding.getOrder().getOrderNo());
        });

        binding.orderLogisticLay.getRoot().setOnClickListener(v -> {
            Logistic logistic = binding.getOrder().getLogistics();
            if (logistic == null) {
                ToastManager.showToast("暂时还没有物流信息哦~");
                return;
            }
            // The title and image for the logistics page come from the first item only, which
            // assumes the order has at least one item.
            final OrderItem orderItem = binding.getOrder().getOrderItems().get(0);
            //统计代码
            MainApplication.instance().statisticService().trackBusinessEvent("page_view",
                    Pair.create("page", "logistics_detail"),
                    Pair.create("status", binding.getOrder().getState().getName()),
                    Pair.create("order_id", Long.toString(binding.getOrder().getId()))
            );
            LogisticInfoActivity.start(OrderInfoActivity.this,
                    LogisticParams.of(logistic.getId(), orderItem.getTitle(), orderItem.getImageUrl()));
        });

        binding.contactTv.setOnClickListener(view -> {
            new YXDialog.Build(this)
                    .setTitle(getString(R.string.ask_service_hint))
                    .setPositiveButton(getString(R.string.known_qq), view1 -> {
                        statisticClick("联系卖家", binding.getOrder());
                        LKUtil.copyToClipboard(this, binding.getOrder().getOrderNo());
                        String url = "mqqwpa://im/chat?chat_type=wpa&uin=" +
                                binding.getOrder().getShop().getAfterSaleContact();
                        ActivityUtils.startUrlActivity(this, url, null);
                    })
                    .setCancelable(false)
                    .show();
        });

        // Cancel only rebinds the returned order and leaves the item rows as they are. Confirm
        // receipt goes through showOrderInfo, which also rebuilds the rows.
        binding.bottomButtonView.setBottomClickListener(new OrderBottomButtonView.OnOrderBottomClickListener() {
            @Override
            public void cancelOrder(Order order) {
                binding.setOrder(order);
            }

            @Override
            public void confirmReceipt(Order order) {
                showOrderInfo(order);
            }
        });
    }

    @Override
    public void showOrderInfo(Order order) {
        binding.setOrder(order);
        // The bottom buttons get the same order, the refer held by the base activity, and this
        // page's statistic name.
        binding.bottomButtonView.setOrder(binding.getOrder());
        binding.bottomButtonView.setRefer(mRefer);
        binding.bottomButtonView.setStatisPage(STATIS_PAGE);
        // Rows are rebuilt from scratch on each call, so repeated refreshes don't stack duplicate
        // rows. Null items are skipped.
        binding.orderItemsLay.removeAllViews();
        for (int i = 0; i < order.getOrderItems().size(); ++i) {
            final OrderItem orderItem = order.getOrderItems().get(i);
            if (orderItem == null) continue;

            OrderItemViewBinding orderItemViewBinding = DataBindingUtil.inflate(LayoutInflater.from
                    (this), R.layout.order_item_view, null, false);
            orderItemViewBinding.setOrderItem(orderItem);
            orderItemViewBinding.setState(1);

            // The refund state is read at click time. State 0 logs a "退款申请" click and opens the
            // refund URL. State 2 only shows a not-refundable toast. Any other value logs a
            // refund_detail page view and opens the same URL field.
            orderItemViewBinding.refundOperationTv.setOnClickListener(v -> {
                RefundState refundState = orderItem.getReturnState();
                if (refundState.getState() == 0) {
                    statisticClick("退款申请", binding.getOrder());
                    ActivityUtils.startUrlActivity(OrderInfoActivity.this, refundState.getUrl());
                } else if (refundState.getState() == 2) {
                    ToastManager.showToast("该订单不可退款");
                } else {
                    MainApplication.instance().statisticService().trackBusinessEvent("page_view",
                            Pair.create("page", "refund_detail"),
                            Pair.create("status", refundState.getName()),
                            Pair.create("order_id", String.valueOf(binding.getOrder().getId()))
                    );
                    ActivityUtils.startUrlActivity(OrderInfoActivity.this, refundState.getUrl());
                }
            });

            // Logs the product click with the order id and the item id, then opens the product
            // detail with a new refer whose referId is order_detail.
            orderItemViewBinding.getRoot().setOnClickListener(view -> {
                MainApplication.instance().statisticService().trackBusinessEvent("commodity_click",
                        Pair.create("source", "自营"),
                        Pair.create("display", mRefer.getDisplay()),
                        Pair.create("referer_id",
                                "order_detail"),
                        Pair.create("item_title", orderItem.getTitle()),
                        Pair.create("payment_price", orderItem.getPrice()),
                        Pair.create("dec", "youxuan://commodity?id=" + orderItem
                                .getCommodityId()),
                        Pair.create("status",
                                binding.getOrder().getState().getName()),
                        Pair.create("order_id", String.valueOf(binding.getOrder
                                ().getId())),
                        Pair.create("child_order_id", String.valueOf(orderItem
                                .getId()))
                );
                CommodityDetailActivity.start(OrderInfoActivity.this, orderItem.getCommodityId
                        (), new StatisticRefer.Builder().referId("order_detail").build());
            });

            binding.orderItemsLay.addView(orderItemViewBinding.getRoot());

            // Because this check sits inside the loop, it runs only when at least one non-null
            // item is rendered. Clearing the flag keeps it to one pay_order event per launch, even
            // with several items or later refreshes.
            if (payStatusUnknown && order.getState().getCode() == 20000) {
                payStatusUnknown = false;
                MainApplication.instance().statisticService().trackBusinessEvent(
                        "pay_order",
                        OrderEvent.payment(
                                mRefer,
                                order.getPayment().getPlatformName(),
                                order.getId(),
                                order.getTotalFee()
                        ));
            }
        }
    }

    @Override
    public boolean needLogin() {
        return true;
    }

    private void statisticClick(String buttonType, Order order) {
        // A null order returns without logging. Otherwise a click event is sent, tagged with this
        // page, the button label, the state name and the order id.
        if (order == null) return;
        MainApplication.instance().statisticService().trackBusinessEvent("click",
                Pair.create("page", STATIS_PAGE),
                Pair.create("button", buttonType),
                Pair.create("status", order.getState().getName()),
                Pair.create("order_id", Long.toString(order.getId()))
        );
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display and on every return to the screen, so the order is refetched each
        // time. It relies on mPresenter having been set during creation.
        mPresenter.refreshOrder();
    }

}
