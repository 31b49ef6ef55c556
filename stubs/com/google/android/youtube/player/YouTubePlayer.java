/*
 * Stand-in for the YouTube Android Player API (not served here; the real player runs inside the
 * YouTube app's service): the player a YouTubePlayerSupportFragment hands over. It shows no video;
 * it shows the id of the video it was cued with on its view.
 */
package com.google.android.youtube.player;

import android.widget.TextView;

public class YouTubePlayer {

    public enum PlayerStyle { DEFAULT }

    /** The fragment that provides a player. */
    public interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    public interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    private final TextView view;

    YouTubePlayer(TextView view) {
        this.view = view;
    }

    public void setPlayerStyle(PlayerStyle style) {
    }

    /** Loads the video's first frame and waits for play: here its id is shown. */
    public void cueVideo(String videoId) {
        view.setText("[YouTube video " + videoId + ", cued]");
    }
}
