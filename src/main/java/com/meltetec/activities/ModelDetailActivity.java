/*
 * Shows one model passed in as the serialized "model" extra: its title, its description and a
 * banner image whose drawable is looked up by name. Tapping the table card looks up the table
 * drawable the same way, passes its id to PopupImageHelperForModel and opens
 * TablePoPUpActivityForModel full screen. The tap is also logged to analytics. The SET_ENGLISH_ON
 * preference, true by default, selects the Nepali texts, and false selects English.
 */
package com.meltetec.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.meltetec.R;
import com.meltetec.app.FirebaseAnalyticsHelper;
import com.meltetec.model.Model_number;
import com.meltetec.model.PopupImageHelperForModel;
import com.belraren.NepaliTextView;

public class ModelDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_model_detail);
        String name = getString(R.string.analytics_details_screen, "First Catalogue");
        // The analytics screen name comes from a string resource formatted with "First Catalogue".
        FirebaseAnalyticsHelper.get().Firebase().setCurrentScreen(this, name, name);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        boolean setEnglishOn = prefs.getBoolean("SET_ENGLISH_ON", true);
        TextView click_for_manpower_and_material = (NepaliTextView) findViewById(R.id.click_for_manpower_and_material);
        if (setEnglishOn) {
            click_for_manpower_and_material.setText("निर्माण सामग्री र जनशक्ती बारे हेर्न यहाँ थिच्नुहोस् । ");
        } else {
            click_for_manpower_and_material.setText("Click here to see the BOQ (Manpower and Materials)");
        }

        // Every later model call dereferences this value, so the screen requires the "model" extra
        // to be present.
        final Model_number model = (Model_number) getIntent().getSerializableExtra("model");
        TextView model_title = (NepaliTextView) findViewById(R.id.tv_mode_title);
        ImageView model_banner_image = (ImageView) findViewById(R.id.model_banner_image);
        TextView model_description = (NepaliTextView) findViewById(R.id.model_description);


        // getIdentifier returns 0 when no drawable has that name, and getDrawable(0) then throws
        // Resources.NotFoundException.
        int resID = getResources().getIdentifier(model.getPhoto(), "drawable", getPackageName());
        Drawable drawable = getResources().getDrawable(resID);

        model_title.setText(model.getModel_type());
        //Set the background
        model_banner_image.setBackgroundDrawable(drawable);
        model_description.setText(model.getDescription());


        CardView card_table = (CardView) findViewById(R.id.card_table);
        card_table.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int imageToLoad = getResources().getIdentifier(model.getTable(), "drawable", getPackageName());
                // The image id is handed over before the dialog is constructed and shown.
                PopupImageHelperForModel.setImage(imageToLoad);

                final TablePoPUpActivityForModel cdd = new TablePoPUpActivityForModel(ModelDetailActivity.this, android.R.style.Theme_Light);
                Window window = cdd.getWindow();
                // Copying the window's current attributes and setting both dimensions to
                // MATCH_PARENT makes the dialog fill the screen.
                cdd.requestWindowFeature(Window.FEATURE_NO_TITLE);
                WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();
                wlp.copyFrom(window.getAttributes());
                wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
                wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(wlp);
                cdd.show();

                FirebaseAnalyticsHelper.FirstCatalogue.BOQ();

            }
        });

        setToolbar();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // The toolbar's up arrow behaves like Back and closes the screen.
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    private void setToolbar(){
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        final Drawable upArrow = getResources().getDrawable(R.drawable.ic_back_arrow);
        upArrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        // isNepaliSelected returns the same flag, so true gives the Nepali title.
        String title = !isNepaliSelected() ? "Model Details" : "मोडेल विवरण";
        getSupportActionBar().setTitle(title);
    }
    /**
     * Reads SET_ENGLISH_ON from the default preferences through the application context; true,
     * also the default, is treated as Nepali.
     */
    private boolean isNepaliSelected()
    {
        Context context = getApplicationContext();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getBoolean("SET_ENGLISH_ON", true);

    }


}
