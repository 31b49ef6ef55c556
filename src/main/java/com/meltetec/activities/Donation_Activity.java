/*
 * Shows four tappable cards, each opening its own donation-installment screen, with headline and
 * subheadline text in Nepali or English and rounded-corner images. onCreate sets up the toolbar,
 * reads the language flag from default shared preferences and attaches one click listener per
 * card. It then runs initUI, setUILanguage and setRoundedImages in that order, because
 * setUILanguage writes into the TextViews that initUI looks up. The headline strings chosen by
 * setUILanguage are kept in fields, so getItemsForRecylerView can build list items from them
 * afterwards.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.meltetec.R;
import com.meltetec.model.Constants;
import com.meltetec.model.DisplayDonation;

import java.util.ArrayList;
import java.util.List;

public class Donation_Activity extends AppCompatActivity {
    private TextView tvheadlineOne, tvheadlineTwo, tvheadlineThree, tvheadlineFour;
    private TextView tvsubHeadOne, tvsubHeadTwo, tvsubHeadThree, tvsubHeadFour;
    private SharedPreferences wmbPreference;
    /**
     * Read once in onCreate; true picks the Nepali toolbar title, false the English one.
     */
    private boolean setData;
    FrameLayout cardView1, cardView2, cardView3, cardView4;

    /**
     * Null until setUILanguage runs, so getItemsForRecylerView returns entries with null text if
     * it is called before onCreate finishes.
     */
    String headlineOne, SubHeadlineOne, headlineTwo, SubHeadlineTwo, headlineThree, SubHeadlineThree, headlineFour, SubHeadlineFour;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_donation_test);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true); // show or hide the default home button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false); // disable the default title element here

        // SRC_ATOP keeps the arrow's shape and paints its opaque pixels white, so the icon shows
        // as a white back arrow.
        Drawable drawable = getResources().getDrawable(R.drawable.ic_back_arrow);
        drawable.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(drawable);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        wmbPreference = PreferenceManager.getDefaultSharedPreferences(this);
        setData = wmbPreference.getBoolean("SET_ENGLISH_ON", true);
        // The key defaults to true when it was never stored, so a fresh install shows the Nepali
        // title from index 4 of the menu arrays.
        if (setData) {
            toolbar.setTitle(Constants.menuNepali[4]);
        } else {
            toolbar.setTitle(Constants.menuEnglish[4]);
        }
        cardView1 = findViewById(R.id.relative_one);
        // Each card starts a new instance of its own activity on every tap, using the application
        // context.
        cardView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent iMater=new Intent(getApplicationContext(),FirstInterestDonation.class);
                startActivity(iMater);
            }
        });
        cardView2 = findViewById(R.id.relative_two);
        cardView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent iMater=new Intent(getApplicationContext(),SecondInterestDonation.class);
                startActivity(iMater);
            }
        });
        cardView3 = findViewById(R.id.relative_three);
        cardView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent iMater=new Intent(getApplicationContext(), ThirdInterestDonation.class);
                startActivity(iMater);
            }
        });
        cardView4 = findViewById(R.id.relative_four);
        cardView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent iMater=new Intent(getApplicationContext(), ForthInterestDonation.class);
                startActivity(iMater);
            }
        });
        // initUI has to run before setUILanguage, whose setText calls would otherwise hit null
        // TextView fields.
        initUI();
        setUILanguage();
        setRoundedImages();
    }

    private void initUI() {
        tvheadlineFour = findViewById(R.id.donation_image_headline_four);
        tvheadlineOne = findViewById(R.id.donation_image_headline_one);
        tvheadlineThree = findViewById(R.id.donation_image_headline_three);
        tvheadlineTwo = findViewById(R.id.donation_image_headline_two);
        // This text is replaced by setUILanguage, which onCreate calls straight after initUI.
        tvheadlineTwo.setText("Apple");

        tvsubHeadOne = findViewById(R.id.donation_image_subhead_one);
        tvsubHeadTwo = findViewById(R.id.donation_image_subhead_two);
        tvsubHeadThree = findViewById(R.id.donation_image_subhead_three);
        tvsubHeadFour = findViewById(R.id.donation_image_subhead_four);
    }

    private void setRoundedImages() {
        ImageView imageOne = findViewById(R.id.frag_dontation_img_one);
        ImageView imageTwo = findViewById(R.id.frag_dontation_img_two);
        ImageView imageThree = findViewById(R.id.frag_dontation_img_three);
        ImageView imageFour = findViewById(R.id.frag_dontation_img_four);

        // All four bitmaps come from the same drawable, and each is rounded separately by
        // roundImage before being placed in its ImageView.
        Bitmap bm1 = ((BitmapDrawable) getResources().getDrawable(R.drawable.donation_four)).getBitmap();
        Bitmap bm2 = ((BitmapDrawable) getResources().getDrawable(R.drawable.donation_four)).getBitmap();
        Bitmap bm3 = ((BitmapDrawable) getResources().getDrawable(R.drawable.donation_four)).getBitmap();
        Bitmap bm4 = ((BitmapDrawable) getResources().getDrawable(R.drawable.donation_four)).getBitmap();

        imageOne.setImageBitmap(roundImage(bm1));
        imageTwo.setImageBitmap(roundImage(bm2));
        imageThree.setImageBitmap(roundImage(bm3));
        imageFour.setImageBitmap(roundImage(bm4));
    }

    private void setUILanguage() {
        // Reads the same "SET_ENGLISH_ON" key, default true, as onCreate; true selects the Nepali
        // strings, false the English ones.
        if (isNepaliSelected()) {
            headlineOne = "पहिलो";
            SubHeadlineOne = "किस्ता को लागि";
            headlineTwo = "दोस्रो";
            SubHeadlineTwo = "किस्ता को लागि";
            headlineThree = "तेस्रो";
            SubHeadlineThree = "किस्ता को लागि";
            headlineFour = "निर्माण";
            SubHeadlineFour = "सम्पन्न प्रमाणिकरण";
        } else {
            headlineOne = "First";
            SubHeadlineOne = "Installment";
            headlineTwo = "Second";
            SubHeadlineTwo = "Installment";
            headlineThree = "Third";
            SubHeadlineThree = "Installment";
            headlineFour = "Construction";
            SubHeadlineFour = "Completion Verification";
        }
        tvheadlineOne.setText(headlineOne);
        tvheadlineTwo.setText(headlineTwo);
        tvheadlineThree.setText(headlineThree);
        tvheadlineFour.setText(headlineFour);

        tvsubHeadOne.setText(SubHeadlineOne);
        tvsubHeadTwo.setText(SubHeadlineTwo);
        tvsubHeadThree.setText(SubHeadlineThree);
        tvsubHeadFour.setText(SubHeadlineFour);
    }

    /**
     * Fetches the default preferences through the application context on every call, so a value
     * stored since the last call is picked up.
     */
    private boolean isNepaliSelected() {
        return PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("SET_ENGLISH_ON", true);
    }

    private Bitmap roundImage(Bitmap bm) {
        // Builds a new bitmap with the source's size and config, then paints the source into it
        // through a shader clipped to a rounded rectangle; for a 400x300 source the result is
        // 400x300 with 100 px corner radii, and pixels outside the curves are never drawn.
        Bitmap output = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(), bm.getConfig());
        Canvas canvas = new Canvas(output);
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        // CLAMP repeats the edge pixels if the shape reaches past the source, but the rectangle
        // matches the source size exactly, so only the source's own pixels are used.
        BitmapShader shader = new BitmapShader(bm, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        // Both corner radii are fixed at 100 px whatever the image size, so a bitmap under 200 px
        // on a side gets corners that meet and look close to an ellipse.
        canvas.drawRoundRect(new RectF(0, 0, bm.getWidth(), bm.getHeight()), 100, 100, paint);
        return output;
    }

    /**
     * Returns four items in card order, each with a null first argument, carrying whatever text
     * the last setUILanguage call stored.
     */
    public List<DisplayDonation> getItemsForRecylerView() {
        List<DisplayDonation> returnItem = new ArrayList<>();
        returnItem.add(new DisplayDonation(null, headlineOne, SubHeadlineOne));
        returnItem.add(new DisplayDonation(null, headlineTwo, SubHeadlineTwo));
        returnItem.add(new DisplayDonation(null, headlineThree, SubHeadlineThree));
        returnItem.add(new DisplayDonation(null, headlineFour, SubHeadlineFour));
        return returnItem;
    }
}
