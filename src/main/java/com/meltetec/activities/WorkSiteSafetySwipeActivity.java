/*
 * Shows the work-site safety cards from a bundled JSON asset one at a time in an
 * AdapterViewFlipper, and turns horizontal flings into next or previous. onCreate sets up the
 * toolbar and fills the adapter from readSafetyItems. It then routes every touch on the flipper
 * through a GestureDetector, whose listener flips the shared flipper field.
 */
package com.meltetec.activities;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterViewFlipper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.belraren.LanguageUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meltetec.R;
import com.meltetec.adapter.WorkSiteSwipeAdapter;
import com.meltetec.model.Work_Site_Safety;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * Work-site safety: the cards of assets/work_site_safety.json, one at a time. Swiping left shows
 * the next card, swiping right the one before.
 */
public class WorkSiteSafetySwipeActivity extends AppCompatActivity {
    /**
     * Shared with the fling listener, which flips it; it is assigned in onCreate before the touch
     * listener that uses it is attached.
     */
    AdapterViewFlipper flipper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_site_safety_swipe);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back_arrow));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The title is the Nepali string resource when Nepali is selected, otherwise the fixed
        // English text.
        getSupportActionBar().setTitle(LanguageUtils.isNepaliSelected() ? getString(R.string.worksite_safety_np) : "Work Site Safety");

        WorkSiteSwipeAdapter adapter = new WorkSiteSwipeAdapter(this);
        // If the asset cannot be read, readSafetyItems returns an empty list, so the flipper shows
        // no cards instead of the screen failing.
        adapter.addAll(readSafetyItems());
        flipper = (AdapterViewFlipper) findViewById(R.id.flipper);
        flipper.setAdapter(adapter);

        final GestureDetector swipes = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event makes the touch listener return true, so the flipper
                // keeps receiving the rest of the gesture and onFling can fire.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Mostly vertical flings are ignored: for example, velocityX -300 and velocityY
                // 900 returns false, and nothing flips.
                if (Math.abs(velocityX) < Math.abs(velocityY)) {
                    return false;
                }
                // A negative X velocity is a leftward swipe and shows the next card; a rightward
                // swipe goes back one.
                if (velocityX < 0) {
                    flipper.showNext();
                } else {
                    flipper.showPrevious();
                }
                return true;
            }
        });
        flipper.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The detector's answer is returned, so the touch is consumed whenever onDown or
                // onFling returned true.
                return swipes.onTouchEvent(event);
            }
        });
    }

    private List<Work_Site_Safety> readSafetyItems() {
        // The asset is decoded as UTF-8 so that non-ASCII text reads correctly, and
        // try-with-resources closes the reader on both paths.
        try (Reader reader = new InputStreamReader(getAssets().open("work_site_safety.json"), "UTF-8")) {
            // The anonymous TypeToken subclass carries the generic List<Work_Site_Safety> type,
            // which Gson needs to build the list's element objects.
            return new Gson().fromJson(reader, new TypeToken<List<Work_Site_Safety>>() {
            }.getType());
        } catch (IOException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }
}
