/*
 * Tests the building-design catalogues: the landing page behind the dashboard tile, the first
 * catalogue down to its checklist, model and BOQ table popup, the second catalogue with photos
 * from StandInServer, JSON parsing for both, the catalogue fragment inside the dashboard, and
 * analytics logging. Each test starts offline with the FirebaseAnalytics events and params
 * cleared, so a test sees only its own logging. For English runs, english() sets the stored flag
 * and the locale before launch. Screens are driven by tapping visible text through AppHost.
 */
package com.meltetec.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belraren.LanguageUtils;
import com.belraren.LocaleUtils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.meltetec.MainActivity;
import com.meltetec.R;
import com.meltetec.fragments.Fragment_DUDBC_Catalogue;
import com.meltetec.host.AppHost;
import com.meltetec.model.DUDBCHelperClass;
import com.meltetec.model.PopupImageHelperForModel;
import com.meltetec.model.catalogtwohelper.DUDBCCatalogTwoHelper;
import com.meltetec.model.catalogtwohelper.ModelNumber;

import org.json.JSONArray;
import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {

    /**
     * The two catalogues' BOQ link texts are spelled differently, so each gets its own constant.
     */
    private static final String BOQ_NE_ONE = "निर्माण सामग्री र जनशक्ती बारे हेर्न यहाँ थिच्नुहोस् ।";
    private static final String BOQ_NE_TWO = "निर्माण सामग्री र जनाशक्ती बारे हेर्न यहाँ थिचनुहोस् ।";

    private final AppHost host = new AppHost(true);
    /**
     * The instance for the host's application, whose recorded events and params the tests read.
     */
    private final FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(host.app);

    @Before
    public void setUp() {
        host.setOnline(false);
        // Clearing here keeps logging from an earlier test out of the assertions.
        analytics.events.clear();
        analytics.params.clear();
    }

    /** As the language switch leaves it: the flag false (English) and the English locale. */
    private void english() {
        // commit writes synchronously, so loadSelectedLang, called next, reads false.
        PreferenceManager.getDefaultSharedPreferences(host.app).edit().putBoolean("SET_ENGLISH_ON", false).commit();
        new LanguageUtils(host.app).loadSelectedLang();
        // Applies the selected locale to the application's configuration so that resources resolve
        // in English.
        LocaleUtils.updateConfig(host.app, host.app.getResources().getConfiguration());
    }

    private void openCatalogue(String tile, String card) {
        // Launches, taps the dashboard tile, then the catalogue card on the landing page, all by
        // text in the current language.
        host.launch();
        host.tap(tile);
        host.tap(card);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The BOQ popup is up and shows the table drawable the model names. */
    private void assertTableShown(int table) {
        // The latest dialog must be the model table popup and still showing, and
        // PopupImageHelperForModel.getImage() must hold the expected drawable id.
        assertTrue(ShadowDialog.getLatestDialog() instanceof TablePoPUpActivityForModel);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(table, PopupImageHelperForModel.getImage());
    }

    @Test
    public void theDashboardTileOpensTheLandingPageWithItsTwoCatalogues() {
        host.launch();
        host.tap("डिजाइन नामसूची");

        Activity landing = host.top();
        assertTrue(landing instanceof DUDBC_Catalogue_Activity);
        assertEquals("डिजाइन नामसूची", text(landing, R.id.toolbar_title));
        assertEquals("पहिलो", text(landing, R.id.catalog_image_headline_one));
        assertEquals("दोस्रो", text(landing, R.id.catalog_image_headline_two));
        assertFalse(text(landing, R.id.description).isEmpty());
        // The second card's image view must actually hold a drawable.
        assertNotNull(((ImageView) landing.findViewById(R.id.frag_catalog_img_two)).getDrawable());
        // Screen views are recorded as "screen:" followed by the screen name.
        assertTrue(analytics.events.contains("screen:Catalogue Landing"));
    }

    @Test
    public void firstCatalogueLeadsFromACategoryToItsChecklistModelAndBoqTable() {
        openCatalogue("डिजाइन नामसूची", "पहिलो");
        host.tap("इँटाको गारो (सिमेन्टको जोडाइ)");
        assertTrue(host.top() instanceof DUDBC_CatalogFirstModels);

        // A checklist topic opens CheckListForFirstCatalog with that topic's details.
        host.tap("चेक लिस्ट्");
        host.tap("झ्याल ढोका");
        assertTrue(host.top() instanceof CheckListForFirstCatalog);
        assertTrue(host.screenText().contains("कुनाबाट कम्तीमा ६० से.मि. टाढा"));

        // Back to the model list before opening a model.
        host.back();
        host.tap("मोडेल BMC-2");
        assertTrue(host.top() instanceof ModelDetailActivity);
        assertEquals("चार कोठा र आर.सी.सी. ढलानको छाना भएको दुई तले घर।", text(host.top(), R.id.model_description));
        host.tap(BOQ_NE_ONE);
        // Model BMC-2 must show the BOQ table drawable with the matching name.
        assertTableShown(R.drawable.catalog_table_bmc_2);
    }

    @Test
    public void theFirstCatalogueReadsTheAssetOfTheChosenLanguage() {
        english();
        // The tile and card labels are English because the language was switched before launch.
        openCatalogue("Catalogue", "First");

        assertTrue(host.screenText().contains("Stone Masonry (Mud Mortar)"));
        // No Nepali text may appear, which shows the English asset was read.
        assertFalse(host.screenText().contains("ढुङ्गा"));
        host.tap("RC Frame");
        assertTrue(host.screenText().contains("Model RCC-2"));
        assertTrue(host.screenText().contains("Check List"));
    }

    @Test
    public void theUpArrowOfTheFirstCatalogueScreensLeadsBackToTheDashboard() {
        openCatalogue("डिजाइन नामसूची", "पहिलो");
        host.tap("आर.सी. फ्रेम");
        // The up button is found by AppCompat's up-navigation description, read through the app's
        // resources.
        String up = host.app.getString(androidx.appcompat.R.string.abc_action_bar_up_description);

        // Each up tap climbs one screen: model list to first catalogue, then landing page, then
        // dashboard.
        host.tap(up);
        assertTrue(host.top() instanceof DUDBC_Catalog_first);
        host.tap(up);
        assertTrue(host.top() instanceof DUDBC_Catalogue_Activity);
        host.tap(up);
        assertTrue(host.top() instanceof MainActivity);
    }

    /** Second-catalogue photos come from the image hosts, here the stand-in server. */
    @Test
    public void secondCatalogueLeadsFromATechnologyToAModelsPhotoChecklistAndBoqTable() throws IOException {
        // The reset means received("photo") lists only the photo requests of this test.
        StandInServer server = StandInServer.shared();
        server.reset();
        openCatalogue("डिजाइन नामसूची", "दोस्रो");
        host.tap("C.S.E.B.");
        assertTrue(host.top() instanceof DUDBC_CatalogSecondModels);
        assertTrue(text(host.top(), R.id.dudbc_catalog_second_desc).startsWith("Compressed Stabilized Earth Block (CSEB)"));

        host.tap("C.S.E.B.-4.2");
        assertTrue(host.top() instanceof CatalogTwoModelDetails);
        ImageView banner = host.top().findViewById(R.id.model_banner_image);
        // The banner may not be filled at once, so up to 20 settle rounds wait for its drawable.
        for (int i = 0; i < 20 && banner.getDrawable() == null; i++) {
            host.settle();
        }
        assertNotNull(banner.getDrawable());
        List<String> asked = new ArrayList<>();
        for (StandInServer.Received photo : server.received("photo")) {
            asked.add(photo.url);
        }
        // All three photo addresses, spread over two image hosts, must have been requested; the
        // list is printed if the check fails.
        assertTrue(asked.toString(), asked.containsAll(Arrays.asList("http://photos.example/photos/ib_1_1.jpg",
                "http://photos.example/photos/rphotos/cseb_4_2.jpg", "http://images.example/photos/rphotos/cseb_4_2.jpg")));

        host.tap("चेक लिस्ट्");
        assertTrue(host.top() instanceof CheckListForSecondCatalog);
        // The second catalogue's checklist topic is tapped by English text even though the app is
        // in Nepali.
        host.tap("Floors");
        assertTrue(host.screenText().contains("Intermediate floor tied to the walls by a band"));
        host.back();
        host.tap(BOQ_NE_TWO);
        assertTableShown(R.drawable.catalog_table_cseb_4_2);
    }

    @Test
    public void theTechnologyIdPicksItsDescription() {
        // The description depends on the technology id: 14 and 11 each have a text, and 4 leaves
        // the view empty.
        assertTrue(description("14").startsWith("The technology proposes residence construction with block made from stone or brick debris"));
        assertTrue(description("11").startsWith("Rat-Trap Bond"));
        assertEquals("", description("4"));
    }

    private String description(String id) {
        // Built straight from an intent with an empty model list, so only the description view
        // matters.
        Intent intent = new Intent(host.app, DUDBC_CatalogSecondModels.class)
                .putExtra("id", id).putExtra("ModelList", new ArrayList<ModelNumber>());
        // setup() takes the activity through create, start and resume, so its views are filled.
        return text(Robolectric.buildActivity(DUDBC_CatalogSecondModels.class, intent).setup().get(), R.id.dudbc_catalog_second_desc);
    }

    @Test
    public void parsingKeepsNestedTopicsAndDetailsAndFailsWholeOnAMissingKey() throws JSONException {
        DUDBC_Catalog_first first = Robolectric.buildActivity(DUDBC_Catalog_first.class).get();
        // The JSON uses unquoted keys and values, which org.json's lenient parser accepts.
        ArrayList<DUDBCHelperClass> categories = first.parseJsonData(new JSONArray("[{id:1,icon:a,structural_type_short:s,"
                + "structural_type_long:l,check_list:[{topic:T1,topic_details:[{detail:d1},{detail:d2}]},{topic:T2,topic_details:[]}],"
                + "model_number:[{description:x,model_type:M,photo:p,table:t,model_icon:i}]}]"));
        // Both checklist topics are kept, and the second one's empty details array becomes an
        // empty list.
        assertEquals(2, categories.get(0).getCheckLists().size());
        assertEquals("d2", categories.get(0).getCheckLists().get(0).getTopicDetails().get(1).getDetail());
        assertTrue(categories.get(0).getCheckLists().get(1).getTopicDetails().isEmpty());
        assertEquals("t", categories.get(0).getModel_numbers().get(0).getTable());

        DUDBC_Catalog_second second = Robolectric.buildActivity(DUDBC_Catalog_second.class).get();
        // Here checklists sit under each model_number entry rather than the category, and the
        // numeric id 7 comes back as the string "7".
        ArrayList<DUDBCCatalogTwoHelper> technologies = second.parseJsonData(new JSONArray("[{id:7,icon:a,structural_type_short:s,"
                + "structural_type_long:l,model_number:[{model_type:M,photo:p,table:t,model_icon:i,"
                + "check_list:[{topic:T,topic_details:[{detail:d}]}]}]}]"));
        assertEquals("7", technologies.get(0).getId());
        assertEquals("d", technologies.get(0).getModelNumber().get(0).getCheckList().get(0).getTopicDetails().get(0).getDetail());

        // A category without model_number must throw JSONException instead of returning a partial
        // list.
        try {
            first.parseJsonData(new JSONArray("[{id:1,icon:a,structural_type_short:s,structural_type_long:l,check_list:[]}]"));
            fail("a category without model_number parsed");
        } catch (JSONException expected) {
        }
    }

    @Test
    public void theFragmentCatalogueInTheDashboardLeadsToAChecklistAndAModel() {
        MainActivity main = (MainActivity) host.launch();
        // The catalogue fragment is put straight into the dashboard's container instead of being
        // reached by taps.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.container, new Fragment_DUDBC_Catalogue()).commit();
        host.settle();

        host.tap("आर.सी. फ्रेम");
        host.tap("चेक लिस्ट्");
        // another screen in its place, and back: the checklist is made again with its two topics
        main.getSupportFragmentManager().beginTransaction().replace(R.id.container, new Fragment()).addToBackStack(null).commit();
        host.settle();
        host.back();
        // Two groups in the rebuilt ExpandableListView show the checklist was made again on
        // return.
        assertEquals(2, ((ExpandableListView) main.findViewById(R.id.lvExp)).getExpandableListAdapter().getGroupCount());
        host.tap("बिम");
        assertTrue(host.screenText().contains("बिमको चौडाइ पिलरभन्दा बढी नहुने"));
        host.back();
        host.tap("मोडेल RCC-2");
        assertTrue(host.screenText().contains("चार कोठा र भर्याङ भएको दुई तले फ्रेम घर।"));
        // The BOQ popup opens over the dashboard itself, and assertSame confirms no other activity
        // came to the top.
        host.tap(BOQ_NE_ONE);
        assertTableShown(R.drawable.catalog_table_rcc_2);
        assertSame(main, host.top());
    }

    @Test
    public void eachCatalogueScreenLogsItsEventInEitherLanguage() {
        english();
        // In English, the test visits the second catalogue's categories, a technology, a model,
        // its checklist and then the BOQ link, in that order.
        openCatalogue("Catalogue", "Second");
        host.tap("R.R.M.");
        host.tap("R.R.M. 5.2");
        host.tap("Check List");
        host.back();
        host.tap("Click here to see the BOQ (Manpower and Materials)");

        // Keeps the item names of the bundles whose item_category is Second catalogue, in logging
        // order, and skips null bundles.
        List<String> items = new ArrayList<>();
        for (Bundle params : analytics.params) {
            if (params != null && "Second catalogue".equals(params.getString("item_category"))) {
                items.add(params.getString("item_name"));
            }
        }
        // One item per screen in the order visited, so a missing, repeated or out-of-order log
        // fails.
        assertEquals(Arrays.asList("Categories", "Sub Categories", "Details", "Checklist", "BOQ"), items);
        assertTrue(analytics.events.contains("screen:Catalogue Landing"));
        assertTrue(analytics.events.contains("screen:Second Catalogue Checklist"));
    }
}
