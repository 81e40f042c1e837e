/*
 * Shows one plain text paragraph of an article in the bound text view.
 */
package com.renrirex.youxuan.ui.article.viewholder;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.ViewGroup;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.databinding.ViewholderArticleTextBinding;
import com.renrirex.youxuan.ui.base.viewholder.BaseViewHolder;

public class ArticleTextViewHolder extends  BaseViewHolder{

    private ViewholderArticleTextBinding textBinding;

    public ArticleTextViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.viewholder_article_text);
        textBinding = DataBindingUtil.bind(itemView);
    }

    /**
     * There is no null check here, unlike the rich text and title holders; each call replaces the
     * text.
     */
    public void setText(String text) {
        textBinding.articleText.setText(text);
    }
}
