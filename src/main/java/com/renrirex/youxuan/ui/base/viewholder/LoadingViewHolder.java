package com.renrirex.youxuan.ui.base.viewholder;

import android.view.View;

/**
 * Holder for the small loading row; binding it is what makes the adapter request the next page.
 */
public class LoadingViewHolder extends BaseViewHolder {

    public LoadingViewHolder(View itemView) {
        super(itemView);
    }
}
