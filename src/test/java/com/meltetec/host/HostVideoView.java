package com.meltetec.host;

import android.net.Uri;
import android.widget.VideoView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device's video playback for a VideoView, on the surface HostSurfaceView gives it: keeps the
 * video it is given and whether it plays. (A shadow of a SurfaceView subclass must extend the
 * SurfaceView's own shadow, so this one takes the place of Robolectric's ShadowVideoView.)
 */
@Implements(VideoView.class)
public class HostVideoView extends HostSurfaceView {

    private String path;
    private boolean playing;

    @Implementation
    protected void setVideoPath(String path) {
        this.path = path;
    }

    @Implementation
    protected void setVideoURI(Uri uri) {
        this.path = uri.toString();
    }

    @Implementation
    protected void start() {
        playing = path != null;
    }

    @Implementation
    protected void pause() {
        playing = false;
    }

    @Implementation
    protected void stopPlayback() {
        playing = false;
    }

    @Implementation
    protected boolean isPlaying() {
        return playing;
    }

    public String getVideoPath() {
        return path;
    }
}
