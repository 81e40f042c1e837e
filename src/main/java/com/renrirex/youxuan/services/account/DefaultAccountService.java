package com.renrirex.youxuan.services.account;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renrirex.service.account.AccountListener;
import com.renrirex.service.account.AccountService;
import com.renrirex.service.bean.User;
import com.renrirex.service.utils.GsonManager;
import com.renrirex.youxuan.ui.login.LoginActivity;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The signed-in user, kept as JSON in the private "account" preferences so it survives restarts.
 * Listeners hear onAccountChanged on login (saveUser) and logout, and onProfileChanged when the
 * user's details are updated. login(context, listener) opens LoginActivity and tells that listener
 * once when the login ends; it is dropped if the login screen closes without a login.
 */
public class DefaultAccountService implements AccountService {
    private static final String PREFERENCES_FILE = "account";
    private static final String KEY_USER = "user";

    private final SharedPreferences preferences;
    private final CopyOnWriteArrayList<AccountListener> listeners = new CopyOnWriteArrayList<>();
    private User user;
    private AccountListener pendingLoginListener;

    public DefaultAccountService(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);
        user = load();
        Application application = context instanceof Application
                ? (Application) context : (Application) context.getApplicationContext();
        application.registerActivityLifecycleCallbacks(new LoginScreenWatcher());
    }

    @Override
    public long id() {
        return user == null ? 0 : user.getId();
    }

    @Override
    public User user() {
        return user;
    }

    /**
     * The token of the signed-in user, or an empty string when nobody is signed in.
     */
    @Override
    public String token() {
        return user == null || user.getToken() == null ? "" : user.getToken();
    }

    @Override
    public boolean isLogin() {
        return user != null && !TextUtils.isEmpty(user.getToken());
    }

    @Override
    public void addListener(@NonNull AccountListener listener) {
        listeners.addIfAbsent(listener);
    }

    @Override
    public void removeListener(@NonNull AccountListener listener) {
        listeners.remove(listener);
        if (pendingLoginListener == listener) {
            pendingLoginListener = null;
        }
    }

    /**
     * New details of the signed-in user. A user without a token or login type keeps the current
     * ones, since profile answers of the server may leave them out. With nobody signed in this
     * acts as saveUser.
     */
    @Override
    public void update(@NonNull User user) {
        if (user == null) {
            return;
        }
        if (!isLogin()) {
            saveUser(user);
            return;
        }
        this.user = merge(this.user, user);
        store(this.user);
        for (AccountListener listener : listeners) {
            listener.onProfileChanged(this);
        }
    }

    /**
     * Signs the user in: stores it, then tells the listeners and the pending login listener, each
     * with the previous user (null when nobody was signed in).
     */
    @Override
    public void saveUser(@NonNull User user) {
        if (user == null) {
            return;
        }
        User oldUser = this.user;
        this.user = user;
        store(user);
        dispatchAccountChanged(oldUser);
    }

    @Override
    public void login(Context context, AccountListener accountLoginListener) {
        if (isLogin()) {
            if (accountLoginListener != null) {
                accountLoginListener.onAccountChanged(this, user);
            }
            return;
        }
        pendingLoginListener = accountLoginListener;
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void login(Context context) {
        login(context, null);
    }

    @Override
    public void logout() {
        if (user == null) {
            return;
        }
        User oldUser = user;
        user = null;
        preferences.edit().remove(KEY_USER).apply();
        dispatchAccountChanged(oldUser);
    }

    private void dispatchAccountChanged(User oldUser) {
        AccountListener pending = pendingLoginListener;
        pendingLoginListener = null;
        for (AccountListener listener : listeners) {
            listener.onAccountChanged(this, oldUser);
        }
        if (pending != null && !listeners.contains(pending)) {
            pending.onAccountChanged(this, oldUser);
        }
    }

    private void store(User user) {
        preferences.edit().putString(KEY_USER, GsonManager.instance().toJson(user)).apply();
    }

    private User load() {
        String json = preferences.getString(KEY_USER, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GsonManager.instance().fromJson(json, User.class);
        } catch (Exception e) {
            return null;
        }
    }

    private static User merge(User current, User updated) {
        JsonObject currentJson = GsonManager.instance().toJsonTree(current).getAsJsonObject();
        JsonObject updatedJson = GsonManager.instance().toJsonTree(updated).getAsJsonObject();
        JsonElement token = updatedJson.get("token");
        if (token == null || token.isJsonNull() || TextUtils.isEmpty(token.getAsString())) {
            updatedJson.add("token", currentJson.get("token"));
        }
        JsonElement loginType = updatedJson.get("loginType");
        if (loginType == null || loginType.isJsonNull() || loginType.getAsInt() == 0) {
            updatedJson.add("loginType", currentJson.get("loginType"));
        }
        return GsonManager.instance().fromJson(updatedJson, User.class);
    }

    /**
     * Drops the pending login listener when the login screen is closed for good while nobody is
     * signed in.
     */
    private class LoginScreenWatcher implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityDestroyed(Activity activity) {
            if (activity instanceof LoginActivity && activity.isFinishing() && !isLogin()) {
                pendingLoginListener = null;
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
