/*
 * Lists the engineers stored in the local database whose VDC/municipality matches the "VDC_NAME"
 * extra, comparing Nepali or English fields depending on the language flag. createList loads every
 * row through DatabaseHelper, requestDataAndParse copies the matching rows into the filtered list,
 * and fillTable gives that list to a new adapter. A touch listener turns a single tap on a row
 * into extras for EngContactDetialActivity, indexing into the same filtered list so positions line
 * up with the adapter. An empty database shows a language-specific "no engineers" message instead.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltetec.R;
import com.meltetec.adapter.EngineerModelAdapter;
import com.meltetec.database.DatabaseHelper;
import com.meltetec.model.EngContactModel;

import java.util.ArrayList;
import java.util.List;

public class EngineerContactsActivity extends AppCompatActivity{
    /**
     * Holds every contact row returned by the database; createList replaces it with the helper's
     * list.
     */
    private List<EngContactModel> engContList = new ArrayList<>();
    /**
     * Rows shown on screen; the adapter and the tap handler both index into this list, so it must
     * stay in step with the adapter.
     */
    private List<EngContactModel> engContFilterList = new ArrayList<>();
    private SharedPreferences wmbPreference;
    private boolean setData;

    DatabaseHelper databaseHelper;
    TextView noMessage;

    /**
     * Scratch fields that requestDataAndParse overwrites for every row; after the loop they hold
     * the last row's values.
     */
    public String thumbNail, engNameNep, engNameEng, engVdcMuniNep, engVdcMuniEng, engDistrictNep, engDistrictEng, engContactNep, engContactEng, id ;

    private RecyclerView recyclerView;
    private EngineerModelAdapter listAdapter;
    String vdcName;
    public static String TAG="EngContacts";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.engineer_contact_activity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView toolbarTitle=toolbar.findViewById(R.id.toolbar_title);
        noMessage=findViewById(R.id.textView6);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true); // show or hide the default home button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false); // disable the default title element here

        Drawable drawable = getResources().getDrawable(R.drawable.ic_back_arrow);
        drawable.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(drawable);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        //Create a Preference Manager
        wmbPreference = PreferenceManager.getDefaultSharedPreferences(this);
        // Defaults to true, which selects the Nepali fields for both filtering and the extras sent
        // on tap.
        setData = wmbPreference.getBoolean("SET_ENGLISH_ON",true);
        // The VDC name is the filter key and also the toolbar title.
        vdcName = getIntent().getExtras().getString("VDC_NAME");
        toolbarTitle.setText(vdcName);
        //Create a object of database helper class
        databaseHelper=new DatabaseHelper(this);
        //Get Referece of Recycler view
        recyclerView=findViewById(R.id.engineer_list);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        //Build the list
        createList();
        // onSingleTapUp returns true, so the detector reports true only for a tap; scrolls and
        // flings make it return false and are left to the RecyclerView.
        final GestureDetector mGestureDetector = new GestureDetector(EngineerContactsActivity.this, new GestureDetector.SimpleOnGestureListener()
        {
            @Override
            public boolean onSingleTapUp(MotionEvent e)
            {
                return true;
            }
        });


        recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener(){
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

                // A touch counts as a row tap only when it lands on a child view and the detector
                // recognises a single tap.
                View childView = rv.findChildViewUnder(e.getX(), e.getY());

                if(childView != null && mGestureDetector.onTouchEvent(e)) {
                    // The adapter was built on engContFilterList, so the adapter position of the
                    // tapped child is also its index in that list; tapping the second visible row
                    // gives position 1 and reads engContFilterList.get(1).
                    final int position = rv.getChildPosition(childView);
                    Bundle extra = new Bundle();
                        // string extra put
                    extra.putString("ConID", engContFilterList.get(position).getId());
                    extra.putString("ConThumb", engContFilterList.get(position).getThumbNail());
                   // Sends either the Nepali or the English name, VDC, district and contact under
                   // the same keys, so the detail screen never needs to know the language.
                   if(setData){
                       extra.putString("ConName", engContFilterList.get(position).getEngNameNep());
                       extra.putString("ConVDC", engContFilterList.get(position).getEngVdcMuniNep());
                       extra.putString("ConDist", engContFilterList.get(position).getEngDistrictNep());
                       extra.putString("ConCont", engContFilterList.get(position).getEngContactNep());
                   }else{
                       extra.putString("ConName", engContFilterList.get(position).getEngNameEng());
                       extra.putString("ConVDC", engContFilterList.get(position).getEngVdcMuniEng());
                       extra.putString("ConDist", engContFilterList.get(position).getEngDistrictEng());
                       extra.putString("ConCont", engContFilterList.get(position).getEngContactEng());
                   }
                    Intent iMater = new Intent(getApplicationContext(),EngContactDetialActivity.class);
                    iMater.putExtras(extra);
                    startActivity(iMater);
                    // Returning true intercepts the tap so the RecyclerView does not also handle
                    // it.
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
     * Reloads from the database on each call, filters, and installs a new adapter on both the
     * non-empty and the empty path.
     */
    private void createList() {
        // Clearing the filtered list matters because requestDataAndParse appends to it; the full
        // list is replaced anyway by the database result.
        engContList.clear();
        engContFilterList.clear();
        engContList = databaseHelper.returnEngContactList();
        Log.e("DATABSE","MasonSize:"+engContList.size());
        // When the database has no rows, the message text follows the language flag, and fillTable
        // still runs so the list shows as empty.
        if(!engContList.isEmpty()){
            requestDataAndParse();
            fillTable();
            noMessage.setVisibility(View.GONE);
        }
        else {
            if(setData) {
                noMessage.setText("ईन्जिनियरहरु उपलब्ध छैनन् ।");
            }else {
                noMessage.setText("No Engineer contacts available!");
            }
            fillTable();
            noMessage.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Builds a fresh adapter around engContFilterList each time rather than notifying the existing
     * one.
     */
    public void fillTable() {
        listAdapter=new EngineerModelAdapter(engContFilterList,EngineerContactsActivity.this);
        recyclerView.setAdapter(listAdapter);

    }
    /**
     * Keeps a row when vdcName equals its Nepali VDC (flag true) or its English VDC (flag false),
     * using exact, case-sensitive String.equals; with flag false and vdcName "Pokhara", only rows
     * whose English VDC is exactly "Pokhara" are kept, in database order.
     */
    private void requestDataAndParse() {
        EngContactModel engCon=new EngContactModel();
        for( EngContactModel dataTable:engContList){
            id = dataTable.getId();
            engNameNep = dataTable.getEngNameNep();
            engNameEng = dataTable.getEngNameEng();
            engVdcMuniNep=dataTable.getEngVdcMuniNep();
            engVdcMuniEng = dataTable.getEngVdcMuniEng();
            engDistrictNep = dataTable.getEngDistrictNep();
            engDistrictEng = dataTable.getEngDistrictEng();
            engContactNep = dataTable.getEngContactNep();
            engContactEng = dataTable.getEngContactEng();
            thumbNail = dataTable.getThumbNail();
            Log.d(TAG,"vdcN: "+vdcName+"And Online VDC: "+engVdcMuniNep);
            if(setData) {
                if(vdcName.equals(engVdcMuniNep)) {
                    engCon.setEngNameNep(engNameNep);
                    engCon.setEngVdcMuniNep(engVdcMuniNep);
                    engCon.setEngDistrictNep(engDistrictNep);
                    engCon.setEngContactNep(engContactNep);
                    engCon.setThumbNail(thumbNail);
                    // Adds the database row object itself, so the detail extras come from the full
                    // row rather than from engCon.
                    engContFilterList.add(dataTable);
                }
            }else {
                if(vdcName.equals(engVdcMuniEng)) {
                    engCon.setEngNameEng(engNameEng);
                    engCon.setEngVdcMuniEng(engVdcMuniEng);
                    engCon.setEngDistrictEng(engDistrictEng);
                    engCon.setEngContactEng(engContactEng);
                    engCon.setThumbNail(thumbNail);
                    engContFilterList.add(dataTable);
                }
            }
        }

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Treats the home (up) item like a back press, then passes the event on to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

}
