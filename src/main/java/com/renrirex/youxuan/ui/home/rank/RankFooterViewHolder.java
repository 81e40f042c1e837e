/*
 * Footer row for a rank list page that shows the name of the following tab and, when tapped, asks
 * the given listener to switch to that tab.
 */
package com.renrirex.youxuan.ui.home.rank;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.ViewGroup;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.bean.Tab;
import com.renrirex.youxuan.databinding.ViewholderRankFootBinding;
import com.renrirex.youxuan.ui.base.viewholder.BaseViewHolder;

public class RankFooterViewHolder extends BaseViewHolder {

    private ViewholderRankFootBinding binding;

    public RankFooterViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.viewholder_rank_foot);
        binding = DataBindingUtil.bind(itemView);
    }

    /**
     * nextTab must be non-null, since its name is read at once, while a null listener only makes
     * taps do nothing.
     */
    public void setNextTab(Tab nextTab, RankListFragment.OnNextTabSelectedListener nextTabSelectedListener) {
        binding.setNextTabName(nextTab.getName());
        binding.getRoot().setOnClickListener(v -> {
            if (nextTabSelectedListener != null) {
                nextTabSelectedListener.selectNextTab(nextTab);
            }
        });
    }
}
