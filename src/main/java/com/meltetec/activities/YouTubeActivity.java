/*
 * Builds the video screen from intent extras. The title and description extras are picked by the
 * selected language, and the "Video_key" extra goes to a Fragment_YouTube placed in the container.
 */
package com.meltetec.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.belraren.BaseActivity;
import com.belraren.LanguageUtils;
import com.meltetec.R;
import com.meltetec.fragments.Fragment_YouTube;

/**
 * Plays a server video in the YouTube player (Fragment_YouTube), cued with the video's YouTube id
 * ("Video_key"), under its title and above its description in the chosen language.
 */
public class YouTubeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube);
        boolean nepali = LanguageUtils.isNepaliSelected();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The title extras end in "_np"/"_en" while the description extras end in "_Np"/"_En";
        // callers must use these exact spellings or the text is null.
        getSupportActionBar().setTitle(getIntent().getStringExtra(nepali ? "VideoTitle_np" : "VideoTitle_en"));
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back_arrow));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ((TextView) findViewById(R.id.video_desc)).setText(getIntent().getStringExtra(nepali ? "VideoDesc_Np" : "VideoDesc_En"));
        // Only on first creation; after a recreation, the fragment manager restores the existing
        // player fragment, and replacing it again would discard the restored one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, Fragment_YouTube.newInstance(getIntent().getStringExtra("Video_key")))
                    .commit();
        }
    }
}
