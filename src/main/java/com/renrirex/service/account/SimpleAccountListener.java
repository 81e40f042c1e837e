package com.renrirex.service.account;

import android.support.annotation.NonNull;

import com.renrirex.service.bean.User;

/**
 * AccountListener that does nothing; extend it and override only the callback you need.
 */
public class SimpleAccountListener implements AccountListener {
    @Override
    public void onAccountChanged(AccountService accountService, @NonNull User user) {
    }

    @Override
    public void onProfileChanged(AccountService accountService) {
    }
}
