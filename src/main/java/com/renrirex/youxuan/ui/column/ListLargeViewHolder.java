/*
 * Row for the large-image column list. The constructor keeps its own clone of the refer, strikes
 * through the original price and sets a click handler on the whole row. setListContent binds an
 * item, records its position in the refer clone, sets the title and adds icons to it. On click,
 * the content currently bound and the refer clone are passed to ListViewHolder.clickContent.
 */
package com.renrirex.youxuan.ui.column;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.bean.ListContent;
import com.renrirex.youxuan.bean.StatisticRefer;
import com.renrirex.youxuan.databinding.ViewholderListLargeBinding;
import com.renrirex.youxuan.ui.base.viewholder.BaseViewHolder;
import com.renrirex.youxuan.ui.home.viewholder.ListViewHolder;

public class ListLargeViewHolder extends BaseViewHolder {

    protected ViewholderListLargeBinding binding;
    private StatisticRefer mRefer;

    public ListLargeViewHolder(Context context, ViewGroup parent, StatisticRefer refer) {
        super(context, parent, R.layout.viewholder_list_large);
        // setListContent writes the row index into this clone, not into the refer object passed to
        // the constructor.
        this.mRefer = refer.clone();
        binding = DataBindingUtil.bind(itemView);
        // OR-ing keeps the paint's existing flags and only adds the strike-through.
        binding.originPriceTv.getPaint().setFlags(binding.originPriceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The content is read from the binding when the click happens, so a recycled
                // holder opens the item it last displayed.
                ListViewHolder.clickContent(getContext(), binding.getContent(), mRefer);
            }
        });

    }

    public void setListContent(ListContent listContent, int index) {
        binding.setContent(listContent);
        // The index is updated on every bind because holders are reused for different positions.
        mRefer.setIndex(index);
        binding.titleTv.setText(listContent.getTitle());
        // A platform icon applies only to item type 0: platform 2 gets the Tmall icon and any
        // other platform gets the Taobao icon. Other item types keep 0, meaning no platform icon.
        int drawablePlatformId = 0;
        if (listContent.getItemType() == 0) {
            if (listContent.getPlatform() == 2) {
                drawablePlatformId = R.drawable.icon_tmall_tiny;
            } else {
                drawablePlatformId = R.drawable.icon_taobao_tiny;
            }
        }
        // 0 when postage is not free, matching how an absent platform icon is passed.
        int drawableFreePostage = listContent.isFreePostage() ? R.drawable.icon_freeship_small : 0;
        binding.titleTv.addDrawable(drawableFreePostage, drawablePlatformId);

    }

}
