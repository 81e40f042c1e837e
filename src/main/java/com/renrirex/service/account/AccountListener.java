/*
 * Callback contract for account changes: one method receives the new user, the other signals a
 * profile change.
 */
package com.renrirex.service.account;

import android.support.annotation.NonNull;

import com.renrirex.service.bean.User;

public interface AccountListener {
    void onAccountChanged(AccountService accountService,@NonNull User user);
    void onProfileChanged(AccountService accountService);
}
