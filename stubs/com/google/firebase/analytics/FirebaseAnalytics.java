/*
 * Stand-in for Firebase Analytics (not served here): it sends nothing anywhere; it logs and
 * records each event and screen it is given, so a run or a test can see them.
 */
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    /** Each event as its name, and each screen as "screen:" and its name, in the order given. */
    public final List<String> events = new ArrayList<>();
    public final List<Bundle> params = new ArrayList<>();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle bundle) {
        Log.i("FirebaseAnalytics", "event " + name + " " + bundle);
        events.add(name);
        params.add(bundle);
    }

    public void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
        Log.i("FirebaseAnalytics", "screen " + screenName);
        events.add("screen:" + screenName);
        params.add(null);
    }
}
