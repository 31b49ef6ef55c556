/*
 * Stand-in for Firebase's instance id (not served here): a local id and push token, made once and
 * kept in the app's preferences. When it issues a new token it starts the app's
 * FirebaseInstanceIdService (action com.google.firebase.INSTANCE_ID_EVENT), as Firebase does.
 */
package com.google.firebase.iid;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.firebase.FirebaseApp;

import java.util.UUID;

public class FirebaseInstanceId {

    public static final String INSTANCE_ID_EVENT = "com.google.firebase.INSTANCE_ID_EVENT";
    private static final String PREFS = "com.google.firebase.iid";

    private static FirebaseInstanceId instance;
    private final Context context;

    private FirebaseInstanceId(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseInstanceId getInstance() {
        Context context = FirebaseApp.getInstance().getApplicationContext();
        if (instance == null || instance.context != context) {
            instance = new FirebaseInstanceId(context);
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public synchronized String getId() {
        String id = prefs().getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 11);
            prefs().edit().putString("id", id).commit();
        }
        return id;
    }

    public synchronized String getToken() {
        String token = prefs().getString("token", null);
        if (token == null) {
            token = newToken();
        }
        return token;
    }

    /** Drops the token; the next getToken issues a new one. */
    public synchronized void deleteInstanceId() {
        prefs().edit().remove("token").remove("id").commit();
    }

    private String newToken() {
        String token = getId() + ":" + UUID.randomUUID().toString().replace("-", "");
        prefs().edit().putString("token", token).commit();
        context.startService(new Intent(INSTANCE_ID_EVENT).setPackage(context.getPackageName()));
        return token;
    }
}
