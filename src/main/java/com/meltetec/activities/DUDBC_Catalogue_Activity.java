/*
 * Builds the design catalogue landing screen: it loads the layout, styles the toolbar, picks
 * Nepali or English texts from the SET_ENGLISH_ON preference, and shows two rounded catalogue
 * images. Tapping either card opens its own catalogue activity and then logs an analytics event.
 * Two assets are read through getJSonData, which turns an asset file into a JSONArray or null.
 * parseJsonData maps such an array into DUDBCHelperClass objects with nested CheckList,
 * TopicDetail and Model_number lists. Both setData and isNepaliSelected read the same preference
 * key with the same default, which is why the title, description and card labels share one
 * language.
 */
package com.meltetec.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.meltetec.R;
import com.meltetec.app.FirebaseAnalyticsHelper;
import com.meltetec.model.CheckList;
import com.meltetec.model.Constants;
import com.meltetec.model.DUDBCHelperClass;
import com.meltetec.model.Model_number;
import com.meltetec.model.TopicDetail;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.belraren.NepaliTextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DUDBC_Catalogue_Activity extends AppCompatActivity {

    /**
     * Default shared preferences; setData keeps the SET_ENGLISH_ON value read once in onCreate,
     * and true selects the Constants.menuNepali title and the Devanagari texts.
     */
    private SharedPreferences wmbPreference;
    private boolean setData;
    /**
     * The two tappable cards; each opens a different catalogue activity.
     */
    private CardView catalog_first;
    private CardView catalog_second;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The screen name is the analytics_landing_screen string resource formatted with
        // "Catalogue"; it is passed as both screen name and class override.
        String publicScreenName = getString(R.string.analytics_landing_screen, "Catalogue");

        FirebaseAnalyticsHelper.get().Firebase().setCurrentScreen(this,publicScreenName, publicScreenName);

        // The layout must be set before any findViewById call below, otherwise every lookup
        // returns null.
        setContentView(R.layout.fragment_dudbc_catalogue);
        catalog_first=(CardView)findViewById(R.id.first_catalog);
        catalog_second=(CardView)findViewById(R.id.second_catalog);
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView mTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        // getSupportActionBar returns a bar only after this call, so the following setters depend
        // on this order.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The default title is hidden so that the toolbar_title TextView inside the toolbar is the
        // only visible title, set in the branch below.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        final Drawable upArrow = getResources().getDrawable(R.drawable.ic_back_arrow);
        // SRC_ATOP recolours only the arrow's opaque pixels, so it turns white but keeps its
        // shape.
        upArrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        // getJSonData catches both I/O and parse failures, so a missing or malformed asset does
        // not stop onCreate.
        getJSonData("dudbc_json_eng.json");
        getJSonData("dudbc_json_nep.json");
        wmbPreference = PreferenceManager.getDefaultSharedPreferences(this);
        // With no stored value the default true applies, so a fresh install takes the first branch
        // below.
        setData = wmbPreference.getBoolean("SET_ENGLISH_ON", true);

        NepaliTextView textBelowTitle=(NepaliTextView) findViewById(R.id.intro_dudbc_title);
        NepaliTextView descriptionText = (NepaliTextView) findViewById(R.id.description);

        if (setData) {
            // Index 2 of the menu arrays is used for this screen's toolbar title in both
            // languages.
            mTitle.setText(Constants.menuNepali[2]);
            descriptionText.setText("\u0917\u094d\u0930\u093e\u092e\u0940\u0923 \u0906\u0935\u093e\u0938 \u092a\u0941\u0928\u0930\u094d\u0928\u093f\u0930\u094d\u092e\u093e\u0923 \u0921\u093f\u091c\u093e\u0908\u0928\u0915\u094b \u0938\u0941\u091a\u0940 \u0938\u092c\u0948 \u092d\u0941\u0915\u092e\u094d\u092a \u092a\u094d\u0930\u092d\u093e\u0935\u093f\u0924 \u0917\u094d\u0930\u093e\u092e\u0940\u0923 \u092c\u0938\u094d\u0924\u0940 \u0935\u093e \u0938\u092e\u0941\u0926\u093e\u092f \u092a\u0941\u0928\u0930\u094d\u0928\u093f\u0930\u094d\u092e\u093e\u0923 \u0938\u0939\u092f\u094b\u0917\u0915\u094b \u0932\u093e\u0917\u093f \u0928\u093f\u0915\u093e\u0932\u093f\u090f\u0915\u094b \u0939\u094b \u0964 \u092f\u0938\u092e\u093e \u092d\u0941\u0915\u092e\u094d\u092a \u092a\u094d\u0930\u092d\u093e\u0935\u093f\u0924 \u0935\u094d\u092f\u0915\u094d\u0924\u093f\u0939\u0930\u0941\u0932\u0947 \u0905\u0935\u0932\u092e\u094d\u092c\u0928 \u0917\u0930\u094d\u0928\u0938\u0915\u094d\u0928\u0947 \u0935\u093f\u092d\u093f\u0928\u094d\u0928 \u0915\u093f\u0938\u093f\u092e\u0915\u094b \u0921\u093f\u091c\u093e\u0908\u0928\u0939\u0930\u0941 \u0930\u093e\u0916\u093f\u090f\u0915\u093e \u091b\u0928\u094d \u0930 \u0938\u094b \u0921\u093f\u091c\u093e\u0908\u0928\u0939\u0930\u0941 \u0938\u092e\u092f \u0938\u093e\u092a\u0947\u0915\u094d\u0937\u093f\u0924 \u0930\u0941\u092a\u092e\u093e \u092a\u0930\u093f\u092e\u093e\u0930\u094d\u091c\u093f\u0924 \u201c\u0928\u0947\u092a\u093e\u0932 \u0930\u093e\u0937\u094d\u091f\u094d\u0930\u093f\u092f \u092d\u0935\u0928 \u0938\u0902\u0939\u093f\u0924\u093e\u201d \u0905\u0928\u0941\u0938\u093e\u0930 \u092c\u0928\u093e\u0908\u090f\u0915\u093e \u091b\u0928\u094d \u0938\u093e\u0925\u0948 \u0936\u0939\u0930\u093f \u0935\u093f\u0915\u093e\u0938 \u0924\u0925\u093e \u092d\u0935\u0928 \u0928\u093f\u0930\u094d\u092e\u093e\u0923 \u0935\u093f\u092d\u093e\u0917\u092c\u093e\u091f \u092a\u0928\u093f \u0905\u0928\u0941\u092e\u094b\u0926\u0928 \u0917\u0930\u093f\u090f\u0915\u093e \u091b\u0928\u094d \u0964");
            textBelowTitle.setText("\u092d\u0942\u0915\u092e\u094d\u092a \u092a\u094d\u0930\u0924\u093f\u0930\u094b\u0927\u093e\u0924\u094d\u092e\u0915 \u092d\u0935\u0928 \u0928\u093f\u0930\u094d\u092e\u093e\u0923\u0915\u093e \u0921\u093f\u091c\u093e\u0907\u0928\u0939\u0930\u0941");
        } else {
            mTitle.setText(Constants.menuEnglish[2]);
            descriptionText.setText("The Design Catalogue for Reconstruction of Rural Housing has been developed to support rural households to commence the reconstruction of their homes from a solid basis, by providing prototype and flexible house designs which can be adopted, and adapted, in all earthquake affected communities. \n\nThe designs provided in this catalogue have all been prepared in compliance with the revised National Building Code of Nepal and are approved by the Department of Urban Development and Building Construction (DUDBC).");
            textBelowTitle.setText("DESIGN CATALOGUE FOR RECONSTRUCTION OF EARTHQUAKE RESISTANT HOUSES");
        }

        // setUILanguage reads the preference again on its own, so it only agrees with setData
        // because both use the same key and default.
        setUILanguage();
        setRoundedImages();

        catalog_first.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The catalogue activity is started first and the analytics event is logged after
                // it.
                Intent i=new Intent(DUDBC_Catalogue_Activity.this,DUDBC_Catalog_first.class);
                startActivity(i);
                FirebaseAnalyticsHelper.FirstCatalogue.Categories();
            }
        });
        catalog_second.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(DUDBC_Catalogue_Activity.this,DUDBC_Catalog_second.class);
                startActivity(i);
                FirebaseAnalyticsHelper.SecondCatalogue.Categories();
            }
        });
    }

    @Override
    protected void onResume() {
        // onResume runs after every onCreate and on each return to this screen, so this "Catalog"
        // screen name follows the one set in onCreate.
        super.onResume();
        //Firebase analytics
        FirebaseAnalytics.getInstance(this).setCurrentScreen(this,"Catalog",null);
    }

    /**
     * Converts each top-level object into one DUDBCHelperClass in array order, so an array of 2
     * objects gives a list of 2. Every field is read with getString or getJSONArray, which throw
     * JSONException when a key is missing. One incomplete object therefore aborts the whole parse,
     * and no partial list is returned.
     */
    public ArrayList<DUDBCHelperClass> parseJsonData(JSONArray jsonArray)
            throws JSONException {
        ArrayList<DUDBCHelperClass> dudbcHelperClassArrayList =
                new ArrayList<DUDBCHelperClass>();
        for (int i = 0; i < jsonArray.length(); i++) {
            DUDBCHelperClass dudbcHelperClass = new DUDBCHelperClass();
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            dudbcHelperClass.setId(jsonObject.getString("id"));
            dudbcHelperClass.setIcon(jsonObject.getString("icon"));
            dudbcHelperClass.setStructural_type_short(jsonObject.getString("structural_type_short"));
            dudbcHelperClass.setStructural_type_long(jsonObject.getString("structural_type_long"));

            // Each check_list entry holds a topic plus a topic_details array whose items carry
            // only a detail string.
            ArrayList<CheckList> checkListArrayList = new ArrayList<>();

            JSONArray jsonArrayCheckList = jsonObject.getJSONArray("check_list");
            for (int j = 0; j < jsonArrayCheckList.length(); j++) {
                JSONObject jsonObjectCheckList = jsonArrayCheckList.getJSONObject(j);
                CheckList checkList = new CheckList();
                checkList.setTopic(jsonObjectCheckList.getString("topic"));

                JSONArray jsonArrayTopicDetails = jsonObjectCheckList.getJSONArray("topic_details");
                ArrayList<TopicDetail> topicDetailArrayList = new ArrayList<>();
                for (int k = 0; k < jsonArrayTopicDetails.length(); k++) {
                    JSONObject jsonObjectTopicDetail = jsonArrayTopicDetails.getJSONObject(k);
                    TopicDetail topicDetail = new TopicDetail();
                    topicDetail.setDetail(jsonObjectTopicDetail.getString("detail"));
                    topicDetailArrayList.add(topicDetail);
                }
                checkList.setTopicDetails(topicDetailArrayList);
                checkListArrayList.add(checkList);
            }
            dudbcHelperClass.setCheckLists(checkListArrayList);

            // Each model_number entry must supply description, model_type, photo, table and
            // model_icon; all five are stored as strings.
            JSONArray jsonArrayModelNumber = jsonObject.getJSONArray("model_number");
            ArrayList<Model_number> model_numberArrayList = new ArrayList<>();
            for (int l = 0; l < jsonArrayModelNumber.length(); l++) {
                JSONObject jsonObjectModelNumber = jsonArrayModelNumber.getJSONObject(l);
                Model_number model_number = new Model_number();
                model_number.setDescription(jsonObjectModelNumber.getString("description"));
                model_number.setModel_type(jsonObjectModelNumber.getString("model_type"));
                model_number.setPhoto(jsonObjectModelNumber.getString("photo"));
                model_number.setTable(jsonObjectModelNumber.getString("table"));
                model_number.setModel_icon(jsonObjectModelNumber.getString("model_icon"));
                model_numberArrayList.add(model_number);
            }
            dudbcHelperClass.setModel_numbers(model_numberArrayList);
            dudbcHelperClassArrayList.add(dudbcHelperClass);
        }
        return dudbcHelperClassArrayList;
    }

    /**
     * Reads an asset file whole and parses it as a top-level JSON array. On IOException or
     * JSONException the stack trace is printed and null is returned, so callers must allow for
     * null.
     */
    private JSONArray getJSonData(String filename) {
        JSONArray jsonArray = null;
        try {
            InputStream is = getResources().getAssets().open(filename);
            // The stream's available() count is taken as the full file size and sets the buffer
            // length.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            // Decoding as UTF-8 keeps multi-byte characters intact when the text is built from the
            // bytes.
            String json = new String(buffer, "UTF-8");
            jsonArray = new JSONArray(json);

        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonArray;
    }


    /**
     * Fills the headline and subhead of both cards. English words are the defaults, and all four
     * are replaced when the preference selects Nepali. Both subheads always get the same word.
     */
    private void setUILanguage() {
        String firstCatalogue = "First";
        String secondCatalogue = "Second";
        String firstCatalogueDescription = "Catalog";
        String secondCatalogueDescription = "Catalog";

        if (isNepaliSelected()) {
            firstCatalogue = "पहिलो";
            secondCatalogue = "दोस्रो";
            firstCatalogueDescription = "संस्करण";
            secondCatalogueDescription = "संस्करण";
        }

        TextView firstCatalogueTV = (TextView) findViewById(R.id.catalog_image_headline_one);
        TextView secondCatalogueTV = (TextView) findViewById(R.id.catalog_image_headline_two);
        TextView firstCatalogueTextDescription = (TextView) findViewById(R.id.catalog_image_subhead_one);
        TextView secondCatalogueTextDescription = (TextView) findViewById(R.id.catalog_image_subhead_two);

        firstCatalogueTV.setText(firstCatalogue);
        secondCatalogueTV.setText(secondCatalogue);
        firstCatalogueTextDescription.setText(firstCatalogueDescription);
        secondCatalogueTextDescription.setText(secondCatalogueDescription);

    }

    /**
     * Each drawable is cast to BitmapDrawable, so these resources must be bitmap images; any other
     * drawable type would throw ClassCastException here.
     */
    private void setRoundedImages() {
        ImageView firstCatalogueImg = (ImageView) findViewById(R.id.frag_catalog_img_one);
        ImageView secondCatalogueImg = (ImageView) findViewById(R.id.frag_catalog_img_two);

        Bitmap firstCatalogueBitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.donation_five)).getBitmap();
        Bitmap secondCatalogueBitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.donation_three)).getBitmap();

        firstCatalogueImg.setImageBitmap(roundImage(firstCatalogueBitmap));
        secondCatalogueImg.setImageBitmap(roundImage(secondCatalogueBitmap));
    }

    // The SET_ENGLISH_ON preference, true by default, is treated as the Nepali selection
    private boolean isNepaliSelected() {
        return PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("SET_ENGLISH_ON", true);
    }

    /**
     * Returns a new bitmap the same size and config as the source. The rounded rectangle is filled
     * by a shader that samples the source at the same coordinates. Pixels outside the rounded
     * corners are never drawn and keep the new bitmap's initial content. The source bitmap is not
     * changed.
     */
    private Bitmap roundImage(Bitmap bitmap) {
        Bitmap roundedBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        Canvas canvas = new Canvas(roundedBitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The corner radius is 100 pixels on both axes, in bitmap pixels rather than dp, so the
        // visible rounding depends on the image's resolution.
        canvas.drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), 100, 100, paint);
        return roundedBitmap;
    }

}
