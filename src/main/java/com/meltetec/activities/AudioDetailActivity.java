/*
 * Plays one bundled raw audio track with play and pause buttons, a seek bar and elapsed and total
 * time labels, under a collapsing toolbar titled from the launching intent's extras. Play does one
 * of two things: it resumes the current player at the position saved by pause, or it builds,
 * prepares and starts a fresh MediaPlayer and then starts a 100 ms polling task that copies the
 * player's position into the seek bar and labels. Once playback starts, the seek bar works in
 * milliseconds, so a drag turns straight into a seekTo. The listeners share isPaused,
 * pausedPosition, seekedPosition and the visibility of the two buttons, and use them to tell
 * whether a track is loaded.
 */
package com.meltetec.activities;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;

import com.meltetec.R;
import com.meltetec.model.AudioModel;
import com.meltetec.model.Audio_Utilities;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.io.IOException;
import java.util.ArrayList;

public class AudioDetailActivity extends AppCompatActivity {
    Toolbar toolbar;
    private String EXTRA_MAP = "extramap";
    private String EXTRA_IMAGE = "extraImage";
    private String EXTRA_TITLE = "extraTitle";
    private TextView tvAudioTitle,songTotalDurationLabel,songCurrentDurationLabel;
    TextView tvDesc;
    private CollapsingToolbarLayout collapsingToolbarLayout;
    private LinearLayout mapLayout;
    private ImageButton btnPlay, btnPause;
    private String audioName, audioDesc;
    /**
     * Created while the activity is built on the UI thread, so the progress task it runs can
     * update views directly.
     */
    private Handler handler = new Handler();
    private SeekBar songProgressBar;
    Audio_Utilities utils;
    final int seekForwardTime = 5000;
    final int seekBackwardTime = 5000;
    /**
     * Length in ms of the last prepared track; completion resets the seek bar's maximum to it.
     */
    int seekbarFinalTime = 0;
    /**
     * True only between a pause click and the next play, seek or completion; play uses it to
     * choose resuming over building a new player.
     */
    public boolean isPaused = false;
    MediaPlayer _player;
    int progress = 0;
    ArrayList<AudioModel> audioList;
    boolean draggingProgressBar = false;
    /**
     * Last value reported by the seek bar, whether the user or the progress task set it.
     */
    int seekedPosition = 0;
    /**
     * Player position in ms taken at pause, used by play to resume.
     */
    int pausedPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.audio_detail_activity);
        final ImageView imageView = (ImageView) findViewById(R.id.image_events_detaisl_toolbar);
        ViewCompat.setTransitionName(findViewById(R.id.app_bar_layout), EXTRA_IMAGE);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        String title = getIntent().getStringExtra(EXTRA_TITLE);
        String image = getIntent().getStringExtra(EXTRA_IMAGE);
        collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        collapsingToolbarLayout.setExpandedTitleColor(getResources().getColor(android.R.color.transparent));
        tvDesc = (TextView) findViewById(R.id.audio_desc);
        tvDesc.setText(audioDesc);
        tvAudioTitle = (TextView) findViewById(R.id.title_txt);
        tvAudioTitle.setText(audioName);
        songProgressBar = (SeekBar) findViewById(R.id.songProgressBar);
        songCurrentDurationLabel = (TextView) findViewById(R.id.songCurrentDurationLabel);
        songTotalDurationLabel= (TextView) findViewById(R.id.songTotalDurationLabel);
        btnPlay = (ImageButton) findViewById(R.id.btn_play);
        btnPause = (ImageButton) findViewById(R.id.btn_pause);
        utils = new Audio_Utilities();
        // Player with no data source yet; play replaces it with a prepared one unless it is
        // resuming.
        _player = new MediaPlayer();

        songProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int position, boolean fromUser) {
                Log.e("Seekbar_position", "position " + position);
                // There is no fromUser check, so the progress task's updates also land here; once
                // play has set the maximum to the duration, the value is a position in ms.
                seekedPosition = position;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Log.e("Seekbar_position", "started ");
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.e("Seekbar_position", "onStopTracking " + seekedPosition);
                // only a playing or paused track can seek: before the first play and after the end
                // the player has none
                if (btnPause.getVisibility() != View.VISIBLE && !isPaused) {
                    return;
                }
                // Example: on a 180000 ms track dragged to 60000, playback jumps to 60000 ms and
                // runs even if it was paused, so the buttons and isPaused switch to the playing
                // state.
                _player.seekTo(seekedPosition);
                _player.start();
                isPaused = false;
                btnPlay.setVisibility(View.GONE);
                btnPause.setVisibility(View.VISIBLE);
            }
        });
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            audioName = extras.getString("AudioName");
            audioDesc = extras.getString("AudioDesc");
            collapsingToolbarLayout.setTitle(audioName);
            tvDesc.setText(audioDesc);
        }

        // Always the same raw resource named saswot in this app's package; the intent extras
        // change only the displayed text.
        final Uri mp3 = Uri.parse("android.resource://" + getPackageName() + "/raw/saswot");
        songProgressBar.setProgress(0);
        // Initial range of 100 until play sets the maximum to the track length in ms.
        songProgressBar.setMax(100);

        // set on each new player that play makes
        final MediaPlayer.OnCompletionListener completion = new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                // A stopped player cannot start again without preparing, so the state below is
                // reset and the next play click takes the new-player branch instead of resuming.
                _player.stop();
                btnPlay.setVisibility(View.VISIBLE);
                btnPause.setVisibility(View.GONE);
                isPaused = false;
                // Keeps the range at the track length while the thumb returns to the start.
                songProgressBar.setMax(seekbarFinalTime);
                songProgressBar.setProgress(0);
            }
        };
        // Fixed prompt text replaces the title set earlier.
        tvAudioTitle.setText("आवज सुन्नको लागि यहाँ थिच्नुहोस् |");
        btnPlay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                btnPlay.setVisibility(View.GONE);
                btnPause.setVisibility(View.VISIBLE);
                // resume from the paused position, otherwise start a new player

                if (isPaused) {
                    // Resumes the paused player at the position pause recorded, without preparing
                    // again.
                    _player.seekTo(pausedPosition);
                    _player.start();
                } else {
                    try {
                        Log.e("mp3_url", "not null " + mp3);
                        Log.e("mp3_url", "null  " + mp3);
                        // Each start from the beginning gets a new player, so the completion
                        // listener is attached again every time.
                        _player = new MediaPlayer();
                        _player.setOnCompletionListener(completion);
                        _player.setDataSource(getApplicationContext(), mp3);
                        _player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // Prepare is synchronous and blocks the UI thread until the resource is
                        // ready; the duration is valid only after it, which is why the seek bar
                        // maximum is set below.
                        _player.prepare();

                        if (_player != null) {
                            _player.start();
                            songProgressBar.setMax(_player.getDuration());
                            Log.e("Seekbarfinal", "" + _player.getDuration());
                            seekbarFinalTime = _player.getDuration();
                            // Starts the polling loop; it reads the _player field on each tick, so
                            // it follows whichever player was built last.
                            updateProgressBar();
                        }
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (SecurityException e) {
                        e.printStackTrace();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }
        });

        btnPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnPlay.setVisibility(View.VISIBLE);
                btnPause.setVisibility(View.GONE);
                // Saves the position before pausing so play can resume there.
                if (_player != null) {
                    pausedPosition = _player.getCurrentPosition();
                    _player.pause();
                    isPaused = true;
                }
            }
        });
    }


    public void updateProgressBar() {
        // The first tick runs after 100 ms; each tick then reschedules itself.
        handler.postDelayed(mUpdateTimeTask, 100);
    }

    private Runnable mUpdateTimeTask = new Runnable() {
        public void run() {
            try {
                // Both values are in ms; the bar gets the raw position because its maximum is the
                // duration.
                long totalDuration = _player.getDuration();
                long currentDuration = _player.getCurrentPosition();

                // Displaying Total Duration time
                songTotalDurationLabel.setText("" + utils.milliSecondsToTimer(totalDuration));
                // Displaying time completed playing
                songCurrentDurationLabel.setText("" + utils.milliSecondsToTimer(currentDuration));

                // Updating progress bar
                int progress = utils.getProgressPercentage(currentDuration, totalDuration);
                songProgressBar.setProgress(_player.getCurrentPosition());

                // Running this thread after 100 milliseconds
                handler.postDelayed(this, 100);
            } catch (NullPointerException e) {
                e.fillInStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }

        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops and releases only the player currently held in the field.
        if (_player != null) {
            _player.stop();
            _player.release();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves like the back button; the superclass result is still returned.
        if (item.getItemId() == android.R.id.home
                )
            onBackPressed();
        return super.onOptionsItemSelected(item);
    }
}
