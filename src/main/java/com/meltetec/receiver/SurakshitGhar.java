/*
 * Runs at process start. onCreate stores the instance for static access, initialises Firebase and
 * analytics, applies the saved language and registers itself for activity callbacks. Each later
 * configuration change re-applies the locale. isAppInBackground is shared static state:
 * onTrimMemory sets it when the UI is hidden, and every resumed activity clears it.
 */
package com.meltetec.receiver;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.os.Bundle;

import com.belraren.LanguageUtils;
import com.belraren.LocaleUtils;
import com.meltetec.app.FirebaseAnalyticsHelper;
import com.google.firebase.FirebaseApp;

/**
 * The application: sets up analytics and the chosen language for every screen, and tells the
 * splash screen whether the app was only in the background.
 */
public class SurakshitGhar extends Application implements Application.ActivityLifecycleCallbacks {

    /**
     * True once the app's screens were hidden; the process, and the data it downloaded, is still
     * there when the user comes back.
     */
    public static boolean isAppInBackground;

    private static SurakshitGhar instance;

    public static SurakshitGhar getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored first so getInstance, which PhoneUtils relies on, no longer returns null for
        // anything that runs after this.
        instance = this;
        FirebaseApp.initializeApp(this);
        FirebaseAnalyticsHelper.with(this);
        new LanguageUtils(this).loadSelectedLang();
        // Runs after loadSelectedLang so the configuration takes the language just loaded.
        LocaleUtils.updateConfig(this, getResources().getConfiguration());
        registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The new configuration arrives with the system's locale, so the chosen one is applied to
        // it again.
        LocaleUtils.updateConfig(this, newConfig);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // TRIM_MEMORY_UI_HIDDEN comes when all of the app's UI has left the screen; other levels
        // leave the flag as it is.
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            isAppInBackground = true;
        }
    }

    public void trackEvent(String category, String action, String label) {
        Bundle params = new Bundle();
        params.putString("category", category);
        params.putString("action", action);
        params.putString("label", label);
        // The category doubles as the event name, and all three strings also go along as
        // parameters.
        FirebaseAnalyticsHelper.get().event(category, params);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Any screen coming to the front clears the flag, so it is true only between the UI being
        // hidden and the next resume.
        isAppInBackground = false;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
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

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
