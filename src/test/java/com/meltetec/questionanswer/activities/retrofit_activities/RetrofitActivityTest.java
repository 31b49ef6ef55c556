/*
 * Walks the retrofit hub through the app. Each category button either opens its screen, shows a
 * popup menu, or shows the coming-soon toast, and the menu restarts the hub in English. A manual
 * is refused offline, fetched once when online, and later opened from its saved copy. PDFTools
 * does its server lookup off the main thread and ends without a crash when no host answers. The
 * before-and-after adapter leaves no pictures in a reused row bound to a house without any.
 */
package com.meltetec.questionanswer.activities.retrofit_activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.os.Environment;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.meltetec.R;
import com.meltetec.activities.PDFViewerActivity;
import com.meltetec.host.AppHost;
import com.meltetec.questionanswer.adapters_viewholders.BeforeAndAfter;
import com.meltetec.questionanswer.adapters_viewholders.BeforeAndAfterAdapter;
import com.meltetec.questionanswer.helper_class.PDFTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RetrofitActivityTest {

    private final StandInServer server = StandInServer.shared();
    private final AppHost host = new AppHost(true);

    /**
     * Labels come from the app's string resources, so taps match whatever text the current locale
     * shows.
     */
    private String text(int id) {
        return host.app.getString(id);
    }

    private void assertShows(String texts) {
        String screen = host.screenText();
        assertTrue(screen, screen.contains(texts));
    }

    /**
     * Launched offline, so nothing the hub opens reaches the server unless a test goes online.
     */
    private void openHub() {
        host.setOnline(false);
        host.launch();
        host.tap("प्रबलीकरण");
    }

    /** Taps the category and checks the screen it opens, then comes back. */
    private void opens(int category, Class<?> screen, String shows) {
        host.tap(text(category));
        assertEquals(screen, host.top().getClass());
        assertShows(shows);
        host.back();
    }

    @Test
    public void eachCategoryOpensWhatItSays() {
        openHub();
        // Each section's title is tapped before its categories, which are tapped by their resource
        // text.
        host.tap(text(R.string.retrofit_title_1));
        opens(R.string.retrofit_category_11, BenefitsofRetrofitActivity.class, "प्रबलीकरणका फाइदाहरु\n  प्रबलीकरणले उभिइरहेको घरलाई");
        host.tap(text(R.string.retrofit_category_12));
        // This category needs a district chosen before its list is checked; back then returns to
        // the hub.
        host.tap("दोलखा");
        assertShows("गौरीशंकर बिल्डर्स\n  भीमेश्वर-२, दोलखा\n  ९८४१०००१०२\n  काभ्रे");
        host.back();
        opens(R.string.retrofit_category_13, BeforeAndAfterActivity.class, "सीता तामाङ\n  जिरी-४, दोलखा\n  रामबहादुर श्रेष्ठ");
        host.tap(text(R.string.retrofit_category_14));
        assertEquals(text(R.string.coming_soon), ShadowToast.getTextOfLatestToast());
        opens(R.string.retrofit_category_15, SuccessStoriesActivity.class, "सफलताका कथाहरु\n  सीता तामाङ, जिरी, दोलखा");
        host.tap(text(R.string.retrofit_category_16));
        // This category shows a popup menu with two items instead of a new screen, and the next
        // call opens the second item.
        assertShows("[menu] " + text(R.string.popup_boq_smm_1) + "\n  [menu] " + text(R.string.popup_boq_smm_2));
        // The viewer shows the file name and a page counter that begins with "1 / ".
        opens(R.string.popup_boq_smm_2, PDFViewerActivity.class, "boq_smm_2_storey_attic_using_gabion_wire\n  1 / ");

        host.tap(text(R.string.retrofit_title_2));
        opens(R.string.retrofit_category_22, PDFViewerActivity.class, "beneficiaries_list_change_2_reconstruction_to_repair_and_retrofitting\n  1 / ");
        host.tap(text(R.string.retrofit_category_23));
        assertEquals(text(R.string.coming_soon), ShadowToast.getTextOfLatestToast());
        host.tap(text(R.string.retrofit_title_4));
        opens(R.string.retrofit_category_41, HomeOwnerExperienceActivity.class, "घरधनीहरुको अनुभव\n  \"पुरानो छानामुनि");
    }

    @Test
    public void theMenuRestartsTheHubInEnglish() {
        openHub();
        host.tap("English");
        assertEquals(RetrofitActivity.class, host.top().getClass());
        assertShows("Retrofit\n  About retrofitting\n  Grant and beneficiaries");
    }

    @Test
    public void aManualIsFetchedOnceOnlineAndThenOpensFromItsCopy() throws Exception {
        server.reset();
        openHub();
        host.tap(text(R.string.retrofit_title_3));
        host.tap(text(R.string.retrofit_category_31));
        // Offline, the manual shows a no-connection toast and no request reaches the server.
        assertEquals("इन्टरनेट जडान छैन", ShadowToast.getTextOfLatestToast());
        assertTrue(server.received("pdf").isEmpty());

        host.setOnline(true);
        host.tap(text(R.string.retrofit_category_31));
        // The download completes off the main thread, so up to 20 settles wait for the completion
        // toast.
        for (int i = 0; i < 20 && !text(R.string.msg_download_completed).equals(ShadowToast.getTextOfLatestToast()); i++) {
            host.settle();
        }
        assertEquals(text(R.string.msg_download_completed), ShadowToast.getTextOfLatestToast());
        // The copy is saved as rrfm.pdf in the app's own external Downloads folder.
        assertTrue(new File(host.app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "rrfm.pdf").length() > 0);
        // the downloaded manual opens
        assertEquals(PDFViewerActivity.class, host.top().getClass());
        assertShows("rrfm\n  1 / 1");
        host.back();

        // The second open uses the copy: the viewer opens and the server's pdf count stays at one.
        opens(R.string.retrofit_category_31, PDFViewerActivity.class, "rrfm\n  1 / 1");
        assertEquals(1, server.received("pdf").size());
    }

    @Test
    public void pdfToolsAsksTheServerOffTheMainThreadAndThenOpensTheCopy() throws Exception {
        server.reset();
        host.setOnline(true);
        Activity hub = host.startByName(RetrofitActivity.class.getName());
        DownloadManager downloads = (DownloadManager) host.app.getSystemService(Context.DOWNLOAD_SERVICE);

        PDFTools.showPDFUrl(hub, "http://training-host.example/files/retrofit/rrfm.pdf", "rrfm");
        // the main thread did not wait while the server was asked for the file's name
        assertEquals(0, shadowOf(downloads).getRequestCount());
        // Settling lets the lookup finish and its download be queued and opened; back then leaves
        // the viewer.
        host.settle();
        host.back();
        // With the copy already saved, this call opens the viewer while the request count stays at
        // one, so no second download was queued.
        PDFTools.showPDFUrl(hub, "http://training-host.example/files/retrofit/rrfm.pdf", "rrfm");
        host.settle();
        assertEquals(PDFViewerActivity.class, host.top().getClass());
        assertEquals(1, shadowOf(downloads).getRequestCount());
    }

    @Test
    public void aPdfWhoseServerCannotBeReachedEndsItsDownloadWithoutACrash() {
        // no stand-in server: the device reaches no host
        host.setOnline(true);
        // Online but with no host to answer, so the lookup fails.
        Activity hub = host.startByName(RetrofitActivity.class.getName());

        PDFTools.showPDFUrl(hub, "http://training-host.example/files/retrofit/rrfm.pdf", "rrfm");
        host.settle();
        // The hub stays on top and the latest dialog is no longer showing.
        assertEquals(RetrofitActivity.class, host.top().getClass());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aHouseWithoutPicturesShowsNoneInARowThatShowedSome() {
        // The first house has two drawables; the second uses 0 for each picture.
        BeforeAndAfterAdapter adapter = new BeforeAndAfterAdapter(Arrays.asList(
                new BeforeAndAfter("A", "a", R.drawable.before_and_after_1a, R.drawable.before_and_after_1b),
                new BeforeAndAfter("B", "b", 0, 0)));
        // One holder bound to row 0 and then to row 1 is treated as a reused row, and both images
        // must end with no drawable.
        BaseViewHolder row = adapter.onCreateViewHolder(new FrameLayout(host.app), 0);
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        assertNull(((ImageView) row.itemView.findViewById(R.id.iv_a)).getDrawable());
        assertNull(((ImageView) row.itemView.findViewById(R.id.iv_b)).getDrawable());
    }
}
