/*
 * Stand-in for the Alibaba sign-in session for local runs and tests: the signed-in account the
 * app shows (its nick). A test builds one for AlibcLogin.setTestSession. It sends nothing.
 */
package com.ali.auth.third.core.model;

public class Session {

    public String nick;

    public Session() {
    }
}
