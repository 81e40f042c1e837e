/*
 * One row of the discovery feed: a banner image above a horizontal commodity list driven by a
 * nested DiscoveryCommodityAdapter. The constructor creates that adapter with an empty array and
 * sizes the banner once. setDiscovery then passes each bound entry to the image and the adapter,
 * along with a refer whose id is "discovery" and whose dec is the image link's URL. The banner
 * click reads mDiscovery and mPosition when it fires, so it uses the latest bind.
 */
package com.renrirex.youxuan.ui.home.discovery;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.view.ViewGroup;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.application.MainApplication;
import com.renrirex.youxuan.bean.Discovery;
import com.renrirex.youxuan.bean.ListContent;
import com.renrirex.youxuan.bean.StatisticRefer;
import com.renrirex.youxuan.databinding.ViewholderDiscoveryItemBinding;
import com.renrirex.youxuan.services.statistic.OnTabStatisticEventListener;
import com.renrirex.youxuan.ui.base.viewholder.BaseViewHolder;
import com.renrirex.youxuan.utils.ActivityUtils;
import com.renrirex.youxuan.utils.LKUtil;
import com.renrirex.youxuan.utils.ScreenUtils;

public class DiscoveryItemViewHolder extends BaseViewHolder {
    private ViewholderDiscoveryItemBinding binding;
    private Discovery mDiscovery;
    private DiscoveryCommodityAdapter adapter;
    private OnTabStatisticEventListener onTabStatisticEventListener;
    private int mPosition;

    public DiscoveryItemViewHolder(Context context, ViewGroup parent, OnTabStatisticEventListener onTabStatisticEventListener) {
        super(context, parent, R.layout.viewholder_discovery_item);
        binding = DataBindingUtil.bind(itemView);
        binding.commodityList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The adapter is created once per holder and reused; each setDiscovery replaces its
        // content.
        adapter = new DiscoveryCommodityAdapter(new ListContent[0]);
        binding.commodityList.setAdapter(adapter);

        this.onTabStatisticEventListener = onTabStatisticEventListener;

        // The width is the screen width minus 10dp on each side; if dip2px(10) gives 30 on a
        // 1080px screen, the width is 1080 - 60 = 1020, and the height comes from
        // getBannerHeight(1020).
        int viewWidth = MainApplication.instance().getDisplayMetrics().widthPixels - LKUtil.dip2px(getContext(), 10) * 2;
        ViewGroup.LayoutParams params = binding.image.getLayoutParams();
        params.height = ScreenUtils.getBannerHeight(viewWidth);
        params.width = viewWidth;
        binding.image.setLayoutParams(params);

        binding.image.setOnClickListener(v ->
                ActivityUtils.startImageLinkActivity(getContext(), mDiscovery.getImageLink(), mPosition,this.onTabStatisticEventListener));
    }

    public void setDiscovery(Discovery discovery, int position) {
        // A null discovery leaves the holder showing the previous entry's data.
        if (discovery != null) {
            this.mDiscovery = discovery;
            this.mPosition = position;
            binding.image.setImageUrl(discovery.getImageLink().getImageUrl());
            adapter.setDiscovery(discovery);
            adapter.setRefer(new StatisticRefer.Builder()
                    .referId("discovery")
                    .dec(discovery.getImageLink().getUrl())
                    .build());
            // The listener is passed on every bind so that the adapter's footer click can report
            // through it.
            adapter.setOnTabStatisticListener(onTabStatisticEventListener);
        }
    }
}
