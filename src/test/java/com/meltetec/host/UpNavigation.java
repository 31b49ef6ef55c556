package com.meltetec.host;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * The activity manager's part of Up navigation (an up arrow whose screen names a parent in the
 * manifest), which Robolectric leaves out: the screen is finished, so the one below it, its parent
 * as the app opened them, comes back.
 */
@Implements(Activity.class)
public class UpNavigation extends ShadowActivity {

    @Implementation
    protected boolean navigateUpTo(Intent upIntent) {
        realActivity.finish();
        return true;
    }
}
