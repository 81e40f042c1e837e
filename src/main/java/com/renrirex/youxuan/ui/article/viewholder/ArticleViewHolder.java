/*
 * Shows one commodity in an article as either a small half-width card or a large full-width card.
 * Each bind sets the square image size, the title padding and the right-hand view's visibility to
 * match the card size. A click goes to ListViewHolder.clickCommodity with a copy of the refer that
 * carries this item's index.
 */
package com.renrirex.youxuan.ui.article.viewholder;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Paint;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.application.MainApplication;
import com.renrirex.youxuan.bean.Commodity;
import com.renrirex.youxuan.bean.StatisticRefer;
import com.renrirex.youxuan.databinding.ViewholderArticleBinding;
import com.renrirex.youxuan.ui.base.viewholder.BaseViewHolder;
import com.renrirex.youxuan.ui.home.viewholder.ListViewHolder;
import com.renrirex.youxuan.utils.LKUtil;

public class ArticleViewHolder extends BaseViewHolder{

    private ViewholderArticleBinding binding;
    /**
     * Title padding as inflated from the layout, saved so a large-card bind can restore it after
     * an earlier small-card bind on the same recycled holder zeroed it.
     */
    private int titlePaddingLeft, titlePaddingTop, titlePaddingRight, titlePaddingBottom;

    public ArticleViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.viewholder_article);
        binding = DataBindingUtil.bind(itemView);
        titlePaddingLeft = binding.blogTitle.getPaddingLeft();
        titlePaddingTop = binding.blogTitle.getPaddingTop();
        titlePaddingRight = binding.blogTitle.getPaddingRight();
        titlePaddingBottom = binding.blogTitle.getPaddingBottom();
    }

    public void setCommodity(Commodity commodity, boolean isSmallCommodity, int index, StatisticRefer refer) {
        if (commodity != null) {
            // The index is set on the clone, so the refer object passed in is not changed.
            StatisticRefer clone = refer.clone();
            clone.setIndex(index);
            // Both branches set every size and visibility they touch, because a recycled holder
            // may have been bound as the other kind.
            if (isSmallCommodity) {
                // Half the screen width minus 16 dp, used for both sides of a square image; this
                // matches the one-column span ArticleWrapManager gives small commodities.
                int smallWidth = MainApplication.instance().getDisplayMetrics().widthPixels / 2 - LKUtil.dp2px(getContext(), 16);
                ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(smallWidth, smallWidth);
                binding.blogImg.setLayoutParams(layoutParams);
                binding.blogTitle.setPadding(0, 0, 0, 0);
                binding.imgRight.setVisibility(View.GONE);
            }else {
                // Full screen width minus 32 dp, again square.
                int bigWidth = MainApplication.instance().getDisplayMetrics().widthPixels - LKUtil.dp2px(getContext(), 32);
                ConstraintLayout.LayoutParams bigLayoutParams = new ConstraintLayout.LayoutParams(bigWidth, bigWidth);
                binding.blogImg.setLayoutParams(bigLayoutParams);
                binding.blogTitle.setPadding(titlePaddingLeft, titlePaddingTop, titlePaddingRight, titlePaddingBottom);
                binding.imgRight.setVisibility(View.VISIBLE);
            }
            binding.setCommodity(commodity);
            // This draws the original price crossed out. The strike-through flag is added to the
            // flags already on the paint.
            binding.originPriceTv.getPaint().setFlags(binding.originPriceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // The listener captures this bind's commodity and indexed clone, so rebinding replaces
            // it.
            binding.getRoot().setOnClickListener(v -> ListViewHolder.clickCommodity(getContext(), commodity, clone));
        }
    }
}
