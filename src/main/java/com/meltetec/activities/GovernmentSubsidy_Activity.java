package com.meltetec.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.belraren.BaseActivity;
import com.belraren.LanguageUtils;
import com.meltetec.R;

/**
 * The government subsidy hub: shows GovernmentSubsidyPDF_Fragment (its layout holds the toolbar),
 * titled as the dashboard tile names it. As a BaseActivity it takes the chosen language, so the
 * card texts of the fragment's layout follow it.
 */
public class GovernmentSubsidy_Activity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is declared in the layout, so its view, toolbar included, exists from here.
        setContentView(R.layout.activity_government_subsidy);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back_arrow));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        getSupportActionBar().setTitle(LanguageUtils.isNepaliSelected() ? getString(R.string.donation_np) : "Government Subsidy");
    }
}
