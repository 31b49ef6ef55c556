/*
 * Drives the contact screens end to end under Robolectric through an AppHost, which launches
 * activities, taps views by their visible text, reads the whole screen as text and records in its
 * outside list the intents handed to other apps. Helpers seed the DatabaseHelper with mason and
 * office rows built from single-quoted JSON. Tests then walk from a tile or a district list down
 * to a detail screen and check the call, dial or mail intent it hands on. The English tests switch
 * language before starting a screen. JUnit builds a new instance per test, so each test gets its
 * own host and database helper.
 */
package com.meltetec.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belraren.LanguageUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meltetec.R;
import com.meltetec.database.DatabaseHelper;
import com.meltetec.fragments.TollFreeBottomSheet;
import com.meltetec.host.AppHost;
import com.meltetec.model.ClpuiContact;
import com.meltetec.model.DubdcOfficeContact;
import com.meltetec.model.MasonModel;
import com.meltetec.model.NRAContact;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContactsTest {

    private final AppHost host = new AppHost(true);
    /**
     * Built on the host's application, so rows written through it are the ones the launched
     * screens later list.
     */
    private final DatabaseHelper db = new DatabaseHelper(host.app);

    /**
     * Lets test data sit in Java strings without escaping: every single quote becomes a double
     * quote, so no value may contain an apostrophe. TypeToken.getParameterized builds the runtime
     * type ArrayList<type> that Gson needs to create typed elements rather than maps.
     */
    static <T> ArrayList<T> rows(String json, Class<T> type) {
        return new Gson().fromJson(json.replace('\'', '"'), TypeToken.getParameterized(ArrayList.class, type).getType());
    }

    /** The action and the data of the last intent handed to another app. */
    private String handedOn() {
        // Reads the last recorded intent, so it throws IndexOutOfBoundsException if nothing has
        // been handed on yet. The result reads like "android.intent.action.CALL tel:9851000001".
        Intent intent = host.outside.get(host.outside.size() - 1);
        return intent.getAction() + " " + intent.getData();
    }

    /**
     * The expected string must appear as one contiguous run, so multi-line expectations pin both
     * the labels and their order. Passing the screen as the message shows what was on screen when
     * the assertion fails.
     */
    private void assertShows(String texts) {
        String screen = host.screenText();
        assertTrue(screen, screen.contains(texts));
    }

    private void assertNotShown(String text) {
        String screen = host.screenText();
        assertFalse(screen, screen.contains(text));
    }

    /**
     * The language switch and settle come before startByName, so the screen is created after the
     * change.
     */
    private void inEnglish(Class<?> screen) {
        new LanguageUtils(host.app).switchToEng();
        host.settle();
        host.startByName(screen.getName());
    }

    /**
     * Looks the id up in the top activity; an id missing from its layout throws a
     * NullPointerException.
     */
    private int shown(int id) {
        return host.top().findViewById(id).getVisibility();
    }

    /**
     * Seeds one district and two masons in the same district and ward who differ in municipality,
     * and only the first has a contact number. The shared prefix leaves every optional field
     * empty, so the detail screen's hiding of empty rows can be checked.
     */
    private void masons() {
        String blank = "'address':'','address_np':'','curriculum':'','curriculum_np':'','citizenship_no':'','citizenship_no_np':'',"
                + "'academic_qualification':'','academicQualificationNp':'','experience':'','experienceNp':'','comments':'','commentsNp':'',"
                + "'trained_by':'','photo':'','district':'Kavre','district_np':'काभ्रे','ward':'3','ward_np':'३',"
                + "'gender':'Male','gender_np':'पुरुष','traininig_type':'Short course','traininig_type_np':'छोटो तालिम',";
        // Nepali name first, English second, matching the order of the pair in the mason rows.
        db.insertMasonDistrictIntoDatabase("काभ्रे", "Kavre");
        db.insertMasonsIntoDatabase(rows("[{" + blank + "'vdc_municipality':'Banepa','vdc_municipality_np':'बनेपा','fullname':'Hari Thapa',"
                + "'fullname_np':'हरि थापा','contact_no':'9851000001','contact_no_np':'९८५१०००००१'},{" + blank
                + "'vdc_municipality':'Dhulikhel','vdc_municipality_np':'धुलिखेल','fullname':'Gopal Magar','fullname_np':'गोपाल मगर'}]", MasonModel.class));
    }

    @Test
    public void theContactsTileLeadsToAVdcsMasonsAndTheMasonsDetailsCallHim() {
        masons();
        host.setOnline(false);
        host.launch();

        host.tap("सम्पर्क विवरण");
        assertShows("डकर्मीहरुको विवरण\n  इन्जिनियरहरुको विवरण\n  कार्यालयहरुको विवरण\n  अन्य स्थानिय सम्पर्क");
        // each card its own picture: the second the NRA logo, not the third card's
        ImageView second = host.top().findViewById(R.id.frag_catalog_img_two);
        // Samples one pixel at (48, 48) of the second card's image. The cast fails unless the
        // drawable is a BitmapDrawable, and the expected ARGB value is what tells this card's
        // image apart from the third card's.
        assertEquals(0xFFC62828, ((BitmapDrawable) second.getDrawable()).getBitmap().getPixel(48, 48));

        host.tap("डकर्मीहरुको विवरण");
        host.tap("काभ्रे");
        host.tap("बनेपा");
        // The second mason belongs to the other municipality, so choosing one municipality must
        // leave him out of the list.
        assertNotShown("गोपाल");
        host.tap("नाम : हरि थापा");

        assertTrue(host.top() instanceof MasonDetailActivity);
        assertShows("लिङ्ग:\n  पुरुष\n  सम्पर्क नम्बर:\n  ९८५१०००००१\n  जिल्ला\n  काभ्रे\n  गाविस / नगरपालिका:\n  बनेपा");
        // no age given: its row is hidden, the rows after it still filled
        for (int blank : new int[]{R.id.linear_age, R.id.linear_address, R.id.linear_citizenship_no, R.id.linear_comments, R.id.linear_trained_by, R.id.linear_curriculum}) {
            assertEquals(View.GONE, shown(blank));
        }
        host.tap("फोन गर्नुहोस्");
        // The call uses the Latin-digit contact_no, not the Nepali-digit number shown on the
        // detail screen.
        assertEquals(Intent.ACTION_CALL + " tel:9851000001", handedOn());
    }

    @Test
    public void inEnglishTheMasonsOfAVdcAreFoundByTheirEnglishNames() {
        masons();
        inEnglish(Masons_DistrictList_Activity.class);
        host.tap("Kavre");
        host.tap("Banepa");
        assertNotShown("Gopal");
        host.tap("Name : Hari Thapa");
        assertShows("Gender:\n  Male\n  Contact no:\n  9851000001");
    }

    @Test
    public void theEngineersPdfIsDownloadedOnceOnlineAndThenOpensFromItsCopy() throws Exception {
        StandInServer server = StandInServer.shared();
        // Reset so the received lists count only this test's requests.
        server.reset();
        host.setOnline(false);
        host.launch();
        host.tap("सम्पर्क विवरण");
        host.tap("इन्जिनियरहरुको विवरण");

        host.tap("contact_pdf.pdf");
        assertEquals("इन्टरनेट जडान छैन", ShadowToast.getTextOfLatestToast());
        // Offline, the tap shows only the no-connection toast and sends no pdf request.
        assertTrue(server.received("pdf").isEmpty());

        host.setOnline(true);
        host.tap("contact_pdf.pdf");
        // The download finishes asynchronously. Up to 20 settle rounds run until the completion
        // toast appears, and the assertion below fails if it never does.
        for (int i = 0; i < 20 && !"डाउनलोड सम्पन्न भयो".equals(ShadowToast.getTextOfLatestToast()); i++) {
            host.settle();
        }
        assertEquals("डाउनलोड सम्पन्न भयो", ShadowToast.getTextOfLatestToast());
        // The saved copy is expected in the app's own external Downloads directory under the same
        // file name.
        File copy = new File(host.app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "contact_pdf.pdf");
        StandInServer.Received file = server.received("file").get(0);
        assertEquals("http://downloads.example/files/contacts/contact_pdf.pdf", file.url);
        // The server reports the type and byte count it sent; matching the saved file's length
        // shows the whole body was written.
        assertEquals("application/pdf, " + copy.length() + " bytes", file.answer);
        assertTrue(host.top() instanceof PDFViewerActivity);
        host.back();

        host.tap("contact_pdf.pdf");
        assertTrue(host.top() instanceof PDFViewerActivity);
        assertShows("contact_pdf\n  1 / 1");
        // Still one pdf request after the second open, so the second tap read the saved copy
        // instead of asking the server again.
        assertEquals(1, server.received("pdf").size());
    }

    /**
     * Seeds one row in each of four office tables, all for the same district given in both
     * languages, so a single district tap shows every kind of contact. The district-office row
     * carries Nepali-digit numbers and two empty last fields.
     */
    private void offices() {
        String district = "'district_nepali':'काभ्रे','district_english':'Kavre',";
        db.insertNRAContact(rows("[{" + district + "'post_nepali':'इन्जिनियर','name_nepali':'दीपक','mobile_no_english':'9851000400','phone_no_english':'011490400'}]", NRAContact.class));
        db.insertDUBDCOffice(rows("[{" + district + "'name_nepali':'कृष्ण','name_english':'Krishna','mobile_no':'9851000200','phone_no':'011490200','fax_no':'011490201'}]", DubdcOfficeContact.class));
        db.insertCLPUIOffice(rows("[{" + district + "'chief_name_nepali':'विष्णु','chief_name_english':'Bishnu','chief_mobile_no':'9851000300',"
                + "'chief_phone_no':'011490300','focal_person_nepali':'माया','focal_person_english':'Maya','focal_mobile_no':'9851000301','email':'clpiu@example.org'}]", ClpuiContact.class));
        db.insertDistrictOfficesIntoDatabase("काभ्रे", "प्रमुख जिल्ला अधिकारी", "श्याम", "जिल्ला प्रशासन कार्यालय", "९८५१०००१००", "०११४९०१००", "", "");
    }

    @Test
    public void aDistrictsOfficesShowTheirPeopleAndEachRowDialsOrMailsItsOwn() {
        offices();
        host.startByName(Office_DistrictList_Activity.class.getName());
        host.tap("काभ्रे");

        // These four checks each cover one seeded table's row, in the order it is shown.
        assertShows("प्रमुख\n  कृष्ण\n  011490200\n  9851000200");
        assertShows("विष्णु\n  011490300\n  9851000300");
        assertShows("सम्पर्क व्यक्ति\n  माया\n  9851000301\n  clpiu@example.org");
        assertShows("इन्जिनियर, दीपक\n  9851000400\n  011490400");
        // Each pair holds the text to tap and the intent expected from it: numbers go out as
        // ACTION_CALL with a tel: URI, and the email goes out as SENDTO with mailto:.
        String[][] taps = {{"011490300", "android.intent.action.CALL tel:011490300"}, {"9851000300", "android.intent.action.CALL tel:9851000300"},
                {"clpiu@example.org", "android.intent.action.SENDTO mailto:clpiu@example.org"}, {"011490400", "android.intent.action.CALL tel:011490400"}};
        for (String[] tap : taps) {
            host.tap(tap[0]);
            assertEquals(tap[1], handedOn());
        }
    }

    @Test
    public void inEnglishTheNumbersDialAndTheDistrictsOfficesOpenTheirDetails() throws Exception {
        offices();
        inEnglish(Office_DistrictList_Activity.class);
        // Kept because the private launcher below is invoked on this district list after the
        // screen has moved on.
        Object districts = host.top();
        host.tap("Kavre");
        host.tap("9851000300");
        assertEquals(Intent.ACTION_CALL + " tel:9851000300", handedOn());

        // the district list's own launcher of the office list, which names the district in English
        Method openOffices = Office_DistrictList_Activity.class.getDeclaredMethod("callMasonListActivity", int.class);
        openOffices.setAccessible(true);
        // Position 0 is the only seeded district.
        openOffices.invoke(districts, 0);
        host.settle();
        assertTrue(host.top() instanceof Office_DistrictWise_List_Activity);
        host.tap("Name : जिल्ला प्रशासन कार्यालय");
        assertTrue(host.top() instanceof DistrictOfficeDetailActivity);
        // The labels follow the English setting, while the values stay as stored in Nepali.
        assertShows("Post:\n  प्रमुख जिल्ला अधिकारी\n  Office head:\n  श्याम\n  Mobile:\n  ९८५१०००१००");
        assertEquals(View.GONE, shown(R.id.linear_office_fax));
        host.tap("Call");
        // The number shown in Nepali digits (९८५१०००१००) is dialled as 9851000100, so the screen
        // converts the digits before calling.
        assertEquals(Intent.ACTION_CALL + " tel:9851000100", handedOn());
    }

    @Test
    public void theDrawersListsShowTheCentresAndEachSupportCentreDials() {
        host.startByName(TSCListActivity.class.getName());
        // This test seeds nothing, yet the list holds 30 centres.
        assertEquals(30, ((RecyclerView) host.top().findViewById(R.id.recyclerviewTSCList)).getAdapter().getItemCount());
        assertShows("कमलामाई\n  सिन्धुली\n  9800000201");

        host.startByName(ContactTechnicalSupportActivity.class.getName());
        host.tap("सम्पर्क नं: ९८०००००००१");
        // These cards use ACTION_DIAL, which opens the dialer and needs no CALL_PHONE permission,
        // unlike the ACTION_CALL taps elsewhere.
        assertEquals(Intent.ACTION_DIAL + " tel:9800000001", handedOn());
        // each card dials the number it shows, in either language
        host.tap("सम्पर्क नं: ९६०००००००२");
        assertEquals(Intent.ACTION_DIAL + " tel:9600000002", handedOn());
        inEnglish(ContactTechnicalSupportActivity.class);
        host.tap("Contact No: 9840000011");
        assertEquals(Intent.ACTION_DIAL + " tel:9840000011", handedOn());
    }

    @Test
    public void theTollFreeSheetAsksForTheCallPermissionThenCalls() {
        // The permission is denied first, so the first tap has to go through the permission
        // request.
        shadowOf(host.app).denyPermissions(Manifest.permission.CALL_PHONE);
        AppCompatActivity activity = (AppCompatActivity) host.startByName(Contacts_Category_Activity.class.getName());
        TollFreeBottomSheet.getInstance().show(activity.getSupportFragmentManager(), "toll free");
        host.settle();

        host.tap("9801572111");
        // After the first tap no intent has gone out and the permission is granted; only the
        // second tap places the call.
        assertTrue(host.outside.isEmpty());
        assertEquals(PackageManager.PERMISSION_GRANTED, host.app.checkSelfPermission(Manifest.permission.CALL_PHONE));
        host.tap("9801572111");
        assertEquals(Intent.ACTION_CALL + " tel:9801572111", handedOn());
    }
}
