/*
 * Shows the first-catalog screen. It reads a checklist and a model list from the launching Intent
 * and logs a screen view through the analytics helper. It fills two header labels in Nepali or
 * English according to the "SET_ENGLISH_ON" preference, lists the models in a RecyclerView, and
 * opens CheckListForFirstCatalog with the same checklist when the FAQ row is tapped. onCreate must
 * set the content view before any view lookup, and it calls setToolbar last.
 */
package com.meltetec.activities;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltetec.R;
import com.meltetec.adapter.CheckListAndModelRecyclerViewAdapter;
import com.meltetec.app.FirebaseAnalyticsHelper;
import com.belraren.NepaliTextView;

import java.util.ArrayList;

public class DUDBC_CatalogFirstModels extends AppCompatActivity {
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Row that opens the checklist screen; its click listener is attached in onCreate.
     */
    private LinearLayout linear_faq;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dudbc__catalog_first_models);

        // The same formatted name, built from a string resource with the "First Catalog" argument,
        // is passed both as the screen name and as the screen class override.
        String category = getString(R.string.analytics_sub_categories_screen,"First Catalog");
        FirebaseAnalyticsHelper.get().Firebase().setCurrentScreen(this,category,category);

        linear_faq  = findViewById(R.id.linear_faq);
        // Declared final because the anonymous click listener below captures it; if the Intent
        // carries no "CheckList" extra this is null and null is forwarded unchanged.
        final ArrayList checkLists = (ArrayList) getIntent().getSerializableExtra("CheckList");
        ArrayList modelList = (ArrayList) getIntent().getSerializableExtra("ModelList");
        // The preference defaults to true, so a device that never set it gets the Nepali header
        // texts from the first branch below.
        Boolean isEng = PreferenceManager.getDefaultSharedPreferences(this)
                .getBoolean("SET_ENGLISH_ON", true);
        // These casts need the layout to declare both views as NepaliTextView; any other TextView
        // class would throw ClassCastException here.
        TextView checklist_tv = (NepaliTextView) findViewById(R.id.checklist_tv);
        TextView checklist_intro_tv = (NepaliTextView) findViewById(R.id.checklist_intro_tv);
        if (isEng){
            checklist_tv.setText("चेक लिस्ट् ");
            checklist_intro_tv.setText("यसप्रकारको  डिजाइन अनुसार भवन निर्माणको प्राविधिक आवश्यकता");
        }
        else{
            checklist_tv.setText("Check List");
            checklist_intro_tv.setText("This check contains detailed list of Minimum Requirement(MRs)");
        }

        // The checklist is forwarded under the same "CheckList" key it arrived with, and the
        // analytics event is recorded only after the new screen has been started.
        linear_faq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DUDBC_CatalogFirstModels.this, CheckListForFirstCatalog.class);
                intent.putExtra("CheckList",checkLists);

                startActivity(intent);
                FirebaseAnalyticsHelper.FirstCatalogue.Checklist();
            }
        });


        mRecyclerView = findViewById(R.id.my_recycler_view);
        // Tells the RecyclerView that adapter changes do not alter its own size, so it can skip a
        // full relayout when items change.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives the model list exactly as read from the Intent, together with this
        // activity as its Context.
        mAdapter = new CheckListAndModelRecyclerViewAdapter(modelList, this);
        mRecyclerView.setAdapter(mAdapter);
        setToolbar();

    }

    private void setToolbar() {
        Toolbar toolbar =  findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar only returns the toolbar-backed bar once setSupportActionBar has run
        // on the line above.
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Drawable upArrow = getResources().getDrawable(R.drawable.ic_back_arrow);
        int colorPrimary = getResources().getColor(R.color.white);
        // SRC_ATOP paints white only over the arrow's opaque pixels, so the icon keeps its shape
        // but changes colour.
        upArrow.setColorFilter(colorPrimary, PorterDuff.Mode.SRC_ATOP);

        getSupportActionBar().setHomeAsUpIndicator(upArrow);
            if (isNepaliSelected()) {
            getSupportActionBar().setTitle("पहिलो संस्करण ");
        } else {
            getSupportActionBar().setTitle("First Catalog");
        }
    }

    // The "SET_ENGLISH_ON" preference being true selects the Nepali texts
    private boolean isNepaliSelected() {
        return PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                .getBoolean("SET_ENGLISH_ON", true);
    }


}
