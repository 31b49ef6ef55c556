/*
 * Tests the audio player AudioDetailActivity, opened offline from the dashboard's subsidy card.
 * tap sets host.within before tapping a control by its string resource text, which bounds the
 * device time given to settle, so seek-bar positions approximate that many milliseconds of play.
 * playShown is true when play is visible and pause is gone.
 */
package com.meltetec.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.meltetec.R;
import com.meltetec.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class AudioDetailActivityTest {

    private final AppHost host = new AppHost(true);

    private void openFromTheSubsidyCard() {
        host.setOnline(false);
        host.launch();
        host.tap("सरकारी अनुदान");
        host.tap("अनुदान पाउने तरिका");
        assertEquals(AudioDetailActivity.class, host.top().getClass());
    }

    /**
     * within must be set before the tap, which uses it for its settling.
     */
    private void tap(int description, long within) {
        host.within = within;
        host.tap(host.top().getString(description));
    }

    private int position() {
        return ((SeekBar) host.top().findViewById(R.id.songProgressBar)).getProgress();
    }

    private String label(int id) {
        return ((TextView) host.top().findViewById(id)).getText().toString();
    }

    private boolean playShown() {
        return host.top().findViewById(R.id.btn_play).getVisibility() == View.VISIBLE
                && host.top().findViewById(R.id.btn_pause).getVisibility() == View.GONE;
    }

    /** raw/saswot lasts 3.4 s. */
    @Test
    public void theSubsidyCardsPlayerPlaysPausesSeeksAndResetsAtTheEnd() {
        openFromTheSubsidyCard();
        assertTrue(((TextView) host.top().findViewById(R.id.audio_desc)).getText().toString().startsWith("के तपाई सरकारी अनुदान"));

        tap(R.string.media_play, 1000);
        // The bar's maximum is the track length in ms: 3415 gives a total label of 0:03, and about
        // 1000 ms of play gives 0:01.
        assertEquals(3415, ((SeekBar) host.top().findViewById(R.id.songProgressBar)).getMax());
        // A 1000 ms settle puts the position within 100 ms of 1000.
        assertTrue(position() >= 900 && position() <= 1100);
        assertEquals("0:01", label(R.id.songCurrentDurationLabel));
        assertEquals("0:03", label(R.id.songTotalDurationLabel));
        assertTrue(!playShown());

        tap(R.string.media_pause, 0);
        int paused = position();
        // A further second with the player paused must leave the position where it was.
        host.within = 1000;
        host.settle();
        assertEquals(paused, position());
        assertTrue(playShown());

        // a tap in the middle of the bar seeks there and plays on
        tap(R.string.media_position, 200);
        // 1707 is half of 3415 rounded down, so the seek plus 200 ms of play must end past the
        // middle.
        assertTrue(position() > 1707);
        assertTrue(!playShown());

        // After this settle the track has ended and the play button is back.
        host.settle();
        assertTrue(playShown());
        tap(R.string.media_play, 500);
        // Playing after the end restarts from the beginning: after 500 ms the position is below
        // 700.
        assertTrue(position() > 0 && position() < 700);
    }

    @Test
    public void theSeekBarMovesNoPlayerBeforeTheFirstPlayNorAfterTheEnd() {
        openFromTheSubsidyCard();

        // A seek before any play must not start playback or set the current-time label.
        tap(R.string.media_position, 500);
        assertTrue(playShown());
        assertEquals("", label(R.id.songCurrentDurationLabel));

        tap(R.string.media_play, 0);
        // After a play tap given no settle time, a seek must still leave play shown, and the next
        // play starts within 700 ms of the beginning.
        tap(R.string.media_position, 500);
        assertTrue(playShown());
        tap(R.string.media_play, 500);
        assertTrue(position() > 0 && position() < 700);
    }
}
