/*
 * Shows FragmentAudio in MainActivity's container and reads each laid-out row as "title length".
 * Lengths come from the durations AppHost registers for the raw WAV resources, and a test can
 * override one track's entry before the list is built. The tests cover the rows, the player a row
 * opens, rebuilding after the back stack, the English titles and a track with no length.
 */
package com.meltetec.fragments;

import static org.junit.Assert.assertEquals;

import android.media.MediaMetadataRetriever;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.meltetec.MainActivity;
import com.meltetec.R;
import com.meltetec.activities.AudioDetailActivity;
import com.meltetec.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.util.ArrayList;
import java.util.List;

/** res/raw holds anudan, garo (2.56 s), saswot (3.4 s) and surakshit; the list skips the first and the last. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class FragmentAudioTest {

    private final AppHost host = new AppHost(true);

    /** Shows the audio list in the dashboard's container, as the drawer's Audio item does. */
    private List<String> showList() {
        // commitNow puts the fragment in place before settling; only rows the RecyclerView has
        // laid out as children are read, each title and length joined by one space.
        MainActivity main = (MainActivity) host.startByName(MainActivity.class.getName());
        main.getSupportFragmentManager().beginTransaction().replace(R.id.container, new FragmentAudio()).commitNow();
        host.settle();
        List<String> rows = new ArrayList<>();
        RecyclerView list = main.findViewById(R.id.audioList);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.title_txt)).getText() + " " + ((TextView) row.findViewById(R.id.audio_duration)).getText());
        }
        return rows;
    }

    /**
     * Builds the second Uri form AppHost registers for a raw track: "/raw" followed by the name
     * made absolute against the working directory. The tests rely on the app reading lengths under
     * this key, so an override here changes what the list shows.
     */
    private static String rawUri(String name) {
        return "android.resource://com.meltetec/raw" + new java.io.File(name).getAbsolutePath();
    }

    @Test
    public void listsTheRawAudioWithItsLengthAndARowOpensThePlayer() {
        List<String> rows = showList();

        // Only the two middle tracks are listed; 2.56 s and 3.4 s show as 0:0:2 and 0:0:3, so the
        // seconds are cut, not rounded.
        assertEquals(List.of("अनुदान पाउने तरिका 0:0:2", "अनुदान पाउने तरिका 0:0:3"), rows);
        // The tap goes by the length text, since both rows share one title; the player gets the
        // title as AudioName and shows the AudioDesc extra in audio_desc.
        host.tap("0:0:3");
        assertEquals(AudioDetailActivity.class, host.top().getClass());
        assertEquals("अनुदान पाउने तरिका", host.top().getIntent().getStringExtra("AudioName"));
        assertEquals(((TextView) host.top().findViewById(R.id.audio_desc)).getText().toString(),
                host.top().getIntent().getStringExtra("AudioDesc"));
    }

    @Test
    public void theListBackFromTheBackStackHasEachTrackOnce() {
        showList();
        MainActivity main = (MainActivity) host.top();
        // Replacing the list with an empty fragment on the back stack destroys its view; back
        // rebuilds it, and the rebuilt list must not add the tracks again, so the adapter still
        // holds 2.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.container, new Fragment()).addToBackStack(null).commit();
        host.settle();
        host.back();

        assertEquals(2, ((RecyclerView) main.findViewById(R.id.audioList)).getAdapter().getItemCount());
    }

    @Test
    public void lengthsAreHoursMinutesSecondsAndNamesFollowTheLanguage() {
        PreferenceManager.getDefaultSharedPreferences(host.app).edit().putBoolean("SET_ENGLISH_ON", false).commit();
        // 3725000 ms is 3725 s: 1 hour, 2 minutes and 5 seconds, so garo's row reads 1:2:5; with
        // SET_ENGLISH_ON stored as false the rows carry the English title.
        ShadowMediaMetadataRetriever.addMetadata(rawUri("garo"), MediaMetadataRetriever.METADATA_KEY_DURATION, "3725000");

        assertEquals(List.of("Procedure For Government Subsidy 1:2:5", "Procedure For Government Subsidy 0:0:3"), showList());
        host.tap("1:2:5");
        assertEquals("Procedure For Government Subsidy", host.top().getIntent().getStringExtra("AudioName"));
    }

    @Test
    public void oneTrackWithoutALengthLeavesNoListButTheMessage() {
        // A null duration for saswot must leave the whole list empty, not just drop that row, with
        // textView6 showing the no-audio message.
        ShadowMediaMetadataRetriever.addMetadata(rawUri("saswot"), MediaMetadataRetriever.METADATA_KEY_DURATION, null);

        assertEquals(List.of(), showList());
        assertEquals("अडियो उपलब्ध छैन", ((TextView) host.top().findViewById(R.id.textView6)).getText().toString());
    }
}
