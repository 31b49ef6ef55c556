/*
 * Shows four contact categories as cards, each with a rounded-corner image and a headline in
 * Nepali or English, and sends a tap on a card to the matching contact screen. onCreate builds the
 * toolbar and reads the same language flag from the default shared preferences. It then sets the
 * headlines, draws the images through setRoundedImages and roundImage, and attaches the click
 * listeners. Two cards start activities by explicit Intent, and two call
 * ContactPdfListActivity.start with different key strings. onResume reports the screen to Firebase
 * Analytics each time the activity returns to the foreground.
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

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.meltetec.R;
import com.meltetec.hrrp_contacts.HRRP_Team_Activity;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.belraren.BaseActivity;
import com.belraren.NepaliTextView;

public class Contacts_Category_Activity extends BaseActivity {

    private SharedPreferences wmbPreference;
    private boolean setData;
    private CardView contact_first;
    private CardView contact_second;
    private CardView contact_third;
    private CardView contact_fourth;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_contact_categories);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // This title is resolved through a string resource rather than through the setData branch
        // that sets the headlines below.
        toolbarTitle.setText(R.string.toolbar_title_contact_details);
        Drawable backArrow = getResources().getDrawable(R.drawable.ic_back_arrow);
        backArrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(backArrow);
        // Routes the toolbar's up arrow to onBackPressed, the same path the system back key takes.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        wmbPreference = PreferenceManager.getDefaultSharedPreferences(this);
        // A missing value defaults to true, which selects the Nepali headlines.
        setData = wmbPreference.getBoolean("SET_ENGLISH_ON", true);

        contact_first = (CardView) findViewById(R.id.first_contact);
        contact_second = (CardView) findViewById(R.id.second_contact);
        contact_third = (CardView) findViewById(R.id.third_contact);
        contact_fourth = (CardView) findViewById(R.id.fourth_contact);

        // The cast to NepaliTextView requires these layout views to be that class or a subclass,
        // or a ClassCastException is thrown. They are then used only through the plain TextView
        // API.
        TextView headlineOne = (NepaliTextView) findViewById(R.id.catalog_image_headline_one);
        TextView headlineTwo = (NepaliTextView) findViewById(R.id.catalog_image_headline_two);
        TextView headlineThree = (NepaliTextView) findViewById(R.id.catalog_image_headline_three);
        TextView headlineFour = (NepaliTextView) findViewById(R.id.catalog_image_headline_four);

        if (setData) {
            headlineOne.setText("डकर्मीहरुको विवरण");
            headlineTwo.setText("इन्जिनियरहरुको विवरण");
            headlineThree.setText("कार्यालयहरुको विवरण");
            headlineFour.setText("अन्य स्थानिय सम्पर्क");

        } else {
            headlineOne.setText("Masons Contact Details");
            // Only this English headline is read from a string resource; the other three are
            // literals.
            headlineTwo.setText(getString(R.string.title_enginner_contact));
            headlineThree.setText("District Offices Contact Details");
            headlineFour.setText("Other local contacts");
        }

        setRoundedImages();

        contact_first.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Contacts_Category_Activity.this, Masons_DistrictList_Activity.class);
                startActivity(i);
            }
        });

        contact_second.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two list cards differ only in the key they pass: contact_pdf here and
                // contact_pdf_offices for the offices card.
                ContactPdfListActivity.start(getApplicationContext(), "contact_pdf");
            }
        });

        contact_third.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContactPdfListActivity.start(getApplicationContext(), "contact_pdf_offices");
            }
        });

        contact_fourth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            Intent i = new Intent(Contacts_Category_Activity.this, HRRP_Team_Activity.class);
            startActivity(i);
            }
        });
    }

    /**
     * Each drawable is cast to BitmapDrawable, so all four resources must be bitmap images; a
     * vector or shape drawable would throw ClassCastException. Each bitmap is copied through
     * roundImage, and the copy is set on the ImageView with the matching suffix.
     */
    private void setRoundedImages() {

        ImageView imageOne = (ImageView) findViewById(R.id.frag_catalog_img_one);
        ImageView imageTwo = (ImageView) findViewById(R.id.frag_catalog_img_two);
        ImageView imageThree = (ImageView) findViewById(R.id.frag_catalog_img_three);
        ImageView imageFour = (ImageView) findViewById(R.id.frag_catalog_img_four);

        Bitmap bmimageOne = ((BitmapDrawable) getResources().getDrawable(R.drawable.ic_eng_topi)).getBitmap();
        // The second card shows the Nepali NRA logo in both languages, because this drawable is
        // not chosen by setData.
        Bitmap bmimageTwo = ((BitmapDrawable) getResources().getDrawable(R.drawable.ic_nra_nep)).getBitmap();
        Bitmap bmimageThird = ((BitmapDrawable) getResources().getDrawable(R.drawable.ic_gov_logo_three)).getBitmap();
        Bitmap bmimageFour = ((BitmapDrawable) getResources().getDrawable(R.drawable.ic_contact_person)).getBitmap();

        Bitmap roundImageOne = roundImage(bmimageOne);
        Bitmap roundImageTwo = roundImage(bmimageTwo);
        Bitmap roundImageThird = roundImage(bmimageThird);
        Bitmap roundImageFour = roundImage(bmimageFour);

        imageOne.setImageBitmap(roundImageOne);
        imageTwo.setImageBitmap(roundImageTwo);
        imageThree.setImageBitmap(roundImageThird);
        imageFour.setImageBitmap(roundImageFour);
    }

    /**
     * Creates a new bitmap with the source's size and config, then paints the source into it
     * through a BitmapShader. The shape drawn by drawRoundRect therefore decides which pixels are
     * copied, and pixels outside it keep their initial value. CLAMP would only matter outside the
     * source bounds, and the rectangle never reaches them. With radii of 1, a 200 by 150 source
     * gives a 200 by 150 copy whose corners are trimmed by about one pixel, with antialiased
     * edges.
     */
    private Bitmap roundImage(Bitmap bitmap) {
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        RectF rectF = new RectF(0f, 0f, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawRoundRect(rectF, 1, 1, paint);
        return result;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so coming back from any of the four opened screens logs
        // Contacts Category again.
        FirebaseAnalytics.getInstance(this).setCurrentScreen(this, "Contacts Category", null);
    }
}
