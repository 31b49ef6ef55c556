package com.meltetec.firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.meltetec.R;
import com.meltetec.activities.GenericNotificationActivity;
import com.meltetec.database.DatabaseHelper;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * Receives the support centre's push messages: each one is kept in the inbox table, raises the
 * notification flag MessageActivity reads, and shows a notification that opens the message.
 * Data keys: "title", "message" (the reply, may be HTML), "question" (the user's question it
 * answers), "image" and "thumb" (URLs of an attached picture and of its thumbnail).
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "Messaging";
    private static final String CHANNEL_ID = "messages";

    /** True from the arrival of a message until MessageActivity has shown the inbox. */
    public static Boolean notification = false;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        Log.d(TAG, "Message data: " + data);
        Date now = new Date();
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(now);
        String time = new SimpleDateFormat("h:mm a", Locale.ENGLISH).format(now);

        new DatabaseHelper(this).insertMessageIntoDatabase(value(data, "message"), date, value(data, "question"),
                time, value(data, "image"), value(data, "thumb"));
        notification = true;
        showNotification(value(data, "title"), value(data, "message"));
    }

    /** The message's value for this key; "" when it has none, as the inbox rows expect. */
    private static String value(Map<String, String> data, String key) {
        return data.get(key) != null ? data.get(key) : "";
    }

    private void showNotification(String title, String message) {
        Intent intent = new Intent(this, GenericNotificationActivity.class);
        intent.putExtra("TITLE", title);
        intent.putExtra("DESC", message);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The time-based id keeps one notification, and one tap target, per message.
        int id = (int) System.currentTimeMillis();
        PendingIntent pendingIntent = PendingIntent.getActivity(this, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.notification_channel_messages), NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        notificationManager.notify(id, notificationBuilder.build());
    }
}
