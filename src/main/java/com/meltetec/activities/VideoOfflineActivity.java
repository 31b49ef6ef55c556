/*
 * Hosts the video list. It sets the toolbar title from the drawer label arrays at index 3, in the
 * selected language, and makes the back arrow go back. On a fresh start it places
 * Video_Fragment_Offline in the container.
 */
package com.meltetec.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.belraren.BaseActivity;
import com.belraren.LanguageUtils;
import com.meltetec.R;
import com.meltetec.fragments.Video_Fragment_Offline;
import com.meltetec.model.Constants;

/**
 * The video list: hosts Video_Fragment_Offline under a toolbar titled as the drawer names it
 * (index 3).
 */
public class VideoOfflineActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_offline);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Index 3 is the same index MainActivity.drawerScreen maps to this activity, so the title
        // matches the drawer item that opened it.
        getSupportActionBar().setTitle(LanguageUtils.isNepaliSelected() ? Constants.menuNepali[3] : Constants.menuEnglish[3]);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back_arrow));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Only on a fresh start; after a recreation the fragment manager restores the fragment
        // already in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, Video_Fragment_Offline.getInstance())
                    .commit();
        }
    }
}
