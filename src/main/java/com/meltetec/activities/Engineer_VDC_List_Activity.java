/*
 * Lists the distinct VDC or municipality names of engineers in one district, read from the local
 * database by the name passed in the "District" extra. onCreate clears the shared static list,
 * binds it to the adapter and fills it through getVDCs. There, the "SET_ENGLISH_ON" preference
 * decides whether Nepali or English names are added. Tapping a row opens EngineerContactsActivity
 * with that name and its position. The toolbar arrow and the home menu item both go back.
 */
package com.meltetec.activities;

import android.app.ProgressDialog;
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
import com.meltetec.adapter.Single_VDC_ListAdapter;
import com.meltetec.database.DatabaseHelper;
import com.meltetec.model.EngContactModel;

import java.util.ArrayList;
import java.util.List;

public class Engineer_VDC_List_Activity extends AppCompatActivity {
    RecyclerView recyclerView;
    LinearLayoutManager linearLayoutManager;
    Single_VDC_ListAdapter vdcAdapter;
    CoordinatorLayout coordinatorLayout;
    Toolbar toolbar;
    DatabaseHelper databaseHelper;
    ProgressDialog mProgressDlg;
    String districtName;
    /**
     * Static and shared with the adapter; onCreate clears it, so only the current district's names
     * remain.
     */
    public static List<String> vdcList = new ArrayList<>();
    public static List<EngContactModel> engContactLists = new ArrayList<>();
    public String engNameNep, engNameEng, engVdcMuniNep, engVdcMuniEng, id;
    public String engDistrictNep, engDistrictEng, engContactNep, engContactEng;
    public String thumbNail, photo;
    private SharedPreferences wmbPreference;
    private boolean setData;
    private static String TAG = "Engineer_VDC_List_Activity";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mason_districtwise_activity);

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

        // The toolbar arrow goes back, like the home item handled in onOptionsItemSelected.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        wmbPreference = PreferenceManager.getDefaultSharedPreferences(this);
        setData = wmbPreference.getBoolean("SET_ENGLISH_ON", true);
        // Must happen before getVDCs, or names from a previously opened district would stay in
        // front of the new ones.
        vdcList.clear();
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);

        databaseHelper = new DatabaseHelper(this);
        // Requires the starting intent to carry extras; the name is used both as the title and as
        // the database key, so it must be in the same language as the stored district names.
        districtName = getIntent().getExtras().getString("District");
        toolbar_title.setText(districtName);

        recyclerView = (RecyclerView) findViewById(R.id.NewsList);
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        vdcAdapter = new Single_VDC_ListAdapter(this, vdcList);
        recyclerView.setAdapter(vdcAdapter);

        getVDCs();

        final GestureDetector mGestureDetector = new GestureDetector(Engineer_VDC_List_Activity.this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });

        recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());

                // Only a completed single tap on a row opens it; other gestures pass through to
                // scrolling.
                if (child != null && mGestureDetector.onTouchEvent(e)) {
                    int currentPostion = recyclerView.getChildPosition(child);

                    call_VDC_listActivity(currentPostion);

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
     * Passes the tapped name as "VDC_NAME" plus its position; the position indexes the
     * deduplicated vdcList, not the engineer rows from the database.
     */
    private void call_VDC_listActivity(final int postion) {
        Bundle extras = new Bundle();
        extras.putInt("position", postion);
        extras.putString("VDC_NAME", vdcList.get(postion));

        Intent nextView = new Intent(this, EngineerContactsActivity.class);
        nextView.putExtras(extras);
        startActivity(nextView);
    }

    private void getVDCs() {
        // One contact is returned per engineer; a VDC with several engineers is listed once.
        ArrayList<EngContactModel> engVDC = databaseHelper.returnEngFromDistrict(districtName);
        // With no engineers for the district, nothing is added and the list stays empty.
        if (engVDC == null || engVDC.size() == 0) {
        } else {
            // Both methods are called, but each checks the preference itself, so exactly one adds
            // names.
            setNepaliContent(engVDC);
            setEnglishContent(engVDC);

        }
    }

    private boolean isNepaliSelected() {
        return PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("SET_ENGLISH_ON", true);
    }

    /**
     * Adds each Nepali VDC name once, keeping the order of first appearance. For example,
     * engineers in VDCs A, B, A give the list [A, B].
     */
    private void setNepaliContent(final ArrayList<EngContactModel> masonDetailLists) {
        if (isNepaliSelected()) {
            for (EngContactModel engDataList : masonDetailLists) {
                if (!vdcList.contains(engDataList.getEngVdcMuniNep())) vdcList.add(engDataList.getEngVdcMuniNep());
                vdcAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * English counterpart of setNepaliContent; runs only when the preference is false. The
     * contains check scans the list for each engineer.
     */
    private void setEnglishContent(final ArrayList<EngContactModel> masonDetailLists) {
        if (!isNepaliSelected()) {
            for (EngContactModel engDataList : masonDetailLists) {
                if (!vdcList.contains(engDataList.getEngVdcMuniEng())) vdcList.add(engDataList.getEngVdcMuniEng());
                vdcAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home arrow behaves like the back button and closes this screen.
            case android.R.id.home:
                onBackPressed();
                break;
        }

        return super.onOptionsItemSelected(item);
    }
}
