/*
 * Horizontally scrolling row of category tiles, each an image with a name. setCategoryArray
 * rebuilds the row from scratch on every call, and a tap logs a statistics event with the current
 * page name. The tap then opens the commodity list URL with the category id. generaterItemView
 * builds one tile, and all tiles share a static image size computed on first use.
 */
package com.renrirex.youxuan.ui.home.category;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.application.MainApplication;
import com.renrirex.youxuan.base.statistics.StatWrapper;
import com.renrirex.youxuan.bean.Category;
import com.renrirex.youxuan.databinding.CommoditySecondaryCategoryItemBinding;
import com.renrirex.youxuan.utils.LKUtil;

public class CommodityCategoryLayout extends HorizontalScrollView implements SecondCategoryOperation{
	/**
	 * Static, so it is computed once per process and shared by all instances; zero means not yet
	 * computed.
	 */
	private static int imageWidth ;
	private LinearLayout itemViewLayout;
	private int padding;
	private String currentPage;
	public CommodityCategoryLayout(Context context) {
		this(context, null);
	}

	public CommodityCategoryLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CommodityCategoryLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		itemViewLayout = new LinearLayout(context);
		itemViewLayout.setOrientation(LinearLayout.HORIZONTAL);
		// setFillViewport below lets this row stretch to the full width even when there are too
		// few tiles to scroll.
		itemViewLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		itemViewLayout.setBackgroundColor(getResources().getColor(R.color.background_light_gray));
		addView(itemViewLayout);
		setFillViewport(true);
		setHorizontalScrollBarEnabled(true);
		padding = LKUtil.dip2px(context, 8);
		setPadding(0, padding, 0, padding);
	}

	@Override
	public void setCategoryArray(final Category[] categoryArray, String headName){
		// Old tiles are always cleared first, so repeated calls never duplicate items.
		itemViewLayout.removeAllViews();
		// A null or empty array hides the row instead of leaving blank padding.
		if(categoryArray == null || categoryArray.length == 0){
			itemViewLayout.setVisibility(GONE);
		}else {
			itemViewLayout.setVisibility(VISIBLE);
			for(final Category category : categoryArray) {
				// Null entries are skipped rather than failing the whole row.
				if(category == null) {
					continue;
				}
				View view = generaterItemView(getContext(), category.getCname(), category.getImageUrl(), itemViewLayout, new OnClickListener() {
					@Override
					public void onClick(View v) {
						// currentPage is read at tap time, so setCurrentPage may be called before
						// or after the categories are set.
						StatWrapper.eventCategoryClick(category.getId(), category.getCname(), currentPage);
						Intent intent = new Intent(Intent.ACTION_VIEW, LKUtil.parseUrl("youxuan://commoditylist"));
						// The key must match what the opened list reads; CategoryActivity reads
						// "categoryId".
						intent.putExtra("categoryId", category.getId());
						v.getContext().startActivity(intent);
					}
				});
				itemViewLayout.addView(view);
			}
		}
	}

	@Override
	public void setCurrentPage(String pageName) {
		currentPage = pageName;
	}

	public static View generaterItemView(Context context, String text, String imageUrl, ViewGroup parent, OnClickListener clickListener){
		CommoditySecondaryCategoryItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.commodity_secondary_category_item, parent, false);
		// Sized so four tiles plus seven 8dp gaps fill the screen, e.g. 1080px with 8dp as 24px
		// gives (1080 - 168) / 4 = 228.
		if(imageWidth <= 0) {
			imageWidth = (MainApplication.instance().getDisplayMetrics().widthPixels - LKUtil.dip2px(context, 8)*7)/4;
		}
		binding.imageView.setLayoutParams(new LinearLayout.LayoutParams(imageWidth, imageWidth));
		binding.setName(text);
		binding.setImageUrl(imageUrl);
		binding.setClickHandlers(clickListener);
		return binding.getRoot();
	}
}
