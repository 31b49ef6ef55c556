package com.meltetec.questionanswer.activities.retrofit_activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.meltetec.R;
import com.meltetec.activities.PDFViewerActivity;
import com.meltetec.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RetrofitActivityTest {

    private final StandInServer server = StandInServer.shared();
    private final AppHost host = new AppHost(true);

    private String text(int id) {
        return host.app.getString(id);
    }

    private void assertShows(String texts) {
        String screen = host.screenText();
        assertTrue(screen, screen.contains(texts));
    }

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
        host.tap(text(R.string.retrofit_title_1));
        opens(R.string.retrofit_category_11, BenefitsofRetrofitActivity.class, "प्रबलीकरणका फाइदाहरु\n  प्रबलीकरणले उभिइरहेको घरलाई");
        host.tap(text(R.string.retrofit_category_12));
        host.tap("दोलखा");
        assertShows("गौरीशंकर बिल्डर्स\n  भीमेश्वर-२, दोलखा\n  ९८४१०००१०२\n  काभ्रे");
        host.back();
        opens(R.string.retrofit_category_13, BeforeAndAfterActivity.class, "सीता तामाङ\n  जिरी-४, दोलखा\n  रामबहादुर श्रेष्ठ");
        host.tap(text(R.string.retrofit_category_14));
        assertEquals(text(R.string.coming_soon), ShadowToast.getTextOfLatestToast());
        opens(R.string.retrofit_category_15, SuccessStoriesActivity.class, "सफलताका कथाहरु\n  सीता तामाङ, जिरी, दोलखा");
        host.tap(text(R.string.retrofit_category_16));
        assertShows("[menu] " + text(R.string.popup_boq_smm_1) + "\n  [menu] " + text(R.string.popup_boq_smm_2));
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
        assertEquals("इन्टरनेट जडान छैन", ShadowToast.getTextOfLatestToast());
        assertTrue(server.received("pdf").isEmpty());

        host.setOnline(true);
        host.tap(text(R.string.retrofit_category_31));
        for (int i = 0; i < 20 && !text(R.string.msg_download_completed).equals(ShadowToast.getTextOfLatestToast()); i++) {
            host.settle();
        }
        assertEquals(text(R.string.msg_download_completed), ShadowToast.getTextOfLatestToast());
        assertTrue(new File(host.app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "rrfm.pdf").length() > 0);

        opens(R.string.retrofit_category_31, PDFViewerActivity.class, "rrfm\n  1 / 1");
        assertEquals(1, server.received("pdf").size());
    }
}
