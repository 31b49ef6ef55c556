/*
 * Opens PDFViewerActivity on top of DisplayPDfActivity through its static start, which takes a
 * path and a source of ASSET, DISK or URI. Each test then checks the toolbar title and the page
 * text. The title is the file name without .pdf, and the page view shows that name with a current
 * / total page count.
 */
package com.meltetec.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.net.Uri;
import android.widget.TextView;

import com.meltetec.R;
import com.meltetec.host.AppHost;
import com.meltetec.pdf_dowloads.DisplayPDfActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class PDFViewerActivityTest {

    private final AppHost host = new AppHost(true);

    /** Opens the viewer as the app's screens do, and returns the title and what the page view shows. */
    private String open(String path, String loadFrom) {
        PDFViewerActivity.start(host.top(), path, loadFrom);
        host.settle();
        Activity viewer = host.top();
        // Whitespace runs collapse to one space so the result reads as one line, e.g. "guide:
        // guide 1 / 2".
        return ((TextView) viewer.findViewById(R.id.toolbar_title)).getText() + ": " + host.screenText().trim().replaceAll("\\s+", " ");
    }

    @Test
    public void theRetrofitHubsAssetPdfsOpenWithTheirNameAndPageCount() {
        host.startByName(DisplayPDfActivity.class.getName());

        assertEquals("boq_smm_2_storey_attic: boq_smm_2_storey_attic 1 / 2", open("boq_smm_2_storey_attic.pdf", "ASSET"));
        assertEquals("boq_smm_2_storey_attic_using_gabion_wire: boq_smm_2_storey_attic_using_gabion_wire 1 / 2",
                open("boq_smm_2_storey_attic_using_gabion_wire.pdf", "ASSET"));
        assertEquals("grant_distribution_process: grant_distribution_process 1 / 1", open("grant_distribution_process.pdf", "ASSET"));
        String name = "beneficiaries_list_change_2_reconstruction_to_repair_and_retrofitting";
        assertEquals(name + ": " + name + " 1 / 1", open(name + ".pdf", "ASSET"));
    }

    @Test
    public void aFileOnDiskOpensByPathAndByUri() throws Exception {
        File file = new File(host.app.getExternalFilesDir(null), "guide.pdf");
        // Copies a two-page asset, so the file on disk has a known page count, and its name
        // guide.pdf makes the title guide.
        Files.copy(Paths.get("src/main/assets/boq_smm_2_storey_attic.pdf"), file.toPath());
        host.startByName(DisplayPDfActivity.class.getName());

        assertEquals("guide: guide 1 / 2", open(file.getPath(), "DISK"));
        assertEquals("guide: guide 1 / 2", open(Uri.fromFile(file).toString(), "URI"));
    }

    @Test
    public void noPathClosesTheViewerWithAMessage() {
        host.startByName(DisplayPDfActivity.class.getName());

        // An empty path fails start-up: the viewer closes itself, leaving DisplayPDfActivity on
        // top, and shows a toast.
        PDFViewerActivity.start(host.top(), "", "DISK");
        host.settle();

        assertTrue(host.top() instanceof DisplayPDfActivity);
        assertEquals("Failed to start pdf viewer", ShadowToast.getTextOfLatestToast());
    }
}
