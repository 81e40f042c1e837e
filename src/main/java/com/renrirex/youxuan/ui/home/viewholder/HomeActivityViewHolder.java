/*
 * Stacks one NetworkImageView per ImageLink vertically inside parentLay. Each image is as wide as
 * the screen minus 24dp and 40% as tall, with a 6dp bottom gap. Clicking an image opens its link
 * activity with the image's index in the array and the listener set through
 * setOnTabStatisticEventListener.
 */
package com.renrirex.youxuan.ui.home.viewholder;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.application.MainApplication;
import com.renrirex.youxuan.bean.ImageLink;
import com.renrirex.youxuan.databinding.ViewholderHomeActivityBinding;
import com.renrirex.youxuan.services.statistic.OnTabStatisticEventListener;
import com.renrirex.youxuan.ui.base.viewholder.BaseViewHolder;
import com.renrirex.youxuan.utils.ActivityUtils;
import com.renrirex.youxuan.utils.ArrayUtils;
import com.renrirex.youxuan.utils.LKUtil;
import com.renrirex.youxuan.widget.NetworkImageView;

import java.util.Arrays;

public class HomeActivityViewHolder extends BaseViewHolder {

    private ImageLink[] mImageLinks;
    private int scrennWidth = MainApplication.instance().getDisplayMetrics().widthPixels;
    private ViewholderHomeActivityBinding binding;
    private OnTabStatisticEventListener onTabStatisticEventListener;

    public HomeActivityViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.viewholder_home_activity);
        binding = DataBindingUtil.bind(itemView);
    }

    public void setImageLinks(ImageLink[] imageLinks) {
        // Null, empty, or element-wise equal arrays return early, so rebinding the same links
        // keeps the existing views instead of rebuilding them.
        if(imageLinks == null || imageLinks.length <= 0 || Arrays.equals(imageLinks, mImageLinks)) return;
        mImageLinks = imageLinks;
        binding.parentLay.removeAllViews();
        // Example: a 1080px-wide screen at density 3 gives 1080 - 72 = 1008px wide and (int) 403.2
        // = 403px tall. The 36px margin becomes an 18px bottom gap.
        int linkWidth = scrennWidth - LKUtil.dip2px(getContext(), 24);
        int linkHeight = (int) (linkWidth * 0.4);

        int margin = LKUtil.dip2px(getContext(), 12);
        // A single LayoutParams instance is shared by every image added below.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(linkWidth, linkHeight);
        layoutParams.setMargins(0, 0, 0, margin / 2);

        for (ImageLink imageLink : imageLinks) {
            NetworkImageView networkImageView = new NetworkImageView(getContext());
            networkImageView.setImageUrl(imageLink.getImageUrl());
            networkImageView.setLayoutParams(layoutParams);
            // The lambda reads the listener field when clicked, so a listener set after
            // setImageLinks is still used.
            networkImageView.setOnClickListener(view -> ActivityUtils.startImageLinkActivity(view.getContext(), imageLink, ArrayUtils.indexOf(imageLinks, imageLink), onTabStatisticEventListener));
            binding.parentLay.addView(networkImageView);
        }
    }

    public void setOnTabStatisticEventListener(OnTabStatisticEventListener onTabStatisticEventListener) {
        this.onTabStatisticEventListener = onTabStatisticEventListener;
    }
}
