/*
 * Shows one engineer's contact details passed in through intent extras. The name becomes the
 * collapsing toolbar title, and the district, VDC/municipality and contact rows are hidden when
 * their value is blank. The call button is wired only when a contact number exists and hands the
 * trimmed number to Phone. Toolbar navigation and the home menu item both go back through
 * onBackPressed.
 */
package com.meltetec.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.meltetec.R;
import com.meltetec.utils.Phone;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class EngContactDetialActivity extends AppCompatActivity {

    private TextView tvTitle, tvDesc;
    private String contDetail = "Engineer Details";
    private Toolbar toolbar;
    /**
     * Set from the "Con…" extras that the engineer list puts in the intent; they stay null if the
     * intent has no extras.
     */
    public String id, engName, engVdcMuni, engDistrict, engContact, photo,thumbNail;
    private CollapsingToolbarLayout collapsingToolbarLayout;
    private LinearLayout l1, l2, l3,l4, l5, l6, l7, l8, l9, l10, l11, l12, l13, l14,l15;
    private SharedPreferences wmbPreference;
    private boolean setData;
    private Phone phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_detail_activity);
        // Phone is built with this activity so that the call button's listener can reuse it.
        phone = new Phone(this);
        ImageView ivEvents = (ImageView) findViewById(R.id.image_events_detaisl_toolbar);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayShowHomeEnabled(true); // show or hide the default home button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false); // disable the default title element here
        // The toolbar's navigation icon closes the screen the same way as the system back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        // The expanded title is white; the second call sets the platform white, and since it comes
        // last it is the value that stays.
        collapsingToolbarLayout.setExpandedTitleColor(getResources().getColor(R.color.white));
        collapsingToolbarLayout.setExpandedTitleColor(getResources().getColor(android.R.color.white));
        TextView tvDistrict = findViewById(R.id.tv_district);
        TextView tvVdc = findViewById(R.id.tv_vdc);
        TextView tvContact = findViewById(R.id.tv_contact);

        l1 = findViewById(R.id.linear_district);
        l2 = findViewById(R.id.linear_vdc_or_municipality);
        l3 = findViewById(R.id.linear_contact_no);

        ImageButton ibCallButton= findViewById(R.id.ib_call_form_here);
        wmbPreference = PreferenceManager.getDefaultSharedPreferences(this);
        setData = wmbPreference.getBoolean("SET_ENGLISH_ON", true);
        // get intent data
        Bundle extras = getIntent().getExtras();
        // With no extras, the title and rows are left as the layout defines them and no call
        // listener is attached.
        if (extras != null) {
            id = extras.getString("ConID");
            engName = extras.getString("ConName");
            engVdcMuni = extras.getString("ConVDC");
            engDistrict = extras.getString("ConDist");
            engContact = extras.getString("ConCont");
            thumbNail = extras.getString("ConThumb");
            collapsingToolbarLayout.setTitle(engName);

            try {
                // A value that is empty or only whitespace hides its row; for example "  " trims
                // to "" and sets the district row to GONE, while "Kaski" is shown and the row made
                // visible.
                if (engDistrict.trim().equals("") || engDistrict.trim() == null) {
                    l1.setVisibility(View.GONE);
                } else {
                    tvDistrict.setText(engDistrict);
                    l1.setVisibility(View.VISIBLE);
                }
                if (engVdcMuni.trim().equals("") || engVdcMuni.trim() == null) {
                    l2.setVisibility(View.GONE);
                } else {
                    tvVdc.setText(engVdcMuni);
                    l2.setVisibility(View.VISIBLE);
                }
                if (engContact.trim().equals("") || engContact.trim() == null) {
                    l3.setVisibility(View.GONE);
                }else {
                    tvContact.setText(engContact);
                    l3.setVisibility(View.VISIBLE);
                    // The listener captures the engContact field and trims it again at click time
                    // before dialing.
                    ibCallButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            phone.ringNumber(engContact.trim());
                        }
                    });
                }

            } catch (NullPointerException ne) {
                ne.printStackTrace();
            }
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    /**
     * The home (up) item goes back first, then the event is still passed to the superclass.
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
