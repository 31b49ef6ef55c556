/*
 * Shows one district office's details from the intent extras. The collapsing toolbar takes the
 * office's full name, and six rows are filled through showRow, which hides any row whose value is
 * blank. The call button rings the trimmed mobile number through Phone, or the telephone number
 * when the mobile is blank. If both are blank, no click listener is set.
 */
package com.meltetec.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.meltetec.R;
import com.meltetec.utils.Phone;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.belraren.BaseActivity;

/**
 * Shows one district office's details from the OFFICE_ extras, titled with the office's full name.
 * A row is hidden when its value is blank; the call button rings the mobile number, else the
 * telephone.
 */
public class DistrictOfficeDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_district_office_detail);
        // Declared final so the click listener below can use it.
        final Phone phone = new Phone(this);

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

        // The extras bundle must be present; without it the first getString call throws.
        Bundle extras = getIntent().getExtras();
        ((CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar)).setTitle(extras.getString("OFFICE_FULL_NAME"));
        showRow(R.id.linear_office_district, R.id.tv_office_district, extras.getString("OFFICE_DISTRICT"));
        showRow(R.id.linear_office_post, R.id.tv_office_post, extras.getString("OFFICE_POST"));
        showRow(R.id.linear_office_head, R.id.tv_office_head, extras.getString("OFFICE_HEAD"));
        showRow(R.id.linear_office_mobile, R.id.tv_office_mobile, extras.getString("OFFICE_MOBILE_NO"));
        showRow(R.id.linear_office_telephone, R.id.tv_office_telephone, extras.getString("OFFICE_TELEPHONE_NO"));
        showRow(R.id.linear_office_fax, R.id.tv_office_fax, extras.getString("OFFICE_FAX_NO"));

        // For example, a mobile of "  " with a telephone number set selects the telephone number,
        // while a mobile of null with a blank telephone leaves number blank.
        final String number = isBlank(extras.getString("OFFICE_MOBILE_NO")) ? extras.getString("OFFICE_TELEPHONE_NO") : extras.getString("OFFICE_MOBILE_NO");
        if (!isBlank(number)) {
            findViewById(R.id.ib_call_form_here).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Trimmed so that surrounding spaces never reach the dialled number.
                    phone.ringNumber(number.trim());
                }
            });
        }
    }

    /**
     * The text is set even when the value is blank; the row is then hidden instead of showing an
     * empty line.
     */
    private void showRow(int row, int valueView, String value) {
        ((TextView) findViewById(valueView)).setText(value);
        findViewById(row).setVisibility(isBlank(value) ? View.GONE : View.VISIBLE);
    }

    private static boolean isBlank(String value) {
        // Null, empty and whitespace-only strings all count as blank.
        return value == null || value.trim().isEmpty();
    }
}
