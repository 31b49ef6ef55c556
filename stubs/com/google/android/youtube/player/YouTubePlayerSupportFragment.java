/*
 * Stand-in for the YouTube Android Player API (not served here; the real fragment hosts the player
 * of the YouTube app's service): a fragment, on AndroidX, whose view is the player. Once its view is
 * made it reports the player to the listener given to initialize, as the real one does once the
 * service has answered.
 */
package com.google.android.youtube.player;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {

    private YouTubePlayer.OnInitializedListener listener;
    private YouTubePlayer player;

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        this.listener = listener;
        if (player != null) {
            report();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.BLACK);
        view.setTextColor(Color.WHITE);
        view.setMinHeight((int) (200 * getResources().getDisplayMetrics().density));
        player = new YouTubePlayer(view);
        if (listener != null) {
            report();
        }
        return view;
    }

    private void report() {
        listener.onInitializationSuccess(this, player, false);
    }
}
