/*
 * Lists the VDC or municipality names of one district, named by the "District" extra, in a
 * vertical RecyclerView. getVDCs asks the database helper for that district's records and refills
 * vdcList, the list handed to the adapter, with either the Np or the Eng name of each. The choice
 * between them depends on the stored language flag. A tap on a row is detected by a gesture
 * detector inside an item touch listener. It starts the VDC-wise mason list with the tapped name
 * and its position. Loading and no-internet message texts are chosen by the same flag.
 */
package com.meltetec.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltetec.R;
import com.meltetec.adapter.Single_VDC_ListAdapter;
import com.meltetec.database.DatabaseHelper;
import com.meltetec.model.MasonModel;

import java.util.ArrayList;
import java.util.List;

public class Mason_VDC_List_Activity extends AppCompatActivity {
    private static String TAG = "Mason VDC List";
    public String id;
    public String wardNoNp;
    public String wardNoEng;
    public String addressNp;
    public String addressEng;
    public String castleNp;
    public String castEng;
    public String curriculumNp;
    public String curriculumEng;
    public String trainingTypeNp;
    public String trainingTypeEng;
    public String ageNp;
    public String ageEng;
    public String fullNameNp;
    public String fullNameEng;
    public String contactNoNp;
    public String contactNoEng;
    public String commentsNp;
    public String commentsEng;
    public String genderNp;
    public String genderEng;
    public String citizenshipNoNp;
    public String citizenshipNoEng;
    public String trainedBy;
    public String vdcMunicipalityNp;
    public String vdcMunicipalityEng;
    public String districtNp;
    public String districtEng;
    public String photo;
    public String academicQualificationNp;
    public String academicQualificationEng;
    public String experienceNp;
    public String experienceEng;

    CoordinatorLayout coordinatorLayout;
    RecyclerView recyclerView;
    ProgressDialog mProgressDlg;
    Single_VDC_ListAdapter adapter;
    LinearLayoutManager linearLayoutManager;
    DatabaseHelper databaseHelper;
    MasonModel masonModel = new MasonModel();
    Toolbar toolbar;

    private String noInternetMsg;
    private String progressMessage;
    private SharedPreferences wmbPreference;
    private String districtName;
    /**
     * Given to the adapter at construction. getVDCs clears and refills this same instance instead
     * of assigning a new list.
     */
    private List<String> vdcList = new ArrayList<>();


    public static List<MasonModel> masonLists = new ArrayList<>();
    /**
     * Copy of the language flag taken once in onCreate and read by call_VDC_listActivity. getVDCs
     * and setUILangaugae read the preference afresh through isNepaliSelected instead.
     */
    private boolean setData;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mason_districtwise_activity);

//      setting toolbar and the back button for the toolbar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
//        title view of the toolbar, showing the district name.
        TextView title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        //changing the color for the back button
        Drawable upArrow = getResources().getDrawable(R.drawable.ic_back_arrow);
        // SRC_ATOP keeps the arrow's shape and replaces its colour with white.
        upArrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
//      setting the navigation on click even, when menu option is clicked on the toolbar
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // getting preferences for the language
        wmbPreference = PreferenceManager.getDefaultSharedPreferences(this);
        setData = wmbPreference.getBoolean("SET_ENGLISH_ON", true);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
        databaseHelper = new DatabaseHelper(this);

        // getExtras() is dereferenced directly, so this activity must be started with an extras
        // bundle carrying the District key.
        districtName = getIntent().getExtras().getString("District");
        title.setText(districtName);
        Log.d(TAG, "DistrictName: " + districtName);
//        Creating the linear layout and adding the data to the layout.
        recyclerView = (RecyclerView) findViewById(R.id.NewsList);
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);

        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is attached while the list is still empty. Rows appear once getVDCs adds
        // names and calls notifyDataSetChanged.
        adapter = new Single_VDC_ListAdapter(this, vdcList);
        recyclerView.setAdapter(adapter);

        setUILangaugae();
        getVDCs();

        // Because onSingleTapUp returns true, onTouchEvent reports true on the up event that ends
        // a single tap. Scroll movements are therefore not taken as taps.
        final GestureDetector mGestureDetector = new GestureDetector(this, new GestureDetector
                .SimpleOnGestureListener() {

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }

        });

        recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {

            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // Returning true intercepts the gesture, so the row's own child views do not
                // receive it. Touches over empty space, or those that do not end a tap, fall
                // through with false.
                View child = rv.findChildViewUnder(e.getX(), e.getY());
                if (child != null && mGestureDetector.onTouchEvent(e)) {
                    int currentPosition = rv.getChildPosition(child);
                    call_VDC_listActivity(currentPosition);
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
     * The name sent is the row text as loaded by getVDCs, in whichever language it was loaded. The
     * position is the zero-based row index, so tapping the third row sends 2.
     */
    private void call_VDC_listActivity(int position) {

        Bundle bundle = new Bundle();
        if (setData) {
            bundle.putString("VDC_NAME", vdcList.get(position));
        } else {
            bundle.putString("VDC_NAME", vdcList.get(position));
        }
        bundle.putInt("position", position);
        Intent intent = new Intent(this, Mason_VDC_Wise_List_Activity.class);
        intent.putExtras(bundle);
        startActivity(intent);
        toolbar.setTitleTextColor(Color.WHITE);
        // The toolbar title follows setData: true gives the fixed non-English text, and false
        // gives "Mason List".
        if (setData) {
            toolbar.setTitle("प्रशिक्षित डकर्मी");
        } else {
            toolbar.setTitle("Mason List");
        }
    }

    /**
     * Calling the data to content of the recyclerview.
     */
    private void getVDCs() {
        // When the result is null or empty, vdcList is left as it was, which is empty on the first
        // call, and the screen shows no rows.
        ArrayList<MasonModel> vdcs = databaseHelper.returnDistrictVDCs(districtName);
        if (vdcs != null && vdcs.size() != 0) {
            // true fills the list with the Np names and false with the Eng names. There is one
            // entry per returned record, in the returned order, with duplicates kept.
            if (isNepaliSelected()) {
                vdcList.clear();
                for (MasonModel mason : vdcs) {
                    vdcList.add(mason.getVdcMunicipalityNp());
                    adapter.notifyDataSetChanged();
                }
            } else {
                vdcList.clear();
                for (MasonModel mason : vdcs) {
                    vdcList.add(mason.getVdcMunicipalityEng());
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }


    /**
     * Getting preference for language
     *
     * @return the stored SET_ENGLISH_ON preference; true selects the Nepali texts
     */
    private boolean isNepaliSelected() {
        // Default shared preferences resolve to the same store from either context, so this
        // matches the value read in onCreate unless it was changed since.
        SharedPreferences wmbPreference = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        return wmbPreference.getBoolean("SET_ENGLISH_ON", true);
    }


    private void setUILangaugae() {
        // Must run before showProgressDialog, since progressMessage stays null until one of these
        // branches assigns it.
        if (isNepaliSelected()) {
            progressMessage = "कृपया पर्खनुहोस्...";
            noInternetMsg = "जानकारी प्राप्त गर्न इन्टरनेट आवश्यक";
        } else {
            progressMessage = "Loading Please Wait...";
            noInternetMsg = "Internet required to get information";

        }
    }


    private void showProgressDialog() {
        // A new dialog is created on each call, and mProgressDlg then refers only to the latest
        // one.
        mProgressDlg = new ProgressDialog(this);
        mProgressDlg.setMessage(progressMessage);
        mProgressDlg.setIndeterminate(false);
        mProgressDlg.show();
    }


    /**
     * Dismiss progress dialog
     */
    private void dismissProgressDialog() {
        // The null check covers the case where no dialog was ever shown.
        if (mProgressDlg != null) {
            mProgressDlg.dismiss();
        }
    }


}
