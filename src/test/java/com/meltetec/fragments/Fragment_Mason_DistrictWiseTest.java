/*
 * Opens Mason_VDC_List_Activity for Dolakha, adds Fragment_Mason_DistrictWise with the district
 * name and a wards URL as arguments, and reads the mason rows it shows from the StandInServer's
 * masons table. Before the start, the second mason is moved into Jiri and a district row is stored
 * locally, so the finder must still take the masons from the server's address rows. Selecting the
 * second ward slot must then swap which mason is listed.
 */
package com.meltetec.fragments;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.meltetec.R;
import com.meltetec.activities.Mason_VDC_List_Activity;
import com.meltetec.database.DatabaseHelper;
import com.meltetec.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class Fragment_Mason_DistrictWiseTest {

    private final AppHost host = new AppHost(true);

    @Test
    public void theMasonFinderShowsTheMasonsOfTheChosenVdcAndWard() throws Exception {
        StandInServer server = StandInServer.shared();
        // The reset plugs the server back in after the host built for this test unplugged it.
        server.reset();
        // Dolakha's second mason, in another ward, also in Jiri (one VDC: the finder's ward slots are shared by its VDCs)
        server.table("masons").get(1).put("vdc_municipality", "Jiri");
        // the district table has rows: the district's masons still come from its address
        new DatabaseHelper(host.app).insertMasonDistrictIntoDatabase("दोलखा", "Dolakha");
        AppCompatActivity activity = (AppCompatActivity) host.startAndSettle(new Intent(host.app, Mason_VDC_List_Activity.class).putExtra("District", "दोलखा"));
        Bundle arguments = new Bundle();
        arguments.putString("DistrictName", "Dolakha");
        arguments.putString("DistrictUrl", "http://api.backend.example/ws/wards/dolakha");
        Fragment_Mason_DistrictWise finder = new Fragment_Mason_DistrictWise();
        finder.setArguments(arguments);
        // The fragment is added by hand into the activity's coordinatorLayout with commitNow, so
        // it exists before the host settles and loads the first ward.
        activity.getSupportFragmentManager().beginTransaction().add(R.id.coordinatorLayout, finder).commitNow();
        host.settle();

        String screen = host.screenText();
        // Each field of a row is its own TextView, hence the newline and two-space indent between
        // name, ward, experience and mobile number in the screen text.
        assertTrue(screen, screen.contains("नाम : राम बहादुर थामी\n  वडा न्ं: ३\n  कामको अनुभव : ६ वर्ष\n  मोबाईल नम्बर : ९८४१०००१०१") && !screen.contains("सीता"));
        ((Spinner) activity.findViewById(R.id.spinner_WardNo)).setSelection(1);
        host.settle();
        screen = host.screenText();
        assertTrue(screen, screen.contains("नाम : सीता कुमारी खड्का\n  वडा न्ं: ५") && !screen.contains("राम"));
    }
}
