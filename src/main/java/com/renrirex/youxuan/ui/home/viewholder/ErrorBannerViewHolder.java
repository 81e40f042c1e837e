/*
 * Inflates error_banner_layout and adds no behaviour beyond what BaseViewHolder's constructor
 * does.
 */
package com.renrirex.youxuan.ui.home.viewholder;

import android.content.Context;
import android.view.ViewGroup;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.ui.base.viewholder.BaseViewHolder;

public class ErrorBannerViewHolder extends BaseViewHolder {

    public ErrorBannerViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.error_banner_layout);
    }
}
