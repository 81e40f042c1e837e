/*
 * Binds one rich text block of an article into its data-bound layout.
 */
package com.renrirex.youxuan.ui.article.viewholder;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.ViewGroup;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.bean.RichText;
import com.renrirex.youxuan.databinding.ViewholderArticleRichtextBinding;
import com.renrirex.youxuan.ui.base.viewholder.BaseViewHolder;

public class ArticleRichTextViewHolder extends BaseViewHolder{

    private ViewholderArticleRichtextBinding binding;

    public ArticleRichTextViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.viewholder_article_richtext);
        binding = DataBindingUtil.bind(itemView);
    }

    /**
     * A null rich text is skipped, so the binding keeps whatever value it was last given.
     */
    public void setRichText(RichText richText) {
        if (richText != null) {
            binding.setRichText(richText);
        }
    }
}
