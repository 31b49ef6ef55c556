/*
 * Plays a local video. The path comes from the "VideoUrl" extra, and the toolbar title comes from
 * "VideoTitle_np" or "VideoTitle_en", chosen by the selected language. Playback runs in a
 * VideoView with a MediaController anchored to it, and the back arrow goes back.
 */
package com.meltetec.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.widget.Toolbar;

import com.belraren.BaseActivity;
import com.belraren.LanguageUtils;
import com.meltetec.R;

/**
 * Plays a video file of the device ("VideoUrl", its path) in a VideoView with the media controls,
 * under the file's title.
 */
public class VideoViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_view);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The extra key depends on the language, so the caller must supply both titles. A missing
        // key leaves the title null.
        getSupportActionBar().setTitle(getIntent().getStringExtra(LanguageUtils.isNepaliSelected() ? "VideoTitle_np" : "VideoTitle_en"));
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back_arrow));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        VideoView videoView = (VideoView) findViewById(R.id.video_view);
        MediaController controller = new MediaController(this);
        // Anchoring to the video view places the play, pause and seek controls over it.
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        videoView.setVideoPath(getIntent().getStringExtra("VideoUrl"));
        // VideoView holds this start request until the file is prepared, so it can be called right
        // after setting the path.
        videoView.start();
    }
}
