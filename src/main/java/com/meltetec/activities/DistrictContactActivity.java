/*
 * Shows district contacts in a vertical RecyclerView under a toolbar whose title depends on the
 * selected language. onCreate runs three steps in a fixed order: read the language flag, build the
 * toolbar and list, then set the title. The activity registers itself as the adapter's item click
 * listener.
 */
package com.meltetec.activities;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltetec.R;
import com.meltetec.adapter.AdapterDistrictContact;
import com.meltetec.model.DistrictContact;
import com.belraren.LanguageUtils;

import java.util.List;

public class DistrictContactActivity extends AppCompatActivity implements AdapterDistrictContact.OnItemClickListener {

    final String TOOLBAR_TITLE_NEP="SOME THING NEPAL";
    final String TOOLBAR_TITLE_ENG="SOME THING ENGLISH";

    /**
     * A boxed Boolean that stays null until initVariables runs; setUILanguage unboxes it, so
     * reading it earlier would throw NullPointerException.
     */
    Boolean isNepaliSelected;

    RecyclerView districtRecycler;
    private List<DistrictContact> districtContactList;
    private AdapterDistrictContact adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_district_contact);

        // initVariables must come before setUILanguage so the flag is set. setUI must also come
        // before it, because the action bar exists only after setToolbar.
        initVariables();
        setUI();
        setUILanguage();
    }

    private void initVariables(){
        isNepaliSelected = new LanguageUtils(getApplicationContext()).isNepaliSelected();
    }
    private void setToolbar(){
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Enabling the home button with the up indicator lets the toolbar show a back arrow,
        // tinted white below.
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        final Drawable upArrow = getResources().getDrawable(R.drawable.ic_back_arrow);
        upArrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
    }

    private void setUILanguage(){
        if (isNepaliSelected)
            getSupportActionBar().setTitle(TOOLBAR_TITLE_NEP);
        else
            getSupportActionBar().setTitle(TOOLBAR_TITLE_ENG);
    }

    private void setUI(){
        setToolbar();
        initRecyclerView();
    }

    private void initRecyclerView(){
        districtRecycler = (RecyclerView) findViewById(R.id.district_contact_rv);
        districtRecycler.setLayoutManager(new LinearLayoutManager(this));

        // The activity passes itself as the listener, so item taps reach onItemClick with the
        // tapped view and its DistrictContact.
        adapter = new AdapterDistrictContact(districtContactList);
        adapter.setOnItemClickListener(this);

        districtRecycler.setAdapter(adapter);
    }

    @Override
    public void onItemClick(View view, DistrictContact districtContact) {

    }
}
