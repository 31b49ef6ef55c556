/*
 * Opens the contacts list twice against a freshly reset server and checks that both visits show
 * the first row of the server's hrrp table, with its name, position, district and phone laid out
 * as the screen prints them, while the server is asked for the contacts only once.
 */
package com.meltetec.hrrp_contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.meltetec.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class HRRP_Team_ActivityTest {

    private final AppHost host = new AppHost(true);

    @Test
    public void otherLocalContactsAreDownloadedIntoTheEmptyTableThenReadFromIt() throws Exception {
        StandInServer server = StandInServer.shared();
        // Resetting first makes the single request counted at the end belong to this test alone.
        server.reset();
        Map<String, String> first = server.table("hrrp").get(0);
        host.setOnline(false);
        host.launch();
        host.tap("सम्पर्क विवरण");

        // The first visit must fetch the contacts and the second must be answered from what was
        // stored, which the final count of one request confirms.
        for (int visit = 1; visit <= 2; visit++) {
            host.tap("अन्य स्थानिय सम्पर्क");
            String screen = host.screenText();
            assertTrue(screen, screen.contains("नाम:\n  " + first.get("name_np") + ", " + first.get("position_np") + "\n  जिल्ला:\n  "
                    + first.get("district_np") + "\n  फोन:\n  " + first.get("contact_np")));
            host.back();
        }
        assertEquals(1, server.received("gethrrpcontacts").size());
    }
}
