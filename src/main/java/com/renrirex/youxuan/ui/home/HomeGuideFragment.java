/*
 * Shows a one-time promotional guide image over the whole activity content and removes itself when
 * closed, tapped outside or when loading fails. The guide is fetched on view creation, and the
 * result either binds the image or pops the fragment. A stored boolean keyed by the class's simple
 * name is cleared on detach, but only if an image was actually shown. The next showIfNeeded call
 * then skips the guide.
 */
package com.renrirex.youxuan.ui.home;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renrirex.service.utils.LiteLocalStorageManager;
import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.api.ApiFactory;
import com.renrirex.youxuan.base.application.MainApplication;
import com.renrirex.youxuan.bean.ImageLink;
import com.renrirex.youxuan.databinding.HomeGuideLayoutBinding;
import com.renrirex.youxuan.utils.ActivityUtils;
import com.renrirex.youxuan.utils.LKUtil;

import rx.Subscription;
import rx.functions.Action1;

public class HomeGuideFragment extends Fragment implements View.OnClickListener {
	private HomeGuideLayoutBinding binding;
	private boolean showSuccessful;
	private Subscription guideSubscription;
	/**
	 * Icon side length: screen width minus 20dp on each side, e.g. a 1080px screen where dip2px
	 * gives 60 yields 1080 - 120 = 960.
	 */
	private int width = MainApplication.instance().getDisplayMetrics().widthPixels - LKUtil.dip2px(MainApplication.instance(), 20)*2;
	private int margin = LKUtil.dip2px(MainApplication.instance(), 20);
	public static void showIfNeeded(FragmentManager fm){
		// The stored flag defaults to true, so the guide shows until onDetach writes false after a
		// successful display.
		if(LiteLocalStorageManager.instance().getBoolean(HomeGuideFragment.class.getSimpleName(), true)){
			HomeGuideFragment fragment = new HomeGuideFragment();
			// Added to the back stack so detachSelf can remove it with popBackStack; state loss is
			// allowed so this can run after state is saved.
			fm.beginTransaction().replace(android.R.id.content, fragment).addToBackStack(null).commitAllowingStateLoss();
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.home_guide_layout, container, false);
		binding.getRoot().setOnClickListener(this);
		binding.close.setOnClickListener(this);
		binding.icon.setOnClickListener(this);
		// Forces the icon into a square of the computed width.
		ViewGroup.LayoutParams layoutParams = binding.icon.getLayoutParams();
		layoutParams.width = width;
		layoutParams.height = width;
		binding.icon.setLayoutParams(layoutParams);
		guideSubscription = ApiFactory.instance().homeGuide().subscribe(new Action1<ImageLink>() {
			@Override
			public void call(ImageLink banner) {
				// No image URL means there is nothing to show, so the fragment removes itself
				// without marking the guide as seen.
				if(TextUtils.isEmpty(banner.getImageUrl())){
					detachSelf();
				}else{
					showSuccessful = true;
					binding.setGuide(banner);
				}
			}

		}, new Action1<Throwable>() {
			@Override
			public void call(Throwable throwable) {
				detachSelf();
			}
		});
		return binding.getRoot();
	}

	@Override
	public void onClick(View v) {
		if(v == binding.getRoot() || v == binding.close){
			detachSelf();
		}else if(v == binding.icon && binding.getGuide() != null){
			ActivityUtils.startActivity(getContext(), LKUtil.parseUrl(binding.getGuide().getUrl()));
		}
	}

	private void detachSelf(){
		// Exceptions are swallowed, e.g. when the fragment is no longer attached and the manager
		// cannot pop.
		try {
			getFragmentManager().popBackStack();
		}catch (Exception e){
			//ignore
		}
	}

	@Override
	public void onDestroyView() {
		// Unsubscribing here stops a late response from touching the binding after the view is
		// gone.
		if(guideSubscription != null){
			guideSubscription.unsubscribe();
			guideSubscription = null;
		}
		super.onDestroyView();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		if(showSuccessful){
			LiteLocalStorageManager.instance().putBoolean(HomeGuideFragment.class.getSimpleName(), false);
		}
	}
}
