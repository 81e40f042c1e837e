/*
 * Shows a banner of network images in a looping pager with a circle indicator. The link and info
 * setters reduce their input to URL arrays for setImageUrls. It skips an unchanged array, sets the
 * indicator and auto-scroll from the count, and wraps a BannerPagerAdapter in
 * LooperViewPagerAdapter. The sizing methods read the screen width from the application. A click
 * listener must be set before pages are created, because a page gets a click handler only when a
 * listener exists at that time.
 */
package com.renrirex.youxuan.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.MyViewPager;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.application.MainApplication;
import com.renrirex.youxuan.bean.ImageInfo;
import com.renrirex.youxuan.bean.ImageLink;
import com.renrirex.youxuan.utils.ScreenUtils;

import java.util.Arrays;

public class BannerLayout extends FrameLayout {
    private OnImageClickListener onImageClickListener;
    private MyViewPager mViewPager;
    private CirclePageIndicator mIndicator;
    /**
     * Last URL array shown, compared by content so an identical array does not rebuild the
     * adapter.
     */
    private String[] mImageUrls;

    public BannerLayout(@NonNull Context context) {
        this(context, null);
    }

    public BannerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates with attach set to true, so findViewById on this layout finds the pager and the
        // indicator.
        LayoutInflater.from(context).inflate(R.layout.banner_layout, this, true);
        mViewPager = (MyViewPager) findViewById(R.id.viewPager);
        mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
    }

    public void unScrollable() {
        mViewPager.setPagingEnabled(false);
    }

    /**
     * Makes the pager as wide as the screen, with its height set to the width times the banner
     * ratio from ScreenUtils.
     */
    public void setBannerLayoutParams() {
        int screenWidth = MainApplication.instance().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams params = mViewPager.getLayoutParams();
        params.height = ScreenUtils.getBannerHeight(screenWidth);
        params.width = screenWidth;
        mViewPager.setLayoutParams(params);
    }

    /**
     * Makes the pager a square as wide as the screen and pins the indicator at bottom centre. Both
     * casts need the children to carry FrameLayout params.
     */
    public void setImageLayoutParams() {
        FrameLayout.LayoutParams indicatorLayoutParams = (LayoutParams) mIndicator.getLayoutParams();
        indicatorLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        mIndicator.setLayoutParams(indicatorLayoutParams);
        FrameLayout.LayoutParams params = (LayoutParams) mViewPager.getLayoutParams();
        params.width = MainApplication.instance().getDisplayMetrics().widthPixels;
        params.height = params.width;
        mViewPager.setLayoutParams(params);
    }

    public void setBanners(ImageLink[] imageLinks) {
        // Null or empty input leaves the current banner as it is.
        if (imageLinks == null || imageLinks.length == 0) {
            return;
        }
        int length = imageLinks.length;
        String[] strings = new String[length];
        for (int i = 0; i < length; i++) {
            strings[i] = imageLinks[i].getImageUrl();
        }
        setImageUrls(strings);
    }


    public void setImageInfos(ImageInfo[] imageInfos) {
        if (imageInfos == null || imageInfos.length == 0) {
            return;
        }
        int length = imageInfos.length;
        String[] strings = new String[length];
        for (int i = 0; i < length; i++) {
            strings[i] = imageInfos[i].getUrl();
        }
        setImageUrls(strings);
    }

    public void setImageUrls(String[] imageUrls) {
        // Arrays.equals compares element by element and is also true when both arrays are null.
        if (Arrays.equals(mImageUrls, imageUrls)) {
            return;
        }

        mImageUrls = imageUrls;

        // With two or more images, the indicator shows and the pager auto-scrolls.
        if (imageUrls.length > 1) {
            mIndicator.setVisibility(View.VISIBLE);
            mViewPager.setAutoScrolling(true);
        } else {
            // With one image, or an empty array, INVISIBLE hides the dots but keeps their space.
            // Auto-scroll and swiping are both turned off.
            mIndicator.setVisibility(View.INVISIBLE);
            mViewPager.setAutoScrolling(false);
            mViewPager.setPagingEnabled(false);
        }
        BannerPagerAdapter bannerAdapter = new BannerPagerAdapter(imageUrls);

        // The looping wrapper lets paging wrap around. The indicator is given the real count so it
        // draws one dot per image.
        LooperViewPagerAdapter adapter = LooperViewPagerAdapter.wrap(bannerAdapter);

        mViewPager.setAdapter(adapter);
        mIndicator.setViewPager(mViewPager, adapter.getRealCount());
    }

    public void setOnImageClickListener(OnImageClickListener onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
    }

    public interface OnImageClickListener {
        void onImageClick(String url, int position);
    }

    private class BannerPagerAdapter extends PagerAdapter {
        private String[] mImageUrls;

        BannerPagerAdapter(String[] imageUrls) {
            mImageUrls = imageUrls;
        }

        @Override
        public int getCount() {
            return mImageUrls.length;
        }

        @Override
        public Object instantiateItem(ViewGroup collection, final int position) {
            NetworkImageView imageView = new NetworkImageView(getContext());
            //noinspection ResourceType
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Banner images load with high image-loading priority.
            imageView.setImageUrlWithPriority(mImageUrls[position], Priority.HIGH, 0, 0);
            if (onImageClickListener != null) {
                imageView.setOnClickListener(v -> {
                    // Reads the outer listener field when clicked and reports the URL with its
                    // real position in the array.
                    onImageClickListener.onImageClick(mImageUrls[position], position);
                });
            }

            // Adds the page to the pager's children at index 0.
            collection.addView(imageView, 0);

            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup collection, int position, Object view) {
            collection.removeView((ImageView) view);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The object returned for a page is the view itself, so identity is the match.
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and rebuild every page when the data changes,
            // instead of keeping old views.
            return POSITION_NONE;
        }
    }
}
