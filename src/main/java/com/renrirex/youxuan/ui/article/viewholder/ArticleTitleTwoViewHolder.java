/*
 * Shows an article subtitle in a plain TextView.
 */
package com.renrirex.youxuan.ui.article.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.ui.base.viewholder.BaseViewHolder;

public class ArticleTitleTwoViewHolder extends BaseViewHolder {

    private TextView mTitle;

    public ArticleTitleTwoViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.viewholder_article_title2);
        mTitle = (TextView) findViewById(R.id.title);
    }

    /**
     * title must not be null, since trim() runs first. Blank or whitespace-only titles are skipped
     * and leave the old text, while a non-blank title is shown untrimmed.
     */
    public void setmTitle(String title) {
        if (!TextUtils.isEmpty(title.trim())) {
            mTitle.setText(title);
        }
    }
}
