/*
 * Binds a numbered article heading: a trimmed title and a two-digit sequence label.
 */
package com.renrirex.youxuan.ui.article.viewholder;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.ViewGroup;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.databinding.ViewholderArticleTitleBinding;
import com.renrirex.youxuan.ui.base.viewholder.BaseViewHolder;

import java.util.Locale;

public class ArticleTitleViewHolder extends BaseViewHolder {

    private ViewholderArticleTitleBinding binding;

    public ArticleTitleViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.viewholder_article_title);
        binding = DataBindingUtil.bind(itemView);
    }

    /**
     * A null title is skipped; otherwise surrounding whitespace is removed before binding.
     */
    public void setTitle(String title) {
        if (title != null) {
            binding.setTitle(title.trim());
        }
    }

    /**
     * Zero-pads to at least two digits: 3 becomes "03", 12 stays "12" and 105 stays "105".
     */
    public void setSeq(int seq){
        binding.setSeq(String.format(Locale.CHINA, "%02d", seq));
    }
}
