/*
 * Shows a quick-login button that builds a fixed test user from a set token and display name,
 * saves it through the account service, and confirms with a toast.
 */
package com.renrirex.youxuan.ui.debug.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renrirex.service.bean.User;
import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.application.MainApplication;
import com.renrirex.youxuan.databinding.FragmentDebugLoginLayoutBinding;
import com.renrirex.youxuan.manager.ToastManager;

public class DebugLoginFragment extends DebugBaseFragment {

    private FragmentDebugLoginLayoutBinding binding;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_debug_login_layout, container, false);

        // Unlike closing debug mode, this action does not call markDebugDataChanged, so dismissing
        // the panel afterwards does not restart the app.
        binding.quickLogin.setOnClickListener(v -> {
            String loginToken = "<DEBUG_USER_TOKEN>";
            User loginUser = new User(2, loginToken, "测试用户");
            MainApplication.instance().accountService().saveUser(loginUser);
            ToastManager.showToast("一键登录成功");
        });

        return binding.getRoot();
    }


}
