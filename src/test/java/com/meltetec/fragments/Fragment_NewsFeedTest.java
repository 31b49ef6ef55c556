package com.meltetec.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meltetec.MainActivity;
import com.meltetec.R;
import com.meltetec.activities.NewsDetailsActivity;
import com.meltetec.database.DatabaseHelper;
import com.meltetec.host.AppHost;
import com.meltetec.host.LocalProxy;
import com.meltetec.model.NewsAndEventsModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Fragment_NewsFeedTest {

    private static final String NEWS = "{\"code\":\"1\",\"data\":["
            + "{\"id\":\"1\",\"news_title_en\":\"Grant camp\",\"news_title_np\":\"अनुदान शिविर\",\"news_desc_en\":\"A camp in Gorkha.\","
            + "\"news_desc_np\":\"गोरखामा शिविर।\",\"news_date_en\":\"2024-05-01 14:30:00\",\"news_date_np\":\"२०८१-०१-१९\","
            + "\"news_time_en\":\"14:30\",\"news_time_np\":\"१४:३०\",\"thumbnail\":\"http://api.example/uploads/camp.jpg\"},"
            + "{\"id\":\"2\",\"news_title_en\":\"Mason training\",\"news_title_np\":\"डकर्मी तालिम\",\"news_desc_en\":\"Training.\","
            + "\"news_desc_np\":\"तालिम।\",\"news_date_en\":\"2024-04-02 09:05:00\",\"news_date_np\":\"२०८०-१२-२०\","
            + "\"news_time_en\":\"09:05\",\"news_time_np\":\"०९:०५\",\"thumbnail\":\"http://api.example/uploads/training.jpg\"}]}";

    private final AppHost host = new AppHost(true);

    @Before
    public void setUp() {
        Fragment_NewsFeed.newsFeedDownloadList.clear();
    }

    /** The news list as the drawer shows it: in the dashboard's container. */
    private MainActivity showNews() {
        MainActivity main = (MainActivity) host.startByName(MainActivity.class.getName());
        main.getSupportFragmentManager().beginTransaction().replace(R.id.container, new Fragment_NewsFeed()).commit();
        host.settle();
        return main;
    }

    @Test
    public void anEmptyNewsTableIsFilledOnceFromTheServerAndAnItemOpensItsDetailAndImage() throws Exception {
        try (LocalProxy server = new LocalProxy().answer("/ws/getnews", NEWS)) {
            MainActivity main = showNews();
            for (int i = 0; i < 20 && !host.screenText().contains("डकर्मी तालिम"); i++) {
                host.settle();
            }

            assertEquals("POST", server.requestsTo("/ws/getnews").get(0).method);
            assertEquals(2, ((RecyclerView) main.findViewById(R.id.NewsList)).getAdapter().getItemCount());
            assertEquals(View.GONE, main.findViewById(R.id.textView6).getVisibility());
            List<NewsAndEventsModel> stored = new DatabaseHelper(host.app).return_NewsFeedList();
            assertEquals(2, stored.size());
            assertEquals("2024-05-01", stored.get(0).getNews_date_en());
            assertTrue(stored.get(0).getNews_time_en().length() > 0);
            assertEquals("2024-04-02", stored.get(1).getNews_date_en());

            host.tap("अनुदान शिविर");
            assertTrue(host.top() instanceof NewsDetailsActivity);
            assertTrue(host.screenText().contains("गोरखामा शिविर।"));
            assertTrue(host.screenText().contains("Date: 2024-05-01"));

            host.tap(host.top().getString(R.string.news_image));
            assertEquals("com.meltetec.activities.FullImgeViewActivity", host.top().getClass().getName());
            assertEquals("http://api.example/uploads/camp.jpg", host.top().getIntent().getStringExtra("IMAGE"));
        }
    }

    @Test
    public void storedNewsIsShownWithoutAskingTheServer() throws Exception {
        new DatabaseHelper(host.app).insertNewsFeedIntoDatabase("Grant camp", "अनुदान शिविर", "A camp.", "शिविर।",
                "2024-05-01", "२०८१-०१-१९", "2:30pm", "१४:३०", "");
        try (LocalProxy server = new LocalProxy()) {
            showNews();

            assertTrue(host.screenText().contains("अनुदान शिविर"));
            assertFalse(host.screenText().contains(host.app.getString(R.string.news_feed_empty)));
            assertTrue(server.requestsTo("/ws/getnews").isEmpty());
        }
    }
}
