package com.renrirex.youxuan.ui.base.viewholder;

import android.content.Context;
import android.view.ViewGroup;

import com.renrirex.youxuan.R;

/**
 * Full-page loading row, used while a list has nothing else to show.
 */
public class PageLoadingViewHolder extends BaseViewHolder {

    public PageLoadingViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.page_loading_layout);
    }
}
