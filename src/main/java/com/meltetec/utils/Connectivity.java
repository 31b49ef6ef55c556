/*
 * Reports whether the active network is connected. Having no active network counts as not
 * connected, and isNotConnected is the plain negation.
 */
package com.meltetec.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Connectivity {

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNotConnected(Context context) {
        return !isConnected(context);
    }
}
