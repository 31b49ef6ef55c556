/*
 * Stand-in for the Facebook SDK (a sign-in and sharing service, not rebuilt here): the token of
 * the signed-in local profile, set by the stand-in LoginManager.
 */
package com.facebook;

public final class AccessToken {

    private static AccessToken current;

    private final String userId;

    public AccessToken(String userId) {
        this.userId = userId;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken token) {
        current = token;
    }

    public String getUserId() {
        return userId;
    }
}
