package com.meltetec.receiver;

import android.content.Context;

import com.meltetec.utils.Connectivity;

/**
 * Tells whether the device has a network connection, for the screens that ask before a request.
 */
public class ConnectonDetector {

    private final Context context;

    public ConnectonDetector(Context context) {
        this.context = context;
    }

    public boolean isConnectedToInternet() {
        return Connectivity.isConnected(context);
    }
}
