/*
 * Shows Fragment_NewsFeed in MainActivity's container and checks where its list comes from: an
 * empty local news table is filled by a POST to getnews and stored, while stored rows are shown
 * without any request. Other tests cover a second download after the table is dropped, a failed
 * answer that arrives after the fragment was replaced, and opening an item's detail and full
 * image.
 */
package com.meltetec.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meltetec.MainActivity;
import com.meltetec.R;
import com.meltetec.activities.NewsDetailsActivity;
import com.meltetec.database.DatabaseHelper;
import com.meltetec.host.AppHost;
import com.meltetec.model.NewsAndEventsModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class Fragment_NewsFeedTest {

    private final AppHost host = new AppHost(true);
    private final StandInServer server = StandInServer.shared();

    /**
     * Fragment_NewsFeed.newsFeedDownloadList is static and survives from one test to the next, so
     * it is emptied here along with the server's state.
     */
    @Before
    public void setUp() throws Exception {
        server.reset();
        Fragment_NewsFeed.newsFeedDownloadList.clear();
    }

    /** The news list as the drawer shows it: in the dashboard's container. */
    private MainActivity showNews() {
        MainActivity main = (MainActivity) host.startByName(MainActivity.class.getName());
        // commit, not commitNow: the transaction runs once settle idles the main looper.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.container, new Fragment_NewsFeed()).commit();
        host.settle();
        return main;
    }

    @Test
    public void anEmptyNewsTableIsFilledOnceFromTheServerAndAnItemOpensItsDetailAndImage() throws Exception {
        List<Map<String, String>> news = server.table("news");
        MainActivity main = showNews();
        // Up to 20 more settles, until the third item's Nepali title shows, since the download can
        // outlast one quiet window.
        for (int i = 0; i < 20 && !host.screenText().contains(news.get(2).get("news_title_np")); i++) {
            host.settle();
        }

        assertEquals("POST", server.received("getnews").get(0).method);
        assertEquals(3, ((RecyclerView) main.findViewById(R.id.NewsList)).getAdapter().getItemCount());
        // textView6 holds the empty-list message, which must be hidden once items exist.
        assertEquals(View.GONE, main.findViewById(R.id.textView6).getVisibility());
        // the server's "2018-07-28 10:30:00": its date, and its time written anew
        List<NewsAndEventsModel> stored = new DatabaseHelper(host.app).return_NewsFeedList();
        assertEquals(3, stored.size());
        assertEquals("2018-07-28", stored.get(0).getNews_date_en());
        assertTrue(stored.get(0).getNews_time_en().length() > 0);
        assertEquals("2018-07-20", stored.get(1).getNews_date_en());

        // Tapping the first item's title must open NewsDetailsActivity with its Nepali description
        // and date; the news_image label then opens the full image screen with the item's
        // thumbnail URL as IMAGE.
        host.tap(news.get(0).get("news_title_np"));
        assertTrue(host.top() instanceof NewsDetailsActivity);
        assertTrue(host.screenText().contains(news.get(0).get("news_desc_np")));
        assertTrue(host.screenText().contains("Date: 2018-07-28"));

        host.tap(host.top().getString(R.string.news_image));
        assertEquals("com.meltetec.activities.FullImgeViewActivity", host.top().getClass().getName());
        assertEquals(news.get(0).get("thumbnail"), host.top().getIntent().getStringExtra("IMAGE"));
    }

    @Test
    public void aSecondLoadFromTheServerShowsEachItemOnce() {
        showNews();
        // Dropping the table after the first visit makes the second visit download again; the
        // adapter must hold 3 rows, not both downloads' 6.
        new DatabaseHelper(host.app).dropNewsFeedTable();
        MainActivity main = showNews();

        assertEquals(2, server.received("getnews").size());
        assertEquals(3, ((RecyclerView) main.findViewById(R.id.NewsList)).getAdapter().getItemCount());
    }

    @Test
    public void anAnswerArrivingAfterTheUserLeftShowsNothing() {
        server.fail("getnews", 500);
        MainActivity main = (MainActivity) host.startByName(MainActivity.class.getName());
        // The news fragment is replaced by Fragment_Grid_Home before any answer is handled, so the
        // failing response reaches a fragment that is gone; one request must have been made and
        // MainActivity must still be on top.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.container, new Fragment_NewsFeed()).commitNow();
        main.getSupportFragmentManager().beginTransaction().replace(R.id.container, new Fragment_Grid_Home()).commitNow();
        host.settle();

        assertEquals(1, server.received("getnews").size());
        assertSame(main, host.top());
    }

    @Test
    public void storedNewsIsShownWithoutAskingTheServer() {
        // One stored row is enough to skip the download: its Nepali title shows, the empty message
        // does not, and getnews is never called.
        new DatabaseHelper(host.app).insertNewsFeedIntoDatabase("Grant camp", "अनुदान शिविर", "A camp.", "शिविर।",
                "2024-05-01", "२०८१-०१-१९", "2:30pm", "१४:३०", "");
        showNews();

        assertTrue(host.screenText().contains("अनुदान शिविर"));
        assertFalse(host.screenText().contains(host.app.getString(R.string.news_feed_empty)));
        assertTrue(server.received("getnews").isEmpty());
    }
}
