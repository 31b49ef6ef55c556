/*
 * Wraps one FirebaseAnalytics instance in a lazily built singleton and offers fixed screen-view
 * events for two catalogues. with(context) must run first, because get() throws
 * UnsupportedOperationException until the instance exists. Every catalogue method goes through
 * get(). Each one builds a Bundle with group_id, item_category and item_name and logs it as a
 * view_item event through event().
 */
package com.meltetec.app;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseAnalyticsHelper {

    private static FirebaseAnalyticsHelper analyticsHelper;
    private FirebaseAnalytics firebaseAnalytics;

    private FirebaseAnalyticsHelper(Context context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    /**
     * The first call creates the instance from the application context, so the singleton holds no
     * activity. Later calls return that same instance whatever context they pass.
     */
    public static FirebaseAnalyticsHelper with(Context context) {
        if (analyticsHelper == null)
            analyticsHelper = new FirebaseAnalyticsHelper(context.getApplicationContext());
        return analyticsHelper;
    }


    /**
     * Hands the name and bundle straight to FirebaseAnalytics.logEvent, with no checks of its own.
     */
    public void event(String event, Bundle bundle) {
        firebaseAnalytics.logEvent(event, bundle);
    }

    /**
     * Unlike with, this never creates the instance, so it needs no context but fails if with has
     * not been called.
     */
    public static FirebaseAnalyticsHelper get() {
        if (analyticsHelper == null) {
            throw new UnsupportedOperationException("Unable to get instance of FirebaseAnalyticsHelper - Did you missed to call FirebaseAnalyticsHelper.with(context) in you application class or before using this method.");
        }
        return analyticsHelper;
    }

    /**
     * Gives direct access to the shared FirebaseAnalytics for calls this helper does not wrap.
     */
    public FirebaseAnalytics Firebase() {
        if (analyticsHelper == null) {
            throw new UnsupportedOperationException("Unable to get instance of FirebaseAnalyticsHelper - Did you missed to call FirebaseAnalyticsHelper.with(context) in you application class or before using this method.");
        }
        return analyticsHelper.firebaseAnalytics;
    }

    public interface Event {
        String ADD_ITEM = "add_item";
        String DELETE_ITEM = "delete_item";
        String UPDATE_ITEM = "update_item";
    }

    /**
     * Screen-open events for the first catalogue. The methods differ only in item_name, and
     * item_category is always "First catalogue".
     */
    public static final class FirstCatalogue {
        public static final String CATALOGUE = "First catalogue";
        private static final String EVENT_SCREEN_OPEN = "Screen Opened";

        /**
         * Logs view_item with group_id "Screen Opened", item_category "First catalogue" and
         * item_name "Categories". It throws if with has not been called.
         */
        public static void Categories() {
            Bundle params = new Bundle();
            params.putString("group_id", EVENT_SCREEN_OPEN);
            params.putString("item_category", CATALOGUE);
            params.putString("item_name", "Categories");
            FirebaseAnalyticsHelper.get().event("view_item", params);

        }

        public static void SubCategories() {
            Bundle params = new Bundle();
            params.putString("group_id", EVENT_SCREEN_OPEN);
            params.putString("item_category", CATALOGUE);
            params.putString("item_name", "Sub Categories");
            FirebaseAnalyticsHelper.get().event("view_item", params);

        }

        public static void Details() {
            Bundle params = new Bundle();
            params.putString("group_id", EVENT_SCREEN_OPEN);
            params.putString("item_category", CATALOGUE);
            params.putString("item_name", "Details");
            FirebaseAnalyticsHelper.get().event("view_item", params);

        }

        public static void BOQ() {
            Bundle params = new Bundle();
            params.putString("group_id", EVENT_SCREEN_OPEN);
            params.putString("item_category", CATALOGUE);
            params.putString("item_name", "BOQ");
            FirebaseAnalyticsHelper.get().event("view_item", params);

        }

        /**
         * Its item_name includes the catalogue name, unlike SecondCatalogue.Checklist, which sends
         * plain "Checklist". The two events stay distinct even when item_category is ignored.
         */
        public static void Checklist() {
            Bundle params = new Bundle();
            params.putString("group_id", EVENT_SCREEN_OPEN);
            params.putString("item_category", CATALOGUE);
            params.putString("item_name", "First Catalogue Checklist");
            FirebaseAnalyticsHelper.get().event("view_item", params);

        }
    }

    /**
     * Logs the same events as FirstCatalogue but with item_category "Second catalogue". The
     * item_name values match the first catalogue's except for Checklist.
     */
    public static final class SecondCatalogue {
        public static final String CATALOGUE = "Second catalogue";
        private static final String EVENT_SCREEN_OPEN = "Screen Opened";

        public static void Categories() {
            Bundle params = new Bundle();
            params.putString("group_id", EVENT_SCREEN_OPEN);
            params.putString("item_category", CATALOGUE);
            params.putString("item_name", "Categories");
            FirebaseAnalyticsHelper.get().event("view_item", params);

        }

        public static void SubCategories() {
            Bundle params = new Bundle();
            params.putString("group_id", EVENT_SCREEN_OPEN);
            params.putString("item_category", CATALOGUE);
            params.putString("item_name", "Sub Categories");
            FirebaseAnalyticsHelper.get().event("view_item", params);

        }

        public static void Details() {
            Bundle params = new Bundle();
            params.putString("group_id", EVENT_SCREEN_OPEN);
            params.putString("item_category", CATALOGUE);
            params.putString("item_name", "Details");
            FirebaseAnalyticsHelper.get().event("view_item", params);

        }

        public static void BOQ() {
            Bundle params = new Bundle();
            params.putString("group_id", EVENT_SCREEN_OPEN);
            params.putString("item_category", CATALOGUE);
            params.putString("item_name", "BOQ");
            FirebaseAnalyticsHelper.get().event("view_item", params);

        }

        /**
         * Sends item_name "Checklist", which differs from the first catalogue's checklist event by
         * item_category and by item_name.
         */
        public static void Checklist() {
            Bundle params = new Bundle();
            params.putString("group_id", EVENT_SCREEN_OPEN);
            params.putString("item_category", CATALOGUE);
            params.putString("item_name", "Checklist");
            FirebaseAnalyticsHelper.get().event("view_item", params);

        }
    }
}
