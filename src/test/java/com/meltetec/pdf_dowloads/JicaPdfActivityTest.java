/*
 * Drives the PDF download screen through the app, opened from its dashboard tile or by class name,
 * waiting for seven rows while the server serves the files. It checks each saved file against what
 * was served, the size label, and the view intent handed outside the app with its content URI and
 * bytes. It also checks a refresh after the files are deleted, and that a refresh reaches the
 * shown list only once the main thread runs.
 */
package com.meltetec.pdf_dowloads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.meltetec.R;
import com.meltetec.host.AppHost;

import org.apache.commons.io.IOUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class JicaPdfActivityTest {

    private final AppHost host = new AppHost(true);
    /**
     * The folder the activity saves into, under the host's SD card; the delete loop and the byte
     * comparisons read files here.
     */
    private final File folder = new File(AppHost.SD_CARD, "Surakshitghar/jica_pdf");
    private final StandInServer server = StandInServer.shared();

    @Before
    public void setUp() throws Exception {
        // The server is shared by all tests, so it is cleared first and the counts of received
        // "file" requests start from zero in each test.
        server.reset();
    }

    /**
     * Downloads finish off the test thread, so this settles the host up to 20 times until the
     * adapter has seven rows; if they never arrive it returns the smaller count and the caller's
     * assertion fails instead of looping forever.
     */
    private int rowsOnceDownloaded() {
        RecyclerView list = host.top().findViewById(R.id.recyclerview_pdf);
        for (int i = 0; i < 20 && list.getAdapter().getItemCount() < 7; i++) {
            host.settle();
        }
        return list.getAdapter().getItemCount();
    }

    /** Each served downloads.example/files/pdf/N.pdf is the file under the N-th name. */
    private void assertTheFilesAreAsServed() {
        for (StandInServer.Received served : server.received("file")) {
            // The regex keeps the single digit before .pdf: a URL ending /pdf/3.pdf yields 3, and
            // the file checked is pdfNames[2] plus ".pdf".
            int n = Integer.parseInt(served.url.replaceAll(".*/pdf/(\\d)\\.pdf", "$1"));
            File file = new File(folder, JicaPdfActivity.pdfNames[n - 1] + ".pdf");
            // The server's answer records type and length, so equal text means the saved file has
            // exactly the byte count that was served.
            assertEquals(served.url, "application/pdf, " + file.length() + " bytes", served.answer);
        }
    }

    @Test
    public void theTileDownloadsListsAndOpensTheSevenPdfs() throws Exception {
        // The dashboard is launched offline and the host goes online only before the tile is
        // tapped.
        host.setOnline(false);
        host.launch();
        host.setOnline(true);

        host.tap("निर्माण आचरण");

        assertTrue(host.top() instanceof JicaPdfActivity);
        assertEquals(7, rowsOnceDownloaded());
        assertEquals(7, server.received("file").size());
        assertTheFilesAreAsServed();
        File file = new File(folder, "SMC 202 Minimum Requirement.pdf");
        // the size in MB, not truncated to 0
        assertTrue(host.screenText().contains(String.valueOf(file.length() / 1024.0 / 1024)));

        host.tap("SMC 202 Minimum Requirement.pdf");

        // The last intent that left the app carries the view intent in its EXTRA_INTENT, as a
        // chooser does.
        Intent view = host.outside.get(host.outside.size() - 1).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        Uri uri = view.getData();
        // Spaces in the file name are percent-encoded in the content URI under the jica_pdf path.
        assertEquals("content://com.example.android.fileprovider/jica_pdf/SMC%20202%20Minimum%20Requirement.pdf", uri.toString());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Reading through the content resolver shows the provider serves the same bytes as the
        // file on disk.
        try (InputStream in = host.app.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(Files.readAllBytes(file.toPath()), IOUtils.toByteArray(in));
        }
    }

    @Test
    public void refreshAfterTheFilesAreGoneDownloadsThemAgainUnderTheirNames() throws Exception {
        host.startByName(JicaPdfActivity.class.getName());
        assertEquals(7, rowsOnceDownloaded());
        // Every saved file is removed, and each delete must succeed, so the refresh finds nothing
        // and must download again.
        for (File file : folder.listFiles()) {
            assertTrue(file.delete());
        }

        host.tap("रिफ्रेस");

        assertEquals(7, rowsOnceDownloaded());
        // Seven requests from the first download plus seven from the refresh.
        assertEquals(14, server.received("file").size());
        assertTheFilesAreAsServed();
    }

    @Test
    public void refreshHandsTheFilesFoundToTheShownListOnTheMainThread() throws Exception {
        // A single one-byte file is placed before the activity starts, so the refresh finds
        // exactly one.
        folder.mkdirs();
        Files.write(new File(folder, "Guide.pdf").toPath(), new byte[]{'%'});
        JicaPdfActivity activity = (JicaPdfActivity) host.startByName(JicaPdfActivity.class.getName());

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_refresh));
        Thread.sleep(1000);
        // the main thread has not run since, so the list the shown adapter reads is as it left it
        assertEquals(0, JicaPdfActivity.pdfList.size());
        // Settling runs the work posted to the main thread, after which the adapter shows the one
        // file found.
        host.settle();
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.recyclerview_pdf)).getAdapter().getItemCount());
    }

    @Test
    public void displayPdfActivityOpensByName() {
        // Opened with no extras, the activity must stay up rather than finish.
        host.startByName(DisplayPDfActivity.class.getName());

        assertTrue(host.top() instanceof DisplayPDfActivity);
        assertFalse(host.top().isFinishing());
    }
}
