/*
 * Robolectric tests of the CLPIU engineer contact screen, started with a DISTRICT and a POSITION
 * extra and fed from the shared StandInServer. Each test resets the server, which the AppHost
 * built for the test instance has just unplugged, then starts the activity and settles the host,
 * so the request and its callback have finished before the screen is read.
 */
package com.meltetec.clpiu_eng_contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.meltetec.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class CLPIU_Eng_Contact_ActivityTest {

    /**
     * JUnit builds a new test instance, and so a new AppHost, for each test method.
     */
    private final AppHost host = new AppHost(true);

    @Test
    public void anEmptyTableIsDownloadedAndOnlyTheEngineersOfTheDistrictAndPostShow() throws Exception {
        StandInServer server = StandInServer.shared();
        server.reset();
        host.startAndSettle(new Intent(host.app, CLPIU_Eng_Contact_Activity.class).putExtra("DISTRICT", "Dolakha").putExtra("POSITION", "Engineer"));

        // the Dolakha engineer, not its sub-engineer nor the engineer of Gorkha
        String screen = host.screenText();
        assertTrue(screen, screen.contains("सागर भट्ट") && !screen.contains("विकास खड्का") && !screen.contains("रेखा थापा"));
        // The one call to getclpiueng shows the whole table comes in a single request and the
        // district and position filter runs on the device.
        assertEquals(1, server.received("getclpiueng").size());
    }

    @Test
    public void aServerErrorShowsNoEngineers() throws Exception {
        StandInServer server = StandInServer.shared();
        server.reset();
        // Every getclpiueng request is answered with HTTP 500; the screen must stay open and list
        // no engineer.
        server.fail("getclpiueng", 500);
        host.startAndSettle(new Intent(host.app, CLPIU_Eng_Contact_Activity.class).putExtra("DISTRICT", "Dolakha").putExtra("POSITION", "Engineer"));

        assertFalse(host.top().isFinishing());
        assertFalse(host.screenText().contains("सागर भट्ट"));
    }
}
