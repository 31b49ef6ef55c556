/*
 * Shows the contacts for one district and position passed in the launching intent, reading them
 * from the local database and downloading them when none are stored. onCreate reads the two
 * extras, sets up the list and toolbar, then createList queries the database. On an empty result,
 * it requests the whole contact list, replaces the local table with it and queries again. Both
 * paths fill the static filtered list and wrap it in a new adapter. The district and position
 * names are static too, so each visit overwrites them.
 */
package com.meltetec.clpiu_eng_contacts;

import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltetec.R;
import com.meltetec.database.DatabaseHelper;
import com.meltetec.rest.ApiClient;
import com.meltetec.rest.ApiInterface;
import com.belraren.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CLPIU_Eng_Contact_Activity extends BaseActivity {
    CLPIU_ENG_Contacts_Adapter mAdapter;
    RecyclerView recyclerView;
    LinearLayoutManager linearLayoutManager;
    /**
     * This list is static, so it outlives the activity and is shared by every instance. Each visit
     * empties it before filling it with its own district and position.
     */
    public static List<CLPIU_Eng_Model> clpiuEngModelListFiltered = new ArrayList<>();

    public List<CLPIU_Eng_Model> clpiuEngModelList = new ArrayList<>();
    private boolean setData;
    private SharedPreferences wmbPreference;
    DatabaseHelper databaseHelper;


    public static String positionName, districtName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.clpiu_eng_contacts_activity);

        wmbPreference = PreferenceManager.getDefaultSharedPreferences(this);
        setData = wmbPreference.getBoolean("SET_ENGLISH_ON", true);

        databaseHelper = new DatabaseHelper(CLPIU_Eng_Contact_Activity.this);

        Bundle extras = getIntent().getExtras();
        // The intent must carry extras, because getExtras returns null otherwise and this line
        // throws; a missing key only yields a null name, which then reaches the query and the
        // toolbar title.
        positionName = extras.getString("POSITION");
        districtName = extras.getString("DISTRICT");

        Log.d("positionNameEng", ": " + positionName + " " + districtName);

        recyclerView = (RecyclerView) this.findViewById(R.id.NewsList);
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // Both calls must follow the lines above: the toolbar title uses positionName, and
        // createList may bind an adapter into recyclerView at once.
        setToolbar();
        createList();
    }

    public void createList() {
        clpiuEngModelList = databaseHelper.return_CLPIU_Eng_List(districtName, positionName);
        // The list is cleared before either path so rows from an earlier visit never remain; the
        // network path relies on this and only appends.
        clpiuEngModelListFiltered.clear();
        if (!clpiuEngModelList.isEmpty()) {
            clpiuEngModelListFiltered.addAll(clpiuEngModelList);
            bindDataToAdapter();
        } else {
            getFromRetrofitHRRPAPI();
        }
    }

    public void getFromRetrofitHRRPAPI() {
        // The request completes later through the callback, so the list shows nothing until a
        // response arrives.
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        String url = "http://api.example/ws/getclpiueng";
        Call<CLPIU_ENG_BASE_URL_MODEL> call = apiInterface.getCLPIU_Eng_ContactsList(url);
        call.enqueue(new Callback<CLPIU_ENG_BASE_URL_MODEL>() {
            @Override
            public void onResponse(Call<CLPIU_ENG_BASE_URL_MODEL> call, Response<CLPIU_ENG_BASE_URL_MODEL> response) {
                // Any other status, an HTTP error (no body), or a failed call, leaves the table
                // untouched and the list unshown.
                if (response.body() != null && response.body().getStatus() == 200) {
                    // Every stored row is replaced by the downloaded set, with each entry inserted
                    // back with its eight _en and _np fields; the id is not passed to the insert.
                    databaseHelper.dropCLPIU_Table();
                    clpiuEngModelList = response.body().getData();
                    String posName_eng, posDist_eng, Phone_eng, posPost_eng, posName_np, posDist_np, Phone_np, posPost_np;

                    // Cache the downloaded contacts locally
                    for (CLPIU_Eng_Model clup_eng : clpiuEngModelList) {
                        posName_eng = clup_eng.getClpui_eng_name_en();
                        posDist_eng = clup_eng.getClpui_eng_district_en();
                        Phone_eng = clup_eng.getClpui_eng_phone_en();
                        posPost_eng = clup_eng.getClpui_eng_post_en();

                        posName_np = clup_eng.getClpui_eng_name_np();
                        posDist_np = clup_eng.getClpui_eng_district_np();
                        Phone_np = clup_eng.getClpui_eng_phone_np();
                        posPost_np = clup_eng.getClpui_eng_post_np();

                        databaseHelper.insertCLPIU_Table(posName_eng, posDist_eng, Phone_eng, posPost_eng, posName_np, posDist_np, Phone_np, posPost_np);
                    }
                    // Of the stored rows, those of this district and position are shown.
                    clpiuEngModelListFiltered.addAll(databaseHelper.return_CLPIU_Eng_List(districtName, positionName));
                    bindDataToAdapter();

                }
            }

            @Override
            public void onFailure(Call<CLPIU_ENG_BASE_URL_MODEL> call, Throwable t) {
                // A failure is only logged; the list stays empty and no retry is made.
                Log.e("Susan", t.toString());
            }
        });
    }

    private void bindDataToAdapter() {
        // Each call builds a new adapter around the same static list and replaces any adapter
        // already on the view.
        mAdapter = new CLPIU_ENG_Contacts_Adapter(this, clpiuEngModelListFiltered);
        recyclerView.setAdapter(mAdapter);
    }

    private void setToolbar() {
        Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Drawable drawable = getResources().getDrawable(R.drawable.ic_back_arrow);
        drawable.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(drawable);
        // The position name from the intent becomes the title; the back arrow is tinted white to
        // match the title text.
        getSupportActionBar().setTitle(positionName);
    }
}
