/*
 * Binds one commodity to the top item of the detail list: a photo banner, price and text fields
 * through data binding, an agent flag from the signed-in user, and a row of shipping hints. The
 * constructor calls setCommodityViewModel before setRefer. This works because the click handlers
 * read the refer field only at click time.
 */
package com.renrirex.youxuan.ui.detail.commodity;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrirex.service.bean.User;
import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.application.MainApplication;
import com.renrirex.youxuan.bean.Commodity;
import com.renrirex.youxuan.bean.StatisticRefer;
import com.renrirex.youxuan.databinding.CommodityDetailHeaderViewBinding;
import com.renrirex.youxuan.services.statistic.CommodityClickEvent;
import com.renrirex.youxuan.ui.base.viewholder.BaseViewHolder;
import com.renrirex.youxuan.ui.detail.taobao.CommodityTaobaoActivity;
import com.renrirex.youxuan.ui.photo.PhotoUrl;
import com.renrirex.youxuan.ui.photo.PhotoViewPagerActivity;
import com.renrirex.youxuan.utils.ArrayUtils;
import com.renrirex.youxuan.utils.LKUtil;
import com.renrirex.youxuan.widget.optionsDialog.OptionsBottomSheet;

public class CommodityDetailHeaderViewHolder extends BaseViewHolder {
    private CommodityDetailHeaderViewBinding binding;

    private StatisticRefer refer;

    public CommodityDetailHeaderViewHolder(Context context, ViewGroup parent, CommodityViewModel commodityViewModel, StatisticRefer refer) {
        super(context, parent, R.layout.commodity_detail_header_view);
        binding = DataBindingUtil.bind(itemView);
        setCommodityViewModel(commodityViewModel);
        setRefer(refer);
    }

    private void setCommodityViewModel(CommodityViewModel commodityViewModel) {
        Commodity commodity = commodityViewModel.getCommodity();
        binding.setCommodityViewModel(commodityViewModel);
        binding.setCommodity(commodity);

        binding.bannerLayout.setImageLayoutParams();
        binding.bannerLayout.setImageInfos(commodity.getPhoto());
        binding.bannerLayout.setOnImageClickListener((url, position) -> {
            // The whole photo array is turned into PhotoUrl objects, and the viewer opens on the
            // clicked position.
            PhotoUrl[] photoUrls = ArrayUtils.copyOfRange(commodity.getPhoto(), 0, commodity.getPhoto().length, PhotoUrl[].class, info -> PhotoUrl.create(info.getUrl()));
            PhotoViewPagerActivity.start(getContext(), photoUrls, position);
        });

        User user = MainApplication.instance().accountService().user();
        // A null user, meaning no one is signed in, counts as not an agent.
        boolean isAgent = user != null && user.isAgent();
        binding.setIsAgent(isAgent);

        // executePendingBindings applies the bound values to the views now, instead of at the next
        // frame.
        binding.executePendingBindings();
        binding.introTaobaoTv.setOnClickListener(view -> {
            // refer is the field here, so the value used is whatever setRefer has stored by the
            // time of the click.
            CommodityTaobaoActivity.openDetailByTaobaoActivity(getContext(), commodityViewModel.getCommodity(), refer);
            MainApplication.instance().statisticService().trackBusinessEvent("tbdetail_view", CommodityClickEvent.of(refer, commodity, "第一屏"));
        });
        binding.skuTv.setOnClickListener(view -> {
            new OptionsBottomSheet(getContext(), commodityViewModel).show();
        });

        // Hints are built only when a sale item exists and has at least one hint.
        if (commodity.getSaleItem() != null && commodity.getSaleItem().getShippingHints().length > 0) {
            generateHintsView(commodity.getSaleItem().getShippingHints());
        }

        // The strike-through flag is ORed into the existing paint flags, so the other flags are
        // kept.
        binding.originPriceTv.getPaint().setFlags(binding.originPriceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

    }

    private void setRefer(StatisticRefer refer) {
        this.refer = refer;
    }

    private void generateHintsView(String[] hints) {
        // Clearing first means a second call replaces the hints instead of adding another set.
        binding.hintsLay.removeAllViews();
        for (String hint : hints) {
            TextView textView = new TextView(getContext());
            textView.setText(hint);
            // The size is 12dp converted to pixels and set as a pixel value, so unlike an sp size
            // it ignores the user's font scale.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, LKUtil.dip2px(getContext(), 12));
            textView.setTextColor(getResources().getColor(R.color.text_hint_gray));
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_hint, 0, 0, 0);
            textView.setCompoundDrawablePadding(LKUtil.dip2px(getContext(), 4));
            textView.setPadding(0, 0, LKUtil.dip2px(getContext(), 8), 0);
            binding.hintsLay.addView(textView);
        }
    }
}
