/*
 * Opens VideoOfflineActivity online and offline. Online, the list mirrors the StandInServer's
 * videos table, fetched by POST, and a tap cues the video's key in YouTubeActivity; offline, it
 * lists the video files of the Surakshitghar folder on AppHost.SD_CARD, and a tap plays the file
 * in VideoViewActivity. The helpers read each laid-out row as "title duration" and the action bar
 * title of the top activity.
 */
package com.meltetec.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.meltetec.R;
import com.meltetec.activities.VideoOfflineActivity;
import com.meltetec.activities.VideoViewActivity;
import com.meltetec.activities.YouTubeActivity;
import com.meltetec.host.AppHost;
import com.meltetec.host.HostVideoView;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class Video_Fragment_OfflineTest {

    private final AppHost host = new AppHost(true);

    /** The app keeps its video list fragment in a static: the device of the next test starts anew. */
    @After
    public void leaveTheApp() {
        // Finishing each activity and settling lets the host pause, stop and destroy them before
        // the next test builds its host.
        for (Activity activity : host.activities()) {
            activity.finish();
        }
        host.settle();
    }

    /** The server's videos: their titles in the language, each with its (empty) duration. */
    private static List<String> served(StandInServer server, String title) {
        List<String> rows = new ArrayList<>();
        for (Map<String, String> video : server.table("videos")) {
            rows.add(video.get(title) + " ");
        }
        return rows;
    }

    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        RecyclerView list = host.top().findViewById(R.id.recycler_videoList);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.textView_VideoTitle)).getText() + " " + ((TextView) row.findViewById(R.id.tv_duration)).getText());
        }
        return rows;
    }

    private String title() {
        // Expects the top activity to be an AppCompatActivity with a support action bar.
        return ((AppCompatActivity) host.top()).getSupportActionBar().getTitle().toString();
    }

    @Test
    public void onlineTheListShowsTheServersVideos() throws Exception {
        StandInServer server = StandInServer.shared();
        server.reset();

        host.startByName(VideoOfflineActivity.class.getName());

        assertEquals("भिडियो", title());
        StandInServer.Received asked = server.received("getvideos").get(0);
        assertEquals("POST https://api.example/ws/getvideos", asked.method + " " + asked.url);
        // With no language preference stored, the rows carry the title_np column.
        assertEquals(served(server, "title_np"), rows());
    }

    @Test
    public void aTappedServerVideoIsCuedInTheYouTubeScreenInTheChosenLanguage() throws Exception {
        // With SET_ENGLISH_ON stored as false, the list and the YouTube screen use the title
        // column instead of title_np.
        PreferenceManager.getDefaultSharedPreferences(host.app).edit().putBoolean("SET_ENGLISH_ON", false).commit();
        StandInServer server = StandInServer.shared();
        server.reset();
        host.startByName(VideoOfflineActivity.class.getName());
        assertEquals(served(server, "title"), rows());
        Map<String, String> second = server.table("videos").get(1);

        host.tap(second.get("title"));

        assertEquals(YouTubeActivity.class, host.top().getClass());
        assertEquals(second.get("title"), title());
        // The YouTube screen must show the second row's video_key as cued, and its description;
        // tapping the second row keeps a first-row mix-up from passing.
        assertTrue(host.screenText(), host.screenText().contains("[YouTube video " + second.get("video_key") + ", cued]"));
        assertTrue(host.screenText().contains(second.get("description")));
    }

    @Test
    public void offlineTheListShowsTheVideoFilesOfTheFolderAndATapPlaysOne() throws Exception {
        File folder = new File(AppHost.SD_CARD, "Surakshitghar");
        // A real mp4 and a text file go into the folder; only the mp4 may be listed, with the
        // duration text the app derives for it.
        FileUtils.copyFile(new File("src/test/resources/com/meltetec/fragments/clip.mp4"), new File(folder, "clip.mp4"));
        FileUtils.write(new File(folder, "notes.txt"), "not a video", StandardCharsets.UTF_8);
        host.setOnline(false);
        host.startByName(VideoOfflineActivity.class.getName());

        assertEquals(List.of("clip.mp4 1855"), rows());
        // the connection coming back does not send the file to the YouTube player
        host.setOnline(true);
        host.tap("clip.mp4");

        assertEquals(VideoViewActivity.class, host.top().getClass());
        assertEquals("clip.mp4", title());
        VideoView video = host.top().findViewById(R.id.video_view);
        // The VideoView's shadow, a HostVideoView, records the path the player was given: it must
        // be the file on the SD card, and the video must be playing.
        assertEquals(new File(folder, "clip.mp4").getPath(), ((HostVideoView) Shadow.extract(video)).getVideoPath());
        assertTrue(video.isPlaying());
    }

    @Test
    public void offlineWithoutTheFolderTheListSaysThereAreNoVideos() {
        // Without the folder the list stays empty, textView6 shows the no-video message and
        // imageView5 is visible.
        host.setOnline(false);
        host.startByName(VideoOfflineActivity.class.getName());

        assertEquals(List.of(), rows());
        assertEquals("भिडियो उपलब्ध छैन ।", ((TextView) host.top().findViewById(R.id.textView6)).getText().toString());
        assertEquals(View.VISIBLE, host.top().findViewById(R.id.imageView5).getVisibility());
    }
}
