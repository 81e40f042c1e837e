/*
 * Footer row of the confirm-order list: a remark field plus one selectable item per PayType. The
 * chosen type lives in the footer binding. The constructor sets WeChat first, then builds the
 * items and reports that choice to PayTypeChangedMonitor. A click takes the PayType from the
 * clicked view's tag, stores it, reports it, and pushes it into every item binding so each item
 * redraws its checked state.
 */
package com.renrirex.youxuan.ui.order.confirm;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renrirex.pay.PayType;
import com.renrirex.youxuan.R;
import com.renrirex.youxuan.databinding.PayTypeItemLayoutBinding;
import com.renrirex.youxuan.databinding.ViewholderConfirmFooterBinding;
import com.renrirex.youxuan.ui.base.viewholder.BaseViewHolder;
import com.renrirex.youxuan.ui.order.pay.PayTypeChangedMonitor;
import com.renrirex.youxuan.utils.SimpleTextWatcher;

public class ConfirmFooterViewHolder extends BaseViewHolder {

    private ViewholderConfirmFooterBinding binding;

    private View.OnClickListener onPayTypeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            binding.setCheckedPayType((PayType) v.getTag());
            PayTypeChangedMonitor.notifyPayTypeChanged(binding.getCheckedPayType());

            // DataBindingUtil.bind returns the binding already attached to each child, so every
            // item learns the new choice, not just the clicked one.
            for (int i = 0; i < binding.payTypeContainer.getChildCount(); i++) {
                PayTypeItemLayoutBinding payTypeItemLayout =
                        DataBindingUtil.bind(binding.payTypeContainer.getChildAt(i));
                payTypeItemLayout.setCheckedPayType(binding.getCheckedPayType());
            }
        }
    };

    ConfirmFooterViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.viewholder_confirm_footer);
        binding = (ViewholderConfirmFooterBinding) DataBindingUtil.bind(itemView);
        // Set before setPayTypeList, which reads it to mark the initial item and to notify
        // listeners.
        binding.setCheckedPayType(PayType.WeChat);
        setPayTypeList();
    }

    public void setSimpleTextWatcher(@NonNull SimpleTextWatcher simpleTextWatcher) {
        // Each call adds another watcher, and the ones added earlier keep receiving text changes.
        binding.remark.addTextChangedListener(simpleTextWatcher);
    }

    private void setPayTypeList() {
        final PayType checkedPayType = getCheckedPayType();
        // Clearing first keeps a rebuild from doubling the items.
        binding.payTypeContainer.removeAllViews();
        for (PayType payType : PayType.values()) {
            PayTypeItemLayoutBinding payTypeItemLayout = DataBindingUtil.inflate(
                    LayoutInflater.from(getContext()),
                    R.layout.pay_type_item_layout,
                    binding.payTypeContainer,
                    false);
            payTypeItemLayout.setOnPayTypeClickListener(onPayTypeClickListener);
            payTypeItemLayout.setPayType(payType);
            payTypeItemLayout.setCheckedPayType(checkedPayType);
            binding.payTypeContainer.addView(payTypeItemLayout.getRoot());
        }
        PayTypeChangedMonitor.notifyPayTypeChanged(checkedPayType);
    }

    @NonNull
    public PayType getCheckedPayType() {
        // Falls back to WeChat while the binding holds no choice, so callers never get null.
        return binding.getCheckedPayType() != null ? binding.getCheckedPayType() : PayType.WeChat;
    }
}
