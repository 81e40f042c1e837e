/*
 * Shows a wrapping grid of clickable category or image-link items inside a flexbox, optionally
 * under a title header. Both fill methods first call initHead, which clears earlier children, so
 * each call replaces the whole content. A category click logs a statistics event tagged with mPage
 * and opens the commodity list for that category. An image-link click tries the item's URLs in
 * turn. setCurrentPage must be called before any click for the event to carry a page.
 */
package com.renrirex.youxuan.ui.home.selected;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.flexbox.AlignContent;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.flexbox.JustifyContent;
import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.statistics.StatWrapper;
import com.renrirex.youxuan.bean.Category;
import com.renrirex.youxuan.bean.ImageLink;
import com.renrirex.youxuan.databinding.ViewholderNoteHeadBinding;
import com.renrirex.youxuan.ui.home.category.CommodityCategoryLayout;
import com.renrirex.youxuan.ui.home.category.SecondCategoryOperation;
import com.renrirex.youxuan.utils.LKUtil;

public class SelectedCategoryLayout extends FlexboxLayout implements SecondCategoryOperation{

  // 当前页面所在的页面
  public String mPage;

  public SelectedCategoryLayout(Context context) {
    this(context, null);
  }

  public SelectedCategoryLayout(Context context,
                                AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SelectedCategoryLayout(Context context,
                                AttributeSet attrs, int defStyleAttr) {
    // Items flow left to right and wrap to new rows, all packed at the start; padding is 8dp on
    // the left, top and right, and none at the bottom.
    super(context, attrs, defStyleAttr);
    setFlexDirection(FlexDirection.ROW);
    setAlignItems(AlignItems.FLEX_START);
    setJustifyContent(JustifyContent.FLEX_START);
    setFlexWrap(FlexWrap.WRAP);
    setAlignContent(AlignContent.FLEX_START);
    setPadding(LKUtil.dip2px(context, 8), LKUtil.dip2px(context, 8),
        LKUtil.dip2px(context, 8), 0);
  }


  @Override
  public void setCategoryArray(Category[] imageLinks, String title) {
    initHead(title);
    for (final Category category : imageLinks) {
      if (category == null) {
        continue;
      }
      View view = CommodityCategoryLayout.generaterItemView(getContext(), category.getCname(), category.getImageUrl(), this, new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          StatWrapper.eventCategoryClick(category.getId(), category.getCname(), mPage);

          // The category id travels as the categoryId extra of a VIEW intent for the commoditylist
          // deep link.
          Intent intent = new Intent(Intent.ACTION_VIEW,
              LKUtil.parseUrl("youxuan://commoditylist"));
          intent.putExtra("categoryId", category.getId());
          v.getContext().startActivity(intent);
        }
      });
      addView(view);
    }
  }

  @Override
  public void setCurrentPage(String page) {
    mPage = page;
  }

  public void setImageLinkArray(ImageLink[] imageLinks, String title) {
    initHead(title);
    for (final ImageLink imageLink : imageLinks) {
      if (imageLink == null) {
        continue;
      }
      View view = CommodityCategoryLayout.generaterItemView(getContext(), imageLink.getTitle(), imageLink.getImageUrl(), this, new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // URLs are tried in array order, and the loop stops at the first one that
          // LKUtil.startUrl reports as started; if none succeeds, the click does nothing more.
          for (String url : imageLink.getUrls()) {
            if (LKUtil.startUrl(getContext(), url)) {
              break;
            }
          }
        }
      });
      addView(view);
    }
  }

  private void initHead(String title) {
    if (getChildCount() > 0) {
      removeAllViews();
    }
    // A non-empty title adds a header as the first child on a white background; a null or empty
    // title leaves no header and sets a light gray background.
    if (!TextUtils.isEmpty(title)) {
      addHeadView(title);
      setBackgroundResource(R.color.white);
    }else {
      setBackgroundResource(R.color.background_light_gray);
    }
  }

  private void addHeadView(String title) {
    ViewholderNoteHeadBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.viewholder_note_head, this, false);
    binding.setText(title);
    addView(binding.getRoot());
  }
}
