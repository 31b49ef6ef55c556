/*
 * Shows the districts for engineer contacts, read from the local database when it has rows and
 * otherwise downloaded and stored first. The district download runs in an AsyncTask that posts to
 * the server and inserts each district. When it finishes, it reloads the shared static list and
 * then starts a Retrofit request that replaces the contact table with downloaded contacts. The
 * progress dialog is shown before the district download and dismissed from the contact callbacks.
 * Tapping a row opens the VDC list for that district, and the refresh menu item drops both tables
 * and downloads again.
 */
package com.meltetec.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltetec.R;
import com.meltetec.adapter.Single_ListAdapter;
import com.meltetec.clpiu_eng_contacts.CLPIU_Eng__DistrictList_Activity;
import com.meltetec.database.DatabaseHelper;
import com.meltetec.model.District_DataList;
import com.meltetec.model.EngContactModel;
import com.meltetec.model.EngContactRootModel;
import com.meltetec.rest.ApiClient;
import com.meltetec.rest.ApiInterface;
import com.meltetec.utils.Connectivity;
import com.belraren.BaseActivity;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EngineerContacts_DistrictList_Activity extends BaseActivity {
    public static String TAG = "EngContactsDistList";
    RecyclerView recyclerView;
    LinearLayoutManager linearLayoutManager;
    Single_ListAdapter districtAdapter;
    /**
     * Static, so it outlives this activity and is shared with the adapter, which holds this same
     * list object; it is filled only by clearing and copying database rows in
     * checkIfDistrictListExists.
     */
    public static ArrayList<District_DataList> districtList = new ArrayList<>();
    DatabaseHelper databaseHelper;
    Toolbar toolbar;
    ProgressDialog mProgressDlg;
    public String engNameNep, engNameEng, engVdcMuniNep, engVdcMuniEng, id;
    public String engDistrictNep, engDistrictEng, engContactNep, engContactEng;
    public String thumbNail, photo;
    private List<EngContactModel> engContactLists;
    private SharedPreferences wmbPreference;
    /**
     * Value of the "SET_ENGLISH_ON" preference read in onCreate; when true, callMasonListActivity
     * passes the Nepali district name, otherwise the English one.
     */
    private boolean setData;
    /**
     * Set by setUILangaugae and shown as a toast when a download is attempted without a
     * connection.
     */
    private String noInternetMsg;
    private String progressMessage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_eng_contacts_districts);

        // Tool bar

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        final TextView toolbar_title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        Drawable drawable = getResources().getDrawable(R.drawable.ic_back_arrow);
        drawable.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(drawable);

        //set language
        wmbPreference = PreferenceManager.getDefaultSharedPreferences(this);
        // The preference defaults to true, so with no saved setting the Nepali name is used for
        // navigation.
        setData = wmbPreference.getBoolean("SET_ENGLISH_ON", true);
        TextView contact_detail = (TextView) findViewById(R.id.masion_intro_id);

        Button CLPIUButten = (Button) findViewById(R.id.clpiu_button);
        CLPIUButten.setText(R.string.button_title_clpiu_eng);

        CLPIUButten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent clpiuActivity = new Intent(EngineerContacts_DistrictList_Activity.this, CLPIU_Eng__DistrictList_Activity.class);
                startActivity(clpiuActivity);
            }
        });

        // Must run before checkIfDistrictListExists, because the download path reads
        // progressMessage and noInternetMsg; called later, the dialog and toast would get null
        // text.
        setUILangaugae();

        toolbar_title.setText(R.string.contact_eng_title);
        contact_detail.setText(R.string.contact_eng_detail);

        databaseHelper = new DatabaseHelper(this);
        recyclerView = (RecyclerView) findViewById(R.id.NewsList);
        recyclerView.setNestedScrollingEnabled(false);

        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        // The adapter is given the static list itself, so later clear/addAll calls followed by
        // notifyDataSetChanged are what refresh the rows.
        districtAdapter = new Single_ListAdapter(this, districtList);
        recyclerView.setAdapter(districtAdapter);


        // Either fills the list from the database at once or starts the download, whose completion
        // fills it later.
        checkIfDistrictListExists();

        // The listener returns true only on a single tap up, so scrolls and flings do not count as
        // row taps.
        final GestureDetector mGestureDetector = new GestureDetector(EngineerContacts_DistrictList_Activity.this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });

        recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());

                // Opens a row only when the touch lands on a child view and the detector reports a
                // completed tap.
                if (child != null && mGestureDetector.onTouchEvent(e)) {
                    // Converts the tapped child view into its adapter position, which indexes
                    // districtList.
                    int currentPostion = recyclerView.getChildPosition(child);

                    callMasonListActivity(currentPostion);

                    // Returning true consumes the tap so the RecyclerView does not handle it as
                    // well.
                    return true;
                }
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean b) {

            }
        });
    }

    /**
     * Builds the extras for Engineer_VDC_List_Activity: the tapped position and the district name
     * in the language picked by setData. The next screen looks up engineers by this name, so the
     * language here must match what it queries.
     */
    private void callMasonListActivity(final int postion) {
        Bundle extras = new Bundle();
        extras.putInt("position", postion);
        if (setData) {
            Log.d(TAG, "District: " + districtList.get(postion).getDistrict_nepali());
            extras.putString("District", districtList.get(postion).getDistrict_nepali());
        } else {
            Log.d(TAG, "District: "+ districtList.get(postion).getDistrict_english());
            extras.putString("District", districtList.get(postion).getDistrict_english());
        }

        // A row whose English and Nepali names are both null opens nothing; a row with only one
        // null name still navigates, possibly with a null "District" extra.
        if (districtList.get(postion).getDistrict_english() == null && districtList.get(postion).getDistrict_nepali() == null) {
        } else {
            Intent nextView = new Intent(EngineerContacts_DistrictList_Activity.this, Engineer_VDC_List_Activity.class);
            nextView.putExtras(extras);
            startActivity(nextView);
        }
    }

    /**
     * Database rows win over a download: with rows, the static list is cleared and refilled so
     * repeated calls (for example after a download) do not duplicate entries; with none, the
     * server is asked.
     */
    private void checkIfDistrictListExists() {
        ArrayList<District_DataList> districtDataLists = databaseHelper.return_EngineerDistrictList();
        Boolean hasData = districtDataLists.size() > 0;
        if (hasData) {
            if (districtList.size() > 0) {
                districtList.clear();
            }
            districtList.addAll(districtDataLists);
            districtAdapter.notifyDataSetChanged();
        } else {
            getDistrictListFromSever();
        }
    }

    /**
     * Clears the district and contact tables and refetches, but only when the district query
     * reports rows.
     */
    private void updateDataForceFully() {
        Boolean hasEngineerData = databaseHelper.return_EngineerDistrictList().size() > 0;
        if (hasEngineerData) {
            databaseHelper.dropEngineerDistrictTable();
            databaseHelper.dropContactTable();
            getDistrictListFromSever();
        }
    }

    /**
     * Offline, only a toast is shown and nothing retries later; online, the dialog is shown before
     * the task starts, and the contact callbacks dismiss it.
     */
    private void getDistrictListFromSever() {
        if (Connectivity.isNotConnected(getApplicationContext())) {
            Toast.makeText(EngineerContacts_DistrictList_Activity.this, noInternetMsg, Toast.LENGTH_SHORT).show();
        } else {
            showProgressDialog();
            new Mason_District_Service().execute();
        }
    }

    /**
     * Downloads the district list on a background thread, storing each district straight into the
     * database, then hands over to the main thread in onPostExecute.
     */
    public class Mason_District_Service extends AsyncTask<String, Void, String> {
        JSONArray data = null;
        @Override
        protected String doInBackground(String... strings) {
            String result = "";

            // Posted to with an empty body by POST.
            String urlString = "http://contacts.example/ws/getengdistrict";

            try {
                result = POST(urlString);
                JSONObject jsonobject = new JSONObject(result);

                // The reply must be a JSON object whose "data" array holds one object per
                // district.
                data = jsonobject.getJSONArray("data");

                // Each element must have both "district" (English) and "district_np" (Nepali)
                // strings; getString throws if either is missing, ending the loop.
                for (int i = 0; i < data.length(); i++) {
                    JSONObject jDataObject = data.getJSONObject(i);

                    District_DataList districtDataList = new District_DataList();

                    districtDataList.setDistrict_english(jDataObject.getString("district"));
                    districtDataList.setDistrict_nepali(jDataObject.getString("district_np"));

                    databaseHelper.insertEngineerDistrictIntoDatabase(jDataObject.getString("district_np"), jDataObject.getString("district"));
                }

            } catch (Exception e) {
                dismissProgressDialog();
                // Any failure, including an empty reply that makes the JSONObject constructor
                // throw, returns the exception message; districts inserted before the failing
                // element stay in the database. onPostExecute ignores the returned string.
                return e.getLocalizedMessage();
            }

            return result.toString();
        }

        @Override
        protected void onPostExecute(String result) {
            // Reloads from the rows just stored; when none were stored the list stays empty rather
            // than asking the server again. The contact download runs afterwards in either case.
            if (databaseHelper.return_EngineerDistrictList().size() > 0) {
                checkIfDistrictListExists();
            }
            requestDataAndParse();
        }

        /**
         * Opens the connection with 15-second connect and read timeouts, sends an empty body, and
         * reads the reply only for HTTP 200. Lines are joined without separators, and a non-200
         * code or any exception yields an empty string.
         */
        public String POST(String urlString) {
            StringBuilder total = new StringBuilder();
            try {
                URL url = new URL(urlString);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(15000);
                conn.setConnectTimeout(15000);

                conn.setDoInput(true);
                conn.setDoOutput(true);

                OutputStream os = conn.getOutputStream();
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));

                writer.flush();

                writer.close();
                os.close();

                int responseCode = conn.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {

                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));

                    String line;
                    while ((line = br.readLine()) != null) {
                        total.append(line);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return total.toString();
        }

    }

    /**
     * Creates a new dialog on each call and replaces mProgressDlg, so dismissProgressDialog only
     * closes the most recent one.
     */
    private void showProgressDialog() {
        mProgressDlg = new ProgressDialog(this);
        mProgressDlg.setMessage(progressMessage);
        mProgressDlg.setIndeterminate(false);
        mProgressDlg.show();
    }
    /**
     * Returns the "SET_ENGLISH_ON" preference, default true; true selects the Nepali strings in
     * setUILangaugae.
     */
    private boolean isNepaliSelected() {
        return PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("SET_ENGLISH_ON", true);
    }

    /**
     * Picks the progress and no-connection texts in one language, based on the preference.
     */
    private void setUILangaugae() {
        if(isNepaliSelected()) {
            progressMessage = "कृपया पर्खनुहोस्...";
            noInternetMsg = "जानकारी प्राप्त गर्न इन्टरनेट आवश्यक";

        } else {
            progressMessage = "Loading Please Wait...";
            noInternetMsg = "Internet required to get information";
        }
    }

    /**
     * Runs after the district download finishes, whether or not districts were stored. Retrofit
     * delivers the callbacks on the main thread, so they can show dialogs and finish the activity.
     */
    private void requestDataAndParse() {
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);
        String username = "http://contacts.example/ws/eng_contact";
        Call<EngContactRootModel> call = apiService.getAllEngContacts(username);

        call.enqueue(new Callback<EngContactRootModel>() {
            @Override
            public void onResponse(Call<EngContactRootModel> call, Response<EngContactRootModel> response) throws NullPointerException {
                // True when the reply has no body, for example an HTTP error status; the user is
                // then offered only an Exit button, which finishes this activity.
                boolean responseRecieved = response.body() == null || response.body().equals(null);
                if (responseRecieved) {
                    try {
                        new AlertDialog.Builder(EngineerContacts_DistrictList_Activity.this)
                                .setIcon(R.drawable.ic_alert)
                                .setCancelable(false)
                                .setTitle("Server not response")
                                .setMessage("Please Try Again")
                                .setNegativeButton("Exit", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        finish();
                                    }
                                })
                                .show();
                    } catch (NullPointerException ne){
                        ne.fillInStackTrace();
                    }

                } else if (!response.body().equals(null)) {
                    // The contacts replace those in the contact table.
                    engContactLists = response.body().getEngContactModelList();
                    // Dropped only once a body has arrived, so a failed or empty response leaves
                    // the earlier contacts in place.
                    databaseHelper.dropContactTable();
                    for (int i = 0; i < engContactLists.size(); i++) {

                        id = engContactLists.get(i).getId();
                        engNameEng = engContactLists.get(i).getEngNameEng();
                        engNameNep = engContactLists.get(i).getEngNameNep();
                        engVdcMuniEng = engContactLists.get(i).getEngVdcMuniEng();
                        engVdcMuniNep = engContactLists.get(i).getEngVdcMuniNep();
                        engDistrictEng = engContactLists.get(i).getEngDistrictEng();
                        engDistrictNep = engContactLists.get(i).getEngDistrictNep();
                        engContactEng = engContactLists.get(i).getEngContactEng();
                        engContactNep = engContactLists.get(i).getEngContactNep();
                        // Each contact's fields pass through the instance fields above before
                        // insertion; thumbNail is passed as it stands.
                        databaseHelper.insertContactIntoDatabase(engNameNep, engNameEng, engVdcMuniNep, engVdcMuniEng, engDistrictNep, engDistrictEng, engContactNep, engContactEng, thumbNail);
                        // Called on every loop pass; dismissing an already dismissed dialog has no
                        // further effect.
                        dismissProgressDialog();

                    }

                }
            }

            @Override
            public void onFailure(Call<EngContactRootModel> call, Throwable t) {

                // Log error here since request failed
                Log.e(TAG, t.toString());
                // A network or parsing failure only logs and closes the dialog; the contact table
                // keeps its earlier rows.
                dismissProgressDialog();
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_tsc_form_after_login, menu);
        return true;
    }

    // Dialog
    private void dismissProgressDialog() {
        // Guards against the case where no dialog was ever shown, such as a refresh attempted
        // while offline.
        if (mProgressDlg != null) {
            mProgressDlg.dismiss();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Refresh goes through updateDataForceFully, which downloads again only when districts are
        // already stored.
        if (id == R.id.menu_refresh) {
            updateDataForceFully();
        }

        return super.onOptionsItemSelected(item);
    }
}
