package com.renrirex.youxuan.ui.base.adapter;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.youxuan.ui.base.viewholder.BaseViewHolder;

/**
 * Base adapter whose rows are all BaseViewHolders. It also holds the default empty-page and
 * bottom rows, which are built in code and need no layout.
 */
public abstract class BaseRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private static final int TEXT_COLOR = 0xFF999999;

    private static int dp(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    private static TextView createTextView(Context context, String text) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(TEXT_COLOR);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    /**
     * Full-page row shown when a list has finished loading with no items: an optional image
     * above a message, centred in a row as large as the list.
     */
    public static class DefaultEmptyPageViewHolder extends BaseViewHolder {
        private static final String DEFAULT_EMPTY_TEXT = "暂无数据";
        private final ImageView emptyImage;
        private final TextView emptyText;

        public DefaultEmptyPageViewHolder(Context context, ViewGroup parent) {
            this(context, parent, DEFAULT_EMPTY_TEXT);
        }

        public DefaultEmptyPageViewHolder(Context context, ViewGroup parent, String emptyText) {
            this(new LinearLayout(context), emptyText);
        }

        private DefaultEmptyPageViewHolder(LinearLayout layout, String text) {
            super(layout);
            Context context = layout.getContext();
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            int padding = dp(context, 32);
            layout.setPadding(padding, padding, padding, padding);

            emptyImage = new ImageView(context);
            emptyImage.setVisibility(View.GONE);
            layout.addView(emptyImage, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            emptyText = createTextView(context, DEFAULT_EMPTY_TEXT);
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            textParams.topMargin = dp(context, 12);
            layout.addView(emptyText, textParams);
            setEmptyText(text);
        }

        /**
         * A null or empty text keeps the current message.
         */
        public void setEmptyText(String text) {
            if (!TextUtils.isEmpty(text)) {
                emptyText.setText(text);
            }
        }

        /**
         * Null removes the image and leaves only the message.
         */
        public void setEmptyImage(@DrawableRes Integer resId) {
            if (resId == null) {
                emptyImage.setImageDrawable(null);
                emptyImage.setVisibility(View.GONE);
            } else {
                emptyImage.setImageResource(resId);
                emptyImage.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Row placed after the last item once the last page has been loaded.
     */
    public static class DefaultBottomItemViewHolder extends BaseViewHolder {

        public DefaultBottomItemViewHolder(Context context, ViewGroup parent) {
            super(createTextView(context, "没有更多了"));
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            int padding = dp(context, 16);
            itemView.setPadding(padding, padding, padding, padding);
        }
    }
}
