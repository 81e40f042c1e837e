/*
 * Stand-in for the Alibaba Baichuan sign-in for local runs and tests. Nobody is logged in and
 * showLogin fails as if the user cancelled, unless a test calls setTestSession first; then
 * showLogin succeeds with that session until logout. It sends nothing.
 */
package com.alibaba.baichuan.trade.biz.login;

import com.ali.auth.third.core.model.Session;

public final class AlibcLogin {

    private static final int CODE_USER_CANCELLED = -1;

    private static final AlibcLogin INSTANCE = new AlibcLogin();

    /** The session a test offers; showLogin signs in with it. */
    private static Session testSession;

    private Session session;

    private AlibcLogin() {
    }

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    /**
     * Test hook: the next showLogin succeeds with this session, and the user counts as logged in
     * at once. Null logs out and makes showLogin fail again.
     */
    public static void setTestSession(Session session) {
        testSession = session;
        INSTANCE.session = session;
    }

    public boolean isLogin() {
        return session != null;
    }

    public Session getSession() {
        return session;
    }

    public void showLogin(AlibcLoginCallback callback) {
        if (testSession != null) {
            session = testSession;
            if (callback != null) {
                callback.onSuccess(0);
            }
        } else if (callback != null) {
            callback.onFailure(CODE_USER_CANCELLED, "用户取消登录");
        }
    }

    public void logout(AlibcLoginCallback callback) {
        session = null;
        if (callback != null) {
            callback.onSuccess(0);
        }
    }
}
