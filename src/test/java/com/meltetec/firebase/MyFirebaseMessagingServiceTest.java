/*
 * Delivers a Firebase push through AppHost.push, which starts the app's messaging service with the
 * data as string extras and settles, then checks three results: the row in the inbox table read
 * through DatabaseHelper, the static MyFirebaseMessagingService.notification flag, and the
 * notification posted to the NotificationManager together with the intent its tap would start.
 */
package com.meltetec.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.meltetec.database.DatabaseHelper;
import com.meltetec.host.AppHost;
import com.meltetec.model.MessageHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    private final AppHost host = new AppHost(true);

    /**
     * The flag is static and outlives the test instance, so it is cleared here to keep the next
     * test from starting with it set.
     */
    @After
    public void tearDown() {
        MyFirebaseMessagingService.notification = false;
    }

    @Test
    public void aPushMessageLandsInTheInboxTableAndNotifies() {
        Map<String, String> data = new HashMap<>();
        data.put("title", "Reply from the support centre");
        data.put("message", "Tie the corners with <b>bars</b>.");
        data.put("image", "http://api.example/uploads/full.jpg");
        host.push(data);

        // The stored message keeps its HTML markup as sent; the question and thumbnail columns
        // stay empty strings, and date and time follow the device clock as yyyy-MM-dd and a
        // 12-hour h:mm AM/PM form.
        List<MessageHelper> inbox = new DatabaseHelper(host.app).return_Messages();
        assertEquals(1, inbox.size());
        assertEquals("Tie the corners with <b>bars</b>.", inbox.get(0).getMessage());
        assertEquals("", inbox.get(0).getQuestion());
        assertEquals("http://api.example/uploads/full.jpg", inbox.get(0).getImageUrl());
        assertEquals("", inbox.get(0).getThumbUrl());
        assertTrue(inbox.get(0).getDate().matches("\\d{4}-\\d\\d-\\d\\d"));
        assertTrue(inbox.get(0).getTime().matches("\\d{1,2}:\\d\\d [AP]M"));
        assertTrue(MyFirebaseMessagingService.notification);

        NotificationManager manager = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Reply from the support centre", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The tap intent is read from the PendingIntent's shadow: it must open
        // GenericNotificationActivity with the push's title and message as TITLE and DESC.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("com.meltetec.activities.GenericNotificationActivity", tap.getComponent().getClassName());
        assertEquals("Reply from the support centre", tap.getStringExtra("TITLE"));
        assertEquals("Tie the corners with <b>bars</b>.", tap.getStringExtra("DESC"));
    }
}
