/*
 * Drives the project form of MyProjectsActivity through AppHost's type and tap calls, then checks
 * what lands on disk under the forms folder of the emulated SD card. Each saved project gets its
 * own folder named after the reference code typed in the save prompt. That folder holds a CSV with
 * one header row and one data row, plus the photos named after the value of the first form field.
 * The tests cover a full save with two photos and a GPS fix, a refused save with an empty
 * mandatory field, a refused duplicate name, and the permission prompts before the first photo.
 */
package com.meltetec.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import com.meltetec.host.AppHost;
import com.opencsv.CSVReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileReader;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyProjectsActivityTest {

    /**
     * All project folders live here, and tests compare its listing, so anything a step leaves
     * behind shows up as an extra entry.
     */
    private static File root() {
        return new File(AppHost.SD_CARD, "surakshit/forms");
    }

    /**
     * Fills the four fields the tests share; a test that needs a different name overwrites only
     * the first field afterwards.
     */
    private static void fillForm(AppHost host) {
        host.type("घरधनीको पूरा नाम", "Ram Bahadur");
        host.type("जिल्ला", "Gorkha");
        host.type("नगरपालिका / गाउँपालिका", "Barpak");
        host.type("वडा नम्बर", "4");
    }

    /**
     * Reads the CSV that a save under this name wrote, at <root>/<name>/<name>.csv; readAll
     * returns the header row first.
     */
    private static List<String[]> csv(String name) throws Exception {
        try (CSVReader reader = new CSVReader(new FileReader(new File(root(), name + File.separator + name + ".csv")))) {
            return reader.readAll();
        }
    }

    /**
     * Saving takes two taps: the first opens a prompt whose et_ref_code field takes the project
     * name, and the second confirms it.
     */
    private static void saveAs(AppHost host, String name) {
        host.tap("सुरक्षित गर्नुहोस्");
        host.type("et_ref_code", name);
        host.tap("हो");
    }

    @Test
    public void aProjectWithTwoPhotosAndAGpsPointIsSavedAsCsvAndPhotos() throws Exception {
        AppHost host = new AppHost(true);
        host.setOnline(false);
        // The GPS button records this fix, and it comes back as the last two CSV columns.
        host.setLocation(27.7172, 85.324);
        host.launch();
        host.tap("मेरो परियोजना");
        assertTrue(host.top() instanceof MyProjectsActivity);

        fillForm(host);
        // Each tap takes one photo, and the label's count goes from 0 to 1 to 2.
        host.tap("फोटो खिच्नुहोस् (0)");
        host.tap("फोटो खिच्नुहोस् (1)");
        host.tap("GPS");
        assertTrue(host.screenText().contains("Location Recorded"));
        saveAs(host, "house1");

        File folder = new File(root(), "house1");
        List<String[]> rows = csv("house1");
        // Column order is set by the activity, not by typing order: the ward number was typed last
        // but is written second.
        assertEquals(2, rows.size());
        assertArrayEquals(new String[]{"घरधनीको पूरा नाम", "वडा नम्बर ", "जिल्ला", "नगरपालिका / गाउँपालिका", "lat", "lon"}, rows.get(0));
        assertArrayEquals(new String[]{"Ram Bahadur", "4", "Gorkha", "Barpak", "27.7172", "85.324"}, rows.get(1));
        String[] names = folder.list();
        Arrays.sort(names);
        // Photos are named <name>_<n>.jpg counting from 1, and sorting puts them before the CSV.
        assertArrayEquals(new String[]{"Ram Bahadur_1.jpg", "Ram Bahadur_2.jpg", "house1.csv"}, names);
        byte[] photo = Files.readAllBytes(new File(folder, "Ram Bahadur_1.jpg").toPath());
        // 0xFF 0xD8 is the JPEG start-of-image marker, so the file holds real image bytes.
        assertEquals((byte) 0xFF, photo[0]);
        assertEquals((byte) 0xD8, photo[1]);
        // the camera's temporary files are gone, the form is empty again
        assertArrayEquals(new String[]{"house1"}, root().list());
        assertTrue(host.screenText().contains("फोटो खिच्नुहोस् (0)"));
        assertTrue(host.screenText().contains("GPS"));

        // an empty mandatory field shows its error, and nothing is saved
        fillForm(host);
        // A single space counts as empty, so the value is trimmed before the mandatory check.
        host.type("घरधनीको पूरा नाम", " ");
        host.tap("सुरक्षित गर्नुहोस्");
        assertTrue(host.screenText().contains("यो अनिवार्य छ"));
        assertArrayEquals(new String[]{"house1"}, root().list());
        // the next project, saved without a new fix, has no point
        host.type("घरधनीको पूरा नाम", "Hari");
        // Without a new GPS tap, lat and lon are written as 0, so the earlier fix does not carry
        // over to the next project.
        saveAs(host, "house3");
        assertArrayEquals(new String[]{"Hari", "4", "Gorkha", "Barpak", "0", "0"}, csv("house3").get(1));
    }

    @Test
    public void aNameThatAlreadyExistsIsRefusedWithAMessage() throws Exception {
        AppHost host = new AppHost(true);
        host.startByName(MyProjectsActivity.class.getName());
        File csv = new File(root(), "house2" + File.separator + "house2.csv");
        fillForm(host);
        saveAs(host, "house2");
        // Length before the second save; if it is unchanged, the existing CSV was not rewritten.
        long written = csv.length();

        fillForm(host);
        host.type("घरधनीको पूरा नाम", "Sita");
        saveAs(host, "house2");

        assertEquals("यो नामको परियोजना पहिले नै छ।", ShadowToast.getTextOfLatestToast());
        assertEquals(written, csv.length());
    }

    @Test
    public void grantedPromptsCreateTheFormsFolderAndOpenTheCamera() throws Exception {
        AppHost host = new AppHost(true);
        // With both permissions denied the screen must ask for them, and the folder and photo
        // below exist only if the prompts are granted.
        shadowOf(host.app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // The camera writes here first; after one shot the file must hold data.
        File site = new File(root(), "site.jpg");

        host.startByName(MyProjectsActivity.class.getName());
        assertTrue(root().isDirectory());
        assertFalse(site.exists());

        host.tap("फोटो खिच्नुहोस् (0)");

        assertTrue(site.length() > 0);
        assertEquals(PackageManager.PERMISSION_GRANTED, host.app.checkSelfPermission(Manifest.permission.CAMERA));
        assertTrue(host.screenText().contains("फोटो खिच्नुहोस् (1)"));
    }
}
