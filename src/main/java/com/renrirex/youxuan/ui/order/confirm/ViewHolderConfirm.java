/*
 * Row for the single order item on the confirm screen: it binds the shop and the item, and exposes
 * the count view so the adapter can listen for quantity changes. setCount resets the count view
 * itself, which is used to roll back after a failed request. setCountNum only rewrites the
 * separate text label.
 */
package com.renrirex.youxuan.ui.order.confirm;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.ViewGroup;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.bean.OrderItem;
import com.renrirex.youxuan.bean.Shop;
import com.renrirex.youxuan.databinding.ViewholderConfirmItemBinding;
import com.renrirex.youxuan.ui.base.viewholder.BaseViewHolder;
import com.renrirex.youxuan.widget.optionsDialog.CountView;

public class ViewHolderConfirm extends BaseViewHolder {

    private ViewholderConfirmItemBinding binding;

    ViewHolderConfirm(Context context, ViewGroup parent) {
        super(context, parent, R.layout.viewholder_confirm_item);
        binding = (ViewholderConfirmItemBinding) DataBindingUtil.bind(itemView);
    }

    public void setShop(Shop shop) {
        binding.setShop(shop);
    }

    public void setOrderItem(OrderItem orderItem) {
        binding.setOrderItem(orderItem);
    }

    void setCountChangeListener(CountView.CountChangedListener countStatusChangedListener) {
        binding.countTv.setCountChangedListener(countStatusChangedListener);
    }

    public void setCount(int count) {
        binding.countTv.setCount(count);
    }

    void setCountNum(int countNum) {
        // The label reads x followed by the number, so 3 gives x3.
        binding.countNum.setText("x"+countNum);
    }


}
