/*
 * Screen that pays for an existing order: it restores the order's pay parameters, lets the
 * embedded PayTypeFragment pick a channel, asks the server to create a payment for it, and hands
 * the returned signature to PayManager. Results come back through a CheckPayResultHandler, so the
 * inner lambda only sees a success after the server has confirmed it. Pay-type changes reach the
 * binding through PayTypeChangedMonitor broadcasts, registered again on each resume. When the app
 * returns to the foreground after an order response has arrived, the screen also moves on to the
 * order details unless the channel is AliPay.
 */
package com.renrirex.youxuan.ui.order.pay;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.renrirex.pay.PayManager;
import com.renrirex.pay.PayParam;
import com.renrirex.pay.PayType;
import com.renrirex.pay.impl.AlipayParams;
import com.renrirex.pay.impl.QQPayParams;
import com.renrirex.pay.impl.WechatPayParams;
import com.renrirex.service.utils.GsonManager;
import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.api.ApiFactory;
import com.renrirex.youxuan.base.application.Foreground;
import com.renrirex.youxuan.base.application.MainApplication;
import com.renrirex.youxuan.base.ui.ToolbarActivity;
import com.renrirex.youxuan.bean.OrderResult;
import com.renrirex.youxuan.bean.StatisticRefer;
import com.renrirex.youxuan.databinding.ActivityOrderPayBinding;
import com.renrirex.youxuan.manager.ToastManager;
import com.renrirex.youxuan.services.statistic.OrderEvent;
import com.renrirex.youxuan.ui.order.info.OrderInfoActivity;

public class OrderPayActivity extends ToolbarActivity implements PayTypeChangedMonitor.OnPayTypeChangedListener, Foreground.Listener {
    private static final String EXTRA_PARAMS_ORDER_PAY_PARAM = "EXTRA_PARAMS_ORDER_PAY_PARAM";
    private PayManager payManager;

    private OrderPayParam orderPayParam;
    private ActivityOrderPayBinding binding;

    /**
     * Set once the server answers an order request; onBecameForeground treats its presence as the
     * sign that a payment was started.
     */
    private OrderResult orderResult;

    public static void start(Context context, OrderPayParam orderPayParam, StatisticRefer statisticRefer) {
        Intent intent = new Intent(context, OrderPayActivity.class);
        intent.putExtra(EXTRA_PARAMS_ORDER_PAY_PARAM, orderPayParam);
        intent.putExtra("statistic_refer", statisticRefer);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        super.onActivityCreate(savedInstanceState);
        // A recreated activity reads the parameters from the bundle written in
        // onSaveInstanceState; a fresh start reads the launch extra.
        if (savedInstanceState != null) {
            orderPayParam = savedInstanceState.getParcelable(EXTRA_PARAMS_ORDER_PAY_PARAM);
        } else {
            orderPayParam = getIntent().getParcelableExtra(EXTRA_PARAMS_ORDER_PAY_PARAM);
        }

        // Without parameters there is no order to pay, so the screen closes; payManager then stays
        // null and no listeners are registered.
        if (orderPayParam == null) {
            finish();
        } else {
            payManager = PayManager.create(
                    getLifecycle(),
                    CheckPayResultHandler.of(this, orderPayParam.orderNo, (payType, payState, resultJsonString) -> {
                        // state 1 is ignored; 0 means the payment went through
                        if (payState != 1) {
                            if (payState == 0) {
                                MainApplication.instance()
                                        .statisticService()
                                        .trackBusinessEvent("pay_order", OrderEvent.payment(mRefer, payType.shortTypeName(),
                                                orderPayParam.orderId, orderPayParam.totalPrice));
                                ToastManager.showToast("支付成功");
                            } else {
                                ToastManager.showToast("支付失败,请重新付款");
                            }
                            // Success and failure both end on the order details screen and close
                            // this one; only state 1 leaves the user here.
                            OrderInfoActivity.start(this, orderPayParam.orderId, mRefer);
                            finish();
                        }
                    })
            );
            binding.setPayParam(orderPayParam);
            PayTypeFragment payTypeFragment = (PayTypeFragment) getSupportFragmentManager().findFragmentById(R.id.pay_type);
            binding.setCheckedPayType(payTypeFragment.getCheckedPayType());
            // The channel is read at click time, so a selection made after this line is still
            // honoured.
            binding.pay.setOnClickListener(view -> order(payTypeFragment.getCheckedPayType()));
            Foreground.getInstance().addListener(this);
        }
    }

    /**
     * The server first creates the payment for the chosen channel and order number, and pay runs
     * only on success. On error, the message is toasted and the user stays here to tap again.
     */
    private void order(PayType payType) {
        showProgressDialog("支付中...");
        addSubscription(ApiFactory.instance().order(payType, orderPayParam.orderNo)
                .subscribe(orderResult -> {
                    this.orderResult = orderResult;
                    dismissProgressDialog();
                    pay(payType, orderResult);
                }, throwable -> {
                    ToastManager.showToast(throwable.getMessage());
                    dismissProgressDialog();
                }));
    }

    /**
     * Each channel's signature JSON is parsed into its own parameter class; for a PayType missing
     * from the switch, payParam stays null and is passed on as is.
     */
    private void pay(PayType payType, OrderResult orderResult) {

        PayParam payParam = null;
        switch (payType) {
            case WeChat:
                payParam = PayParam.of(payType,
                        GsonManager.instance().fromJson(orderResult.getAppSign().toString(), WechatPayParams.class));
                break;
            case QQ:
                payParam = PayParam.of(payType,
                        GsonManager.instance().fromJson(orderResult.getAppSign().toString(), QQPayParams.class));
                break;
            case AliPay:
                payParam = PayParam.of(payType, GsonManager.instance().fromJson(orderResult.getAppSign().toString(), AlipayParams.class));
                break;
        }
        MainApplication.instance().statisticService().trackBusinessEvent("start_payment",
                OrderEvent.wakeUpPayment(mRefer, payType.shortTypeName(), String.valueOf(orderPayParam.orderId), orderPayParam.totalPrice));
        payManager.pay(this, payParam);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new monitor is registered on every resume and unregisters itself on pause, so one is
        // active while the screen is resumed.
        PayTypeChangedMonitor.watchOnResume(getLifecycle(), this);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_order_pay;
    }

    @Override
    protected void onBindActivityView(View activityView) {
        binding = DataBindingUtil.bind(activityView);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(EXTRA_PARAMS_ORDER_PAY_PARAM, orderPayParam);
    }

    @Override
    public void onPayTypeChanged(PayType payType) {
        binding.setCheckedPayType(payType);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        OrderInfoActivity.start(this, orderPayParam.orderId, mRefer);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Foreground.getInstance().removeListener(this);
    }

    /**
     * This runs on any return to the foreground, not only from a payment app. Once an order
     * response exists and the channel is not AliPay, the order details open through the
     * four-argument start with true, and this screen closes.
     */
    @Override
    public void onBecameForeground() {
        if (orderResult != null && binding.getCheckedPayType() != PayType.AliPay) {
            OrderInfoActivity.start(this, orderPayParam.orderId, mRefer, true);
            finish();
        }
    }

    @Override
    public void onBecameBackground() {

    }
}
