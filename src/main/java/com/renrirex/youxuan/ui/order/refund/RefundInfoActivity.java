/*
 * Shows the details of one refund, identified by the "id" extra written in start, and offers
 * re-applying, asking customer service to step in, and cancelling. The activity is the view half
 * of RefundInfoConstract. It creates RefundInfoPresenter, which loads the refund and calls back
 * showRefundInfo, cancelRefund and dismissProgressDialog, while the button clicks only forward to
 * the presenter. The bound Refund also acts as a readiness check: the cancel button and the click
 * statistics do nothing until it is set.
 */
package com.renrirex.youxuan.ui.order.refund;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.MVPBaseActivity;
import com.renrirex.youxuan.base.application.MainApplication;
import com.renrirex.youxuan.bean.Refund;
import com.renrirex.youxuan.databinding.ActivityRefundInfoBinding;
import com.renrirex.youxuan.manager.ToastManager;
import com.renrirex.youxuan.utils.LKUtil;
import com.renrirex.youxuan.widget.YXDialog;

public class RefundInfoActivity extends MVPBaseActivity<RefundInfoConstract.Presenter>
        implements RefundInfoConstract.View {
    private ActivityRefundInfoBinding binding;

    public static void start(Context context, long refundId) {
        Intent intent = new Intent(context, RefundInfoActivity.class);
        intent.putExtra("id", refundId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_refund_info;
    }

    @Override
    protected void onBindActivityView(View activityView) {
        super.onBindActivityView(activityView);
        binding = DataBindingUtil.bind(activityView);
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        super.onActivityCreate(savedInstanceState);
        long refundId = LKUtil.getIntentExtraLong(getIntent(), "id");
        // the presenter registers itself with this view
        new RefundInfoPresenter(this, refundId);
        // This must follow the constructor line above, because the registration done there is what
        // gives this view a presenter to call.
        mPresenter.start();

        binding.applyAgainTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The statistic is recorded before forwarding. With no refund loaded yet, both
                // calls return without effect.
                statisticClick("再次申请");
                mPresenter.applyAgain();
            }
        });

        binding.customServerTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statisticClick("客服介入");
                // The progress dialog is dismissed in showRefundInfo once the appeal returns the
                // updated refund, or by the presenter when the appeal fails.
                showProgressDialog();
                mPresenter.askService();
            }
        });

        binding.undoApplyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until the refund has loaded there is nothing to cancel, and the dialog title
                // below depends on its isAfterSale value.
                if (binding.getRefund() == null) {
                    return;
                }
                // A confirmation dialog; only its positive button cancels. The title uses the
                // after-sale wording when the refund is an after-sale one.
                new YXDialog.Build(RefundInfoActivity.this)
                        .setTitle(!binding.getRefund().isAfterSale() ? getString(R.string.cancel_refund_hint)
                                : getString(R.string.after_sale_cancel_refund))
                        .setPositiveButton("撤销申请", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                statisticClick("撤销申请");
                                // The progress dialog is closed by cancelRefund below on success,
                                // or by the presenter on failure.
                                showProgressDialog();
                                mPresenter.cancelRefund();
                            }
                        })
                        .setNegativeText("算了")
                        .show();
            }
        });
    }

    @Override
    public void showRefundInfo(Refund refund) {
        // Called for the first load and again after an appeal. Rebinding the whole Refund
        // refreshes every bound field, and the hint rows are rebuilt to match.
        binding.setRefund(refund);
        generateHintsLay(refund.getHints());
        dismissProgressDialog();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void cancelRefund() {
        dismissProgressDialog();
        ToastManager.showToast("撤销退款成功");
        finish();
    }

    @Override
    public boolean needLogin() {
        return true;
    }

    /**
     * Rebuilds the hint rows from scratch; clearing first keeps repeated calls from stacking
     * duplicates. Each hint becomes one TextView with an icon on its left.
     */
    private void generateHintsLay(String[] hints) {
        binding.hintsLay.removeAllViews();
        for (String hint : hints) {
            TextView textView = new TextView(getContext());
            textView.setText(hint);
            textView.setTextColor(getResources().getColor(R.color.text_disable));
            // The size is given as 12 dip converted by LKUtil.dip2px and passed as
            // COMPLEX_UNIT_PX, so the platform applies no further scaling.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, LKUtil.dip2px(getContext(), 12.0F));
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_refund_hint, 0,0,0);
            textView.setCompoundDrawablePadding(LKUtil.dip2px(getContext(), 4.0F));
            textView.setPadding(0, 0, 0, 0);
            binding.hintsLay.addView(textView);
        }
    }

    /**
     * Sends a click event tagged with the page, the button label, the current refund state name
     * and the order item id. It is skipped when no refund is bound, since the state and the item
     * come from it.
     */
    private void statisticClick(String buttonType) {
        Refund refund = binding.getRefund();

        if (refund != null) {
            MainApplication.instance().statisticService().trackBusinessEvent("click",
                    Pair.create("page", "refund_detail"),
                    Pair.create("button", buttonType),
                    Pair.create("status", refund.getState().getName()),
                    Pair.create("child_order_id", Long.toString(refund.getOrderItem().getId())));
        }
    }
}
