/*
 * Runs the design-help form through the app against a reset server and a fresh database helper.
 * Questions are answered by tapping the picker prompt and then an option, one question at a time.
 * It checks which designs are found for an answer set, that changing an answer clears later ones,
 * and how often the library is fetched across two forms. For a download it checks the toast shown
 * without a chosen centre, what is sent to the server, the saved files and notification, and the
 * fresh form that follows.
 */
package com.meltetec.questionanswer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Environment;

import com.meltetec.host.AppHost;
import com.meltetec.questionanswer.database.LibraryDatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.TreeMap;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DesignChooseFormActivityTest {

    private final StandInServer server = StandInServer.shared();
    private final AppHost host = new AppHost(true);

    @Before
    public void setUp() throws IOException {
        server.reset();
        // The helper lives in a static field, so it is cleared to keep getDatabaseHelper from
        // handing back one left by an earlier test.
        LibraryDatabaseHelper.databaseHelper = null;
    }

    /**
     * Matches one contiguous slice of the screen text, so a multi-line argument must follow the
     * host's layout of a newline and two spaces between items.
     */
    private void assertShows(String texts) {
        String screen = host.screenText();
        assertTrue(screen, screen.contains(texts));
    }

    private void assertNotShown(String text) {
        String screen = host.screenText();
        assertFalse(screen, screen.contains(text));
    }

    /** From the dashboard (started offline), online from then on. */
    private void openForm() {
        // Offline for the launch and online from the tile tap on, so only the form's own requests
        // reach the server.
        host.setOnline(false);
        host.launch();
        host.setOnline(true);
        host.tap("डिजाइन सहायता फारम");
        host.tap("सुरु गर्नुहोस्");
    }

    /** Answers the questions shown one after another. */
    private void answer(String... answers) {
        // Each answer first taps the prompt of the next unanswered question and then the option;
        // the order of the arguments must follow the order in which questions appear.
        for (String answer : answers) {
            host.tap("एक विकल्प छान्नुहोस्");
            host.tap(answer);
        }
    }

    @Test
    public void theFormSyncsTheLibraryAndShowsTheDesignsThatMatchOrThatNoneDoes() {
        openForm();
        // Opening the form must have synced the library into five local rows.
        assertEquals(5, LibraryDatabaseHelper.getDatabaseHelper().getLibraryCount());
        answer("माटोको जोडाइमा ढुंगाको गारो", "काठको ब्यान्ड");
        host.tap("डिजाइन खोज्नुहोस्");
        assertShows("डिजाइनहरु भेटिए");
        // The found card lists its code, its centre picker, the download button and each question
        // with its answer, in this order.
        assertShows("SMM-01\n  एक विकल्प छान्नुहोस्\n  डाउनलोड\n  घरको प्रकार\n  माटोको जोडाइमा ढुंगाको गारो\n  कोठा\n  २\n  कोठाको लम्बाइ (फिट)\n  १०.५");
        assertShows("काठको त्रस");
        assertNotShown("SMM-02");

        // a changed answer drops the answers after it
        host.tap("उत्तर बदल्नुहोस्");
        host.tap("माटोको जोडाइमा ढुंगाको गारो");
        host.tap("कनफाईन्ड गारो");
        assertNotShown("काठको ब्यान्ड");
        host.tap("डिजाइन खोज्नुहोस्");
        assertShows("डिजाइन भेटिएन");

        // a second form finds the library up to date
        host.tap("बन्द गर्नुहोस्");
        host.tap("सुरु गर्नुहोस्");
        // Each opened form asks for the count, giving two, but only the first fetched the
        // libraries, because the second found its copy up to date.
        assertEquals(2, server.received("count").size());
        assertEquals(1, server.received("libraries").size());
    }

    @Test
    public void downloadingADesignReportsTheVisitAndQueuesTheDesignAndItsBoq() {
        // This location comes back as the latitude and longitude fields of the visit report.
        host.setLocation(27.7172, 85.324);
        openForm();
        answer("माटोको जोडाइमा ढुंगाको गारो", "काठको ब्यान्ड");
        host.tap("डिजाइन खोज्नुहोस्");
        host.tap("डाउनलोड");
        // Without a chosen centre the download only shows a toast and sends nothing.
        assertEquals("कृपया पहिले प्राविधिक सहयोग केन्द्र छान्नुहोस्", ShadowToast.getTextOfLatestToast());
        assertTrue(server.received("public").isEmpty());

        host.tap("एक विकल्प छान्नुहोस्");
        host.tap("Thulogaun, Rasuwa");
        host.tap("डाउनलोड");
        // TreeMap sorts the field names, so the comparison does not depend on the order the server
        // stored them in.
        assertEquals("{device=5a1e7c3b9d2f4e60, latitude=27.7172, library_id=1, longitude=85.324}",
                new TreeMap<>(server.received("public").get(0).fields).toString());
        // The BOQ request carries the design code and the centre's name from the list, not its
        // displayed label.
        assertEquals("{code=SMM-01, tscname=thulogaun}", new TreeMap<>(server.received("boq").get(0).fields).toString());
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        assertTrue(new File(downloads, "SMM-01.pdf").length() > 0);
        assertTrue(new File(downloads, "boq.pdf").length() > 0);
        // At least one notification must have been posted for the downloads.
        assertFalse(shadowOf((NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
        // a fresh form for the next visitor
        assertEquals(DesignChooseFormActivity.class, host.top().getClass());
        assertNotShown("SMM-01");
    }
}
