/*
 * Wraps a payment-result listener so that a reported success is confirmed with the server before
 * it is passed on, while any other state is forwarded at once. On success, checkPay shows a
 * progress dialog on the activity, waits 2000 ms on the main-looper handler, then calls
 * checkPayResult; a confirmed result forwards the original state, and a rejection or request error
 * forwards state 2 instead. Both the activity and the wrapped listener may be null, in which case
 * the dialog or the forwarding is skipped.
 */
package com.renrirex.youxuan.ui.order.pay;

import com.renrirex.pay.PayResultMonitor;
import com.renrirex.pay.PayType;
import com.renrirex.youxuan.base.api.ApiFactory;
import com.renrirex.youxuan.base.application.MainApplication;
import com.renrirex.youxuan.base.ui.BaseActivity;
import com.renrirex.youxuan.manager.ToastManager;

public class CheckPayResultHandler implements PayResultMonitor.OnPayResultListener {
    private BaseActivity activity;
    private String orderNo;
    private PayResultMonitor.OnPayResultListener wrappedListener;

    private CheckPayResultHandler(BaseActivity activity, String orderNo, PayResultMonitor.OnPayResultListener wrappedListener) {
        this.activity = activity;
        this.orderNo = orderNo;
        this.wrappedListener = wrappedListener;
    }

    public static CheckPayResultHandler of(BaseActivity activity, String orderNo, PayResultMonitor.OnPayResultListener wrappedListener) {
        return new CheckPayResultHandler(activity, orderNo, wrappedListener);
    }

    @Override
    public void onPayResult(PayType payType, int payState, String payJsonResultString) {
        // a successful payment (state 0) is verified with the server first
        if (payState == 0) {
            checkPay(payType, payState, orderNo, payJsonResultString);
        } else {
            handleWrappedListener(payType, payState, payJsonResultString);
        }
    }

    /**
     * The dialog appears at once, so it stays up for the fixed 2000 ms delay plus the request
     * time; every outcome dismisses it before anything is forwarded.
     */
    void checkPay(final PayType payType, final int payState, final String orderNo, final String payJsonResultString) {
        showCheckPayResultDialog();
        MainApplication.instance().mainLooperHandler().postDelayed(() -> {
            ApiFactory.instance().checkPayResult(payType, orderNo, payJsonResultString)
                    .subscribe(checkPayResult -> {
                        dismissCheckPayResultDialog();
                        if (checkPayResult.isSuccess()) {
                            handleWrappedListener(payType, payState, payJsonResultString);
                        } else {
                            // A server rejection turns the result into state 2, so the wrapped
                            // listener sees a failure even though the payment SDK reported
                            // success.
                            handleWrappedListener(payType, 2, payJsonResultString);
                            ToastManager.showToast(checkPayResult.getMessage());
                        }
                    }, throwable -> {
                        dismissCheckPayResultDialog();
                        // On a request error the toast comes before forwarding, whereas on a
                        // rejection the listener is called first and the toast follows.
                        ToastManager.showToast("查询订单状态失败： " + throwable.getMessage());
                        handleWrappedListener(payType, 2, payJsonResultString);
                    });
        }, 2000);
    }

    private void handleWrappedListener(PayType payType, int payState, String payJsonResultString) {
        if (wrappedListener != null) {
            wrappedListener.onPayResult(payType, payState, payJsonResultString);
        }
    }

    private void showCheckPayResultDialog() {
        if (activity != null) {
            activity.showProgressDialog("正在验证");
        }
    }

    private void dismissCheckPayResultDialog() {
        if (activity != null) {
            activity.dismissProgressDialog();
        }
    }
}
