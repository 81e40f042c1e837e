/*
 * Offers two debug actions: turning debug mode off, and clearing the lite local storage with a
 * confirmation toast. Turning debug mode off reverses the activation in DebugPanel.install. It
 * clears the debug service flag and the environment flag, marks the panel changed and closes it,
 * which leads to an app restart.
 */
package com.renrirex.youxuan.ui.debug.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renrirex.service.utils.Environment;
import com.renrirex.service.utils.LiteLocalStorageManager;
import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.application.MainApplication;
import com.renrirex.youxuan.databinding.FragmentDebugOthersLayoutBinding;
import com.renrirex.youxuan.manager.ToastManager;

public class DebugOthersFragment extends DebugBaseFragment {

    private FragmentDebugOthersLayoutBinding binding;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_debug_others_layout, container, false);
        binding.closeDebugMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainApplication.instance().debugService().setActivated(false);
                Environment.setDebugable(false);
                // The change is marked before dismissing so that the panel's onDestroy, which the
                // dismiss leads to, finds the flag set and restarts the app.
                markDebugDataChanged();
                dismissDebugPanel();
            }
        });
        binding.clearLiteLocalStorage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing storage does not mark the panel changed, so it causes no restart and
                // the panel stays open.
                LiteLocalStorageManager.instance().clear();
                ToastManager.showToast("清除成功");
            }
        });
        return binding.getRoot();
    }
}
