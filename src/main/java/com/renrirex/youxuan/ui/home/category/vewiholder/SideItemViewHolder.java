/*
 * Lays out a row of category tiles in a flex layout, one tile per ImageLink. setImageLinks clears
 * the layout first and then inflates a tile for each entry, so rebinding a recycled holder never
 * stacks old tiles. Each tile gets a square image sized once in the constructor from the screen
 * width. A tile's click opens its link with the tile's index and tracks a "tab_click" event from
 * inside the navigation callback.
 */
package com.renrirex.youxuan.ui.home.category.vewiholder;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.application.MainApplication;
import com.renrirex.youxuan.bean.ImageLink;
import com.renrirex.youxuan.bean.StatisticRefer;
import com.renrirex.youxuan.databinding.HeaderCategoryItemBinding;
import com.renrirex.youxuan.databinding.ViewholderFlexboxlayoutBinding;
import com.renrirex.youxuan.services.statistic.HomeTabClickEvent;
import com.renrirex.youxuan.ui.base.viewholder.BaseViewHolder;
import com.renrirex.youxuan.utils.ActivityUtils;
import com.renrirex.youxuan.utils.LKUtil;

public class SideItemViewHolder extends BaseViewHolder {

    private int mImageWidth;

    private ViewholderFlexboxlayoutBinding mBinding;

    public SideItemViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.viewholder_flexboxlayout);
        // Screen width minus 168 passed through dip2px, split into four: with a 1080 px screen and
        // 504 px from dip2px, each image is (1080 - 504) / 4 = 144 px, and integer division drops
        // any remainder.
        mImageWidth = (MainApplication.instance().getDisplayMetrics().widthPixels - LKUtil
                .dip2px(MainApplication.instance(), 168)) / 4;
        mBinding = DataBindingUtil.bind(itemView);
    }

    public void setImageLinks(ImageLink[] imageLinks) {
        // Cleared even when the array is null, so a null input yields an empty row.
        mBinding.flexLayout.removeAllViews();
        if (imageLinks != null) {
            for (int i = 0; i < imageLinks.length; i++) {
                ImageLink imageLink = imageLinks[i];
                mBinding.flexLayout.addView(generateCategoryView(imageLink, i));
            }
        }
    }

    private View generateCategoryView(final ImageLink imageLink, final int position) {
        HeaderCategoryItemBinding binding = HeaderCategoryItemBinding.inflate(LayoutInflater
                .from(getContext()), mBinding.flexLayout, false);
        binding.setImageUrl(imageLink.getImageUrl());
        binding.setName(imageLink.getTitle());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                mImageWidth,
                mImageWidth);
        // The same 20 passed through dip2px goes on the left and right of the image, while top and
        // bottom stay 0.
        int margin = LKUtil.dip2px(MainApplication.instance(), 20);
        params.setMargins(margin, 0, margin, 0);
        binding.imageView.setLayoutParams(params);
        binding.setClickHandlers(v -> ActivityUtils.startImageLinkActivity(getContext(),
                imageLink,
                position, (index, router, pos) -> {
            String refer = "class_category_" + imageLink.getId();
            MainApplication.instance().statisticService().trackBusinessEvent("tab_click", HomeTabClickEvent.of(imageLink, refer, "class", pos));
            return new StatisticRefer.Builder().referId(refer).dec(router).build();
        }
        ));
        return binding.getRoot();
    }
}
