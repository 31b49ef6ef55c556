/*
 * Shows the HRRP team contacts from the local database and downloads them only when the table
 * holds none. onCreate attaches an adapter that reads the shared hrrpList directly, then fills
 * that list from DatabaseHelper. If the list stays empty, getFromRetrofitHRRPAPI fetches the
 * contacts asynchronously, rewrites the table, reloads the list from it and notifies the adapter.
 * The list is final and changed in place, so the adapter and the callback work on the same
 * instance.
 */
package com.meltetec.hrrp_contacts;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

/**
 * Lists the HRRP team ("other local contacts") from the local table, which the start-up sync
 * fills; when the table is empty the list is downloaded here and stored.
 */
public class HRRP_Team_Activity extends BaseActivity {

    private final List<HRRP_Model> hrrpList = new ArrayList<>();
    private DatabaseHelper databaseHelper;
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clpiu_eng_contacts_activity);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.title_other_contacts);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.NewsList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Attaching the adapter before the list is filled works because rows added in onCreate are
        // picked up on the first layout pass. Rows added later in the callback need
        // notifyDataSetChanged.
        recyclerView.setAdapter(new HRRP_Adapter());

        databaseHelper = new DatabaseHelper(this);
        hrrpList.addAll(databaseHelper.return_HRRP_List());
        // The download starts at most once per onCreate and only on an empty table, so stored
        // contacts are not refreshed from here.
        if (hrrpList.isEmpty()) {
            getFromRetrofitHRRPAPI();
        }
    }

    /**
     * The answer replaces the stored team when its status is 200; any other answer leaves the
     * list empty.
     */
    private void getFromRetrofitHRRPAPI() {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        apiInterface.getHRRP_ContactsList("http://api.backend.example/ws/gethrrpcontacts").enqueue(new Callback<HRRP_BASE_URL_MODEL>() {
            @Override
            public void onResponse(Call<HRRP_BASE_URL_MODEL> call, Response<HRRP_BASE_URL_MODEL> response) {
                // Retrofit's body() is null for an unsuccessful HTTP answer. That case, or a
                // status other than 200, ends the callback with the table and the list untouched.
                if (response.body() == null || response.body().getStatus() != 200) {
                    return;
                }
                databaseHelper.dropHRRP();
                for (HRRP_Model hrrp : response.body().getData()) {
                    databaseHelper.insertHRRP_Table(hrrp.getName_en(), hrrp.getDistrict_en(), hrrp.getPosition_en(), hrrp.getContact_en(),
                            hrrp.getName_np(), hrrp.getDistrict_np(), hrrp.getPosition_np(), hrrp.getContact_np());
                }
                // The list is read back from the table rather than taken from the response, so it
                // shows what was stored. It was empty when the download started, so addAll adds no
                // duplicates.
                hrrpList.addAll(databaseHelper.return_HRRP_List());
                // On Android, Retrofit delivers callbacks on the main thread, so the adapter can
                // be notified here directly.
                recyclerView.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<HRRP_BASE_URL_MODEL> call, Throwable t) {
                // A failed call is only logged; there is no retry, and the list stays empty until
                // the activity is created again.
                Log.e("HRRP_Team_Activity", t.toString());
            }
        });
    }

    /**
     * A team member's name (with the post), district and phone, in the chosen language.
     */
    private class HRRP_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass. The row
            // views are looked up by id on each bind rather than cached in the holder.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.clpiu_eng_contact_items, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The language preference is read on each bind, so rows rebound after a change show
            // the new language; true or unset selects the Nepali fields. Name and position are
            // joined with ", ", and a null value prints as "null" through string concatenation.
            HRRP_Model hrrp = hrrpList.get(position);
            boolean nepali = PreferenceManager.getDefaultSharedPreferences(HRRP_Team_Activity.this).getBoolean("SET_ENGLISH_ON", true);
            View row = holder.itemView;
            ((TextView) row.findViewById(R.id.label_name)).setText(nepali ? "नाम: " : "Name: ");
            ((TextView) row.findViewById(R.id.label_dist)).setText(nepali ? "जिल्ला: " : "District: ");
            ((TextView) row.findViewById(R.id.label_phone)).setText(nepali ? "फोन: " : "Phone: ");
            ((TextView) row.findViewById(R.id.hrrp_name)).setText(nepali ? hrrp.getName_np() + ", " + hrrp.getPosition_np() : hrrp.getName_en() + ", " + hrrp.getPosition_en());
            ((TextView) row.findViewById(R.id.hrrp_dist)).setText(nepali ? hrrp.getDistrict_np() : hrrp.getDistrict_en());
            ((TextView) row.findViewById(R.id.hrrp_phone)).setText(nepali ? hrrp.getContact_np() : hrrp.getContact_en());
        }

        @Override
        public int getItemCount() {
            return hrrpList.size();
        }
    }
}
