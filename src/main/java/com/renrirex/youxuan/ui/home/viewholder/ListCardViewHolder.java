package com.renrirex.youxuan.ui.home.viewholder;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bumptech.glide.Priority;
import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.application.MainApplication;
import com.renrirex.youxuan.bean.ListContent;
import com.renrirex.youxuan.bean.StatisticRefer;
import com.renrirex.youxuan.databinding.ViewholderListCardBinding;
import com.renrirex.youxuan.services.statistic.HomeTabClickEvent;
import com.renrirex.youxuan.ui.base.viewholder.BaseViewHolder;
import com.renrirex.youxuan.utils.ActivityUtils;
import com.renrirex.youxuan.utils.LKUtil;

/**
 * Shows one feed card whose image is sized from the screen width and opens the card's URL when
 * tapped. Each holder keeps its own clone of the StatisticRefer it was created with;
 * setListContent updates its index and display, and a click clones it again, records a tab_click
 * event and passes the updated copy to the next page.
 */
public class ListCardViewHolder extends BaseViewHolder {
    private int windowWidth = MainApplication.instance().getDisplayMetrics().widthPixels;
    private int margin = LKUtil.dip2px(MainApplication.instance(), 2);
    /**
     * Half the screen minus two margins; with a 1080 px screen and a 2 dp margin of 6 px this is
     * 540 - 12 = 528 px.
     */
    private int cardWidth = windowWidth / 2 - margin * 2;
    /**
     * One and a half times the width, 792 px in that example.
     */
    private int cardHeight = cardWidth * 3 / 2;
    private StatisticRefer mRefer;
    private ViewholderListCardBinding binding;

    public ListCardViewHolder(Context context, ViewGroup viewGroup, StatisticRefer refer) {
        super(context, viewGroup, R.layout.viewholder_list_card);
        // Cloned so setting this holder's index and display does not change the refer shared with
        // other holders.
        mRefer = refer.clone();
        binding = (ViewholderListCardBinding) DataBindingUtil.bind(itemView);
        binding.getRoot().setOnClickListener(view -> clickContent(binding.getContent()));

        FrameLayout.LayoutParams layoutParamsParent = new FrameLayout.LayoutParams(cardWidth, cardHeight);
        binding.imageView.setLayoutParams(layoutParamsParent);
    }

    public void setListContent(ListContent listContent, int position) {
        setListContent(listContent, position, null);
    }

    /**
     * display only overwrites the refer when non-empty, so a null or empty value keeps whatever
     * was set before.
     */
    public void setListContent(ListContent listContent, int position, String display) {
        binding.setContent(listContent);
        // Glide's HIGH priority asks for this image ahead of normal-priority loads.
        binding.imageView.setImageUrlWithPriority(listContent.getImage(), Priority.HIGH, 0, 0);
        mRefer.setIndex(position);
        if (!TextUtils.isEmpty(display)) mRefer.setDisplay(display);
    }
    /**
     * The event is tracked with the card's current refer id and index before nextRefer is changed,
     * so it records where the click came from.
     */
    private void clickContent(ListContent content) {
        StatisticRefer nextRefer = mRefer.clone();
        String referParentId = LKUtil.getReferExceptId(mRefer.getReferId());
        // Built from the parent part of the refer id plus "feed_" and the content id; it becomes
        // the next page's refer id.
        String itemId = referParentId + "feed_" + content.getId();
        MainApplication.instance().statisticService().trackBusinessEvent("tab_click",
                HomeTabClickEvent.of(content.getUrl(), itemId, nextRefer.getReferId(), nextRefer.getIndex(), nextRefer));
        nextRefer.setReferId(itemId);
        nextRefer.setDec(content.getUrl());
        ActivityUtils.startUrlActivity(getContext(), content.getUrl(), nextRefer);
    }
}
