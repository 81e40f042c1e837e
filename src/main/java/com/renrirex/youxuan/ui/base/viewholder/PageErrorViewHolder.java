package com.renrirex.youxuan.ui.base.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.ui.base.view.RetryLoadListener;

/**
 * Full-page error row (page_error_layout), used when a load fails while a list has nothing else
 * to show. A tap anywhere on the page retries.
 */
public class PageErrorViewHolder extends BaseViewHolder {

    public PageErrorViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.page_error_layout);
    }

    /**
     * Shown in the layout's retry text view. A null or empty message keeps the layout's own text.
     */
    public void setRetryText(String text) {
        if (!TextUtils.isEmpty(text)) {
            ((TextView) itemView.findViewById(R.id.retry)).setText(text);
        }
    }

    public void setRetry(RetryLoadListener listener) {
        itemView.setOnClickListener(v -> listener.retryLoad());
    }
}
