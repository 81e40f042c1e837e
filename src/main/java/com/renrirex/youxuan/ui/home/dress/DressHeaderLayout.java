/*
 * Vertical LinearLayout that builds its children in code, an image followed by a caption for each
 * image link. addImageLinks clears any old children, keeps the array, and adds a NetworkImageView
 * 140dp tall with 16dp side margins, then a TextView holding the link's title. An image click
 * opens its link with that link's index in the kept array. It also passes the listener from
 * setOnStatisticEventListener, which is read when the click happens, so the listener can be set
 * after the views are built.
 */
package com.renrirex.youxuan.ui.home.dress;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.application.MainApplication;
import com.renrirex.youxuan.bean.ImageLink;
import com.renrirex.youxuan.services.statistic.OnTabStatisticEventListener;
import com.renrirex.youxuan.utils.ActivityUtils;
import com.renrirex.youxuan.utils.ArrayUtils;
import com.renrirex.youxuan.utils.LKUtil;
import com.renrirex.youxuan.widget.NetworkImageView;

public class DressHeaderLayout extends LinearLayout{

    private OnTabStatisticEventListener onStatisticEventListener;
    private ImageLink[] imageLinks;
    /**
     * Computed once, when the class loads, from the application context; it serves as the side
     * margins, the text padding and part of the image width calculation.
     */
    private static final int sMargin = LKUtil.dip2px(MainApplication.instance(), 16f);

    public DressHeaderLayout(Context context) {
        this(context, null);
    }

    public DressHeaderLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DressHeaderLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public void addImageLinks(ImageLink[] imageLinks) {
        // Old children are removed so a repeat call replaces them rather than appending; there is
        // no equality check, so even an identical array rebuilds every view.
        if (getChildCount() > 0)
            removeAllViews();
        this.imageLinks = imageLinks;
        // An empty array leaves the layout empty; a null array makes this for-each throw
        // NullPointerException.
        for (ImageLink imageLink : imageLinks) {
            addImageView(imageLink);
            addTextView(imageLink.getTitle());
        }
    }

    private void addImageView(final ImageLink imageLink) {
        String imageUrl = imageLink.getImageUrl();
        NetworkImageView imageView = new NetworkImageView(getContext());
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LKUtil.dip2px(getContext(), 140f));
        params.setMargins(sMargin, 0, sMargin, 0);
        imageView.setLayoutParams(params);
        // The third and fourth arguments match the view's size: the screen width minus both
        // margins, by the 140dp height. On a 1080px screen where 16dp is 48px, the width is 1080 -
        // 96 = 984.
        imageView.setImageUrl(imageUrl, LKUtil.dip2px(getContext(), 5f),
                MainApplication.instance().getDisplayMetrics().widthPixels - sMargin * 2,
                LKUtil.dip2px(getContext(), 140f));
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index comes from the imageLinks field when the click happens, which after a
                // later addImageLinks is the newer array.
                ActivityUtils.startImageLinkActivity(getContext(), imageLink, ArrayUtils.indexOf(imageLinks, imageLink),onStatisticEventListener);
            }
        });
        addView(imageView);
    }

    private void addTextView(String title) {
        TextView textView = new TextView(getContext());
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(params);
        // The top padding is half the margin and the bottom padding is the full margin, which sets
        // each caption apart from the next image.
        textView.setPadding(sMargin, sMargin / 2, sMargin, sMargin);
        textView.setText(title);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setTextColor(getResources().getColor(R.color.text_light_dark));
        textView.setBackgroundResource(R.color.background_light_gray);
        addView(textView);
    }

    public void setOnStatisticEventListener(OnTabStatisticEventListener listener) {
        this.onStatisticEventListener = listener;
    }
}
