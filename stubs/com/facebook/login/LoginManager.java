/*
 * Stand-in for the Facebook SDK (a sign-in and sharing service, not rebuilt here): a login signs
 * in a local profile, without any Facebook screen. As with Facebook, the result arrives later on
 * the main thread (so a callback registered right after the login call gets it), and the profile
 * of a first sign-in is fetched only after the success is reported.
 */
package com.facebook.login;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.Profile;

import java.util.Collection;

public class LoginManager {

    /** The local profile the stand-in signs in. */
    public static final String LOCAL_USER_ID = "local-user";

    private static LoginManager instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private FacebookCallback<LoginResult> callback;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    /** The callback the next login reports to; a later one takes its place. */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithPublishPermissions(Fragment fragment, Collection<String> permissions) {
        main.post(new Runnable() {
            @Override
            public void run() {
                AccessToken.setCurrentAccessToken(new AccessToken(LOCAL_USER_ID));
                if (callback != null) {
                    callback.onSuccess(new LoginResult());
                }
                if (Profile.getCurrentProfile() == null) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            Profile.setCurrentProfile(new Profile(LOCAL_USER_ID));
                        }
                    });
                }
            }
        });
    }
}
