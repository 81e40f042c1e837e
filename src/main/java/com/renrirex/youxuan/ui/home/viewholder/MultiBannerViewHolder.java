/*
 * Shows a swipeable banner of image links through BannerLayout; a tap opens the tapped link via
 * ActivityUtils with its position and the statistic listener. A single banner is made
 * unscrollable, and the click handler is replaced on each setBanners call.
 */
package com.renrirex.youxuan.ui.home.viewholder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.bean.ImageLink;
import com.renrirex.youxuan.services.statistic.OnTabStatisticEventListener;
import com.renrirex.youxuan.ui.base.viewholder.BaseViewHolder;
import com.renrirex.youxuan.utils.ActivityUtils;
import com.renrirex.youxuan.widget.BannerLayout;

public class MultiBannerViewHolder extends BaseViewHolder {
    private BannerLayout bannerLayout;
    private OnTabStatisticEventListener onTabStatisticEventListener;


    public MultiBannerViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.multi_banner_layout);
        bannerLayout = (BannerLayout) findViewById(R.id.banner);
        bannerLayout.setBannerLayoutParams();
    }

    public void setBanners(@NonNull ImageLink[] banners) {
        // With one banner, scrolling is turned off.
        if (banners.length == 1) {
            bannerLayout.unScrollable();
        }
        bannerLayout.setBanners(banners);
        // position indexes into the array passed to this call, so the banners shown and the ones
        // clicked always come from the same array.
        bannerLayout.setOnImageClickListener((imageUrl, position) -> ActivityUtils.startImageLinkActivity(getContext(), banners[position], position, onTabStatisticEventListener));
    }

    public void setOnTabStaticEventListener(OnTabStatisticEventListener onTabStaticEventListener) {
        this.onTabStatisticEventListener = onTabStaticEventListener;
    }
}
