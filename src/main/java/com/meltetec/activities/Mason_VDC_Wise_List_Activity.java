/*
 * Shows the masons stored for one VDC or municipality and opens a detail screen for the one
 * tapped. onCreate reads the VDC name from the starting intent, puts it in the toolbar and calls
 * createList, which loads rows from DatabaseHelper into the static masonLists and hands them to
 * MasonModelAdapter. A touch listener on the RecyclerView turns a single tap into a row position.
 * call_VDC_listActivity then copies that row's fields into extras for MasonDetailActivity, in the
 * language picked by the SET_ENGLISH_ON preference. The tap path reads masonLists by position, so
 * it must stay the same list the adapter shows.
 */
package com.meltetec.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltetec.R;
import com.meltetec.adapter.MasonModelAdapter;
import com.meltetec.database.DatabaseHelper;
import com.meltetec.model.MasonModel;

import java.util.ArrayList;
import java.util.List;

public class Mason_VDC_Wise_List_Activity extends AppCompatActivity {

    RecyclerView recyclerView;
    Toolbar toolbar;
    CoordinatorLayout coordinatorLayout;

    String vdcName;

    MasonModelAdapter adapter;
    LinearLayoutManager linearLayoutManager;

    DatabaseHelper databaseHelper;

    /**
     * Static, so it is shared by every instance of this activity and outlives it; createList
     * replaces it on each onCreate, and the tap handler indexes into whatever it holds last.
     */
    public static List<MasonModel> masonLists = new ArrayList<>();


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

    /**
     * Copy of the SET_ENGLISH_ON preference read in onCreate; true, which is also the default when
     * the key is absent, selects the Np getters when the detail extras are built.
     */
    private boolean setData;
    private SharedPreferences wmbPreference;

    private static String TAG = "Mason Dist Wise";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mason_districtwise_activity);

        toolbar = findViewById(R.id.toolbar);
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // The back-arrow drawable is tinted white with SRC_ATOP so only its drawn pixels take the
        // colour, then installed as the up indicator.
        final Drawable upArrow = getResources().getDrawable(R.drawable.ic_back_arrow);
        upArrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        wmbPreference = PreferenceManager.getDefaultSharedPreferences(this);
        setData = wmbPreference.getBoolean("SET_ENGLISH_ON", true);

        coordinatorLayout = findViewById(R.id.coordinatorLayout);
        databaseHelper = new DatabaseHelper(Mason_VDC_Wise_List_Activity.this);

        // The caller must start this screen with extras holding VDC_NAME, since getExtras()
        // returns null when there are none and the chain would throw. The same name titles the
        // toolbar and filters the database query in createList.
        vdcName = getIntent().getExtras().getString("VDC_NAME");
        toolbar_title.setText(vdcName);

        recyclerView = findViewById(R.id.NewsList);
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // createList needs recyclerView and databaseHelper, so it runs only after both are set
        // above.
        createList();

        // The detector reports true only for a completed single tap, so scrolls and long presses
        // fall through to the list.
        final GestureDetector mGestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent motionEvent) {
                return true;
            }
        });

        recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {

                View child = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
                // Both a row under the finger and a tap are needed; returning true on the tap's up
                // event consumes it so the list does not handle it as well.
                if (child != null && mGestureDetector.onTouchEvent(motionEvent)) {
                    // The adapter position of the tapped child, used directly as an index into
                    // masonLists.
                    int position = recyclerView.getChildPosition(child);
                    Mason_VDC_Wise_List_Activity.this.call_VDC_listActivity(position);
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

    private void call_VDC_listActivity(int position) {

        // Builds extras for MasonDetailActivity from the row at this position. The key names are
        // the same in both language branches, so the detail screen reads one set of keys whatever
        // the language; for example, with the flag true MASON_F_N carries getFullNameNp(),
        // otherwise getFullNameEng().
        Bundle bundle = new Bundle();

        // The id, photo and trainer sit outside the language branch because the model has a single
        // getter for each.
        bundle.putString("MASON_ID", masonLists.get(position).getId());

        if (setData) {
            //Nepali Data
            bundle.putString("MASON_DISTRICT", masonLists.get(position).getDistrictNp());
            bundle.putString("MASON_VDC_MUNI", masonLists.get(position).getVdcMunicipalityNp());
            bundle.putString("MASON_WARD", masonLists.get(position).getWardNoNp());
            bundle.putString("MASON_ADDRESS", masonLists.get(position).getAddressNp());
            bundle.putString("MASON_T_T", masonLists.get(position).getTrainingTypeNp());
            bundle.putString("MASON_CURRICULUM", masonLists.get(position).getCurriculumNp());
            bundle.putString("MASON_CITIZEN", masonLists.get(position).getCitizenshipNoNp());
            bundle.putString("MASON_F_N", masonLists.get(position).getFullNameNp());
            bundle.putString("MASON_AGE", masonLists.get(position).getAgeNp());
            bundle.putString("MASON_GENDER", masonLists.get(position).getGenderNp());
            bundle.putString("MASON_CASTE", masonLists.get(position).getCastleNp());
            bundle.putString("MASON_CONTACTNO", masonLists.get(position).getContactNoNp());
            bundle.putString("MASON_ACADEMIC_QALI", masonLists.get(position).getAcademicQualificationNp());
            bundle.putString("MASON_EXPERIENCE", masonLists.get(position).getExperienceNp());
            bundle.putString("MASON_COMMENTS", masonLists.get(position).getCommentsNp());

        } else {
            //English Data
            bundle.putString("MASON_DISTRICT", masonLists.get(position).getDistrictEng());
            bundle.putString("MASON_VDC_MUNI", masonLists.get(position).getVdcMunicipalityEng());
            bundle.putString("MASON_WARD", masonLists.get(position).getWardNoEng());
            bundle.putString("MASON_ADDRESS", masonLists.get(position).getAddressEng());
            bundle.putString("MASON_T_T", masonLists.get(position).getTrainingTypeEng());
            bundle.putString("MASON_CURRICULUM", masonLists.get(position).getCurriculumEng());
            bundle.putString("MASON_CITIZEN", masonLists.get(position).getCitizenshipNoEng());
            bundle.putString("MASON_F_N", masonLists.get(position).getFullNameEng());
            bundle.putString("MASON_AGE", masonLists.get(position).getAgeEng());
            bundle.putString("MASON_GENDER", masonLists.get(position).getGenderEng());
            bundle.putString("MASON_CASTE", masonLists.get(position).getCastEng());
            bundle.putString("MASON_CONTACTNO", masonLists.get(position).getContactNoEng());
            bundle.putString("MASON_ACADEMIC_QALI", masonLists.get(position).getAcademicQualificationEng());
            bundle.putString("MASON_EXPERIENCE", masonLists.get(position).getExperienceEng());
            bundle.putString("MASON_COMMENTS", masonLists.get(position).getCommentsEng());
        }

        bundle.putString("MASON_THUMB", masonLists.get(position).getPhoto());
        bundle.putString("MASON_TRAINED_BY", masonLists.get(position).getTrainedBy());
        // The row position is passed along with the fields.
        bundle.putInt("position", position);

        Intent intent = new Intent(this, MasonDetailActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);

    }

    /**
     * The adapter is first attached to the cleared list, so the RecyclerView has an adapter before
     * the query runs. masonLists is then replaced by the query result for vdcName and pushed in
     * with UpdateAdapter, which keeps the adapter's contents and masonLists the same list for the
     * tap handler.
     */
    private void createList() {
        masonLists.clear();
        adapter = new MasonModelAdapter(masonLists, this);
        recyclerView.setAdapter(adapter);

        masonLists = databaseHelper.returnMasonsList(vdcName);
        adapter.UpdateAdapter(masonLists, this);


    }

    /**
     * The toolbar's up arrow arrives as android.R.id.home and is treated like the system back
     * button; every item still goes to the superclass.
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
