package com.renrirex.youxuan.ui.order.refund;

import android.content.Context;

import com.renrirex.youxuan.base.mvp.BasePresenter;
import com.renrirex.youxuan.base.mvp.BaseView;
import com.renrirex.youxuan.bean.Refund;

public interface RefundInfoConstract {
    interface View extends BaseView<Presenter> {
        /**
         * Receives a freshly loaded or updated refund. The view also dismisses any progress dialog
         * here.
         */
        void showRefundInfo(Refund refund);
        Context getContext();
        /**
         * This is the success callback after the server has cancelled the refund.
         */
        void cancelRefund();
        /**
         * Closes the progress dialog that the view shows before an appeal or a cancel.
         */
        void dismissProgressDialog();
    }

    interface Presenter extends BasePresenter {
        void getRefundInfo();
        void applyAgain();
        void askService();
        void cancelRefund();
    }
}
