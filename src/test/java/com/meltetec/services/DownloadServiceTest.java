/*
 * Runs DownloadService against the shared server and checks what it stores and reports. sync
 * starts the service with an ACTION_SYNC intent whose ResultReceiver records every result code and
 * the last Progress and Total, then settles the host. The server's tables give the expected rows,
 * fail makes a request fail, and received shows which mason lists a run fetched. Across the tests
 * a clean run sends code 1 once, and a failed request sends code 2 once and no 1.
 */
package com.meltetec.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import com.google.firebase.iid.FirebaseInstanceId;
import com.meltetec.MainActivity;
import com.meltetec.database.DatabaseHelper;
import com.meltetec.host.AppHost;
import com.meltetec.model.MasonModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

    private final StandInServer server = StandInServer.shared();
    private final AppHost host = new AppHost(true);
    private final List<Integer> results = new ArrayList<>();
    private int progress;
    private int total;

    @Before
    public void setUp() throws IOException {
        // After reset, a list that failed earlier is fetched without error and only the new run's
        // requests show.
        server.reset();
    }

    /** Runs DownloadService as the splash starts it, recording its results, until the app settles. */
    private void sync() {
        // Clearing first keeps count to this run's codes.
        results.clear();
        host.app.startService(syncIntent());
        host.settle();
    }

    /** The splash's intent, whose receiver records the results. */
    private Intent syncIntent() {
        // With a main-looper Handler, results are delivered when the main looper runs, not on the
        // service's thread.
        ResultReceiver receiver = new ResultReceiver(new Handler(Looper.getMainLooper())) {
            @Override
            protected void onReceiveResult(int code, Bundle data) {
                results.add(code);
                // Each result overwrites these, so after a run they hold the last report; equal
                // values mean progress reached the total.
                progress = data.getInt("Progress");
                total = data.getInt("Total");
            }
        };
        return new Intent(Intent.ACTION_SYNC, null, host.app, DownloadService.class).putExtra("receiver", receiver);
    }

    private int count(String code) {
        int n = 0;
        for (int result : results) {
            // Codes are compared as text, so count("2") counts the results equal to 2.
            n += String.valueOf(result).equals(code) ? 1 : 0;
        }
        return n;
    }

    /** The mason lists fetched since the last reset, by district key. */
    private List<String> masonListsFetched() {
        List<String> keys = new ArrayList<>();
        for (StandInServer.Received r : server.received("masons")) {
            // The key is the text after the last slash of the request URL.
            keys.add(r.url.substring(r.url.lastIndexOf('/') + 1));
        }
        return keys;
    }

    @Test
    public void theLauncherFillsEveryTableInBothLanguagesAndRegistersTheDevice() {
        Activity dashboard = host.launch();

        assertTrue(dashboard instanceof MainActivity);
        assertEquals(1, host.activities().size());
        // table, its English and Nepali columns; the server's table and keys for them
        String[][] tables = {
                {"table_mason_district", "DISTRICT_ENGLISH", "DISTRICT_NEPALI", "districts", "district", "district_np"},
                {"table_engineer_district", "DISTRICT_ENGLISH", "DISTRICT_NEPALI", "engineers", "district", "district_np"},
                {"table_mason", "FULL_NAME_ENG", "FULL_NAME_NEP", "masons", "fullname", "fullname_np"},
                {"table_engineer", "CONTACT_NAME_ENG", "CONTACT_NAME_NEP", "engineers", "engineer_name", "engineer_name_np"},
                {"table_news", "NEWS_TITLE_EN", "NEWS_TITLE_NP", "news", "news_title_en", "news_title_np"},
                {"table_video", "VIDEO_TITLE_EN", "VIDEO_TITLE_NP", "videos", "title", "title_np"},
                {"table_district_office", "OFFICE_DISTRICT_NP", "OFFICE_FULL_NAME_NP", "offices", "district_np", "full_name_np"},
                {"table_dubdc_office", "name_english", "name_nepali", "dudbc", "name_english", "name_nepali"},
                {"table_clpiu_office", "chief_name_english", "chief_name_nepali", "clpiu_offices", "chief_name_english", "chief_name_nepali"},
                {"table_nra_contact", "name_english", "name_nepali", "nra", "name_english", "name_nepali"},
                {"table_clpiu_eng", "CLPIU_ENG_NAME_EN", "CLPIU_ENG_NAME_NP", "clpiu_engineers", "clpui_eng_name_en", "clpui_eng_name_np"},
                {"table_hrrp", "HRRP_NAME_EN", "HRRP_NAME_NP", "hrrp", "name_en", "name_np"},
                {"table_faq", "faq_category", "faq_category_np", "faq", "category", "category_np"},
                {"table_hash", "name", "name", "districts", "key", "key"}};
        DatabaseHelper helper = new DatabaseHelper(host.app);
        SQLiteDatabase db = helper.getReadableDatabase();
        for (String[] t : tables) {
            // Sets make the check ignore row order and collapse duplicate rows.
            Set<String> expected = new LinkedHashSet<>();
            for (Map<String, String> row : server.table(t[3])) {
                // table_hash expects one name per district key, a key k giving masons_k.json, and
                // reads only its first column.
                expected.add(t[0].equals("table_hash") ? "masons_" + row.get(t[4]) + ".json" : row.get(t[4]) + " | " + row.get(t[5]));
            }
            Set<String> stored = new LinkedHashSet<>();
            try (Cursor c = db.rawQuery("SELECT " + t[1] + ", " + t[2] + " FROM " + t[0], null)) {
                while (c.moveToNext()) {
                    stored.add(t[0].equals("table_hash") ? c.getString(0) : c.getString(0) + " | " + c.getString(1));
                }
            }
            assertEquals(t[0], expected, stored);
        }
        // The first mason found by Nepali district name must carry the Nepali name, photo and
        // trainer served for it.
        MasonModel mason = helper.returnMasonsList("जिरी").get(0);
        assertEquals("राम बहादुर थामी", mason.getFullNameNp());
        assertEquals("http://images.example/masons/1.jpg", mason.getPhoto());
        assertEquals("NSET", mason.getTrainedBy());
        // Registration must post the device id and token from FirebaseInstanceId as JSON in the
        // data field, get status 201 back, and leave hasUniqueIDDelivered set.
        StandInServer.Received token = server.received("registerdevice").get(0);
        assertEquals("https://backend.example/buildchange/ApiController/registerdevice", token.url);
        FirebaseInstanceId iid = FirebaseInstanceId.getInstance();
        assertEquals("{\"device_id\":\"" + iid.getId() + "\",\"token\":\"" + iid.getToken() + "\"}", token.fields.get("data"));
        assertEquals("{\"status\":\"201\"}", token.answer);
        assertTrue(host.app.getSharedPreferences("myAppPrefs", Context.MODE_PRIVATE).getBoolean("hasUniqueIDDelivered", false));
    }

    @Test
    public void aLaterStartFetchesOnlyTheMasonListsThatFailedOrChanged() throws IOException {
        // Only the dolakha mason list fails; it is requested twice and every other list once, and
        // the run sends exactly one error.
        server.fail("dolakha", 500);
        sync();
        assertEquals(1, count("2"));
        // Sorting makes the check independent of request order.
        assertEquals(List.of("dolakha", "dolakha", "gorkha", "nuwakot", "sindhupalchowk"), sorted(masonListsFetched()));

        server.reset();
        sync();
        // The second run fetches only the failed list, sends one completion and no error, and
        // makes no registerdevice request.
        assertEquals(List.of("dolakha"), masonListsFetched());
        assertEquals(List.of(0, 1), List.of(count("2"), count("1")));
        assertEquals(total, progress);
        assertEquals(0, server.received("registerdevice").size());

        server.reset();
        // Changing the third masons row makes only sindhupalchowk's list refetch, and the lookup
        // then returns the new English name.
        server.table("masons").get(2).put("fullname", "Hari Bahadur Tamang");
        sync();
        assertEquals(List.of("sindhupalchowk"), masonListsFetched());
        assertEquals("Hari Bahadur Tamang", new DatabaseHelper(host.app).returnMasonsList("चौतारा").get(0).getFullNameEng());
    }

    private static List<String> sorted(List<String> list) {
        list.sort(null);
        return list;
    }

    @Test
    public void aFailedRequestSendsOneErrorAndNoCompletion() throws IOException {
        // Each endpoint fails alone on a freshly reset server and must give one error and no
        // completion.
        for (String endpoint : new String[]{"getnews", "gethrrpcontacts", "getmasonsdistrict", "getclpiueng"}) {
            server.reset();
            server.fail(endpoint, 500);
            sync();
            assertEquals(endpoint, List.of(1, 0), List.of(count("2"), count("1")));
        }
    }

    @Test
    public void emptyMasonListsStillComplete() {
        // With no masons served, all four district lists are still fetched and the run completes
        // with progress at a total of 17.
        server.table("masons").clear();

        sync();

        assertEquals(4, masonListsFetched().size());
        assertEquals(List.of(0, 1), List.of(count("2"), count("1")));
        assertEquals(total, progress);
        assertEquals(17, total);
    }

    @Test
    public void aDestroyedServiceEndsItsWorkerThreadAndItsRequestsStillComplete() throws InterruptedException {
        // startCommand(0, 1) delivers the intent with no flags and start id 1; the looper read
        // from mServiceLooper is idled so its queued work runs before destroy.
        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class, syncIntent()).create().startCommand(0, 1);
        Looper worker = ReflectionHelpers.getField(service.get(), "mServiceLooper");
        shadowOf(worker).idle();

        service.destroy();
        host.settle();

        // The worker thread must end within the five-second join, and the run must still send one
        // completion and no error.
        worker.getThread().join(5000);
        assertFalse(worker.getThread().isAlive());
        assertEquals(List.of(0, 1), List.of(count("2"), count("1")));
    }

    @Test
    public void everyInsertAfterTheFirstRowStillReportsSuccess() {
        DatabaseHelper db = new DatabaseHelper(host.app);
        List<Boolean> inserted = new ArrayList<>();
        // Ten insert methods run for two rows each, so a false from any insert after the first row
        // shows in the message.
        for (String n : new String[]{"Gorkha", "Dolakha"}) {
            inserted.addAll(List.of(db.insertMasonDistrictIntoDatabase(n, n), db.insertEngineerDistrictIntoDatabase(n, n),
                    db.insertMessageIntoDatabase(n, n, n, n, n, n), db.insertVideoIntoDatabase(n, n, n, n, n, n),
                    db.insertContactIntoDatabase(n, n, n, n, n, n, n, n, n), db.insertNewsFeedIntoDatabase(n, n, n, n, n, n, n, n, n),
                    db.insertDistrictOfficesIntoDatabase(n, n, n, n, n, n, n, n), db.insertFAQTable(n, n, n, n),
                    db.insertHRRP_Table(n, n, n, n, n, n, n, n), db.insertCLPIU_Table(n, n, n, n, n, n, n, n)));
        }
        assertFalse(inserted.toString(), inserted.contains(false));
    }
}
