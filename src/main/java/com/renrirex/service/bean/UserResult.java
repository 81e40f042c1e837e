/*
 * Pairs a user with a conflict flag, both readable only through getters.
 */
package com.renrirex.service.bean;

public class UserResult {
    private boolean conflict;
    private User user;

    public User getUser() {
        return user;
    }

    public boolean isConflict() {
        return conflict;
    }
}
