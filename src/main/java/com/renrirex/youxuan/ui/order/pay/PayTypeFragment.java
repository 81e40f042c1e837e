/*
 * Shows one selectable row per PayType, keeps the chosen type in the fragment binding and
 * announces it through PayTypeChangedMonitor. onActivityCreated sets WeChat as the choice and
 * builds the rows. A row click stores the type from the clicked view's tag, broadcasts it and
 * pushes the new choice into every row binding. getCheckedPayType falls back to WeChat when the
 * binding holds none.
 */
package com.renrirex.youxuan.ui.order.pay;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import com.renrirex.pay.PayType;
import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.ui.BaseFragment;
import com.renrirex.youxuan.databinding.FragmentPayTypeBinding;
import com.renrirex.youxuan.databinding.PayTypeItemLayoutBinding;

public class PayTypeFragment extends BaseFragment {

    private FragmentPayTypeBinding binding;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The choice is reset to WeChat on every activity creation, so an earlier selection is not
        // carried across recreation.
        binding.setCheckedPayType(PayType.WeChat);
        setPayTypeList();
    }

    /**
     * Rows are rebuilt from scratch, one per PayType value in declaration order. Each row shares
     * one click listener and starts from the current choice, and the final broadcast lets a
     * registered listener sync without a click.
     */
    private void setPayTypeList() {
        PayType checkedPayType = getCheckedPayType();
        binding.payTypeContainer.removeAllViews();
        for (PayType payType : PayType.values()) {
            PayTypeItemLayoutBinding payTypeItemLayoutBinding =
                    DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                            R.layout.pay_type_item_layout,
                            binding.payTypeContainer,
                            false);
            payTypeItemLayoutBinding.setOnPayTypeClickListener(onPayTypeClickListener);
            payTypeItemLayoutBinding.setPayType(payType);
            payTypeItemLayoutBinding.setCheckedPayType(checkedPayType);
            binding.payTypeContainer.addView(payTypeItemLayoutBinding.getRoot());
        }
        PayTypeChangedMonitor.notifyPayTypeChanged(checkedPayType);
    }

    @NonNull
    public PayType getCheckedPayType() {
        return binding.getCheckedPayType() != null ? binding.getCheckedPayType() : PayType.WeChat;
    }

    private View.OnClickListener onPayTypeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The clicked view's tag is cast to PayType, so each row root must carry its type as
            // its tag.
            binding.setCheckedPayType((PayType) v.getTag());
            PayTypeChangedMonitor.notifyPayTypeChanged(binding.getCheckedPayType());
            // Every row gets the new choice, not just the clicked one, so the previously checked
            // row updates too.
            for (int i = 0; i < binding.payTypeContainer.getChildCount(); i ++) {
                PayTypeItemLayoutBinding payTypeItemLayoutBinding = DataBindingUtil.bind(binding.payTypeContainer.getChildAt(i));
                payTypeItemLayoutBinding.setCheckedPayType(binding.getCheckedPayType());
            }
        }
    };

    @Override
    protected void onBindActivityView(View activityView) {
        binding = DataBindingUtil.bind(activityView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pay_type;
    }
}
