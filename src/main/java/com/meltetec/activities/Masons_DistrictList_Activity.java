/*
 * Lists the districts that have mason records and forwards a tapped district to the VDC list
 * screen. onCreate sets the action bar title and intro text in one of two languages chosen by the
 * SET_ENGLISH_ON preference. createList then fills the static resultCur from DatabaseHelper, and
 * fillTable binds it to Single_ListAdapter. A RecyclerView touch listener turns a single tap into
 * a position, and callMasonListActivity reads that row of resultCur to send the district name to
 * Mason_VDC_List_Activity under the key District. setUILangaugae picks the progress and
 * no-internet messages from the same preference.
 */
package com.meltetec.activities;

import android.app.ProgressDialog;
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
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltetec.R;
import com.meltetec.adapter.Single_ListAdapter;
import com.meltetec.database.DatabaseHelper;
import com.meltetec.model.District_DataList;

import java.util.ArrayList;
import java.util.List;

public class Masons_DistrictList_Activity extends AppCompatActivity {

    RecyclerView recyclerView;

    Toolbar toolbar;
    Single_ListAdapter adapter;
    LinearLayoutManager linearLayoutManager;

    //To get the list of districts
    public static ArrayList<District_DataList> resultCur = new ArrayList<>();

    DatabaseHelper databaseHelper;

    String districtName;

    private List vdcList;

    //English data
    public String id;
    public String districtEng;
    public String vdcMunicipalityEng;
    public String wardNoEng;
    public String addressEng;
    public String trainingTypeEng;
    public String curriculumEng;
    public String citizenshipNoEng;
    public String fullNameEng;
    public String ageEng;
    public String genderEng;
    public String castEng;
    public String contactNoEng;
    public String academicQualificationEng;
    public String experienceEng;
    public String commentsEng;
    public String photo;
    public String trainedBy;

    //Nepali Data
    public String districtNp;
    public String vdcMunicipalityNp;
    public String wardNoNp;
    public String addressNp;
    public String trainingTypeNp;
    public String curriculumNp;
    public String citizenshipNoNp;
    public String fullNameNp;
    public String ageNp;
    public String genderNp;
    public String castleNp;
    public String contactNoNp;
    public String academicQualificationNp;
    public String experienceNp;
    public String commentsNp;

    ProgressDialog mProgressDlg;

    private SharedPreferences wmbPreference;
    /**
     * True, also when the key is absent, selects the first branch of each language choice below
     * and getDistrict_nepali() for the extras.
     */
    private boolean setData;
    /**
     * Filled by setUILangaugae before anything else in onCreate; progressMessage is the text
     * showProgressDialog displays.
     */
    String progressMessage,noInternetMsg;
    private static String TAG="District List Mason";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_recyclerview);

        // Runs first so the message strings exist before any dialog could use them.
        setUILangaugae();
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        final Drawable upArrow = getResources().getDrawable(R.drawable.ic_back_arrow);
        upArrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));

        // The navigation click goes straight to onBackPressed, the same as the home item handled
        // in onOptionsItemSelected.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Language Settings
        wmbPreference = PreferenceManager.getDefaultSharedPreferences(this);
        setData = wmbPreference.getBoolean("SET_ENGLISH_ON", true);

        TextView intro = findViewById(R.id.masion_intro_id);
        databaseHelper = new DatabaseHelper(Masons_DistrictList_Activity.this);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            // One flag chooses both the action bar title and the intro text, so the two always
            // come from the same branch; the first branch uses escaped Unicode strings.
            if (setData) {
                getSupportActionBar().setTitle("\u092a\u094d\u0930\u0936\u093f\u0915\u094d\u0937\u093f\u0924 \u0921\u0915\u0930\u094d\u092e\u0940");
                intro.setText("\u0935\u093f\u092d\u093f\u0928\u094d\u0928 \u0938\u0902\u0938\u094d\u0925\u093e\u0939\u0930\u0941\u0915\u094b \u0938\u0939\u0915\u093e\u0930\u094d\u092f\u092e\u093e \u0936\u0939\u0930\u0940 \u0935\u093f\u0915\u093e\u0938 \u0924\u0925\u093e \u092d\u0935\u0928 \u0928\u093f\u0930\u094d\u092e\u093e\u0923 \u0935\u093f\u092d\u093e\u0917\u0932\u0947 \u092d\u0942\u0915\u092e\u094d\u092a \u092a\u094d\u0930\u0924\u093f\u0930\u094b\u0927\u093f \u092d\u0935\u0928 \u0928\u093f\u0930\u094d\u092e\u093e\u0923\u0915\u093e \u0932\u093e\u0917\u093f \u0917\u093e\u0901\u0909\u2013\u0917\u093e\u0901\u0909\u092e\u093e \u092d\u0935\u0928 \u0928\u093f\u0930\u094d\u092e\u093e\u0923 \u0924\u093e\u0932\u093f\u092e \u092a\u094d\u0930\u0926\u093e\u0928 \u0917\u0930\u0947\u0915\u094b \u091b \u0964 \u0906\u092b\u094d\u0928\u094b \u0915\u094d\u0937\u0947\u0924\u094d\u0930\u092e\u093e \u0930\u0939\u0947\u0915\u093e \u0924\u093e\u0932\u093f\u092e\u092a\u094d\u0930\u093e\u092a\u094d\u0924 \u0921\u0915\u0930\u094d\u092e\u0940\u0939\u0930\u0941\u0915\u094b \u0938\u092e\u094d\u092a\u0930\u094d\u0915 \u0935\u093f\u0935\u0930\u0923 \u0939\u0947\u0930\u094d\u0928 \u091c\u093f\u0932\u094d\u0932\u093e \u0930 \u0935\u093e\u0921/\u0917\u093e\u0901.\u092a\u093e/\u0928.\u092a\u093e \u091b\u093e\u0928\u094d\u0928\u0941\u0939\u094b\u0938 ");
            } else {
                getSupportActionBar().setTitle("Mason Contacts");
                intro.setText("To ensure earthquake resistant building construction in the affected districts,the " +
                        "Department of Urban Development and Building Construction (DUDBC) has provided mason training to local people in coordination with several agencies. " +
                        "You can search for trained masons in your area by selecting your district and VDC/Municipality.");
            }

            //recycler view - district list
            databaseHelper = new DatabaseHelper(Masons_DistrictList_Activity.this);
            recyclerView = findViewById(R.id.NewsList);
            linearLayoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setHasFixedSize(true);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            // createList needs databaseHelper and recyclerView, both set just above.
            createList();

            //recycler click
            final GestureDetector mGestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {

                @Override
                public boolean onSingleTapUp(MotionEvent motionEvent) {
                    return true;
                }
            });

            recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {

                @Override public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {

                    View child = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
                    // A tap over a row calls callMasonListActivity and returns true to consume the
                    // event; anything else returns false and scrolling goes on as normal.
                    if (child != null && mGestureDetector.onTouchEvent(motionEvent)) {
                        int position = recyclerView.getChildPosition(child);
                        Masons_DistrictList_Activity.this.callMasonListActivity(position);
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
     * Calling VDC List Activity for Mason
     *
     * @param position     -   position of the selected district
     */

    private void callMasonListActivity(int position) {

        Bundle bundle = new Bundle();
        // The position travels with the district name, so the VDC screen receives both position
        // and District in its extras.
        bundle.putInt("position", position);

        // District holds getDistrict_nepali() when the flag is true, otherwise
        // getDistrict_english().
        if (setData) {
            Log.d(TAG, "District: " + resultCur.get(position).getDistrict_nepali());
            bundle.putString("District", resultCur.get(position).getDistrict_nepali());
        } else {
            Log.d(TAG, "District: " + resultCur.get(position).getDistrict_english());
            bundle.putString("District", resultCur.get(position).getDistrict_english());
        }

        // If both names are null the tap does nothing. If only one is null the screen still opens,
        // carrying whichever value the flag picked, which can be the null one.
        if (resultCur.get(position).getDistrict_nepali() != null || resultCur.get(position).getDistrict_english() != null) {
            Intent intent = new Intent(this, Mason_VDC_List_Activity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Replaces resultCur with the query result before fillTable builds the adapter around it, so
     * the adapter and the tap handler share that list.
     */
    private void createList() {
        resultCur = databaseHelper.return_MasonDistrictList();
        fillTable();

    }

    /**
     * Inflates menu_tsc_form_after_login into the action bar; onOptionsItemSelected handles only
     * the home item itself.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_tsc_form_after_login, menu);
        return super.onCreateOptionsMenu(menu);
    }

    public void fillTable() {
        // A new adapter is created on each call rather than the old one being updated.
        adapter = new Single_ListAdapter(this, resultCur);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Creates a new dialog showing progressMessage on each call; dismissProgressDialog closes only
     * the one most recently stored in mProgressDlg.
     */
    private void showProgressDialog() {
        mProgressDlg = new ProgressDialog(this);
        mProgressDlg.setMessage(progressMessage);
        mProgressDlg.setIndeterminate(false);
        mProgressDlg.show();
    }

    /**
     * Sets the dialog and no-internet messages from isNepaliSelected, taking the first pair when
     * it returns true.
     */
    private void setUILangaugae() {
        if (isNepaliSelected()) {
            progressMessage =  "कृपया पर्खनुहोस्...";
            noInternetMsg =  "जानकारी प्राप्त गर्न इन्टरनेट आवश्यक";
        } else {
            progressMessage =  "Loading Please Wait...";
            noInternetMsg =  "Internet required to get information";
        }
    }

    private void dismissProgressDialog() {
        if (mProgressDlg != null)
            mProgressDlg.dismiss();
    }

    /**
     * Reads SET_ENGLISH_ON from the application context's default preferences, the same store
     * onCreate reads, and returns it unchanged; true when the key is absent.
     */
    private boolean isNepaliSelected() {

        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        return sharedPrefs.getBoolean("SET_ENGLISH_ON", true);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The up arrow, arriving as android.R.id.home, acts as back; every item is still passed to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle arrow click here
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
