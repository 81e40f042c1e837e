package com.renrirex.youxuan.ui.base.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrirex.youxuan.ui.base.view.RetryLoadListener;

/**
 * Small error row shown after the items when loading the next page fails. A tap retries.
 */
public class ErrorViewHolder extends BaseViewHolder {
    private static final String DEFAULT_ERROR_TEXT = "加载失败，点击重试";

    private final TextView textView;

    public static ErrorViewHolder create(Context context) {
        TextView textView = new TextView(context);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                context.getResources().getDisplayMetrics()));
        textView.setPadding(padding, padding, padding, padding);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(0xFF999999);
        textView.setText(DEFAULT_ERROR_TEXT);
        return new ErrorViewHolder(textView);
    }

    private ErrorViewHolder(TextView textView) {
        super(textView);
        this.textView = textView;
    }

    /**
     * Shows the message, or the default text when it is null or empty, and retries on tap.
     */
    public void setRetry(String message, RetryLoadListener listener) {
        textView.setText(TextUtils.isEmpty(message) ? DEFAULT_ERROR_TEXT : message);
        itemView.setOnClickListener(v -> listener.retryLoad());
    }
}
