package com.renrirex.youxuan.ui.base.viewholder;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base holder for every list row. Built from a layout id, it inflates through data binding, so
 * getBinding() returns that layout's binding; a layout without data binding gives a null binding.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    private ViewDataBinding binding;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public BaseViewHolder(Context context, ViewGroup parent, @LayoutRes int layoutId) {
        this(inflate(context, parent, layoutId));
        binding = DataBindingUtil.getBinding(itemView);
    }

    /**
     * The view is not attached to parent; parent only supplies the layout params.
     */
    private static View inflate(Context context, ViewGroup parent, @LayoutRes int layoutId) {
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, parent, false);
        return binding != null ? binding.getRoot() : inflater.inflate(layoutId, parent, false);
    }

    public ViewDataBinding getBinding() {
        return binding;
    }

    public void setBinding(ViewDataBinding binding) {
        this.binding = binding;
    }

    public Context getContext() {
        return itemView.getContext();
    }

    public <T extends View> T findViewById(int id) {
        return itemView.findViewById(id);
    }

    public Resources getResources() {
        return itemView.getResources();
    }

    public void startActivity(Intent intent) {
        getContext().startActivity(intent);
    }
}
