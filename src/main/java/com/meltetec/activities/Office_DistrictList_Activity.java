/*
 * Lists districts from the local database and opens OfficeCategoryActivity for the one tapped.
 * onCreate sets language-dependent messages, configures the toolbar, and loads the static
 * resultCur through createList and fillTable. It then adds a touch listener that turns a single
 * tap into a row position and sends that row's English and Nepali names as extras. The tap handler
 * assumes row i shows resultCur element i, since the adapter is built over that same list. A
 * Retrofit call writes each fetched office record through DatabaseHelper, and a second launcher
 * opens Office_DistrictWise_List_Activity with a bundle.
 */
package com.meltetec.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltetec.R;
import com.meltetec.adapter.Single_ListAdapter;
import com.meltetec.database.DatabaseHelper;
import com.meltetec.model.DistrictOffcesContactRootModel;
import com.meltetec.model.DistrictOfficesModel;
import com.meltetec.model.District_DataList;
import com.meltetec.rest.ApiClient;
import com.meltetec.rest.ApiInterface;
import com.belraren.BaseActivity;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class Office_DistrictList_Activity extends BaseActivity {


    private static String TAG = "District List Mason";
    private SharedPreferences wmbPreference;
    private boolean setData;
    Toolbar toolbar;
    Single_ListAdapter districtAdapter;
    DatabaseHelper databaseHelper;
    ProgressDialog mProgressDlg;
    String progressMessage;
    String noInternetMsg;
    LinearLayoutManager linearLayoutManager;
    RecyclerView recyclerView;
    /**
     * Static and public, so it is shared by every instance. createList replaces it wholesale, and
     * the tap handler indexes into it by row position.
     */
    public static ArrayList<District_DataList> resultCur = new ArrayList<>();
    String districtName;
    /**
     * Overwritten on each pass of the loop in getDistrictOfficesFromServer, so after the loop they
     * hold only the last record's values.
     */
    public String id, districtNp, postNp, officeHeadNp, fullNameNp, mobileNoNp, telephoneNoNp, faxNoNp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.office_district_list_activity);
        // Must run before showProgressDialog, whose message comes from progressMessage.
        setUILangaugae();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        Drawable upArrow = getResources().getDrawable(R.drawable.ic_back_arrow);
        upArrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        wmbPreference = PreferenceManager.getDefaultSharedPreferences(this);
        // Read once here and cached for callMasonListActivity. isNepaliSelected reads the same key
        // fresh on each call.
        setData = wmbPreference.getBoolean("SET_ENGLISH_ON", true);
        databaseHelper = new DatabaseHelper(Office_DistrictList_Activity.this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setTitle(R.string.toolbar_title_office_contacts);


        databaseHelper = new DatabaseHelper(Office_DistrictList_Activity.this);
        recyclerView = (RecyclerView) findViewById(R.id.NewsList);
        // use a linear layout manager
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Tells the RecyclerView that adapter changes do not alter its own size, so it can skip
        // remeasuring itself.
        recyclerView.setHasFixedSize(true);


        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);


        // Must come after the layout manager is set, because fillTable attaches the adapter to
        // recyclerView.
        createList();


        // onSingleTapUp returning true makes the detector report true only for the release of a
        // single tap.
        GestureDetector mGestureDetector = new GestureDetector(
                Office_DistrictList_Activity.this, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }

        });


        recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {


            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

                View child = rv.findChildViewUnder(e.getX(), e.getY());
                // A null child means the tap fell in empty space below the last row, and nothing
                // happens. Tapping the third visible row, for example, gives position 2, so
                // resultCur.get(2) supplies the names.
                if (child != null && mGestureDetector.onTouchEvent(e)) {
                    int position = rv.getChildPosition(child);

                    toOfficeCategory(resultCur.get(position).getDistrict_english(),resultCur.get(position).getDistrict_nepali());
                    // Returning true consumes the gesture, so the row's own views do not also
                    // receive it.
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
    }

    /**
     * The "District" extra holds the Nepali name when setData is true and the English name
     * otherwise, while "DistrictNp" always holds the Nepali name. The activity is started only if
     * at least one of the two names is non-null.
     */
    private void callMasonListActivity(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        if(setData){
            Log.d(TAG, "District: "+resultCur.get(position).getDistrict_nepali());
            bundle.putString("District", resultCur.get(position).getDistrict_nepali());
        }
        else {
            Log.d(TAG, "District: "+resultCur.get(position).getDistrict_english());
            bundle.putString("District", resultCur.get(position).getDistrict_english());
        }
        bundle.putString("DistrictNp", resultCur.get(position).getDistrict_nepali());
        if (resultCur.get(position).getDistrict_nepali() != null || resultCur.get(position).getDistrict_english() != null) {
            Intent intent = new Intent(Office_DistrictList_Activity.this, Office_DistrictWise_List_Activity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * These extra keys must match the ones OfficeCategoryActivity.onCreate reads.
     */
    private void toOfficeCategory(String districtEng,String districtNep){

        Intent officeCategoryIntent = new Intent(Office_DistrictList_Activity.this, OfficeCategoryActivity.class);
        officeCategoryIntent.putExtra("districtNameEng", districtEng);
        officeCategoryIntent.putExtra("districtNameNep", districtNep);
        startActivity(officeCategoryIntent);

    }

    /**
     * Replaces the shared resultCur with a fresh database read, then rebuilds the adapter over it.
     */
    private void createList() {
        resultCur = databaseHelper.return_OfficeDistrictList();

        fillTable();

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_tsc_form_after_login, menu);
        return super.onCreateOptionsMenu(menu);
    }


    //Data Fill into table
    public void fillTable() {
        // Builds a new adapter on each call instead of notifying an existing one, so the list
        // shows whatever resultCur holds at that moment.
        districtAdapter = new Single_ListAdapter(Office_DistrictList_Activity.this,resultCur);
        recyclerView.setAdapter(districtAdapter);
    }

    /**
     * progressMessage is set by setUILangaugae and is still null if that has not run yet.
     */
    private void showProgressDialog() {
        mProgressDlg = new ProgressDialog(Office_DistrictList_Activity.this);
        mProgressDlg.setMessage(progressMessage);
        mProgressDlg.setIndeterminate(false);

        mProgressDlg.show();
    }

    /**
     * When isNepaliSelected returns true, the escaped-string messages are used; otherwise the
     * English literals are.
     */
    private void setUILangaugae() {


        if (isNepaliSelected()) {
            progressMessage = "\u0915\u0943\u092a\u092f\u093e \u092a\u0930\u094d\u0916\u0928\u0941\u0939\u094b\u0938\u094d...";
            noInternetMsg = "\u091c\u093e\u0928\u0915\u093e\u0930\u0940 \u092a\u094d\u0930\u093e\u092a\u094d\u0924 \u0917\u0930\u094d\u0928 \u0907\u0928\u094d\u091f\u0930\u0928\u0947\u091f \u0906\u0935\u0936\u094d\u092f\u0915";
        } else {
            progressMessage = "Loading Please Wait...";
            noInternetMsg = "Internet required to get information";
        }
    }

    private void dismissProgressDialog() {
        // This guard lets the method be called even when no dialog was ever created.
        if (mProgressDlg != null) {
            mProgressDlg.dismiss();
        }
    }

    /**
     * Check for settings
     */
    private boolean isNepaliSelected() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        return sharedPreferences.getBoolean("SET_ENGLISH_ON", true);
    }

    /**
     * enqueue returns immediately, and Retrofit on Android delivers onResponse and onFailure on
     * the main thread. That is why the callbacks can show dialogs and set adapters directly.
     */
    private void getDistrictOfficesFromServer() {

        String url = "http://contacts.example/ws/getcontacts";
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);
        Call<DistrictOffcesContactRootModel> call = apiService.getAllDistrictOfficesList(url);
        call.enqueue(new retrofit2.Callback<DistrictOffcesContactRootModel>() {
            @Override
            public void onResponse(Call<DistrictOffcesContactRootModel> call, Response<DistrictOffcesContactRootModel> response)
                    throws NullPointerException {
                Log.e("EngContacts", "USER has replied" + String.valueOf(response.body()));
                if (response.body().equals(null) || response.body() == null) {
                    try {

                        // The dialog cannot be cancelled, so its one button, which finishes the
                        // activity, is the only way to dismiss it.
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                                Office_DistrictList_Activity.this).setIcon(
                                R.drawable.ic_alert).setCancelable(false).setTitle(
                                "Server not response").setMessage("Please Try Again").setNegativeButton(
                                "Exit", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        finish();
                                    }
                                });

                        alertDialog.show();

                    } catch (NullPointerException e) {
                        e.fillInStackTrace();
                    }

                    Log.d("DEBUG", "Fetch data error: ");
                } else {
                    ArrayList<DistrictOfficesModel> districtOfficesModelList;
                    if (!response.body().equals(null)) {

                        districtOfficesModelList = (ArrayList<DistrictOfficesModel>) response.body().getDistrictOfficesModelList();

                        // Each record's fields are copied into the public fields and then inserted
                        // as a row. The last column is given an empty string.
                        for (int i = 0; i < districtOfficesModelList.size(); i++) {
                            id = districtOfficesModelList.get(i).getId();
                            districtNp = districtOfficesModelList.get(i).getDistrictNp();
                            postNp = districtOfficesModelList.get(i).getPostNp();
                            officeHeadNp = districtOfficesModelList.get(i).getOfficeHeadNp();
                            fullNameNp = districtOfficesModelList.get(i).getFullNameNp();
                            mobileNoNp = districtOfficesModelList.get(i).getMobileNoNp();
                            telephoneNoNp = districtOfficesModelList.get(i).getTelephoneNoNp();
                            faxNoNp = districtOfficesModelList.get(i).getFaxNoNp();

                            Log.d(TAG, "Full Name: " + fullNameNp);

                            databaseHelper.insertDistrictOfficesIntoDatabase(districtNp, postNp, officeHeadNp, fullNameNp, mobileNoNp, telephoneNoNp, faxNoNp, "");
                        }
                        // Runs once, after every record has been inserted.
                        fillTable();

                    }
                }
            }

            @Override
            public void onFailure(Call<DistrictOffcesContactRootModel> call, Throwable t) {
                // Log error here since request failed
                Log.e(TAG, "USER is angry");
                Log.e(TAG, t.toString());
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item triggers onBackPressed, and the event is still passed to the superclass
        // afterwards.
        if (item.getItemId() == android.R.id.home) {

            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }


}
