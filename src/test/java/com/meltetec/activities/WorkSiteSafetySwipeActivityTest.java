/*
 * Checks the site-safety screen opened from its dashboard tile: an AdapterViewFlipper of cards,
 * each with a numbered heading, a description and a photo, shown in the chosen language. A left
 * swipe moves to the next card and a right swipe goes back. After the fourth card, a left swipe
 * wraps to the first.
 */
package com.meltetec.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.AdapterViewFlipper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.belraren.LanguageUtils;
import com.meltetec.R;
import com.meltetec.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class WorkSiteSafetySwipeActivityTest {

    private final AppHost host = new AppHost(true);

    /**
     * The flipper shows one card at a time, and getCurrentView is the visible one.
     */
    private View card() {
        return ((AdapterViewFlipper) host.top().findViewById(R.id.flipper)).getCurrentView();
    }

    private String heading() {
        return ((TextView) card().findViewById(R.id.tv_heading)).getText().toString();
    }

    @Test
    public void safetyTileShowsTheCardsAndSwipingMovesThroughThem() {
        host.setOnline(false);
        host.launch();

        host.tap("निर्माणस्थलको सुरक्षा");

        assertEquals(WorkSiteSafetySwipeActivity.class, host.top().getClass());
        assertEquals("निर्माणस्थलको सुरक्षा", ((AppCompatActivity) host.top()).getSupportActionBar().getTitle().toString());
        assertEquals("१. हेलमेट लगाउनुहोस्", heading());
        assertEquals("खस्ने ढुंगा, इँटा र औजारबाट जोगिन निर्माणस्थलमा सबैले हेलमेट लगाउनुहोस्।",
                ((TextView) card().findViewById(R.id.tv_description)).getText().toString());
        assertNotNull(((ImageView) card().findViewById(R.id.iv_photo)).getDrawable());
        host.swipe("left");
        assertEquals("२. बलियो मचान प्रयोग गर्नुहोस्", heading());
        host.swipe("right");
        assertEquals("१. हेलमेट लगाउनुहोस्", heading());
    }

    @Test
    public void cardsComeOneByOneInOrderInTheChosenLanguage() {
        host.setOnline(false);
        host.launch();
        // Switches to English before the tile is tapped; settle lets the change finish so the tile
        // label reads Site Safety.
        new LanguageUtils(host.app).switchToEng();
        host.settle();
        host.tap("Site Safety");

        assertEquals("Work Site Safety", ((AppCompatActivity) host.top()).getSupportActionBar().getTitle().toString());
        List<String> headings = new ArrayList<>();
        // Four left swipes collect all four headings, and the check after the loop shows the wrap
        // back to the first card.
        for (int i = 0; i < 4; i++) {
            headings.add(heading());
            host.swipe("left");
        }
        assertEquals(Arrays.asList("1. Wear a helmet", "2. Use firm scaffolding",
                "3. Keep the foundation trench safe", "4. Keep a first-aid kit"), headings);
        assertEquals("1. Wear a helmet", heading());
        assertEquals("Everyone on the site wears a hard hat against falling stones, bricks and tools.",
                ((TextView) card().findViewById(R.id.tv_description)).getText().toString());
    }
}
