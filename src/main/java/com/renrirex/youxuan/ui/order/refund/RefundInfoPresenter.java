/*
 * Drives the refund detail screen. It loads one refund by the id given at construction, caches it,
 * and turns view actions into API calls whose results go back through the view interface. The
 * constructor registers itself on the view. start must run before the user actions do anything,
 * because applyAgain and askService return early until the cached refund exists. Each subscription
 * is handed to the view through addViewSubscription.
 */
package com.renrirex.youxuan.ui.order.refund;

import com.renrirex.youxuan.base.api.ApiFactory;
import com.renrirex.youxuan.bean.Order;
import com.renrirex.youxuan.bean.Refund;
import com.renrirex.youxuan.manager.ToastManager;

import rx.functions.Action1;

public class RefundInfoPresenter implements RefundInfoConstract.Presenter {
    private RefundInfoConstract.View mView;
    private long mRefundId;
    /**
     * Set only by a successful getRefundInfo and null until then.
     */
    private Refund mRefund;

    public RefundInfoPresenter(RefundInfoConstract.View view, long refundId) {
        mView = view;
        mRefundId = refundId;
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        getRefundInfo();
    }

    @Override
    public void getRefundInfo() {
        mView.showViewLoading();
        mView.addViewSubscription(ApiFactory.instance().getRefundInfo(mRefundId)
            .subscribe(new Action1<Refund>() {
                @Override
                public void call(Refund refund) {
                    mView.dismissViewLoading();
                    mRefund = refund;
                    mView.showRefundInfo(refund);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    mView.dismissViewLoading();
                    // A load failure shows the view's error state with the message. Nothing
                    // retries on its own.
                    mView.showViewError(throwable.getMessage());
                }
            }));
    }

    @Override
    public void applyAgain() {
        if (mRefund == null) {
            return;
        }
        // Opens the apply form for the same order item with retry set to true, leaving this screen
        // in place.
        RefundApplyActivity.start(mView.getContext(), mRefund.getOrderItem().getId(), true);
    }

    @Override
    public void askService() {
        if (mRefund == null) {
            return;
        }
        mView.addViewSubscription(ApiFactory.instance().appealRefund(mRefund.getId())
            .subscribe(new Action1<Refund>() {
                @Override
                public void call(Refund refund) {
                    // The appeal answers with the updated refund. Showing it also closes the
                    // progress dialog the view opened before calling.
                    mView.showRefundInfo(refund);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    mView.dismissProgressDialog();
                    ToastManager.showToast("申诉失败:" + throwable.getMessage());
                }
            }));
    }

    @Override
    public void cancelRefund() {
        // The returned Order is not used; on success the view is only told to finish.
        mView.addViewSubscription(ApiFactory.instance().cancelRefund(mRefund.getId())
            .subscribe(new Action1<Order>() {
                @Override
                public void call(Order order) {
                    mView.cancelRefund();
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    mView.dismissProgressDialog();
                    ToastManager.showToast("撤销订单失败:" + throwable.getMessage());
                }
            }));
    }
}
