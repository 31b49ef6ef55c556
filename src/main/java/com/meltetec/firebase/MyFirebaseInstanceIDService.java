/*
 * When Firebase refreshes the device's registration token, this service stores it in a static
 * field and sends it as an in-app broadcast under the action "tokenReceiver" with the extra
 * "token".
 */
package com.meltetec.firebase;

import android.content.Intent;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static String TAG = "Registration";
    /**
     * Holds the latest token, or null until onTokenRefresh has first run in this process.
     */
    public static String TOKEN;

    @Override
    public void onTokenRefresh() {

        String token = FirebaseInstanceId.getInstance().getToken();
        Log.d(TAG, "Refreshed token: " + token);

        TOKEN = token;
        System.out.println("Registration.onTokenRefresh TOKEN: " + TOKEN);

        broadcastToken(token);

    }

    private void broadcastToken(String token){
        Log.d("tokenReceiver", "Broadcasting token " +token);

        // Receivers must register for this exact action string; the local broadcast manager
        // delivers it only within this app.
        Intent intent = new Intent("tokenReceiver");
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(this);
        intent.putExtra("token", token);
        manager.sendBroadcast(intent);
    }

}
