/*
 * Reads every district office from the local database, keeps those whose Nepali district name
 * equals the one chosen from the launching intent, and shows them in a vertical RecyclerView.
 * onCreate sets up the toolbar, reads the language preference and the district extra, and then
 * calls createList, which fetches the rows and hands them to requestDataAndParse for filtering
 * into updatedDistModelList and binding. A single tap on a row is caught by an item touch
 * listener, and the tapped position indexes that same filtered list. call_VDC_listActivity then
 * copies the tapped office's fields into extras for the detail screen.
 */
package com.meltetec.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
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
import com.meltetec.adapter.DistrictOfficeModelAdapter;
import com.meltetec.database.DatabaseHelper;
import com.meltetec.model.DistrictOfficesModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the district offices whose district matches the "DistrictNp" extra, or else the
 * "District" extra, and opens
 * DistrictOfficeDetailActivity for the tapped row.
 */
public class Office_DistrictWise_List_Activity extends AppCompatActivity {


    private static String TAG = "Office District Wise";
    DatabaseHelper databaseHelper;
    CoordinatorLayout coordinatorLayout;
    /**
     * Static, so every instance of this screen shares one list; createList empties it and then
     * points the field at the list returned by the database.
     */
    public static List<DistrictOfficesModel> districtOfficesModelArrayList = new ArrayList<DistrictOfficesModel>();
    /**
     * Overwritten for each office in requestDataAndParse, so after the loop they hold the last
     * office's values.
     */
    public String id, postNp, districtNp, officeHeadNp, fullNameNp, mobileNoNp, telephoneNoNp, faxNoNp;
    private SharedPreferences wmbPreference;
    /**
     * Read once in onCreate; call_VDC_listActivity branches on it when filling the detail extras.
     */
    private boolean setData;
    private String districtName;
    DistrictOfficeModelAdapter districtOfficeAdapter;
    RecyclerView recyclerView;
    LinearLayoutManager linearLayoutManager;
    Toolbar toolbar;
    /**
     * Filtered offices in display order. Tap positions index into this list, so it must stay in
     * step with the adapter bound in requestDataAndParse.
     */
    List<DistrictOfficesModel> updatedDistModelList = new ArrayList<DistrictOfficesModel>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mason_districtwise_activity);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView textView=(TextView)toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // SRC_ATOP keeps the arrow's shape and replaces its colour with white.
        Drawable drawable= getResources().getDrawable(R.drawable.ic_back_arrow);
        drawable.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(drawable);

        // The Up button in the menu also calls onBackPressed, so both routes close the screen the
        // same way.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        wmbPreference = PreferenceManager.getDefaultSharedPreferences(this);
        // When the preference has never been written, this defaults to true.
        setData = wmbPreference.getBoolean("SET_ENGLISH_ON", true);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
        databaseHelper = new DatabaseHelper(this);

        // Titles the toolbar and is the value used for matching when no DistrictNp extra is
        // present.
        districtName = getIntent().getExtras().getString("District");
        textView.setText(districtName);
        Log.d(TAG, "DistrictName: " + districtName);

        recyclerView = (RecyclerView) findViewById(R.id.NewsList);
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        createList();
        // onSingleTapUp returns true, so onTouchEvent reports true only on the up event of a
        // single tap; drags and flings return false and scroll the list as usual.
        final GestureDetector mGestureDetector = new GestureDetector(Office_DistrictWise_List_Activity.this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }

        });
        recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            }

            @Override
            public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
                View childView = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
                // A touch that lands outside every row gives a null child and is not consumed.
                if (childView != null && mGestureDetector.onTouchEvent(motionEvent)) {
                    int currentPosition = recyclerView.getChildPosition(childView);
                    call_VDC_listActivity(currentPosition);
                    // Returning true intercepts the gesture, so the tap is not also handled by the
                    // row.
                    return true;
                }
                return false;
            }
        });
    }


    /**
     * Builds extras for DistrictOfficeDetailActivity from the office at currentPosition in
     * updatedDistModelList: OFFICE_ID plus the district, post, head, full name, mobile, telephone,
     * fax and thumbnail values.
     */
    private void call_VDC_listActivity(int currentPosition) {

        Bundle bundle = new Bundle();
        bundle.putString("OFFICE_ID", updatedDistModelList.get(currentPosition).getId());
        if (setData) {
            bundle.putString("OFFICE_DISTRICT", updatedDistModelList.get(currentPosition).getDistrictNp());
            bundle.putString("OFFICE_POST", updatedDistModelList.get(currentPosition).getPostNp());
            bundle.putString("OFFICE_HEAD", updatedDistModelList.get(currentPosition).getOfficeHeadNp());
            bundle.putString("OFFICE_FULL_NAME", updatedDistModelList.get(currentPosition).getFullNameNp());
            bundle.putString("OFFICE_MOBILE_NO", updatedDistModelList.get(currentPosition).getMobileNoNp());
            bundle.putString("OFFICE_TELEPHONE_NO", updatedDistModelList.get(currentPosition).getTelephoneNoNp());
            bundle.putString("OFFICE_FAX_NO", updatedDistModelList.get(currentPosition).getFaxNoNp());
            bundle.putString("OFFICE_THUMB_NAIL", updatedDistModelList.get(currentPosition).getThumbnail());
        } else {
            bundle.putString("OFFICE_DISTRICT", updatedDistModelList.get(currentPosition).getDistrictNp());
            bundle.putString("OFFICE_POST", updatedDistModelList.get(currentPosition).getPostNp());
            bundle.putString("OFFICE_HEAD", updatedDistModelList.get(currentPosition).getOfficeHeadNp());
            bundle.putString("OFFICE_FULL_NAME", updatedDistModelList.get(currentPosition).getFullNameNp());
            bundle.putString("OFFICE_MOBILE_NO", updatedDistModelList.get(currentPosition).getMobileNoNp());
            bundle.putString("OFFICE_TELEPHONE_NO", updatedDistModelList.get(currentPosition).getTelephoneNoNp());
            bundle.putString("OFFICE_FAX_NO", updatedDistModelList.get(currentPosition).getFaxNoNp());
            bundle.putString("OFFICE_THUMB_NAIL", updatedDistModelList.get(currentPosition).getThumbnail());

        }

        Intent intent = new Intent(Office_DistrictWise_List_Activity.this, DistrictOfficeDetailActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);


    }


    private void createList() {
        // The first adapter wraps this emptied list, so the screen shows no rows until
        // requestDataAndParse binds the filtered one.
        districtOfficesModelArrayList.clear();
        districtOfficeAdapter = new DistrictOfficeModelAdapter(districtOfficesModelArrayList, Office_DistrictWise_List_Activity.this);
        recyclerView.setAdapter(districtOfficeAdapter);
        // Reassigns the static field, so the list cleared above is no longer the one that holds
        // the data.
        districtOfficesModelArrayList = databaseHelper.return_DistrictOfficeList();
        Log.e("DATABSE", "OfficeSize:" + districtOfficesModelArrayList.size());

        requestDataAndParse();
    }

    public void fillTable() {
        districtOfficeAdapter.UpdateAdapter(updatedDistModelList, this);
    }

    /**
     * Keeps offices whose district equals the district's Nepali name, then attaches a new adapter
     * over the kept rows.
     */
    private void requestDataAndParse() {
        // The two-argument getString returns districtName when DistrictNp is absent. For example,
        // extras holding only District = X compare each office against X.
        String districtNameNp = getIntent().getExtras().getString("DistrictNp", districtName);

        for (int i = 0; i < districtOfficesModelArrayList.size(); i++) {
            DistrictOfficesModel districtOfficesModel = districtOfficesModelArrayList.get(i);
            id = districtOfficesModel.getId();
            districtNp = districtOfficesModel.getDistrictNp();
            postNp = districtOfficesModel.getPostNp();
            officeHeadNp = districtOfficesModel.getOfficeHeadNp();
            fullNameNp = districtOfficesModel.getFullNameNp();
            mobileNoNp = districtOfficesModel.getMobileNoNp();
            telephoneNoNp = districtOfficesModel.getTelephoneNoNp();
            faxNoNp = districtOfficesModel.getFaxNoNp();
            Log.d(TAG, "OfficeName: " + fullNameNp);


            // The offices carry only the Nepali district name, so they are matched with the
            // district's Nepali name in either language.
            Log.d(TAG,"DistN: "+districtName+"And Online Dist: "+districtNp);
            // equals is exact and case-sensitive, and an office with a null district fails the
            // test and is skipped.
            if (districtNameNp.equals(districtNp)) {
                updatedDistModelList.add(districtOfficesModel);
            }

        }

        // A new adapter replaces the empty one set in createList, so tap positions line up with
        // updatedDistModelList.
        districtOfficeAdapter = new DistrictOfficeModelAdapter(updatedDistModelList, this);
        recyclerView.setAdapter(districtOfficeAdapter);

    }

    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // After going back for the Up item, the call still falls through to the superclass
        // handler.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);

    }
}
