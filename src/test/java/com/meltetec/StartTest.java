/*
 * Checks that launching offline from the launcher leaves exactly one activity, the dashboard
 * MainActivity. Its grid in R.id.NewsList must hold eleven tiles, and its title and tile text must
 * be in Nepali, the default language.
 */
package com.meltetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.meltetec.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensTheDashboardWithItsElevenTilesOffline() {
        AppHost host = new AppHost(true);
        // The network is off before launch, so the dashboard has to build its tiles without any
        // server answer.
        host.setOnline(false);

        Activity dashboard = host.launch();

        assertTrue(dashboard instanceof MainActivity);
        assertEquals(1, host.activities().size());
        RecyclerView grid = dashboard.findViewById(R.id.NewsList);
        assertEquals(11, grid.getAdapter().getItemCount());
        assertEquals("गृहपृष्ठ", ((MainActivity) dashboard).getSupportActionBar().getTitle().toString());
        assertTrue(host.screenText().contains("डिजाइन सहायता फारम"));
    }
}
