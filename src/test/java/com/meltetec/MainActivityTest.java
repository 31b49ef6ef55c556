/*
 * Drives the dashboard MainActivity through AppHost to check its navigation drawer and its
 * language switch. The helpers read the toolbar title and the fragment in R.id.container of the
 * top activity, and openFromDrawer taps the open-menu label and then an item. Both tests first
 * reset the shared StandInServer so its request counts start empty, then launch from the launcher.
 */
package com.meltetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Menu;

import com.belraren.LanguageUtils;
import com.google.android.material.navigation.NavigationView;
import com.meltetec.activities.AboutUsNewNaxaActivity;
import com.meltetec.activities.DUDBC_Catalog_first;
import com.meltetec.activities.EngineerContacts_DistrictList_Activity;
import com.meltetec.activities.NewsDetailsActivity;
import com.meltetec.activities.About_Us_Activity;
import com.meltetec.activities.RegistrationActivity;
import com.meltetec.activities.Setting_Activity;
import com.meltetec.fragments.Fragment_About_Us;
import com.meltetec.fragments.Fragment_Grid_Home;
import com.meltetec.fragments.Fragment_Statistics;
import com.meltetec.host.AppHost;
import com.meltetec.model.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * JUnit makes a new test instance for each test, so each test gets its own host.
     */
    private final AppHost host = new AppHost(true);

    private String title() {
        // Casts the top activity to MainActivity, so call it only while the dashboard is on top.
        return ((MainActivity) host.top()).getSupportActionBar().getTitle().toString();
    }

    private Object shown() {
        // Returns the fragment currently in the container, or null if none is there.
        return ((MainActivity) host.top()).getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private void openFromDrawer(String label) {
        // The drawer is opened by its Nepali label, so this helper works only while Nepali is
        // selected.
        host.tap("मेनु खोल्नुहोस्");
        host.tap(label);
    }

    @Test
    public void theDrawerListsItsScreensInConstantsOrderAndOpensEach() throws Exception {
        StandInServer.shared().reset();
        MainActivity main = (MainActivity) host.launch();
        Menu menu = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            labels.add(menu.getItem(i).getTitle().toString());
        }
        // The drawer titles must match Constants.menuNepali element for element and in order, so
        // an item added to only one of them fails here.
        assertEquals(Arrays.asList(Constants.menuNepali), labels);

        openFromDrawer("तथ्याङ्क");
        assertTrue(shown() instanceof Fragment_Statistics);
        assertEquals("तथ्याङ्क", title());
        // This text belongs to the statistics screen and must be gone again after returning home.
        assertTrue(host.screenText().contains("छिट्टै आउँदैछ"));

        openFromDrawer("हाम्रो बारे");
        assertTrue(shown() instanceof Fragment_About_Us);
        assertEquals("हाम्रो बारे", title());

        openFromDrawer("गृहपृष्ठ");
        assertTrue(shown() instanceof Fragment_Grid_Home);
        assertEquals("गृहपृष्ठ", title());
        assertFalse(host.screenText().contains("छिट्टै आउँदैछ"));

        // the engineers' districts that the start-up sync stored, not fetched again
        openFromDrawer("इन्जिनियर सम्पर्क");
        // Engineer contacts starts its own activity instead of swapping a fragment.
        assertEquals(EngineerContacts_DistrictList_Activity.class, host.top().getClass());
        assertTrue(host.screenText().contains("दोलखा"));
        // The single getengdistrict request is the one from the start-up sync, so the shown
        // district comes from stored data.
        assertEquals(1, StandInServer.shared().received("getengdistrict").size());
        host.back();

        // Each row pairs a drawer label with the activity class that label must start.
        Object[][] screens = {{"दर्ता", RegistrationActivity.class}, {"सेटिङ", Setting_Activity.class},
                {"एपको बारेमा", AboutUsNewNaxaActivity.class}, {"हाम्रो साझेदार", About_Us_Activity.class}};
        for (Object[] screen : screens) {
            openFromDrawer((String) screen[0]);
            assertEquals(screen[1], host.top().getClass());
            // Going back must return to the dashboard so that the next openFromDrawer finds the
            // drawer.
            host.back();
            assertTrue(host.top() instanceof MainActivity);
        }
    }

    /** The catalogue list, a screen on AppCompatActivity alone, shows its heading in this language. */
    private void assertCatalogueHeading(String heading) {
        // Starts the screen by class name so the check does not depend on how it is reached, and
        // back then restores the previous top.
        host.startByName(DUDBC_Catalog_first.class.getName());
        assertTrue(host.screenText().contains(heading));
        host.back();
    }

    @Test
    public void theLanguageMenuRestartsTheDashboardInEnglishAndBack() throws Exception {
        StandInServer.shared().reset();
        host.launch();

        // The switch recreates the dashboard: afterwards only one activity is on the stack.
        host.tap("English");

        Activity english = host.top();
        assertEquals(1, host.activities().size());
        assertFalse(LanguageUtils.isNepaliSelected());
        assertEquals("Home", title());
        assertTrue(host.screenText().contains("House Design Form"));
        assertCatalogueHeading("Designs for reconstruction of earthquake resistant houses");
        host.tap("Open menu");
        // News opens the synced item list, and tapping an item by its title leads to
        // NewsDetailsActivity with the body text.
        host.tap("News");
        // the synced news: its date once, then its time
        assertTrue(host.screenText().contains("2018-07-20  2:00 PM"));
        host.tap("Mason training in Nuwakot");
        assertTrue(host.top() instanceof NewsDetailsActivity);
        assertTrue(host.screenText().contains("A 7-day on-the-job mason training starts in Bidur on Sunday."));
        host.back();

        host.tap("नेपाली");

        // Compared by identity with the English instance saved above, so switching back must
        // create a new activity.
        assertTrue(host.top() != english);
        assertTrue(LanguageUtils.isNepaliSelected());
        assertEquals("गृहपृष्ठ", title());
        // Finding the Nepali open-menu label shows the drawer text followed the switch back.
        assertNotNull(host.find("मेनु खोल्नुहोस्"));
        assertCatalogueHeading("भूकम्प प्रतिरोधात्मक भवन पुनर्निर्माणको डिजाइनहरु");
    }
}
