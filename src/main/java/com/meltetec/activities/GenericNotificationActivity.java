/*
 * Shows a notification's title and description, which arrive as the TITLE and DESC string extras.
 * The toolbar heading is chosen from a stored language flag.
 */
package com.meltetec.activities;

import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.meltetec.R;

public class GenericNotificationActivity extends AppCompatActivity {
    private static String TAG = "Generic Notification";
    private String title, description;

    SharedPreferences sharedpreferences;
    private boolean setData;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.generic_notification_activity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView toolbarsTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        Drawable arrow = getResources().getDrawable(R.drawable.ic_back_arrow);
        arrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(arrow);


        sharedpreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // SET_ENGLISH_ON defaults to true when the preference has never been stored, so the first
        // heading is used until the flag is saved as false.
        setData = sharedpreferences.getBoolean("SET_ENGLISH_ON", true);
        if (setData == true) {
            toolbarsTitle.setText("संदेश");
        } else {
            toolbarsTitle.setText("Message");
        }

        // Either extra is null if the sender left it out, and setText then shows empty text
        // instead of failing.
        String notificaitonTitle = getIntent().getStringExtra("TITLE");
        String notificationDesc = getIntent().getStringExtra("DESC");


        Log.d(TAG, "notificaitonText: " + notificaitonTitle);

        title =  notificaitonTitle;
        title =  notificaitonTitle;



        TextView titleText = (TextView) findViewById(R.id.tv_generic_title);
        TextView discriptionText = (TextView) findViewById(R.id.tv_generic_desc);


        titleText.setText(notificaitonTitle);
        discriptionText.setText(notificationDesc);

    }
}
