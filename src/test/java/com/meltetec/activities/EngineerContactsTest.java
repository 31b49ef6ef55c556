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
import com.meltetec.host.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EngineerContactsTest {

    static final String ENGINEERS = "{'code':'1','data':[{'district':'Kavre','district_np':'काभ्रे','vdc_municipality':'Banepa','vdc_municipality_np':'बनेपा',"
            + "'engineer_name':'Ram Shrestha','engineer_name_np':'राम श्रेष्ठ','engineer_contact_no':'9841000001','engineer_contact_no_np':'९८४१०००००१'},"
            + "{'district':'Kavre','district_np':'काभ्रे','vdc_municipality':'Banepa','vdc_municipality_np':'बनेपा',"
            + "'engineer_name':'Sita Karki','engineer_name_np':'सीता कार्की','engineer_contact_no':'9841000002','engineer_contact_no_np':'९८४१०००००२'}]}";

    private final AppHost host = new AppHost(true);
    private final DatabaseHelper db = new DatabaseHelper(host.app);

    private String screen() {
        return host.screenText();
    }

    @Test
    public void aDistrictsVdcLeadsToItsEngineersWhoAreCalled_andTheCLPIUButtonFindsEngineersByDistrictAndPost() throws Exception {
        try (StandIn server = new StandIn().answer("/ws/getengdistrict", "{\"data\":[{\"district\":\"Kavre\",\"district_np\":\"काभ्रे\"}]}")
                .answer("/ws/eng_contact", ENGINEERS.replace('\'', '"'))) {
            db.insertCLPIU_Table("Suman", "Kavre", "9851000600", "Engineer", "सुमन", "काभ्रे", "९८५१०००६००", "इन्जिनियर");
            db.insertCLPIU_Table("Rita", "Kavre", "9851000601", "Sub-engineer", "रिता", "काभ्रे", "९८५१०००६०१", "सब-इन्जिनियर");
            db.insertCLPIU_Table("Kamal", "Dolakha", "9851000602", "Engineer", "कमल", "दोलखा", "९८५१०००६०२", "इन्जिनियर");
            host.startByName(EngineerContacts_DistrictList_Activity.class.getName());

            host.tap("काभ्रे");
            // two engineers, one VDC
            assertEquals(1, ((RecyclerView) host.top().findViewById(R.id.NewsList)).getAdapter().getItemCount());
            host.tap("बनेपा");
            assertTrue(screen(), screen().contains("सीता कार्की"));
            host.tap("राम श्रेष्ठ");
            assertTrue(host.top() instanceof EngContactDetialActivity);
            host.tap("फोन गर्नुहोस्");
            Intent call = host.outside.get(0);
            assertEquals(Intent.ACTION_CALL + " tel:9841000001", call.getAction() + " " + call.getData());

            host.back();
            host.back();
            host.back();
            host.tap("सि.एल.पि.आई.यु.का इन्जिनियरहरु");
            assertTrue(screen(), screen().contains("काभ्रे\n  दोलखा"));
            host.tap("काभ्रे");
            host.tap("इन्जिनियर");
            assertTrue(host.top() instanceof CLPIU_Eng_Contact_Activity);
            assertTrue(screen(), screen().contains("सुमन") && !screen().contains("कमल") && !screen().contains("रिता"));
            host.back();
            host.tap("सब-इन्जिनियर");
            assertTrue(screen(), screen().contains("रिता") && !screen().contains("सुमन"));
        }
    }

    @Test
    public void theFetchedEngineersReplaceTheSyncedOnes_andRefreshFetchesThemAgainInsteadOfEmptyingTheList() throws Exception {
        try (StandIn server = new StandIn().answer("/ws/getengdistrict", "{\"data\":[{\"district\":\"Kavre\",\"district_np\":\"काभ्रे\"}]}")
                .answer("/ws/eng_contact", ENGINEERS.replace('\'', '"'))) {
            db.insertContactIntoDatabase("राम श्रेष्ठ", "Ram Shrestha", "बनेपा", "Banepa", "काभ्रे", "Kavre", "९८४१०००००१", "9841000001", null);
            host.startByName(EngineerContacts_DistrictList_Activity.class.getName());
            assertEquals(2, db.returnEngContactList().size());

            host.tap("रिफ्रेस");

            assertEquals(2, server.count("/ws/getengdistrict"));
            assertEquals(1, db.return_EngineerDistrictList().size());
            // replaced, not added again
            assertEquals(2, db.returnEngContactList().size());
        }
    }

    @Test
    public void aServerWithNoDistrictsIsAskedOnce() throws Exception {
        try (StandIn server = new StandIn().answer("/ws/getengdistrict", "{\"data\":[]}")) {
            host.startByName(EngineerContacts_DistrictList_Activity.class.getName());

            assertEquals(1, server.count("/ws/getengdistrict"));
            assertFalse(host.top().isFinishing());
        }
    }
}
