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

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final AppHost host = new AppHost(true);

    private String title() {
        return ((MainActivity) host.top()).getSupportActionBar().getTitle().toString();
    }

    private Object shown() {
        return ((MainActivity) host.top()).getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private void openFromDrawer(String label) {
        host.tap("मेनु खोल्नुहोस्");
        host.tap(label);
    }

    @Test
    public void theDrawerListsItsScreensInConstantsOrderAndOpensEach() {
        host.setOnline(false);
        MainActivity main = (MainActivity) host.launch();
        Menu menu = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            labels.add(menu.getItem(i).getTitle().toString());
        }
        assertEquals(Arrays.asList(Constants.menuNepali), labels);

        openFromDrawer("तथ्याङ्क");
        assertTrue(shown() instanceof Fragment_Statistics);
        assertEquals("तथ्याङ्क", title());
        assertTrue(host.screenText().contains("छिट्टै आउँदैछ"));

        openFromDrawer("हाम्रो बारे");
        assertTrue(shown() instanceof Fragment_About_Us);
        assertEquals("हाम्रो बारे", title());

        openFromDrawer("गृहपृष्ठ");
        assertTrue(shown() instanceof Fragment_Grid_Home);
        assertEquals("गृहपृष्ठ", title());
        assertFalse(host.screenText().contains("छिट्टै आउँदैछ"));

        Object[][] screens = {{"दर्ता", RegistrationActivity.class}, {"सेटिङ", Setting_Activity.class},
                {"एपको बारेमा", AboutUsNewNaxaActivity.class}, {"हाम्रो साझेदार", About_Us_Activity.class}};
        for (Object[] screen : screens) {
            openFromDrawer((String) screen[0]);
            assertEquals(screen[1], host.top().getClass());
            host.back();
            assertTrue(host.top() instanceof MainActivity);
        }
    }

    @Test
    public void theLanguageMenuRestartsTheDashboardInEnglishAndBack() {
        host.setOnline(false);
        host.launch();

        host.tap("English");

        Activity english = host.top();
        assertEquals(1, host.activities().size());
        assertFalse(LanguageUtils.isNepaliSelected());
        assertEquals("Home", title());
        assertTrue(host.screenText().contains("House Design Form"));
        host.tap("Open menu");
        assertNotNull(host.find("News"));

        host.tap("नेपाली");

        assertTrue(host.top() != english);
        assertTrue(LanguageUtils.isNepaliSelected());
        assertEquals("गृहपृष्ठ", title());
        assertNotNull(host.find("मेनु खोल्नुहोस्"));
    }
}
