/*
 * Header row for the logistics list. create inflates the header layout through its data binding
 * and attaches that binding to the holder. setData pushes the loaded Logistic and the launch
 * params into the binding.
 */
package com.renrirex.youxuan.ui.order.logistics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renrirex.youxuan.bean.Logistic;
import com.renrirex.youxuan.databinding.LogisticsInfoHeaderViewHolderBinding;
import com.renrirex.youxuan.ui.base.viewholder.BaseViewHolder;

public class LogisticInfoHeaderViewHolder extends BaseViewHolder {

    public LogisticInfoHeaderViewHolder(View itemView) {
        super(itemView);
    }

    public static LogisticInfoHeaderViewHolder create(Context context, ViewGroup parent) {
        LogisticsInfoHeaderViewHolderBinding binding
                = LogisticsInfoHeaderViewHolderBinding.inflate(
                LayoutInflater.from(context), parent, false);
        LogisticInfoHeaderViewHolder viewHolder = new LogisticInfoHeaderViewHolder(binding.getRoot());
        viewHolder.setBinding(binding);
        return viewHolder;
    }

    /**
     * Called from the adapter's header bind, which runs only after the Logistic has loaded.
     */
    public void setData(Logistic logistic, LogisticParams logisticParams) {
        getBinding().setLogistics(logistic);
        getBinding().setLogisticParams(logisticParams);
    }

    @Override
    public LogisticsInfoHeaderViewHolderBinding getBinding() {
        // The cast holds because create always attaches this binding type.
        return (LogisticsInfoHeaderViewHolderBinding) super.getBinding();
    }
}
