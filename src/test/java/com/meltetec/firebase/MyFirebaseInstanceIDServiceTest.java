/*
 * Checks the token refresh path: after the Firebase instance id is deleted and a new token is
 * asked for, that token must be in MyFirebaseInstanceIDService.TOKEN and be sent exactly once as
 * the "token" extra of a local "tokenReceiver" broadcast. The receiver is registered before the
 * token exists, so no broadcast can be missed, and settle lets the host run the services started
 * meanwhile.
 */
package com.meltetec.firebase;

import static org.junit.Assert.assertEquals;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.iid.FirebaseInstanceId;
import com.meltetec.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseInstanceIDServiceTest {

    @Test
    public void aNewTokenReachesTheRefreshServiceAndIsBroadcastToTheSync() {
        AppHost host = new AppHost(true);
        final List<String> broadcast = new ArrayList<>();
        LocalBroadcastManager.getInstance(host.app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcast.add(intent.getStringExtra("token"));
            }
        }, new IntentFilter("tokenReceiver"));
        FirebaseInstanceId.getInstance().deleteInstanceId();

        String token = FirebaseInstanceId.getInstance().getToken();
        host.settle();

        assertEquals(token, MyFirebaseInstanceIDService.TOKEN);
        // List.of(token) fails on a second broadcast as well as on a missing one.
        assertEquals(List.of(token), broadcast);
    }
}
