/*
 * Shows a full-screen, swipeable gallery of zoomable images with a "current/total" counter and
 * closes when an image is tapped. Callers use a start or getStartIntent overload; string addresses
 * become PhotoUrl objects, and the array travels as a Parceler-wrapped ArrayList together with the
 * starting index. onActivityCreate reads these from saved state if there is any, otherwise from
 * the Intent, and onSaveInstanceState writes them back under the same keys. The inner Adapter and
 * the page listener both read the shared photoUrls array and currentPosition.
 */
package com.renrirex.youxuan.ui.photo;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.github.chrisbanes.photoview.OnViewTapListener;
import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.ui.BaseActivity;
import com.renrirex.youxuan.databinding.ActivityPhotoPagerLayoutBinding;
import com.renrirex.youxuan.utils.ArrayUtils;
import com.renrirex.youxuan.utils.statusbar.StatusBarCompat;
import com.renrirex.youxuan.widget.ZoomableImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import org.parceler.Parcels;

public class PhotoViewPagerActivity extends BaseActivity {

    private static final String EXTRA_PARAMS_PHOTO_URLS = "EXTRA_PARAMS_PHOTO_URLS";
    private static final String EXTRA_PARAMS_PHOTO_POSITION = "EXTRA_PARAMS_PHOTO_POSITION";

    private Adapter mPagerAdapter;
    private PhotoUrl[] photoUrls;
    private int currentPosition;
    private ActivityPhotoPagerLayoutBinding binding;

    public static void start(Context activity, @NonNull String photoUrl) {
        // An empty or null address returns without starting anything, so no single-image gallery
        // is opened with nothing to show.
        if (TextUtils.isEmpty(photoUrl)) {
            return;
        }
        start(activity, new String[]{photoUrl}, 0);
    }

    public static void start(Context activity, @NonNull String[] photoStringUrls, int currentPosition) {
        // An empty array launches nothing, so an empty gallery is never opened this way.
        if (ArrayUtils.isEmpty(photoStringUrls)) {
            return;
        }
        activity.startActivity(getStartIntent(activity, photoStringUrls, currentPosition));
    }

    public static void start(Context activity, @NonNull PhotoUrl[] photoUrls, int currentPosition) {
        if (ArrayUtils.isEmpty(photoUrls)) {
            return;
        }
        activity.startActivity(getStartIntent(activity, photoUrls, currentPosition));
    }

    public static Intent getStartIntent(Context context, @NonNull String[] photoStringUrls, int currentPosition) {
        // Each string is converted into a PhotoUrl with a null thumbnail, keeping the same order
        // so currentPosition still points at the same image.
        PhotoUrl[] photoUrls = ArrayUtils.copyOfRange(photoStringUrls, 0, photoStringUrls.length, PhotoUrl[]
                .class, new ArrayUtils.CopyArrayConvert<String, PhotoUrl>() {
            @Override
            public PhotoUrl convert(String s) {
                return PhotoUrl.create(s, null);
            }
        });
        return getStartIntent(context, photoUrls, currentPosition);
    }

    public static Intent getStartIntent(Context context, @NonNull PhotoUrl[] photoUrls,
                                        int currentPosition) {
        Intent intent = new Intent(context, PhotoViewPagerActivity.class);
        // The array is copied into an ArrayList before Parcels.wrap, and onActivityCreate unwraps
        // it as an ArrayList and turns it back into an array.
        intent.putExtra(EXTRA_PARAMS_PHOTO_URLS, Parcels.wrap(new ArrayList<>(Arrays.asList(photoUrls))));
        intent.putExtra(EXTRA_PARAMS_PHOTO_POSITION, currentPosition);
        return intent;
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        // On KitKat and later the navigation bar is made translucent so images can extend behind
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_photo_pager_layout);
        StatusBarCompat.translucentStatusBar(this, true);

        // Restored state comes first, so the list and page survive recreation, for example on
        // rotation, even when the launching Intent is reused.
        if (savedInstanceState != null) {
            // Saved as a wrapped list in onSaveInstanceState
            ArrayList<PhotoUrl> savedUrls = Parcels.unwrap(savedInstanceState.getParcelable(EXTRA_PARAMS_PHOTO_URLS));
            photoUrls = savedUrls == null ? null : savedUrls.toArray(new PhotoUrl[0]);
            currentPosition = savedInstanceState.getInt(EXTRA_PARAMS_PHOTO_POSITION);
        } else {
            photoUrls = ((ArrayList<PhotoUrl>) Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_PARAMS_PHOTO_URLS)))
                    .toArray(new PhotoUrl[0]);
            currentPosition = getIntent().getIntExtra(EXTRA_PARAMS_PHOTO_POSITION, 0);
        }
        // If no photos were recovered, the activity closes before an adapter is attached.
        if (ArrayUtils.isEmpty(photoUrls)) {
            finish();
        } else {
            mPagerAdapter = new Adapter();
            binding.pager.setAdapter(mPagerAdapter);
            binding.pager.setCurrentItem(currentPosition);
            // The counter is 1-based: position 0 of 3 images shows "1/3".
            binding.indicator.setText(String.format(Locale.US, "%d/%d", currentPosition + 1, photoUrls.length));

            binding.pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

                @Override
                public void onPageSelected(int position) {
                    // currentPosition is kept in step with the pager so onSaveInstanceState stores
                    // the page the user is viewing.
                    currentPosition = position;
                    binding.indicator.setText(String.format(Locale.US, "%d/%d", currentPosition + 1, photoUrls.length));
                }
            });
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(EXTRA_PARAMS_PHOTO_URLS,
                Parcels.wrap(new ArrayList<>(Arrays.asList(photoUrls))));
        outState.putInt(EXTRA_PARAMS_PHOTO_POSITION, currentPosition);
    }

    /**
     * Builds one ZoomableImageView per page and also acts as the tap listener on every page.
     */
    private class Adapter extends PagerAdapter implements OnViewTapListener {
        @Override
        public int getCount() {
            return photoUrls.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ZoomableImageView photoView = new ZoomableImageView(container.getContext());
            // A black placeholder is shown until the image at the page's url is displayed.
            photoView.setPlaceDrawable(getResources().getDrawable(R.color.black));
            photoView.setImageUrl(photoUrls[position].getUrl());
            container.addView(photoView, 0);
            photoView.setOnViewTapListener(this);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removing the view that instantiateItem returned keeps only the pages the pager holds
            // in the container.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the page key, so identity comparison is
            // enough.
            return object == view;
        }

        @Override
        public void onViewTap(View view, float x, float y) {
            finish();
        }
    }
}
