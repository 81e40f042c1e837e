/*
 * Shows one ranked list item in a data-bound row. setContent pushes the content and its position
 * into the binding and moves the price label's bottom margin depending on whether a recommendation
 * comment exists. A tap on the row hands the currently bound content and this holder's refer to
 * ListViewHolder.clickContent.
 */
package com.renrirex.youxuan.ui.home.list;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.bean.ListContent;
import com.renrirex.youxuan.bean.StatisticRefer;
import com.renrirex.youxuan.databinding.ViewholderListRankBinding;
import com.renrirex.youxuan.ui.base.viewholder.BaseViewHolder;
import com.renrirex.youxuan.ui.home.viewholder.ListViewHolder;
import com.renrirex.youxuan.utils.LKUtil;

public class RankListViewHolder extends BaseViewHolder {

    private ViewholderListRankBinding binding;
    /**
     * Taken from refer.clone() in the constructor and passed unchanged on every click.
     */
    private StatisticRefer mRefer;

    public RankListViewHolder(Context context, ViewGroup parent, StatisticRefer refer) {
        super(context, parent, R.layout.viewholder_list_rank);
        mRefer = refer.clone();
        binding = DataBindingUtil.bind(itemView);
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the content from the binding when the tap happens, so it follows the
                // latest setContent call.
                ListViewHolder.clickContent(getContext(), binding.getContent(), mRefer);
            }
        });
    }

    /**
     * The position goes into the binding unchanged, with no offset applied here.
     */
    public void setContent(ListContent content, int positon) {
        binding.setContent(content);
        binding.setPosition(positon);
        // The params object is edited in place and then set back on the view, so the new margin
        // takes effect.
        ConstraintLayout.LayoutParams priceParams = (ConstraintLayout.LayoutParams) binding.priceTv.getLayoutParams();
        // without a recommendation comment the price sits lower
        if (TextUtils.isEmpty(content.getRecComment())) {
            // An empty or null comment gives a 28dp bottom margin. With a comment the margin is
            // 16dp, 12dp less.
            priceParams.setMargins(0, 0, 0,LKUtil.dip2px(getContext(),28));
            binding.priceTv.setLayoutParams(priceParams);
        }else {
            priceParams.setMargins(0, 0, 0,LKUtil.dip2px(getContext(),16));
            binding.priceTv.setLayoutParams(priceParams);
        }
    }
}
