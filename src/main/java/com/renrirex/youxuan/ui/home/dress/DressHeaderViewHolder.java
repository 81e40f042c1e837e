/*
 * Header row that fills binding.bannerLayout with one inflated image view per image link.
 * addImageLinks rebuilds the views only when the array differs from the last one by Arrays.equals.
 * Each image is 5/9 of the screen width, with its height from ScreenUtils.getGridHeight. A click
 * opens the link with its index in the current array, using the listener as it stands at click
 * time.
 */
package com.renrirex.youxuan.ui.home.dress;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.renrirex.youxuan.base.application.MainApplication;
import com.renrirex.youxuan.bean.ImageLink;
import com.renrirex.youxuan.databinding.DressBannerImageViewBinding;
import com.renrirex.youxuan.databinding.DressBannerLayoutBinding;
import com.renrirex.youxuan.services.statistic.OnTabStatisticEventListener;
import com.renrirex.youxuan.ui.base.viewholder.BaseViewHolder;
import com.renrirex.youxuan.utils.ActivityUtils;
import com.renrirex.youxuan.utils.ArrayUtils;
import com.renrirex.youxuan.utils.ScreenUtils;

import java.util.Arrays;

public class DressHeaderViewHolder extends BaseViewHolder {
    DressBannerLayoutBinding binding;
    private ImageLink[] mImageLinks;
    private OnTabStatisticEventListener onStatisticEventListener;

    public DressHeaderViewHolder(View itemView) {
        super(itemView);
        binding = DataBindingUtil.bind(itemView);
    }

    public void addImageLinks(ImageLink[] imageLinks) {
        // An equal array keeps the existing views. The first non-null array always rebuilds
        // because mImageLinks starts null, while null followed by null does nothing.
        if (!Arrays.equals(mImageLinks, imageLinks)) {
            this.mImageLinks = imageLinks;
            binding.bannerLayout.removeAllViews();
            for (ImageLink imageLink : imageLinks) {
                View itemView = generateItemView(imageLink);
                binding.bannerLayout.addView(itemView);
            }
        }
    }

    private View generateItemView(ImageLink imageLink) {
        // itemView is used as the parent only to produce layout params; attachToRoot is false
        // because the view is added to bannerLayout by the caller.
        DressBannerImageViewBinding imageViewBinding = DressBannerImageViewBinding.inflate(LayoutInflater.from(getContext()), (ViewGroup) itemView, false);
        // Integer arithmetic: a 1080px screen gives 1080 * 5 / 9 = 600px.
        int imageWidth = MainApplication.instance().getDisplayMetrics().widthPixels * 5 / 9;
        int imageHeight = ScreenUtils.getGridHeight(imageWidth);
        imageViewBinding.imageView.setLayoutParams(new LinearLayout.LayoutParams(imageWidth, imageHeight));
        imageViewBinding.setImageLink(imageLink);
        // mImageLinks is replaced together with the views, so the index found at click time refers
        // to the array these views were built from.
        imageViewBinding.setClickHandler((v) -> ActivityUtils.startImageLinkActivity(getContext(), imageLink,
                ArrayUtils.indexOf(mImageLinks, imageLink), onStatisticEventListener));
        return imageViewBinding.getRoot();
    }

    public void setOnStatisticEventListener(OnTabStatisticEventListener onStatisticEventListener) {
        this.onStatisticEventListener = onStatisticEventListener;
    }

}
