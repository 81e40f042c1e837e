/*
 * Builds a category block with a title and one square image item for each non-null link inside an
 * expandable layout. Clicking an item opens its link and logs a tab-click event. When more than
 * twelve links are given, it also adds an expand item and a collapse item, and an expansion
 * listener swaps the expand item in and out as the layout collapses or opens. Item size comes from
 * the screen width; it is computed in the field and computed again before inflating if it came out
 * non-positive.
 */
package com.renrirex.youxuan.ui.home.viewholder;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.application.MainApplication;
import com.renrirex.youxuan.bean.ImageLink;
import com.renrirex.youxuan.bean.StatisticRefer;
import com.renrirex.youxuan.databinding.HeaderCategoryItemBinding;
import com.renrirex.youxuan.databinding.ViewholderSecondCategoryBinding;
import com.renrirex.youxuan.services.statistic.HomeTabClickEvent;
import com.renrirex.youxuan.ui.base.viewholder.BaseViewHolder;
import com.renrirex.youxuan.utils.ActivityUtils;
import com.renrirex.youxuan.utils.ArrayUtils;
import com.renrirex.youxuan.utils.LKUtil;

public class SecondCategoryViewHolder extends BaseViewHolder {

    private ViewholderSecondCategoryBinding binding;

    /**
     * Four items share the screen width left after 168dp of margins: on a 1080px screen where
     * 168dp is 504px, each side is (1080 - 504) / 4 = 144px.
     */
    private int imageWidth = (MainApplication.instance().getDisplayMetrics().widthPixels - LKUtil.dip2px(getContext(), (float) 168)) / 4;

    public SecondCategoryViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.viewholder_second_category);
        binding = DataBindingUtil.bind(itemView);
    }

    public void setCategory(ImageLink[] images, String topicName, final int tabId, final StatisticRefer refer) {
        // A recycled holder must drop the previous category's items first, or they would pile up.
        if (binding.extendLayout.getChildCount() != 0) {
            binding.extendLayout.removeAllViews();
        }
        binding.setTypeName(topicName);
        for (final ImageLink image : images) {
            if(image != null) {
                View view = generateItemView(getContext(), image.getTitle(), image.getImageUrl(),
                        binding.extendLayout, v -> ActivityUtils.startImageLinkActivity(getContext(), image,
                                ArrayUtils.indexOf(images, image), (id, dec, index) -> {
                            String referId;
                            // Without a refer id the page falls back to the tab, so tabId 3 gives
                            // "home_tab_3". The module name then ends in "pic_" plus the clicked
                            // id, and the returned refer carries that module as its id.
                            if (TextUtils.isEmpty(refer.getReferId())) {
                                referId = "home_tab_" + tabId;
                            } else {
                                referId = refer.getReferId();
                            }
                            String module = LKUtil.getReferExceptId(referId) + "pic_" + id;
                            MainApplication.instance().statisticService().trackBusinessEvent("tab_click", HomeTabClickEvent.of(dec, module, referId, index, refer));
                            return new StatisticRefer.Builder(refer)
                                    .referId(module)
                                    .dec(dec)
                                    .build();
                        }));
                binding.extendLayout.addView(view);
            }
        }
        // This compares the raw array length, so null entries count toward the threshold.
        if (images.length > 12) {
            //两者重叠由 OnExpansionUpdateListener 进行控制
            final HeaderCategoryItemBinding allTypeBinding = HeaderCategoryItemBinding.inflate(LayoutInflater.from(getContext()), binding.extendLayout, false);
            allTypeBinding.imageView.setImageResource(R.drawable.all_type);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(imageWidth, imageWidth);
            int margin = LKUtil.dip2px(getContext(), 20);
            lp.setMargins(margin, 0, margin, 0);
            allTypeBinding.imageView.setLayoutParams(lp);
            allTypeBinding.setName("全部分类");
            allTypeBinding.setClickHandlers(v -> {
                MainApplication.instance().statisticService().trackBusinessEvent("click",
                        Pair.create("page", TextUtils.isEmpty(refer.getReferId()) ? "home_tab_" + tabId : refer.getReferId()),
                        Pair.create("button", "all_subcategory"));
                binding.extendLayout.toggle();
            });
            // Inserted at index 11, it becomes the twelfth child, ahead of the remaining image
            // items. It is added only while collapsed, because the listener below removes it in
            // other states.
            if (!binding.extendLayout.isExpanded()) {
                binding.extendLayout.addView(allTypeBinding.getRoot(), 11);
            }
            // It reuses lp from the expand item, so both controls get the same size and margins,
            // and it is appended as the last child.
            final HeaderCategoryItemBinding packUpBinding = HeaderCategoryItemBinding.inflate(LayoutInflater.from(getContext()), binding.extendLayout, false);
            packUpBinding.imageView.setImageResource(R.drawable.pack_up);
            packUpBinding.imageView.setLayoutParams(lp);
            packUpBinding.setName("收起");
            packUpBinding.setClickHandlers(v -> binding.extendLayout.toggle());
            binding.extendLayout.addView(packUpBinding.getRoot());
            // Keeps the expand item only in the collapsed state (0), re-adding it at index 11, and
            // removes it in every other state.
            binding.extendLayout.setOnExpansionUpdateListener((expansionFraction, state) -> {
                // state 0: collapsed
                if (state == 0) {
                    binding.extendLayout.addView(allTypeBinding.getRoot(), 11);
                } else {
                    binding.extendLayout.removeView(allTypeBinding.getRoot());
                }
            });
        }

    }

    /**
     * Inflates one item without attaching it, sizes its image square at imageWidth with 20dp side
     * margins, and leaves adding the returned root to the caller.
     */
    private View generateItemView(Context context, String title, String imageUrl, ViewGroup parent, View.OnClickListener clickListener) {
        HeaderCategoryItemBinding binding = HeaderCategoryItemBinding.inflate(LayoutInflater.from(context), parent, false);
        if (imageWidth <= 0) {
            imageWidth = (MainApplication.instance().getDisplayMetrics().widthPixels - LKUtil.dip2px(context, (float) 168)) / 4;
        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(imageWidth, imageWidth);
        int margin = LKUtil.dip2px(context, 20);
        lp.setMargins(margin, 0, margin, 0);
        binding.imageView.setLayoutParams(lp);
        binding.setName(title);
        binding.setImageUrl(imageUrl);
        binding.setClickHandlers(clickListener);
        return binding.getRoot();
    }
}
