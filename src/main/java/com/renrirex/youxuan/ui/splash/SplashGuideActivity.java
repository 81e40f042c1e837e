/*
 * Shows a swipe-through image guide the first time it is asked for, then opens the home screen.
 * checkNeedShow reads a stored flag, starts this activity when the flag is set and clears it, so
 * later calls return false. The inner Adapter both builds the pages and listens to scrolling,
 * hiding the page indicator as the last page comes into view. Back is ignored, so a tap on the
 * last image is the only way to leave the guide.
 */
package com.renrirex.youxuan.ui.splash;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renrirex.service.utils.LiteLocalStorageManager;
import com.renrirex.youxuan.R;
import com.renrirex.youxuan.databinding.ActivitySplashGuideLayoutBinding;
import com.renrirex.youxuan.ui.home.HomeActivity;

public class SplashGuideActivity extends AppCompatActivity {
    /**
     * Storage key for the show-once flag; a missing value counts as true, so a fresh install shows
     * the guide.
     */
    private static String NEED_SHOW_SPLASH_GUIDE_KEY = "NEED_SHOW_SPLASH_GUIDE_KEY";
    private ActivitySplashGuideLayoutBinding binding;

    /**
     * Starts the guide as a side effect and returns whether it did, so callers must not open home
     * themselves when this returns true. The flag is written false right after starting, so a
     * second call returns false even if the guide was never finished.
     */
    public static boolean checkNeedShow(Context context) {
        boolean need = LiteLocalStorageManager.instance().getBoolean(NEED_SHOW_SPLASH_GUIDE_KEY, true);
        if (need) {
            context.startActivity(new Intent(context, SplashGuideActivity.class));
            // 展示一次剩下不再展示
            LiteLocalStorageManager.instance().putBoolean(NEED_SHOW_SPLASH_GUIDE_KEY, false);
        }
        return need;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash_guide_layout);

        Adapter adapter = new Adapter();
        binding.viewPager.setAdapter(adapter);
        // The adapter is registered as the page listener too, so its onPageScrolled can drive the
        // indicator.
        binding.viewPager.addOnPageChangeListener(adapter);
        binding.indicator.setViewPager(binding.viewPager, adapter.getCount());
    }

    private void launchHome() {
        HomeActivity.start(this);
        finish();
    }

    private class Adapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
        /**
         * Page order follows this array, and getCount and the last-page checks derive from its
         * length, so adding an image moves the exit tap to the new last page.
         */
        private final int[] GUIDE_IMG_IDS = {
                R.drawable.splash_guide_0,
                R.drawable.splash_guide_1,
                R.drawable.splash_guide_2
        };

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(GUIDE_IMG_IDS[position]);
            container.addView(imageView, 0);

            // 最后一张图点击直接进 app
            if (position == GUIDE_IMG_IDS.length - 1) {
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        launchHome();
                    }
                });
            }
            return imageView;
        }

        @Override
        public int getCount() {
            return GUIDE_IMG_IDS.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Hides the indicator on the last page and once a swipe from the second-to-last page
            // is past halfway. With three images, position 2 hides it; position 1 with offset 0.6
            // hides it and with offset 0.4 shows it; position 0 always shows it.
            if (position == getCount() - 1
                    || (position == getCount() - 2 && Double.compare(positionOffset, .5) > 0)) {
                binding.indicator.setVisibility(View.INVISIBLE);
            } else {
                binding.indicator.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Back is swallowed so the guide can only be left through the last image's tap.
     */
    @Override
    public void onBackPressed() {
        // do nothing
    }
}
