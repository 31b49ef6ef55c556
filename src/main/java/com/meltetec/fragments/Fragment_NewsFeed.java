/*
 * Shows a list of news items in a RecyclerView and opens NewsDetailsActivity for the tapped item.
 * onCreateView reads the language preference into setData, sets up the list and calls createList.
 * createList shows the rows from DatabaseHelper when there are any, and otherwise asks the server
 * through Retrofit. A server answer is copied item by item into newsFeedDownloadList, with its
 * English date split into date and time by fixDate, then stored in the database and shown by
 * fillTable. Taps read from the static newsFeedArrayList, which holds either the database rows or
 * the server items.
 */
package com.meltetec.fragments;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltetec.R;
import com.meltetec.activities.NewsDetailsActivity;
import com.meltetec.adapter.NewsAndEvents_List_Adapter;
import com.meltetec.database.DatabaseHelper;
import com.meltetec.model.NewsAndEventsModel;
import com.meltetec.model.NewsFeedRootModel;
import com.meltetec.rest.ApiClient;
import com.meltetec.rest.ApiInterface;
import com.belraren.BaseFragment;
import com.belraren.NepaliTextView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Fragment_NewsFeed extends BaseFragment {

    RecyclerView recyclerView;
    /**
     * Static, so every instance of this fragment shares it and it outlives the fragment;
     * createList points it at the database rows, onResponse at the server items, and the tap
     * handler indexes it by row position.
     */
    public static List<NewsAndEventsModel> newsFeedArrayList = new ArrayList<>();
    /**
     * Each successful server response refills this list with its items, and fillTable shows it.
     */
    public static List<NewsAndEventsModel> newsFeedDownloadList = new ArrayList<>();
    DatabaseHelper databaseHelper;
    TextView noMessage;
    LinearLayoutManager linearLayoutManager;
    NetworkInfo networkInfo;
    NewsAndEvents_List_Adapter adapter;
    ConnectivityManager connectivityManager;
    ProgressDialog mProgressDlg;
    /**
     * Scratch fields that hold the current server item's values while onResponse copies it;
     * afterwards they keep the last item's values.
     */
    public String newsId, newsTitleNp, newsTitleEn, newsDescNp, newsDescEn, newsDateNp, newsDateEn, newsTimeNp, newsTimeEn, mThumbnail;
    /**
     * Read from the SET_ENGLISH_ON preference, default true; when true the Nepali title,
     * description and loading message are used, otherwise the English ones.
     */
    private boolean setData;
    /**
     * Written by fixDate and read right after it in onResponse, so each item's split date and time
     * pass through these fields.
     */
    private String date, time;
    private SharedPreferences wmbPreference;
    ImageView imageView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_feed, container, false);
        noMessage = (NepaliTextView) view.findViewById(R.id.textView6);
        imageView = view.findViewById(R.id.imageView5);
        // The empty-state text and image start visible and are hidden once rows are shown from the
        // database or the server; after a failed request they stay.
        noMessage.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.VISIBLE);

        wmbPreference = PreferenceManager.getDefaultSharedPreferences(getContext());
        setData = wmbPreference.getBoolean("SET_ENGLISH_ON", true);
        connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        networkInfo = connectivityManager.getActiveNetworkInfo();
        databaseHelper = new DatabaseHelper(getContext());
        recyclerView = view.findViewById(R.id.NewsList);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        // With reverse layout, item 0 is drawn at the bottom and later items above it.
        linearLayoutManager.setReverseLayout(true);
        linearLayoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        // loads the news list from the database, or from the server if the database has none
        createList();
        // Applying onTouch Listener on RecyclerView
        final GestureDetector mGestureDetector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener() {
            // Returning true here makes onTouchEvent report true only for the event that ends a
            // single tap, so a drag or fling over the list does not open a news item.
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
        recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {

            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // Only a touch that lands on a row and completes a tap opens the details;
                // returning true then takes the event from the RecyclerView.
                View child = rv.findChildViewUnder(e.getX(), e.getY());
                if (child != null && mGestureDetector.onTouchEvent(e)) {
                    // The position of the tapped row is the index into newsFeedArrayList.
                    int currentPosition = rv.getChildPosition(child);
                    Intent intent = new Intent(getActivity(), NewsDetailsActivity.class);
                    // Prefixing "" turns a null field into the text "null" instead of a missing
                    // extra. The title and description are those of the chosen language, as in
                    // the list; the date and time are the English ones.
                    NewsAndEventsModel news = newsFeedArrayList.get(currentPosition);
                    intent.putExtra("news_title", "" + (setData ? news.getNews_title_np() : news.getNews_title_en()));
                    intent.putExtra("news_desc", "" + (setData ? news.getNews_desc_np() : news.getNews_desc_en()));
                    intent.putExtra("news_date", "" + newsFeedArrayList.get(currentPosition).getNews_date_en());
                    intent.putExtra("news_time", "" + newsFeedArrayList.get(currentPosition).getNews_time_en());
                    intent.putExtra("news_image", "" + newsFeedArrayList.get(currentPosition).getmThumbnail());
                    startActivity(intent);
                    return true;
                }
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }
        });
        return view;
    }


    // creating news list with NewsAndEventsModel;
    private void createList() {
        // The current list object is emptied before the field is pointed at the database rows, so
        // anything still holding the old list sees it empty.
        newsFeedArrayList.clear();
        newsFeedArrayList = databaseHelper.return_NewsFeedList();
        // The two branches differ only in the loading message: Nepali when setData is true,
        // English otherwise.
        if (setData) {
            mProgressDlg = new ProgressDialog(getActivity());
            mProgressDlg.setMessage("कृपया पर्खनुहोस्...");
            mProgressDlg.setIndeterminate(false);

            mProgressDlg.show();

            // Stored rows are shown directly and the server is not asked; the empty-state views
            // are hidden here because fillSqliteTable does not hide them.
            if (!newsFeedArrayList.isEmpty()) {
                fillSqliteTable();
                dismissProgressDialog();
                imageView.setVisibility(View.GONE);
                noMessage.setVisibility(View.GONE);
            } else {
                // requestDataAndParse only enqueues the call, so the dialog is dismissed right
                // away, before any answer arrives; fillTable or onFailure call
                // dismissProgressDialog again later.
                requestDataAndParse();
                dismissProgressDialog();
            }
        } else {
            mProgressDlg = new ProgressDialog(getActivity());
            mProgressDlg.setMessage("Loading please Wait...");
            mProgressDlg.setIndeterminate(false);

            mProgressDlg.show();
            if (!newsFeedArrayList.isEmpty()) {
                imageView.setVisibility(View.GONE);
                noMessage.setVisibility(View.GONE);
                fillSqliteTable();
                dismissProgressDialog();
            } else {
                requestDataAndParse();
                dismissProgressDialog();
            }
        }
    }

    private void requestDataAndParse() {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // enqueue runs the call in the background, and Retrofit on Android delivers the callbacks
        // on the main thread, so they may touch views.
        Call<NewsFeedRootModel> call = apiInterface.getAllNewsFeedList("http://api.example/ws/getnews");
        call.enqueue(new Callback<NewsFeedRootModel>() {
            @Override
            public void onResponse(Call<NewsFeedRootModel> call, Response<NewsFeedRootModel> response) throws NullPointerException {
                // the user left the screen before the answer: nothing to show it in
                if (!isAdded()) {
                    return;
                }
                // An empty body gets a dialog that Back and outside taps cannot close; its only
                // button finishes the hosting activity.
                if (response.body() == null) {
                    new AlertDialog.Builder(getContext())
                            .setIcon(R.drawable.ic_alert)
                            .setCancelable(false)
                            .setTitle("Server not response")
                            .setMessage("Please Try Again")
                            .setNegativeButton("Exit",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            getActivity().finish();

                                        }
                                    }).show();
                } else {
                    // The field now refers to the server's list, so taps index these items rather
                    // than the database rows.
                    newsFeedArrayList = response.body().getNewsAndEventsModelList();
                    // Clearing first keeps items from an earlier response out of the list the
                    // adapter will show.
                    newsFeedDownloadList.clear();
                    for (int i = 0; i < newsFeedArrayList.size(); i++) {
                        // Each server item is copied into a new model that is appended to
                        // newsFeedDownloadList, in the order taps index newsFeedArrayList.
                        NewsAndEventsModel item = new NewsAndEventsModel();
                        newsId = newsFeedArrayList.get(i).getNewsId();
                        newsTitleNp = newsFeedArrayList.get(i).getNews_title_np();
                        newsTitleEn = newsFeedArrayList.get(i).getNews_title_en();
                        newsDescNp = newsFeedArrayList.get(i).getNews_desc_np();
                        newsDescEn = newsFeedArrayList.get(i).getNews_desc_en();
                        newsDateNp = newsFeedArrayList.get(i).getNews_date_np();
                        newsDateEn = newsFeedArrayList.get(i).getNews_date_en();
                        newsTimeNp = newsFeedArrayList.get(i).getNews_time_np();
                        newsTimeEn = newsFeedArrayList.get(i).getNews_time_en();
                        mThumbnail = newsFeedArrayList.get(i).getmThumbnail();
                        item.setNewsId(newsId);
                        item.setNews_title_en(newsTitleEn);
                        item.setNews_title_np(newsTitleNp);
                        item.setNews_desc_en(newsDescEn);
                        item.setNews_desc_np(newsDescNp);
                        item.setNews_date_en(newsDateEn);
                        item.setNews_date_np(newsDateNp);
                        item.setNews_time_en(newsTimeEn);
                        item.setNews_time_np(newsTimeNp);
                        item.setmThumbnail(mThumbnail);
                        // The English date and time are set from the date and time fields, which
                        // fixDate assigns from the server's "<date> HH:mm:ss".
                        if (newsDateEn != null) {
                            fixDate(newsDateEn);
                        }
                        // Example: a newsDateEn of "<date> 14:05:00" gives date "<date>" and time
                        // "2:05pm", which replace the raw values set above and are also what the
                        // database receives.
                        item.setNews_date_en(date);
                        item.setNews_time_en(time);
                        // parsing data into database
                        databaseHelper.insertNewsFeedIntoDatabase(newsTitleEn, newsTitleNp, newsDescEn, newsDescNp, date, newsDateNp, time, newsTimeNp, mThumbnail);
                        newsFeedDownloadList.add(item);
                    }
                    // The adapter is built on newsFeedDownloadList, which holds this response's items.
                    fillTable();
                }
            }

            // The parameter hides the date field, hence the qualified Fragment_NewsFeed.this.date.
            // The text is split on spaces: the first part becomes the date unchanged, the second
            // is read as 24-hour HH:mm:ss and rewritten as h:mma in lower case. The input needs a
            // space, since parts[1] must exist.
            private void fixDate(String date) {
                String[] parts = date.split(" ");
                Fragment_NewsFeed.this.date = parts[0];
                String part2 = parts[1];
                DateFormat parser = new SimpleDateFormat("HH:mm:ss");
                try {
                    Date givenTime = parser.parse(part2);
                    DateFormat timeParser = new SimpleDateFormat("h:mma");
                    // The am/pm marker follows the default locale; in an English one, 09:30:00
                    // becomes 9:30am. On a ParseException, time keeps its previous value.
                    time = timeParser.format(givenTime).toLowerCase();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Log.d("NewsDate", Fragment_NewsFeed.this.date);
            }

            @Override
            public void onFailure(Call<NewsFeedRootModel> call, Throwable t) {
                // A failed request only logs and closes the dialog; the list and the empty-state
                // views stay as they were.
                Log.e("GifHeaderParser", t.toString());
                dismissProgressDialog();

            }
        });
    }

    /**
     * Can be called repeatedly; dismissing a dialog that is already closed has no effect.
     */
    private void dismissProgressDialog() {
        if (mProgressDlg != null) {
            mProgressDlg.dismiss();
        }
    }

    /**
     * Called from onResponse once the loop has filled newsFeedDownloadList; shows that list and
     * hides the empty-state views.
     */
    public void fillTable() {
        adapter = new NewsAndEvents_List_Adapter(getActivity(), newsFeedDownloadList);
        recyclerView.setAdapter(adapter);
        imageView.setVisibility(View.GONE);
        noMessage.setVisibility(View.GONE);
        dismissProgressDialog();
    }

    /**
     * Shows newsFeedArrayList as createList loaded it from the database; the caller hides the
     * empty-state views.
     */
    public void fillSqliteTable() {
        adapter = new NewsAndEvents_List_Adapter(getActivity(), newsFeedArrayList);
        recyclerView.setAdapter(adapter);
        dismissProgressDialog();
    }
}
