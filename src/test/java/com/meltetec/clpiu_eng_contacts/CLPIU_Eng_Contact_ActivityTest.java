package com.meltetec.clpiu_eng_contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.meltetec.host.AppHost;
import com.meltetec.host.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CLPIU_Eng_Contact_ActivityTest {

    private final AppHost host = new AppHost(true);

    @Test
    public void anEmptyTableIsDownloadedAndOnlyTheEngineersOfTheDistrictAndPostShow() throws Exception {
        String engineer = "{\"clpui_eng_name_np\":\"%s\",\"clpui_eng_phone_np\":\"९८५१\",\"clpui_eng_district_en\":\"%s\",\"clpui_eng_post_en\":\"%s\"}";
        try (StandIn server = new StandIn().answer("/ws/getclpiueng", "{\"status\":200,\"data\":[" + String.format(engineer, "सुमन", "Kavre", "Engineer") + ","
                + String.format(engineer, "रिता", "Kavre", "Sub-engineer") + "," + String.format(engineer, "कमल", "Dolakha", "Engineer") + "]}")) {
            host.startAndSettle(new Intent(host.app, CLPIU_Eng_Contact_Activity.class).putExtra("DISTRICT", "Kavre").putExtra("POSITION", "Engineer"));

            String screen = host.screenText();
            assertTrue(screen, screen.contains("सुमन") && !screen.contains("रिता") && !screen.contains("कमल"));
            assertEquals(1, server.count("/ws/getclpiueng"));
        }
    }
}
