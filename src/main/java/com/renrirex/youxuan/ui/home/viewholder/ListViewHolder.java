package com.renrirex.youxuan.ui.home.viewholder;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.renrirex.service.bean.User;
import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.application.MainApplication;
import com.renrirex.youxuan.bean.Commodity;
import com.renrirex.youxuan.bean.ListContent;
import com.renrirex.youxuan.bean.StatisticRefer;
import com.renrirex.youxuan.databinding.ViewholderListBinding;
import com.renrirex.youxuan.services.statistic.CommodityClickEvent;
import com.renrirex.youxuan.ui.base.viewholder.BaseViewHolder;
import com.renrirex.youxuan.ui.detail.taobao.CommodityTaobaoActivity;
import com.renrirex.youxuan.utils.ActivityUtils;
import com.renrirex.youxuan.utils.LKUtil;

/**
 * Shows one commodity card with a square image over a taller card, and turns taps into a tracked
 * navigation. The holder clones its StatisticRefer, then setListContent fills in index, display
 * and reco item id before binding content and the agent flag. The static click helpers choose the
 * destination from the URL: links containing "http" go to the coupon activity with a tb_click
 * event, other URLs go through ActivityUtils with a commodity_click event.
 */
public class ListViewHolder extends BaseViewHolder {
    private int windowWidth = MainApplication.instance().getDisplayMetrics().widthPixels;
    private int margin = LKUtil.dip2px(MainApplication.instance(), 2);
    private int imageWidth = windowWidth / 2 - margin * 2;
    /**
     * The image is square, as wide as it is tall.
     */
    private int imageHeight = imageWidth;
    // 卡片高度 = 宽度 * 3/2
    private int cardHeight = imageWidth * 3 / 2;
    private StatisticRefer mRefer;


    protected ViewholderListBinding binding;

    public ListViewHolder(Context context, ViewGroup viewGroup, StatisticRefer refer) {
        super(context, viewGroup, R.layout.viewholder_list);
        // A private copy, so per-position changes below stay in this holder.
        mRefer = refer.clone();
        binding = (ViewholderListBinding) DataBindingUtil.bind(itemView);
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes this holder's own refer, which carries the index of the last
                // setListContent call.
                clickContent(getContext(), binding.getContent(), mRefer);
            }
        });
        // Image and root sizes are fixed once here, so every bound item has the same size whatever
        // its image.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(imageWidth, imageHeight);
        binding.imageView.setLayoutParams(layoutParams);
        FrameLayout.LayoutParams layoutParamsParent = new FrameLayout.LayoutParams(imageWidth, cardHeight);
        binding.rootLayout.setLayoutParams(layoutParamsParent);
    }

    public void setListContent(ListContent listContent, int position) {
        setListContent(listContent, position, null, null);
    }

    public void setListContent(ListContent listContent, int position, String display) {
        setListContent(listContent, position, display, null);
    }

    /**
     * Empty or null display and recoItemId leave the previous values in the refer; the index is
     * always replaced.
     */
    public void setListContent(ListContent listContent, int position, String display, String recoItemId) {
        if (!TextUtils.isEmpty(display)) mRefer.setDisplay(display);
        if (!TextUtils.isEmpty(recoItemId)) mRefer.setRecoItemId(recoItemId);
        mRefer.setIndex(position);
        binding.setContent(listContent);
        binding.imageView.setImageUrl(listContent.getImage(), imageWidth, imageHeight);

        User user = MainApplication.instance().accountService().user();
        // A null user, such as before login, is treated as not an agent.
        binding.setIsAgent(user != null && user.isAgent());
    }

    /**
     * Static, so it needs no holder instance; the content's URL must not be null.
     */
    public static void clickContent(Context context, ListContent content, StatisticRefer originRefer) {
        // Only a URL starting with "http" takes the coupon path; any other value is opened by
        // ActivityUtils.
        if (content.getUrl().startsWith("http")) {
            MainApplication.instance().statisticService().trackBusinessEvent(
                    "tb_click",
                    CommodityClickEvent.of(content, originRefer));
            CommodityTaobaoActivity.openCouponByTaobaoActivity(context, content, originRefer);

        } else {
            MainApplication.instance().statisticService().trackBusinessEvent(
                    "commodity_click",
                    CommodityClickEvent.of(content, originRefer));
            ActivityUtils.startUrlActivity(context, content.getUrl(), originRefer);
        }
    }

    /**
     * Same routing as clickContent for a Commodity, except that "http" may appear anywhere in the
     * URL, not only at its start.
     */
    public static void clickCommodity(Context context, Commodity commodity, StatisticRefer originRefer) {
        if (commodity.getUrl().contains("http")) {
            MainApplication.instance().statisticService().trackBusinessEvent(
                    "tb_click",
                    CommodityClickEvent.of(commodity, originRefer));
            CommodityTaobaoActivity.openCouponByTaobaoActivity(context, commodity, originRefer);

        } else {
            MainApplication.instance().statisticService().trackBusinessEvent(
                    "commodity_click",
                    CommodityClickEvent.of(commodity, originRefer));
            ActivityUtils.startUrlActivity(context, commodity.getUrl(), originRefer);
        }
    }
}
