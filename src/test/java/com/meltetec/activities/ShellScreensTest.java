/*
 * Checks the app's informational screens reached from the navigation drawer: the about screens
 * with their text and a four-slide slider that advances by itself, and the settings screen with
 * its social link and language switch. It also checks GenericNotificationActivity, which shows the
 * title and text passed as extras. Intents that leave the app are read back from host.outside.
 */
package com.meltetec.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.viewpager.widget.ViewPager;

import com.meltetec.MainActivity;
import com.meltetec.R;
import com.meltetec.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ShellScreensTest {

    private final AppHost host = new AppHost(true);

    private void openFromDrawer(String label) {
        host.tap("मेनु खोल्नुहोस्");
        host.tap(label);
    }

    /**
     * Joins action and data URI so one string compares both.
     */
    private String lastOutsideLink() {
        Intent intent = host.outside.get(host.outside.size() - 1);
        return intent.getAction() + " " + intent.getData();
    }

    private void assertSliderCycles() {
        // The slider view holds its ViewPager as its first child.
        ViewPager pager = (ViewPager) ((ViewGroup) host.top().findViewById(R.id.slider)).getChildAt(0);
        assertEquals(4, pager.getAdapter().getCount());
        int before = pager.getCurrentItem();
        // Advancing the main looper by 4 s must move the pager exactly one page, wrapping from the
        // last slide: before=3 gives (3+1)%4=0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        assertEquals((before + 1) % 4, pager.getCurrentItem());
    }

    @Test
    public void theAboutScreensShowTheirTextsTheirSlidesAndTheirLinks() {
        host.setOnline(false);
        host.launch();

        openFromDrawer("हाम्रो बारे");
        assertTrue(host.screenText().contains("सेफर होम्स एड परिचय"));
        assertSliderCycles();

        openFromDrawer("हाम्रो साझेदार");
        assertTrue(host.top() instanceof About_Us_Activity);
        assertTrue(host.screenText().contains("हाम्रो बारे\n  विल्ड चेन्ज परिचय"));
        assertSliderCycles();
        // Returns to the previous screen before the next drawer item is opened.
        host.back();

        openFromDrawer("एपको बारेमा");
        assertTrue(host.screenText().contains("राष्ट्रिय पुनर्निर्माण प्राधिकरण"));
        host.tap("गोपनीयता नीति");
        assertEquals(Intent.ACTION_VIEW + " http://appmaker.example/privacy", lastOutsideLink());
    }

    @Test
    public void settingsOpenTheSocialPagesAndSwitchTheLanguage() {
        host.setOnline(false);
        host.launch();
        openFromDrawer("सेटिङ");
        // Nepali is the starting language, so its checkbox is checked.
        assertTrue(((CheckBox) host.top().findViewById(R.id.switch_nepali)).isChecked());

        host.tap("फेस्बुक समाजिक संजाल");
        assertEquals(Intent.ACTION_VIEW + " https://www.facebook.com/ExampleOrg", lastOutsideLink());

        // Switching language leaves a single MainActivity on the stack, with English titles and
        // menu labels.
        host.tap("English");

        assertTrue(host.top() instanceof MainActivity);
        assertEquals(1, host.activities().size());
        assertEquals("Home", ((MainActivity) host.top()).getSupportActionBar().getTitle().toString());
        host.tap("Open menu");
        host.tap("Settings");
        assertTrue(((CheckBox) host.top().findViewById(R.id.switch_english)).isChecked());
        assertTrue(host.screenText().contains("Choose Language"));
    }

    @Test
    public void aNotificationShowsItsTitleAndTextInTheChosenLanguage() {
        Intent notification = new Intent(host.app, GenericNotificationActivity.class)
                .putExtra("TITLE", "Subsidy").putExtra("DESC", "The second instalment is due.");

        host.startAndSettle(notification);
        // The screen text starts with a header line, then the TITLE and DESC extras on separate
        // lines.
        assertTrue(host.screenText().startsWith("  संदेश\n  Subsidy\n  The second instalment is due.\n"));

        PreferenceManager.getDefaultSharedPreferences(host.app).edit().putBoolean("SET_ENGLISH_ON", false).commit();
        host.startAndSettle(notification);
        assertTrue(host.screenText().startsWith("  Message\n"));
    }
}
