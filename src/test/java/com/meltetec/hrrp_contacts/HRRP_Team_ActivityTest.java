package com.meltetec.hrrp_contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.meltetec.host.AppHost;
import com.meltetec.host.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HRRP_Team_ActivityTest {

    private final AppHost host = new AppHost(true);

    @Test
    public void otherLocalContactsAreDownloadedIntoTheEmptyTableThenReadFromIt() throws Exception {
        try (StandIn server = new StandIn().answer("/ws/gethrrpcontacts", "{\"status\":200,\"data\":[{\"name_np\":\"अनिल राई\",\"position_np\":\"संयोजक\","
                + "\"district_np\":\"काभ्रे\",\"contact_np\":\"९८५१०००५००\"}]}")) {
            host.setOnline(false);
            host.launch();
            host.tap("सम्पर्क विवरण");

            for (int visit = 1; visit <= 2; visit++) {
                host.tap("अन्य स्थानिय सम्पर्क");
                String screen = host.screenText();
                assertTrue(screen, screen.contains("नाम:\n  अनिल राई, संयोजक\n  जिल्ला:\n  काभ्रे\n  फोन:\n  ९८५१०००५००"));
                host.back();
            }
            assertEquals(1, server.count("/ws/gethrrpcontacts"));
        }
    }
}
