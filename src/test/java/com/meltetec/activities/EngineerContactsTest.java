/*
 * Checks the engineer contact screens against the shared test server, whose engineers table the
 * district list fetches when it starts. The server is reset before each test, and a test may edit
 * its table before starting a screen. One test walks from district to municipality to engineer to
 * a call, then through the separate CLPIU list filtered by district and post, using rows inserted
 * directly. The other two check that a refresh fetches again and replaces rows rather than adding
 * them, and that a server with no districts is asked only once.
 */
package com.meltetec.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.meltetec.R;
import com.meltetec.clpiu_eng_contacts.CLPIU_Eng_Contact_Activity;
import com.meltetec.database.DatabaseHelper;
import com.meltetec.host.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class EngineerContactsTest {

    private final AppHost host = new AppHost(true);
    private final DatabaseHelper db = new DatabaseHelper(host.app);
    private final StandInServer server = StandInServer.shared();

    @Before
    public void setUp() throws Exception {
        // Reset so received() counts only this test's requests.
        server.reset();
    }

    private String screen() {
        return host.screenText();
    }

    @Test
    public void aDistrictsVdcLeadsToItsEngineersWhoAreCalled_andTheCLPIUButtonFindsEngineersByDistrictAndPost() {
        // Dolakha's two engineers, both in Jiri
        Map<String, String> second = server.table("engineers").get(1);
        second.put("vdc_municipality", "Jiri");
        second.put("vdc_municipality_np", "जिरी");
        // CLPIU rows go straight into the database: English name, district, number and post, then
        // the same four in Nepali.
        db.insertCLPIU_Table("Suman", "Kavre", "9851000600", "Engineer", "सुमन", "काभ्रे", "९८५१०००६००", "इन्जिनियर");
        db.insertCLPIU_Table("Rita", "Kavre", "9851000601", "Sub-engineer", "रिता", "काभ्रे", "९८५१०००६०१", "सब-इन्जिनियर");
        db.insertCLPIU_Table("Kamal", "Dolakha", "9851000602", "Engineer", "कमल", "दोलखा", "९८५१०००६०२", "इन्जिनियर");
        host.startByName(EngineerContacts_DistrictList_Activity.class.getName());

        host.tap("दोलखा");
        // two engineers, one VDC
        assertEquals(1, ((RecyclerView) host.top().findViewById(R.id.NewsList)).getAdapter().getItemCount());
        host.tap("जिरी");
        assertTrue(screen(), screen().contains("इ. अनिता बस्नेत"));
        host.tap("इ. सुमन कार्की");
        assertTrue(host.top() instanceof EngContactDetialActivity);
        host.tap("फोन गर्नुहोस्");
        // The first recorded intent, since nothing was handed on earlier in this test.
        Intent call = host.outside.get(0);
        // The number comes from the server's engineers table, not from the directly inserted rows.
        assertEquals(Intent.ACTION_CALL + " tel:9851000201", call.getAction() + " " + call.getData());

        // Three backs leave the detail, the engineer list and the municipality list, returning to
        // the district list that holds the CLPIU button.
        host.back();
        host.back();
        host.back();
        host.tap("सि.एल.पि.आई.यु.का इन्जिनियरहरु");
        assertTrue(screen(), screen().contains("काभ्रे\n  दोलखा"));
        host.tap("काभ्रे");
        host.tap("इन्जिनियर");
        assertTrue(host.top() instanceof CLPIU_Eng_Contact_Activity);
        // Only the engineer matching both the chosen district and the chosen post is listed.
        assertTrue(screen(), screen().contains("सुमन") && !screen().contains("कमल") && !screen().contains("रिता"));
        host.back();
        host.tap("सब-इन्जिनियर");
        assertTrue(screen(), screen().contains("रिता") && !screen().contains("सुमन"));
    }

    @Test
    public void theFetchedEngineersReplaceTheSyncedOnes_andRefreshFetchesThemAgainInsteadOfEmptyingTheList() {
        // A row already in the table before the activity starts; the count of 5 below, not 6,
        // shows the fetch replaced it.
        db.insertContactIntoDatabase("इ. सुमन कार्की", "Er. Suman Karki", "जिरी", "Jiri", "दोलखा", "Dolakha", "९८५१०००२०१", "9851000201", null);
        host.startByName(EngineerContacts_DistrictList_Activity.class.getName());
        // the server's 5 engineers, in 4 districts
        assertEquals(5, db.returnEngContactList().size());

        host.tap("रिफ्रेस");

        // Two district requests: one when the activity started and one from the refresh.
        assertEquals(2, server.received("getengdistrict").size());
        assertEquals(4, db.return_EngineerDistrictList().size());
        // replaced, not added again
        assertEquals(5, db.returnEngContactList().size());
    }

    @Test
    public void aServerWithNoDistrictsIsAskedOnce() {
        server.table("engineers").clear();
        host.startByName(EngineerContacts_DistrictList_Activity.class.getName());

        // With no districts, the activity asks once and stays open, neither retrying nor
        // finishing.
        assertEquals(1, server.received("getengdistrict").size());
        assertFalse(host.top().isFinishing());
    }
}
