/*
 * Shows a one-time guide overlay on the profile tab. showIfNeeded reads a boolean stored under the
 * class's simple name, defaulting to true. When it is true, it adds the fragment over
 * android.R.id.content on the back stack, then stores false so later calls skip it. The overlay
 * stays invisible until its first guide view has been measured, then gets its padding and becomes
 * visible. A tap anywhere pops it off the back stack.
 */
package com.renrirex.youxuan.ui.home.profile;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.renrirex.service.utils.LiteLocalStorageManager;
import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.application.MainApplication;
import com.renrirex.youxuan.databinding.FragmentHomeProfileGuideLayoutBinding;

public class HomeProfileGuideDialog extends AppCompatDialogFragment {
    public static void showIfNeeded(FragmentManager fragmentManager) {
        if (LiteLocalStorageManager.instance().getBoolean(HomeProfileGuideDialog.class.getSimpleName(), true)) {
            HomeProfileGuideDialog dialog = new HomeProfileGuideDialog();
            // Added as a back-stack fragment over the content view, so the root's click handler
            // can remove it with popBackStack; commitAllowingStateLoss lets the commit proceed
            // even after state has been saved.
            fragmentManager.beginTransaction()
                    .add(android.R.id.content, dialog)
                    .addToBackStack(null)
                    .commitAllowingStateLoss();
            // The flag is cleared right after committing, so the guide appears only once even if
            // the user never taps it.
            LiteLocalStorageManager.instance()
                    .putBoolean(HomeProfileGuideDialog.class.getSimpleName(), false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentHomeProfileGuideLayoutBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_profile_guide_layout, container, false);
        binding.getRoot().setOnClickListener(v -> {
            getFragmentManager().popBackStack();
        });
        // Kept hidden until the layout listener below has set the padding, so the unpadded layout
        // is never shown.
        binding.getRoot().setVisibility(View.INVISIBLE);
        binding.guide0.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Early layout passes can report width 0, so the listener stays until a real width
                // appears, then removes itself to pad only once. Example: a 1080px screen and a
                // 100px guide give 1080/4/2 - 100/2 = 135 - 50 = 85px of right padding.
                if (binding.guide0.getWidth() != 0) {
                    binding.guide0.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int displayWidth = MainApplication.instance().getDisplayMetrics().widthPixels;
                    int offset = displayWidth / 4 / 2 - binding.guide0.getWidth() / 2;
                    binding.getRoot().setPadding(0, 0, offset, 0);
                    binding.getRoot().setVisibility(View.VISIBLE);
                }
            }
        });
        return binding.getRoot();
    }
}
