/*
 * Checks the government subsidy screens. A hub reached from the home tile and the drawer's
 * donation screen both show four cards that open the four instalment pages, and rows on those
 * pages open WebViewActivity with a document URL from UrlClass. Helpers read the support action
 * bar title and the text of a TextView on the top activity. The class-wide screen qualifier gives
 * every test the same layout size. One test finds document rows by reflection over the R.id names,
 * so adding or renaming a tv_step_title_ id changes what it checks.
 */
package com.meltetec.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.belraren.LanguageUtils;
import com.meltetec.R;
import com.meltetec.host.AppHost;
import com.meltetec.model.Constants;
import com.meltetec.model.UrlClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class GovernmentSubsidyTest {

    private final AppHost host = new AppHost(true);

    private String title() {
        // Throws a NullPointerException on an activity that has no support action bar.
        return ((AppCompatActivity) host.top()).getSupportActionBar().getTitle().toString();
    }

    private String text(int id) {
        return ((TextView) host.top().findViewById(id)).getText().toString();
    }

    /** Taps each of the four cards in turn: each opens its instalment page with its title. */
    private void eachCardOpensItsPage(String[] cards) {
        // Cards, pages and titles are matched by index, so card i must open page i showing title
        // i.
        Class<?>[] pages = {FirstInterestDonation.class, SecondInterestDonation.class,
                ThirdInterestDonation.class, ForthInterestDonation.class};
        String[] titles = {"पहिलो किस्ता", "दोस्रो किस्ता", "तेस्रो किस्ता", "निर्माण सम्पन्न प्रमाणिकरण"};
        Activity hub = host.top();
        for (int i = 0; i < 4; i++) {
            host.tap(cards[i]);
            assertEquals(pages[i], host.top().getClass());
            assertEquals(titles[i], title());
            host.back();
            // Going back must return to the same hub instance, so a card does not finish the hub.
            assertEquals(hub, host.top());
        }
    }

    @Test
    public void subsidyTileOpensTheHubWhoseCardsOpenTheFourInstalmentPages() {
        host.setOnline(false);
        host.launch();

        host.tap("सरकारी अनुदान");

        assertEquals(GovernmentSubsidy_Activity.class, host.top().getClass());
        assertEquals("सरकारी अनुदान", title());
        assertEquals("अनुदान पाउने तरिका", text(R.id.audioTitle));
        eachCardOpensItsPage(new String[]{"पहिलो", "दोस्रो", "तेस्रो", "निर्माण"});
    }

    @Test
    public void donationActivityShowsTheSameCardsUnderTheDrawerTitle() {
        host.startByName(Donation_Activity.class.getName());

        // Index 4 of the drawer's menu names is this screen's entry.
        assertEquals(Constants.menuNepali[4], ((Toolbar) host.top().findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals("किस्ता को लागि", text(R.id.donation_image_subhead_two));
        assertNotNull(((ImageView) host.top().findViewById(R.id.frag_dontation_img_four)).getDrawable());
        eachCardOpensItsPage(new String[]{"पहिलो", "दोस्रो", "तेस्रो", "निर्माण"});
    }

    @Test
    public void aDocumentRowOpensTheWebViewWhichLoadsItsUrl() {
        host.setOnline(false);
        host.launch();
        host.tap("सरकारी अनुदान");
        host.tap("दोस्रो");

        host.tap("चरण २.२: कागजात ५");

        Activity viewer = host.top();
        assertEquals(WebViewActivity.class, viewer.getClass());
        WebView webView = viewer.findViewById(R.id.webview);
        assertEquals("https://drive.google.com/file/d/0B4kATbbcU1A1aG9sSldRdE5qcUk", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        View progress = viewer.findViewById(R.id.progress);
        assertEquals(View.VISIBLE, progress.getVisibility());
        // Calls onPageFinished through the shadow's client, as a finished load would, which must
        // hide the progress view.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, webView.getUrl());
        assertEquals(View.GONE, progress.getVisibility());

        Toolbar toolbar = viewer.findViewById(R.id.toolbar);
        // Clicks each ImageButton child of the toolbar; that is how its navigation button is
        // reached, and it must return to the instalment page.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        host.settle();
        assertEquals(SecondInterestDonation.class, host.top().getClass());
    }

    /** Each row's id ends in the number of the document it names (…_pdf5 → UrlClass.PDF_5). */
    @Test
    public void everyDocumentRowOpensTheDocumentItsIdNames() throws Exception {
        Class<?>[] pages = {FirstInterestDonation.class, SecondInterestDonation.class,
                ThirdInterestDonation.class, ForthInterestDonation.class};
        // Expected row counts, in the same order as pages.
        int[] rowCounts = {3, 7, 3, 5};
        for (int p = 0; p < pages.length; p++) {
            host.startByName(pages[p].getName());
            int rows = 0;
            for (java.lang.reflect.Field field : R.id.class.getFields()) {
                // The field scan covers every id in R; ids that are not in this page's layout give
                // null and are skipped, so only this page's rows are counted.
                View row = field.getName().startsWith("tv_step_title_") ? host.top().findViewById(field.getInt(null)) : null;
                if (row == null) {
                    continue;
                }
                rows++;
                row.performClick();
                host.settle();
                // The digits after the last "pdf" name the field, so an id ending in _pdf12 would
                // look for PDF_12, and a missing field throws NoSuchFieldException.
                String document = "PDF_" + field.getName().substring(field.getName().lastIndexOf("pdf") + 3);
                // Checks both the PDF_URL extra and the URL the WebView actually loaded; the id
                // name is the failure message.
                assertEquals(field.getName(), UrlClass.class.getField(document).get(null),
                        host.top().getIntent().getExtras().getString("PDF_URL"));
                assertEquals(UrlClass.class.getField(document).get(null),
                        shadowOf((WebView) host.top().findViewById(R.id.webview)).getLastLoadedUrl());
                host.back();
            }
            // The count catches rows missing from a layout, which the loop above would otherwise
            // skip without complaint.
            assertEquals(pages[p].getSimpleName(), rowCounts[p], rows);
            host.back();
        }
    }

    @Test
    public void titlesAndCardTextsFollowTheChosenLanguage() {
        host.setOnline(false);
        host.launch();
        // The switch happens after launch, and the hub opened afterward must show English.
        new LanguageUtils(host.app).switchToEng();
        host.settle();

        host.tap("Subsidy");
        assertEquals("Government Subsidy", title());
        assertEquals("Procedure For Government Subsidy", text(R.id.audioTitle));
        assertEquals("First", text(R.id.donation_image_headline_one));
        assertEquals("Completion Verification", text(R.id.donation_image_subhead_four));

        host.startByName(Donation_Activity.class.getName());
        assertEquals(Constants.menuEnglish[4], ((Toolbar) host.top().findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals("Second", text(R.id.donation_image_headline_two));
        assertEquals("Installment", text(R.id.donation_image_subhead_two));
    }
}
