/*
 * Binds one banner ImageLink into the side banner layout and makes the whole row clickable. A tap
 * opens the link through ActivityUtils at position 0 and passes a callback that records a
 * "tab_click" business event and returns the StatisticRefer for the opened page, so tracking
 * happens inside the navigation call rather than in the listener itself.
 */
package com.renrirex.youxuan.ui.home.category.vewiholder;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.ViewGroup;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.application.MainApplication;
import com.renrirex.youxuan.bean.ImageLink;
import com.renrirex.youxuan.bean.StatisticRefer;
import com.renrirex.youxuan.databinding.ViewholderSidebannerBinding;
import com.renrirex.youxuan.services.statistic.HomeTabClickEvent;
import com.renrirex.youxuan.ui.base.viewholder.BaseViewHolder;
import com.renrirex.youxuan.utils.ActivityUtils;

public class SideBannerViewHolder extends BaseViewHolder {

    private ViewholderSidebannerBinding mBinding;

    public SideBannerViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.viewholder_sidebanner);
        mBinding = DataBindingUtil.bind(itemView);
    }

    public void setBanner(final ImageLink imageLink) {
        // With a null link nothing is bound and no click listener is set.
        if (imageLink != null) {
            mBinding.setBanner(imageLink);
            mBinding.getRoot().setOnClickListener(v -> ActivityUtils.startImageLinkActivity(getContext(), imageLink, 0, (index, router, pos) -> {
                // The refer id joins a fixed prefix with the link id, e.g. id 42 gives
                // "class_banner_42"; the same string goes into the event and into the refer's
                // referId.
                String referId = "class_banner_" + imageLink.getId();
                MainApplication.instance().statisticService().trackBusinessEvent("tab_click", HomeTabClickEvent.of(imageLink, referId, "class", 0));
                return new StatisticRefer.Builder().referId(referId).dec(router).build();
            }));
        }
    }
}
