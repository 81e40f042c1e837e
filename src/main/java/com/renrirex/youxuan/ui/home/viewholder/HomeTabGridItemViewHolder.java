/*
 * Wraps one tab in a grid of tabs: create inflates the binding and routes the root view's clicks
 * through this holder to an optional listener. setTab binds the Tab, stores it as the root's tag
 * so the listener can read it from the clicked view, and sets the selected state.
 */
package com.renrirex.youxuan.ui.home.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renrirex.youxuan.bean.Tab;
import com.renrirex.youxuan.databinding.HomeTabGridItemLayoutBinding;
import com.renrirex.youxuan.ui.base.viewholder.BaseViewHolder;

public class HomeTabGridItemViewHolder extends BaseViewHolder implements View.OnClickListener{
    private View.OnClickListener onItemClickListener;

    /**
     * The only way to build this holder, since the constructor is private; it makes sure the
     * binding and click routing are both in place.
     */
    public static HomeTabGridItemViewHolder create(Context context, ViewGroup parent) {
        HomeTabGridItemLayoutBinding binding = HomeTabGridItemLayoutBinding.inflate(LayoutInflater.from(context), parent, false);
        HomeTabGridItemViewHolder viewHolder = new HomeTabGridItemViewHolder(binding.getRoot());
        binding.getRoot().setOnClickListener(viewHolder);
        viewHolder.setBinding(binding);

        return viewHolder;
    }

    public void setTab(Tab tab, boolean isSelected) {
        ((HomeTabGridItemLayoutBinding) getBinding()).setTab(tab);
        getBinding().getRoot().setTag(tab);
        getBinding().getRoot().setSelected(isSelected);
    }

    private HomeTabGridItemViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Clicks before setOnItemClickListener, or after passing null, are ignored.
     */
    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            onItemClickListener.onClick(v);
        }
    }

    public void setOnItemClickListener(View.OnClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
