/*
 * Lets the user request a refund for one order item. It loads the item by the id from the
 * launching intent, lets the user pick a reason from RefundReasonDialog, and submits reason,
 * amount, description and the retry flag to the API. start writes the "id" and "retry" extras that
 * onActivityCreate reads back. The loaded OrderItem is stored in the data binding, and applyRefund
 * later reads its id from there, so a submission relies on that load having succeeded. A
 * successful submit replaces this screen with RefundInfoActivity for the new refund.
 */
package com.renrirex.youxuan.ui.order.refund;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.api.ApiFactory;
import com.renrirex.youxuan.base.ui.ToolbarActivity;
import com.renrirex.youxuan.bean.OrderItem;
import com.renrirex.youxuan.bean.Refund;
import com.renrirex.youxuan.bean.RefundBody;
import com.renrirex.youxuan.databinding.ActivityRefundApplyBinding;
import com.renrirex.youxuan.manager.ToastManager;
import com.renrirex.youxuan.utils.LKUtil;

import rx.functions.Action1;

public class RefundApplyActivity extends ToolbarActivity {
    private ActivityRefundApplyBinding binding;
    /**
     * True when this request repeats an earlier one for the same item.
     * RefundInfoPresenter.applyAgain launches with true, and the value is sent unchanged inside
     * RefundBody.
     */
    private boolean retry;

    /**
     * The extra keys here must match the ones read in onActivityCreate. The item id is a long and
     * is read back through LKUtil.getIntentExtraLong.
     */
    public static void start(Context context, long orderItemId, boolean retry) {
        Intent intent = new Intent(context, RefundApplyActivity.class);
        intent.putExtra("id", orderItemId);
        intent.putExtra("retry", retry);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_refund_apply;
    }

    @Override
    protected void onBindActivityView(View activityView) {
        super.onBindActivityView(activityView);
        binding = DataBindingUtil.bind(activityView);
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        super.onActivityCreate(savedInstanceState);
        long orderItemId = LKUtil.getIntentExtraLong(getIntent(), "id");
        // A missing extra reads as false.
        retry = getIntent().getBooleanExtra("retry", false);
        getOrderItem(orderItemId);
        setListeners();
    }

    /**
     * Shows the activity loading state, then either fills the binding with the item or shows an
     * error view. That error view's retry action calls this method again with the same id. The
     * subscription goes to addSubscription, so the base class holds it.
     */
    private void getOrderItem(final long orderItemId) {
        showActivityLoading();
        addSubscription(ApiFactory.instance().getOrderItem(orderItemId)
            .subscribe(new Action1<OrderItem>() {
                @Override
                public void call(OrderItem orderItem) {
                    dismissActivityLoading();
                    // Storing the item on the binding is what later lets applyRefund read the item
                    // id.
                    binding.setOrderItem(orderItem);

                    setListeners();
                }
            },new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    dismissActivityLoading();
                    showActivityError(throwable.getMessage(), () -> getOrderItem(orderItemId));
                }
            }));
    }

    private void setListeners() {
        binding.refundReasonTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current reason text is passed as the preselected value, so reopening the
                // dialog marks the previous choice. The picked reason is written back into the
                // same TextView, which applyRefund reads.
                RefundReasonDialog.create(RefundApplyActivity.this, new RefundReasonDialog.OnReasonSelectListener() {
                    @Override
                    public void selectReason(String reason) {
                        binding.refundReasonTv.setText(reason);
                    }
                }, binding.refundReasonTv.getText().toString());
            }
        });

        binding.refundSubmitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyRefund();
            }
        });
    }

    /**
     * The reason is required and the price must be a number. The method shows a toast and returns
     * false when either check fails.
     */
    private boolean checkParams(String reason, String price, String desc) {
        // Worked cases: an empty reason fails at once and the price is not looked at. A chosen
        // reason with price "12.5" passes. Price "abc" makes Double.valueOf throw, which fails the
        // check.
        boolean result = true;

        if (TextUtils.isEmpty(reason)) {
            ToastManager.showToast("请选择退款理由");
            result = false;
        } else {
            try {
                Double.valueOf(price);
            } catch (NumberFormatException e) {
                ToastManager.showToast("请输入正确的退款金额");
                result = false;
            }
        }

        return result;
    }

    private void applyRefund() {
        String reason = binding.refundReasonTv.getText().toString();
        String price = binding.refundPriceTv.getText().toString();
        // an empty price field falls back to the suggested amount shown as hint
        if (TextUtils.isEmpty(price)) {
            price = binding.refundPriceTv.getHint().toString();
        }
        String desc = binding.refundDescTv.getText().toString();

        // Only input that passed the check reaches the API. The price string is parsed again here
        // into the double that the body carries.
        if (checkParams(reason, price, desc)) {
            showProgressDialog();
            addSubscription(ApiFactory.instance().applyRefund(binding.getOrderItem().getId(),
                    RefundBody.of(reason, Double.valueOf(price), desc, retry))
                .subscribe(new Action1<Refund>() {
                    @Override
                    public void call(Refund refund) {
                        dismissProgressDialog();
                        // On success the detail screen for the created refund opens and this form
                        // finishes, so Back does not return to an already submitted form. On
                        // failure the form stays filled and only a toast appears, so the user can
                        // submit again.
                        RefundInfoActivity.start(RefundApplyActivity.this, refund.getId());
                        finish();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dismissProgressDialog();
                        ToastManager.showToast("提交申请失败：" +  throwable.getMessage());
                    }
                }));
        }
    }
}
