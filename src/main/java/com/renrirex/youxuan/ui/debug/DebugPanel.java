/*
 * Provides a hidden developer panel. install makes a trigger view switch debug mode on after a
 * quick burst of taps, and show opens the panel as a bottom sheet that hosts four child debug
 * fragments. A child reports a settings change through onDebugDataChanged, which sets a flag; when
 * the sheet is destroyed with that flag set, it shows a toast and restarts the app a second later.
 */
package com.renrirex.youxuan.ui.debug;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.renrirex.service.utils.Environment;
import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.application.MainApplication;
import com.renrirex.youxuan.databinding.DebugPanelBinding;
import com.renrirex.youxuan.manager.ToastManager;
import com.renrirex.youxuan.ui.debug.fragment.DebugLoginFragment;
import com.renrirex.youxuan.ui.debug.fragment.DebugOthersFragment;
import com.renrirex.youxuan.ui.debug.fragment.DebugUrlRouterFragment;
import com.renrirex.youxuan.ui.debug.fragment.OnDebugDataChangedListener;
import com.renrirex.youxuan.ui.debug.fragment.api.DebugApiServiceFragment;
import com.renrirex.youxuan.utils.LKUtil;

public class DebugPanel extends BottomSheetDialogFragment implements OnDebugDataChangedListener {
    private DebugPanelBinding binding;
    /**
     * Set only by onDebugDataChanged and read in onDestroy to decide whether the app restarts.
     */
    private boolean isChanged;

    public static void install(Activity activity, View trigger) {
        trigger.setOnClickListener(new View.OnClickListener() {
            // The counter is checked before it is incremented, so the 21st tap activates: taps one
            // to twenty see counts 0 to 19 and only schedule a reset, and the next tap finds 20.
            private static final int MAX_TAP_COUNT = 20;
            private int currentTapCount;
            // Resets the counter when no tap follows within a second; it is posted on the trigger
            // view, so it runs on the main thread.
            private Runnable cancelAction = new Runnable() {
                @Override
                public void run() {
                    currentTapCount = 0;
                }
            };

            // Taps less than a second apart keep counting; enough of them turn debug mode on.
            @Override
            public void onClick(View v) {
                // Once debug mode is on, taps only show a toast and never touch the counter.
                if (Environment.isDebugMode()) {
                    ToastManager.showToast("您已经处于开发者模式");
                    return;
                }
                if (currentTapCount++ < MAX_TAP_COUNT) {
                    tryCancelTapAction();
                } else {
                    activateDebugMode();
                }
            }

            private void tryCancelTapAction() {
                // Removing the pending reset before reposting restarts the one-second window from
                // this tap, so only a longer pause loses the count.
                trigger.removeCallbacks(cancelAction);
                trigger.postDelayed(cancelAction, 1000);
            }

            private void activateDebugMode() {
                MainApplication.instance().debugService().setActivated(true);
                Environment.setDebugable(true);
                // Rebuilds the activity's options menu so items that depend on debug state can
                // change at once.
                activity.invalidateOptionsMenu();
            }
        });
    }

    public static DebugPanel show(FragmentManager fm) {
        DebugPanel f = new DebugPanel();
        f.show(fm, DebugPanel.class.getName());
        return f;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.debug_panel, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            // The restored child fragments are already in the container.
            return;
        }
        // All four children go into the same container, added in this order in one transaction.
        getChildFragmentManager().beginTransaction()
            .add(R.id.fragment_container, new DebugApiServiceFragment())
            .add(R.id.fragment_container, new DebugUrlRouterFragment())
            .add(R.id.fragment_container, new DebugLoginFragment())
            .add(R.id.fragment_container, new DebugOthersFragment())
            .commit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isChanged) {
            Toast.makeText(getActivity(), "设置生效，重启应用中...", Toast.LENGTH_SHORT).show();
            // The activity is captured now because the runnable runs after the fragment is
            // destroyed, when getActivity may return null.
            final Activity activity = getActivity();
            MainApplication.instance().mainLooperHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    LKUtil.restartApp(activity);
                }
            }, 1000);
        }

    }

    /**
     * Child fragments reach this through DebugBaseFragment.markDebugDataChanged; repeated calls
     * just keep the flag set.
     */
    @Override
    public void onDebugDataChanged() {
        isChanged = true;
    }
}
