/*
 * Stand-in for the Facebook SDK (a sign-in and sharing service, not rebuilt here): the signed-in
 * local profile. As with Facebook, it is fetched after the login has reported success, so right
 * after the login it can still be null.
 */
package com.facebook;

public final class Profile {

    private static Profile current;

    private final String id;

    public Profile(String id) {
        this.id = id;
    }

    public static Profile getCurrentProfile() {
        return current;
    }

    public static void setCurrentProfile(Profile profile) {
        current = profile;
    }

    public String getId() {
        return id;
    }
}
