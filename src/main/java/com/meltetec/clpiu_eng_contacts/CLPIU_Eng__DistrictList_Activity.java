/*
 * One activity serves two levels, chosen by whether a "DISTRICT" extra is present. Without it, the
 * rows are district names from the database; with it, they are that district's post names. Both
 * levels fill the same names list shown by Single_VDC_ListAdapter, and open maps a tapped name to
 * the next screen.
 */
package com.meltetec.clpiu_eng_contacts;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltetec.R;
import com.meltetec.adapter.Single_VDC_ListAdapter;
import com.meltetec.database.DatabaseHelper;
import com.meltetec.model.District_DataList;
import com.belraren.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Without a "DISTRICT" extra, lists the districts of the CLPIU engineers; a tap opens this screen
 * again for that district, which lists the district's posts. A tap on a post opens
 * CLPIU_Eng_Contact_Activity with the DISTRICT and the POSITION. Names show in the chosen language;
 * the table answers to either.
 */
public class CLPIU_Eng__DistrictList_Activity extends BaseActivity {

    /**
     * Holds the shown names in row order; the adapter is given this same list, and the click
     * handler indexes it by adapter position, so the two must stay in step.
     */
    private final List<String> names = new ArrayList<>();
    /**
     * Null on the district level; onCreate and open both branch on it.
     */
    private String districtName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mason_districtwise_activity);
        districtName = getIntent().getStringExtra("DISTRICT");
        // True, or a preference never saved, selects the Nepali names.
        boolean nepali = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("SET_ENGLISH_ON", true);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        DatabaseHelper databaseHelper = new DatabaseHelper(this);
        TextView title = (TextView) findViewById(R.id.toolbar_title);
        if (districtName == null) {
            title.setText(R.string.button_title_clpiu_eng);
            for (District_DataList district : databaseHelper.return_CLPIU_Eng_DistrictList()) {
                names.add(nepali ? district.getDistrict_nepali() : district.getDistrict_english());
            }
        } else {
            title.setText(districtName);
            // The district passed on is the name as it was shown, in whichever language that was.
            for (CLPIU_Eng_Model post : databaseHelper.return_CLPIU_EngPosition_List(districtName)) {
                names.add(nepali ? post.getClpui_eng_post_np() : post.getClpui_eng_post_en());
            }
        }

        final RecyclerView recyclerView = (RecyclerView) findViewById(R.id.NewsList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new Single_VDC_ListAdapter(this, names));
        // Click handlers are attached as rows enter the window rather than in the adapter. The
        // position is looked up at tap time, so a recycled row opens the name it currently shows.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View row) {
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View row) {
                        open(names.get(recyclerView.getChildAdapterPosition(row)));
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(View row) {
            }
        });
    }

    private void open(String name) {
        Intent intent;
        if (districtName == null) {
            intent = new Intent(this, CLPIU_Eng__DistrictList_Activity.class).putExtra("DISTRICT", name);
        } else {
            // The district goes along with the post, so the contact screen receives both.
            intent = new Intent(this, CLPIU_Eng_Contact_Activity.class).putExtra("DISTRICT", districtName).putExtra("POSITION", name);
        }
        startActivity(intent);
    }
}
