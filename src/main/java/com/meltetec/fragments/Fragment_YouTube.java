/*
 * Embeds a YouTube player that cues the string passed to newInstance as its video. newInstance
 * stores that string in the fragment arguments and starts player initialization with the developer
 * key at once. The success callback reads the argument back and hands it to the player.
 */
package com.meltetec.fragments;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.meltetec.model.Constants;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;

public class Fragment_YouTube extends YouTubePlayerSupportFragment {


    private FragmentActivity myContext;

    public static Fragment_YouTube newInstance(String url) {
        Fragment_YouTube youTubeVideoFragment = new Fragment_YouTube();
        Bundle args = new Bundle();
        args.putString("url", url);
        youTubeVideoFragment.setArguments(args);
        youTubeVideoFragment.init();
        return youTubeVideoFragment;
    }

    private void init() {
        initialize(Constants.YOUTUBE_DEVELOPER_KEY, new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean b) {
                // b is false on a fresh start; a restored player keeps its own state, so the video
                // is not cued again.
                if (!b) {
                    youTubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
                    // cueVideo loads the video without starting playback.
                    youTubePlayer.cueVideo(getArguments().getString("url"));
                }
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {

            }
        });
    }
}
