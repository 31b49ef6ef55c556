/*
 * Shows one building model passed in the intent as a serialized ModelNumber: its type as the
 * title, a banner photo, a checklist link and a table card, with labels in Nepali or English. The
 * SET_ENGLISH_ON preference, true by default, selects the Nepali texts when true, both here and in
 * the toolbar title through isNepaliSelected. Tapping the checklist opens
 * CheckListForSecondCatalog with the model's checklist. Tapping the table card passes the model's
 * table drawable to PopupImageHelperForModel and then shows a full-screen popup. Both taps also
 * record an analytics event.
 */
package com.meltetec.activities;

import android.content.Intent;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.meltetec.R;
import com.meltetec.app.FirebaseAnalyticsHelper;
import com.meltetec.model.PopupImageHelperForModel;
import com.meltetec.model.catalogtwohelper.ModelNumber;
import com.bumptech.glide.Glide;
import com.belraren.NepaliTextView;

public class CatalogTwoModelDetails extends AppCompatActivity {

    private LinearLayout linear_faq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catalog_two_model_details);
        // Read once here; isNepaliSelected reads the same key for the toolbar, so the labels and
        // the title agree.
        boolean isEnglishOn = PreferenceManager.getDefaultSharedPreferences
                (CatalogTwoModelDetails.this).getBoolean("SET_ENGLISH_ON", true);

        FirebaseAnalyticsHelper.with(this);
        linear_faq = (LinearLayout) findViewById(R.id.linear_faq);
        NepaliTextView english_or_nepali_tv = (NepaliTextView) findViewById(R.id.click_for_manpower_and_material);
        NepaliTextView checklist_in_nepali_or_english = (NepaliTextView) findViewById(R.id.checklist_tv);
        NepaliTextView checklist_intro_nepali = (NepaliTextView) findViewById(R.id.checklist_intro_tv);
        if (isEnglishOn) {

            english_or_nepali_tv.setText("निर्माण सामग्री र जनाशक्ती बारे हेर्न यहाँ थिचनुहोस् । ");
            checklist_in_nepali_or_english.setText("चेक लिस्ट् ");
            checklist_intro_nepali.setText("यसप्रकारको  डिजाइन अनुसार भवन निर्माणको प्राविधिक आवश्यकता");
        } else {
            english_or_nepali_tv.setText("Click here to see the BOQ (Manpower and Materials)");
            checklist_in_nepali_or_english.setText("Check List");
            checklist_intro_nepali.setText("This check contains detailed list of Minimum Requirement(MRs)");
        }

        // The intent must carry a model extra, because the banner setup and both click handlers
        // use it without a null check.
        final ModelNumber model_numbers = (ModelNumber) getIntent().getSerializableExtra("model");

        linear_faq.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(CatalogTwoModelDetails.this, CheckListForSecondCatalog.class);
                intent.putExtra("CheckList", model_numbers.getCheckList());
                startActivity(intent);
                FirebaseAnalyticsHelper.SecondCatalogue.Checklist();
            }
        });

        NepaliTextView tv_mode_title = (NepaliTextView) findViewById(R.id.tv_mode_title);
        ImageView model_banner_image = (ImageView) findViewById(R.id.model_banner_image);

        String baseUrlForChanges = "http://images.example/photos/rphotos/";
        // Example: a photo name p1 gives the fixed base address followed by p1.jpg.
        String urlForBanner = baseUrlForChanges + model_numbers.getPhoto() + ".jpg";
        Glide.with(this).load(urlForBanner)
                .into(model_banner_image);
        tv_mode_title.setText(model_numbers.getModelType());

        try {
            // Also tries a bundled drawable of the same name as the view's background.
            // getIdentifier returns 0 when no such drawable exists and getDrawable then throws,
            // which the empty catch swallows, so only the downloaded banner shows.
            int image_identifier = getResources().getIdentifier(model_numbers.getPhoto(), "drawable", getPackageName());
            Drawable myDrawable = getResources().getDrawable(image_identifier);
            model_banner_image.setBackgroundDrawable(myDrawable);
        } catch (Exception w) {

        }

        CardView main_table = (CardView) findViewById(R.id.card_table);
        main_table.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The table name resolves to a drawable id in this package, or 0 if none matches;
                // the id goes to PopupImageHelperForModel before the popup is built.
                int image_identifier = getResources().getIdentifier(model_numbers.getTable(), "drawable", getPackageName());
                PopupImageHelperForModel.setImage(image_identifier);
                TablePoPUpActivityForModel tablePoPUpActivityForModel = new TablePoPUpActivityForModel(CatalogTwoModelDetails.this,
                        android.R.style.Theme_Light);
                tablePoPUpActivityForModel.requestWindowFeature(Window.FEATURE_NO_TITLE);

                // Copies the popup window's current attributes and widens both dimensions to
                // MATCH_PARENT, so the popup covers the screen when shown.
                WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
                lpWindow.copyFrom(tablePoPUpActivityForModel.getWindow().getAttributes());
                lpWindow.width = WindowManager.LayoutParams.MATCH_PARENT;
                lpWindow.height = WindowManager.LayoutParams.MATCH_PARENT;
                tablePoPUpActivityForModel.getWindow().setAttributes(lpWindow);

                tablePoPUpActivityForModel.show();
                FirebaseAnalyticsHelper.SecondCatalogue.BOQ();
            }
        });

        // Toolbar setup runs last, after the layout and content are in place.
        setToolbar();
    }

    /**
     * Resolves a drawable name to its resource id in the application package, returning 0 when
     * none matches.
     */
    private int fetchImageIdentifier(String identifier){
        return getApplicationContext().getResources().getIdentifier(identifier, "drawable", getApplicationContext().getPackageName());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow acts as back; the superclass result is still returned.
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    private void setToolbar() {

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The back arrow is tinted white to match the title colour set above.
        Drawable upArrow = getResources().getDrawable(R.drawable.ic_back_arrow);
        upArrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        if (isNepaliSelected()) {
            getSupportActionBar().setTitle("मोडेल विवरण");
        } else {
            getSupportActionBar().setTitle("Model Details");
        }

    }

    /**
     * Returns the SET_ENGLISH_ON flag, defaulting to true; true selects the Nepali title.
     */
    private boolean isNepaliSelected() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        return sharedPreferences.getBoolean("SET_ENGLISH_ON", true);
    }
}
