/*
 * Shows one Category as a side title row through data binding; setCategory ignores null, so a null
 * input keeps whatever category this holder last displayed.
 */
package com.renrirex.youxuan.ui.home.category.vewiholder;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.ViewGroup;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.bean.Category;
import com.renrirex.youxuan.databinding.ViewholderSideTitleBinding;
import com.renrirex.youxuan.ui.base.viewholder.BaseViewHolder;

public class SideTitleViewHolder extends BaseViewHolder {

    private ViewholderSideTitleBinding mBinding;


    public SideTitleViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.viewholder_side_title);
        mBinding = DataBindingUtil.bind(itemView);
    }

    public void setCategory(Category category) {
        if (category != null) {
            mBinding.setCategory(category);
        }
    }
}
