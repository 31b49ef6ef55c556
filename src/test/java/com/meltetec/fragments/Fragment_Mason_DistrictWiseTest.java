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
import com.meltetec.host.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Fragment_Mason_DistrictWiseTest {

    private final AppHost host = new AppHost(true);

    private static String ward(String number, String nepali, String name, String phone) {
        return "{'number':'0" + number + "','number_np':'०" + nepali + "','lat':'','lon':'','mason':[{'name':'','name_np':'" + name
                + "','experience':'','experience_np':'५ वर्ष','contact':'','contact_np':'" + phone + "','photo':''}]}";
    }

    @Test
    public void theMasonFinderShowsTheMasonsOfTheChosenVdcAndWard() throws Exception {
        String district = "{'data':[{'vdc_name':'Banepa','vdc_name_np':'बनेपा','ward':[" + ward("1", "१", "हरि थापा", "९८५१०००००१") + ","
                + ward("2", "२", "राम गुरुङ", "९८५१०००००२") + "]}]}";
        try (StandIn server = new StandIn().answer("/masons/kavre", district.replace('\'', '"'))) {
            // the district table has rows: the district's masons still come from its address
            new DatabaseHelper(host.app).insertMasonDistrictIntoDatabase("काभ्रे", "Kavre");
            AppCompatActivity activity = (AppCompatActivity) host.startAndSettle(new Intent(host.app, Mason_VDC_List_Activity.class).putExtra("District", "काभ्रे"));
            Bundle arguments = new Bundle();
            arguments.putString("DistrictName", "Kavre");
            arguments.putString("DistrictUrl", "http://api.backend.example/masons/kavre");
            Fragment_Mason_DistrictWise finder = new Fragment_Mason_DistrictWise();
            finder.setArguments(arguments);
            activity.getSupportFragmentManager().beginTransaction().add(R.id.coordinatorLayout, finder).commitNow();
            host.settle();

            String screen = host.screenText();
            assertTrue(screen, screen.contains("नाम : हरि थापा\n  वडा न्ं: ०१\n  कामको अनुभव : ५ वर्ष\n  मोबाईल नम्बर : ९८५१०००००१") && !screen.contains("राम"));
            ((Spinner) activity.findViewById(R.id.spinner_WardNo)).setSelection(1);
            host.settle();
            screen = host.screenText();
            assertTrue(screen, screen.contains("नाम : राम गुरुङ") && !screen.contains("हरि"));
        }
    }
}
