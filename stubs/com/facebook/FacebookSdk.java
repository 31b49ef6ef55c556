/*
 * Stand-in for the Facebook SDK (a sign-in and sharing service, not rebuilt here): it talks to no
 * server; login signs in a local profile (login.LoginManager) and sharing keeps what is shared
 * (share.widget.ShareDialog, share.ShareApi).
 */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    /** The stand-in has nothing to set up: it talks to no server. */
    public static void sdkInitialize(Context context) {
    }
}
