/*
 * Declares account operations: id, user and token accessors, login state, listener registration,
 * user update and save, login and logout. Extending Service lets ServiceManager store an
 * implementation.
 */
package com.renrirex.service.account;

import android.content.Context;
import android.support.annotation.NonNull;

import com.renrirex.service.base.Service;
import com.renrirex.service.bean.User;

public interface AccountService extends Service {
    long id();
    User user();
    String token();
    boolean isLogin();
    void addListener(@NonNull AccountListener listener);
    void removeListener(@NonNull AccountListener listener);
    void update(@NonNull User user);
    void saveUser(@NonNull User user);
    void login(Context context, AccountListener accountLoginListener);
    void login(Context context);
    void logout();
}
