/*
 * Row for one tracking entry. create inflates the item layout binding and attaches it to the
 * holder. setTrackInfo passes the entry, the alignment chosen from the row's position and the spin
 * flag into that binding.
 */
package com.renrirex.youxuan.ui.order.logistics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renrirex.youxuan.bean.TrackInfo;
import com.renrirex.youxuan.databinding.LogisticTrackItemViewHolderBinding;
import com.renrirex.youxuan.ui.base.viewholder.BaseViewHolder;
import com.renrirex.youxuan.utils.AlignType;

public class LogisticTrackInfoItemViewHolder extends BaseViewHolder {
    public LogisticTrackInfoItemViewHolder(View itemView) {
        super(itemView);
    }

    public static LogisticTrackInfoItemViewHolder create(Context context,ViewGroup parent){
        LogisticTrackItemViewHolderBinding binding = LogisticTrackItemViewHolderBinding.inflate(LayoutInflater.from(context),parent,false);
        LogisticTrackInfoItemViewHolder viewHolder = new LogisticTrackInfoItemViewHolder(binding.getRoot());
        viewHolder.setBinding(binding);
        return viewHolder;
    }

    /**
     * The adapter passes START, MIDDLE or END by position, and sets isSpin to true only for the
     * first row.
     */
    void setTrackInfo(TrackInfo trackInfo,AlignType type,boolean isSpin){
        getBinding().setTrackInfo(trackInfo);
        getBinding().setIsSpin(isSpin);
        getBinding().setAlignType(type);
    }

    @Override
    public LogisticTrackItemViewHolderBinding getBinding() {
        // The cast holds because create always attaches this binding type.
        return (LogisticTrackItemViewHolderBinding) super.getBinding();
    }
}
