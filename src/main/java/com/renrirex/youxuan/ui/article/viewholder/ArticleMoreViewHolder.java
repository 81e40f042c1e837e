/*
 * Shows a banner image link under an article. The banner spans the screen width minus 32 dp, and
 * its height comes from the banner height helper. A click opens the link's page through
 * ActivityUtils. It also records a tab click statistic and passes on a refer derived from the one
 * given at bind time.
 */
package com.renrirex.youxuan.ui.article.viewholder;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.ViewGroup;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.application.MainApplication;
import com.renrirex.youxuan.bean.ImageLink;
import com.renrirex.youxuan.bean.StatisticRefer;
import com.renrirex.youxuan.databinding.ViewholderArticleMoreBinding;
import com.renrirex.youxuan.services.statistic.HomeTabClickEvent;
import com.renrirex.youxuan.ui.base.viewholder.BaseViewHolder;
import com.renrirex.youxuan.utils.ActivityUtils;
import com.renrirex.youxuan.utils.LKUtil;
import com.renrirex.youxuan.utils.ScreenUtils;

public class ArticleMoreViewHolder extends BaseViewHolder {

    private ViewholderArticleMoreBinding binding;

    public ArticleMoreViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.viewholder_article_more);
        binding = DataBindingUtil.bind(itemView);
    }

    public void setInfo(ImageLink imageLink, int imgRefer, StatisticRefer refer) {
        // Recomputed on every bind from the current display width.
        int width = MainApplication.instance().getDisplayMetrics().widthPixels - LKUtil.dp2px(getContext(), 32);
        int height = ScreenUtils.getBannerHeight(width);
        // Cloned once per bind so the click callback works on its own copy; refer must not be
        // null.
        StatisticRefer clone = refer.clone();
        binding.img.setImageUrl(imageLink.getImageUrl(), width, height);
        // The click listener sits on the line view, not on the image view.
        binding.line.setOnClickListener(view -> {
            ActivityUtils.startImageLinkActivity(ArticleMoreViewHolder.this.getContext(), imageLink, imgRefer,
                    (id, desc, index) -> {
                        String referId = LKUtil.getReferExceptId(clone.getReferId()) + "pic_" + imageLink.getId();
                        String description = desc;
                        MainApplication.instance().statisticService().trackBusinessEvent("tab_click",
                                HomeTabClickEvent.of(description, referId, clone.getReferId(), index, clone));
                        return new StatisticRefer.Builder(clone).referId(referId).dec(description).build();
                    });
        });
    }
}
