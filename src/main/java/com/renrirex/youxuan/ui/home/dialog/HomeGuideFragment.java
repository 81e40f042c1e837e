/*
 * Shows an image guide overlay over the whole activity content, serving as both the new-guide step
 * and the ad-guide step of the home dialog chain. showNewGuide and showAdGuide fetch a banner,
 * check a stored marker and pass the banner to showGuideAction, which loads the bitmap and then
 * adds this fragment on the back stack. The view starts with the image and close button hidden.
 * Once the bitmap loads again, they appear and the image slides down from above the screen.
 * onCreateView and onClick pass through analytics aspects.
 */
package com.renrirex.youxuan.ui.home.dialog;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.renrirex.service.utils.LiteLocalStorageManager;
import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.api.ApiFactory;
import com.renrirex.youxuan.base.application.MainApplication;
import com.renrirex.youxuan.bean.ImageLink;
import com.renrirex.youxuan.bean.StatisticRefer;
import com.renrirex.youxuan.databinding.HomeGuideLayoutBinding;
import com.renrirex.youxuan.services.statistic.HomeTabClickEvent;
import com.renrirex.youxuan.utils.ActivityUtils;
import com.renrirex.youxuan.utils.DateUtil;
import com.renrirex.youxuan.utils.LKUtil;
import com.renrirex.youxuan.widget.NetworkImageView;
import com.sensorsdata.analytics.android.runtime.FragmentAspectj;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import java.util.Locale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class HomeGuideFragment extends Fragment implements View.OnClickListener {

    private HomeGuideLayoutBinding binding;
    /**
     * Set to true once a guide bitmap has been displayed. Nothing shown here resets it.
     */
    static boolean showSuccessful;
    /**
     * Format for the per-ad storage key; id 12 gives "Ad_Guide_12".
     */
    private static final String AD_GUIDE_KEY = "Ad_Guide_%d";

    private static JoinPoint.StaticPart onCreateViewPart;
    private static JoinPoint.StaticPart onClickPart;

    static {
        initJoinPoints();
    }

    /**
     * Side length of the square image: the screen width minus twice LKUtil.dip2px(..., 20). If
     * that call gives 60 on a 1080-pixel screen, the side is 960. It is computed once at class
     * load.
     */
    private static int width = MainApplication.instance().getDisplayMetrics().widthPixels - LKUtil.dip2px(MainApplication.instance(), 20) * 2;

    // join point descriptions handed to the analytics aspects
    private static void initJoinPoints() {
        Factory factory = new Factory("HomeGuideFragment.java", HomeGuideFragment.class);
        onCreateViewPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreateView", "com.renrirex.youxuan.ui.home.dialog.HomeGuideFragment",
                        "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
                        "inflater:container:savedInstanceState", "", "android.view.View"), 124);
        onClickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.renrirex.youxuan.ui.home.dialog.HomeGuideFragment",
                        "android.view.View", "v", "", "void"), 155);
    }

    public static void showNewGuide(Context context, FragmentManager fm,
                                    HomeDialogManager.OnDialogShowListener onDialogShowListener) {
        // Shows the banner only when it has an image URL and its id differs from the one stored
        // under "HomeGuideFragmentid" (default 0). For example, with 5 stored, banner 7 shows and
        // stores 7, and a later banner 7 is skipped. An id of 0 matches the default and is
        // skipped. A skip or an error reports false.
        ApiFactory.instance().homeGuide()
                .subscribe(banner -> {
                    if (banner != null && !TextUtils.isEmpty(banner.getImageUrl())
                            && LiteLocalStorageManager.instance().getInt(HomeGuideFragment.class.getSimpleName() + "id", 0) != banner.getId()) {
                        showGuideAction(context, banner, fm, onDialogShowListener);
                        LiteLocalStorageManager.instance().putInt(
                                HomeGuideFragment.class.getSimpleName() + "id", banner.getId());
                    } else {
                        onDialogShowListener.show(false);
                    }
                }, throwable -> {
                    onDialogShowListener.show(false);
                    throwable.printStackTrace();
                });
    }

    public static void showAdGuide(Context context, FragmentManager fm,
                                   HomeDialogManager.OnDialogShowListener onDialogShowListener) {
        // The int stored under Ad_Guide_<id> is compared with the current DateUtil.getDate result
        // and overwritten after showing, so the same ad shows again only once that value changes.
        // Locale.CHINA fixes how %d is formatted, which keeps the key the same across device
        // locales.
        ApiFactory.instance().adGuide()
                .subscribe(banner -> {
                    if (banner != null && !TextUtils.isEmpty(banner.getImageUrl())
                            && LiteLocalStorageManager.instance().
                            getInt(String.format(Locale.CHINA, AD_GUIDE_KEY, banner.getId()), 0) != DateUtil.getDate()) {
                        showGuideAction(context, banner, fm, onDialogShowListener);
                        LiteLocalStorageManager.instance().putInt(
                                String.format(Locale.CHINA, AD_GUIDE_KEY, banner.getId()), DateUtil.getDate());
                    } else {
                        onDialogShowListener.show(false);
                    }
                }, throwable -> {
                    onDialogShowListener.show(false);
                    throwable.printStackTrace();
                });
    }

    public static void showGuideAction(final Context context, final ImageLink banner, final FragmentManager fm,
                                       HomeDialogManager.OnDialogShowListener onDialogShowListener) {
        // Reports true before the image loads, which already clears the remaining dialog queue.
        // The fragment is added only from onResourceReady, inside android.R.id.content (the
        // activity's root content view), with its tag as the back-stack name.
        onDialogShowListener.show(true);
        NetworkImageView.getBitmapCallback(context, banner.getImageUrl(), new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                HomeGuideFragment fragment = new HomeGuideFragment();
                Bundle args = new Bundle();
                args.putParcelable("banner", banner);
                fragment.setArguments(args);
                fm.beginTransaction()
                        .replace(android.R.id.content, fragment, fragment.getTagText())
                        .addToBackStack(fragment.getTagText())
                        .commitAllowingStateLoss();
            }
        }, width, width);
    }

    // body of onCreateView, run through the analytics aspect
    static final View onCreateViewBody(HomeGuideFragment fragment, LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState, JoinPoint point) {
        // Uses an inflater from the fragment's context instead of the one passed in, and does not
        // attach to the container.
        fragment.binding = DataBindingUtil.inflate(LayoutInflater.from(fragment.getContext()), R.layout.home_guide_layout, container, false);
        // No branch in onClick matches the root, but because it is clickable, it keeps taps from
        // reaching views beneath the overlay.
        fragment.binding.getRoot().setOnClickListener(fragment);
        fragment.binding.close.setOnClickListener(fragment);
        fragment.binding.icon.setOnClickListener(fragment);

        ViewGroup.LayoutParams layoutParams = fragment.binding.icon.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width;
        fragment.binding.icon.setLayoutParams(layoutParams);
        fragment.binding.icon.setVisibility(View.GONE);
        fragment.binding.close.setVisibility(View.GONE);

        ImageLink banner = (ImageLink) fragment.getArguments().get("banner");
        // With no usable banner, the fragment pops itself, yet a root view must still be returned.
        if (banner == null || TextUtils.isEmpty(banner.getImageUrl())) {
            fragment.detachSelf();
            return fragment.binding.getRoot();
        }
        fragment.binding.setGuide(banner);
        // Loads the image again at the same square size. When it arrives, it animates in and sets
        // showSuccessful.
        NetworkImageView.getBitmapCallback(fragment.getContext(), banner.getImageUrl(), new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                fragment.showGuideAnimation(resource);
                showSuccessful = true;
            }
        }, width, width);
        return fragment.binding.getRoot();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            JoinPoint point = Factory.makeJP(onCreateViewPart, this, this,
                    new Object[]{inflater, container, savedInstanceState});
            FragmentAspectj aspectj = FragmentAspectj.aspectOf();
            Object[] state = {this, inflater, container, savedInstanceState, point};
            // The order of the state array must match the casts in GuideCreateViewClosure.run. The
            // aspect's around method runs that closure and returns its view.
            return (View) aspectj.fragmentOnCreateViewMethod(new GuideCreateViewClosure(state)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(onClickPart, this, this, v);
            // The finally block hands the click join point to the click aspect whether or not the
            // branch throws.
            try {
                if (v == binding.close) {
                    detachSelf();
                } else if (v == binding.icon) {
                    // The callback tracks a tab_click event and returns the refer data. With guide
                    // id 42, the refer id is "home_banner_42".
                    ActivityUtils.startImageLinkActivity(v.getContext(), binding.getGuide(), 0, (linkId, description, index) -> {
                        String referId = "home_banner_" + binding.getGuide().getId();
                        MainApplication
                                .instance()
                                .statisticService()
                                .trackBusinessEvent(
                                        "tab_click",
                                        HomeTabClickEvent.of(description, referId, "home", index)
                                );
                        return new StatisticRefer.Builder().referId(referId).dec(description).build();
                    });
                    detachSelf();
                }
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(point);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private void detachSelf() {
        try {
            // Any exception is swallowed here, including a null manager when the fragment is
            // detached and a pop after state is saved.
            getFragmentManager().popBackStack(getTagText(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } catch (Exception e) {
        }
    }

    final void showGuideAnimation(Bitmap bitmap) {
        binding.icon.setImageBitmap(bitmap);
        binding.icon.setVisibility(View.VISIBLE);
        binding.close.setVisibility(View.VISIBLE);
        // The image starts one full screen height above its place; on a 1920-pixel screen it moves
        // from -1920 to 0 over 1000 ms. The animator starts on its own without a call to start().
        binding.icon.setTranslationY(0 - MainApplication.instance().getDisplayMetrics().heightPixels);
        binding.icon.animate()
                .translationY(0)
                .setDuration(1000);
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    public String getTagText() {
        // Serves as both the fragment tag and the back-stack name, so popBackStack by this name
        // finds the entry.
        return "home_fragment_guide";
    }

    // rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call, which lets checked throwables escape
        // undeclared. The return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
