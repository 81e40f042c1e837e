package com.renrirex.youxuan.utils;

import android.databinding.BindingAdapter;
import android.graphics.Typeface;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Binding adapters for layout attributes that have no plain setter. Sizes arrive as pixel floats,
 * as read from dimension resources.
 */
public final class DataBindingUtils {

    private DataBindingUtils() {
    }

    @BindingAdapter("layout_constraintTop_toBottomOf")
    public static void setLayoutConstraintTopToBottomOf(View view, int anchorId) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ConstraintLayout.LayoutParams) {
            ((ConstraintLayout.LayoutParams) params).topToBottom = anchorId;
            view.setLayoutParams(params);
        }
    }

    /**
     * Only the selected color changes; unselected tabs keep their current text color.
     */
    @BindingAdapter("tabSelectedTextColor")
    public static void setTabSelectedTextColor(TabLayout tabLayout, int color) {
        int normalColor = tabLayout.getTabTextColors() != null
                ? tabLayout.getTabTextColors().getDefaultColor() : color;
        tabLayout.setTabTextColors(normalColor, color);
    }

    @BindingAdapter("tabIndicatorHeight")
    public static void setTabIndicatorHeight(TabLayout tabLayout, float height) {
        tabLayout.setSelectedTabIndicatorHeight((int) height);
    }

    /**
     * A resource id of 0 clears the image.
     */
    @BindingAdapter("imageSrc")
    public static void setImageSrc(ImageView imageView, int resId) {
        imageView.setImageResource(resId);
    }

    @BindingAdapter("layout_width")
    public static void setWidth(View view, float width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.width = (int) width;
            view.setLayoutParams(params);
        }
    }

    @BindingAdapter("layout_height")
    public static void setHeight(View view, float height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.height = (int) height;
            view.setLayoutParams(params);
        }
    }

    @BindingAdapter("layout_marginLeft")
    public static void setlayoutMarginLeft(View view, float margin) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).leftMargin = (int) margin;
            view.setLayoutParams(params);
        }
    }

    @BindingAdapter("textStyleBold")
    public static void setTextStyle(TextView textView, boolean bold) {
        textView.setTypeface(null, bold ? Typeface.BOLD : Typeface.NORMAL);
    }
}
