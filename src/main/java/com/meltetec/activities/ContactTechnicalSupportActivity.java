/*
 * Shows a fixed page of six support centres for earthquake-resistant building, each on a card with
 * a district name, an address and a phone number, and opens the phone dialer when a card is
 * tapped. onCreate does all the work in one pass. It sets up the toolbar with a white-tinted back
 * arrow and reads a language flag from the default shared preferences. It then fills the labels
 * and the two logos from hard-coded Nepali or English text, and attaches one dial listener per
 * card. Nothing is reloaded later, so a change to the language flag shows only when the activity
 * is created again.
 */
package com.meltetec.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.meltetec.R;

public class ContactTechnicalSupportActivity extends AppCompatActivity {
    /**
     * The numeric suffix ties views to one card: name_N, location_N and contact_N share an index
     * with cardview_N, and card N dials the number that tvContactN shows in English.
     */
    private TextView tvName1, tvName2, tvName3, tvName4, tvName5, tvName6;
    private TextView tvLocation1, tvLocation2, tvLocation3, tvLocation4, tvLocation5, tvLocation6;
    private TextView tvContact1, tvContact2, tvContact3, tvContact4, tvContact5, tvContact6;
    private SharedPreferences wmbPreference;
    private boolean setData;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_technical_support_activity);

        toolbar = findViewById(R.id.toolbar);
        TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        // Shows the up arrow but hides the built-in title, because the heading text is written
        // into the custom toolbar_title view instead.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        Drawable backArrow = getResources().getDrawable(R.drawable.ic_back_arrow);
        // SRC_ATOP keeps the arrow's own alpha and replaces its colour, so only the arrow's opaque
        // pixels turn white.
        backArrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(backArrow);

        wmbPreference = PreferenceManager.getDefaultSharedPreferences(this);
        // getBoolean falls back to true, so on a first run with nothing stored the Nepali branch
        // below is taken. A stored true selects Nepali text and false selects English.
        setData = wmbPreference.getBoolean("SET_ENGLISH_ON", true);
        TextView centreText = (TextView) findViewById(R.id.tv_technical_support_center);
        TextView disclaimer = (TextView) findViewById(R.id.disclaimer);
        ImageView govLogo = (ImageView) findViewById(R.id.gov_dudbc_logo);
        ImageView nraLogo = (ImageView) findViewById(R.id.nra_logo);
        CardView cardView1 = (CardView) findViewById(R.id.cardview_1);
        CardView cardView2 = (CardView) findViewById(R.id.cardview_2);
        CardView cardView3 = (CardView) findViewById(R.id.cardview_3);
        CardView cardView4 = (CardView) findViewById(R.id.cardview_4);
        CardView cardView5 = (CardView) findViewById(R.id.cardview_5);
        CardView cardView6 = (CardView) findViewById(R.id.cardview_6);


        // Each lookup is cast without a check, so the layout must hold these ids as TextViews. A
        // wrong type throws ClassCastException here, and a missing id gives null, which fails at
        // the setText calls below.
        tvName1 = (TextView) findViewById(R.id.name_1);
        tvName2 = (TextView) findViewById(R.id.name_2);
        tvName4 = (TextView) findViewById(R.id.name_4);
        tvName6 = (TextView) findViewById(R.id.name_6);

        tvLocation1 = (TextView) findViewById(R.id.location_1);
        tvLocation2 = (TextView) findViewById(R.id.location_2);
        tvLocation3 = (TextView) findViewById(R.id.location_3);
        tvLocation4 = (TextView) findViewById(R.id.location_4);
        tvLocation5 = (TextView) findViewById(R.id.location_5);
        tvLocation6 = (TextView) findViewById(R.id.location_6);


        tvContact1 = (TextView) findViewById(R.id.contact_1);
        tvContact2 = (TextView) findViewById(R.id.contact_2);
        tvContact3 = (TextView) findViewById(R.id.contact_3);
        tvContact4 = (TextView) findViewById(R.id.contact_4);
        tvContact5 = (TextView) findViewById(R.id.contact_5);
        tvContact6 = (TextView) findViewById(R.id.contact_6);


        // Both branches set the same views in the same order. A label added to only one branch
        // keeps whatever text the layout gives it when the other language is active.
        if (setData) {
            toolbarTitle.setText("सम्पर्क ");
            centreText.setText("भूकम्प प्रतिरोधी भवन निर्माण सम्बन्धि प्राविधिक सहायता केन्द्रहरु ");
            govLogo.setImageResource(R.drawable.ic_gov_dudbc_logo_nep);
            nraLogo.setImageResource(R.drawable.ic_nra_nep);
            disclaimer.setText("यस एपमा समावेश गरिएका सम्पूर्ण सामाग्री राष्ट्रिय पुनर्निर्माण प्राधिकरण र शहरी विकास तथा भवन निर्माण विभागका निर्देशिका अनुरुप रहेका छन्।");
            tvName1.setText("सिन्धुपाल्चोक");
            tvName2.setText("नुवाकोट");
            tvName4.setText("रसुवा");
            tvName6.setText("मकवानपुर");
            tvLocation1.setText("ठेगाना: साङ्गाचोक बजार (भन्ज्याङ्ग), साङ्गाचोक ४, सिन्धुपाल्चोक ");
            tvLocation2.setText("ठेगाना: डावाचेत , काउले ६ , नुवाकोट ");
            tvLocation3.setText("ठेगाना: पन्चेघट , भाल्चे ४ , नुवाकोट ");
            tvLocation4.setText("ठेगाना: पइरे गाउं, ठुलोगाउं ९, रसुवा ");
            tvLocation5.setText("ठेगाना: कुवापानी, डांडागाउं ३, रसुवा ");
            tvLocation6.setText("ठेगाना: सहकारी, गोगने २, मकवानपुर");
            // The Nepali contact lines use Devanagari digits. The tel: URIs below are built from
            // separate ASCII-digit literals and never from this label text, whichever branch ran.
            tvContact1.setText("सम्पर्क नं: ९८०००००००१");
            tvContact2.setText("सम्पर्क नं: ९६०००००००२");
            tvContact3.setText("सम्पर्क नं: ९६०००००००४");
            tvContact4.setText("सम्पर्क नं: ९६०००००००६");
            tvContact5.setText("सम्पर्क नं: ९६०००००००८");
            tvContact6.setText("सम्पर्क नं: ९८४०००००११");

        } else {
            toolbarTitle.setText("Contacts");
            centreText.setText("Technical Support Centres for Earthquake Resistant Building Construction");
            govLogo.setImageResource(R.drawable.ic_gov_dudbc_logo_eng);
            nraLogo.setImageResource(R.drawable.ic_nra_eng);

            disclaimer.setText("All the content of this app follows the NRA and DUDBC guidelines on safe reconstruction.");
            tvName1.setText("Sindhupalchowk");
            tvName2.setText("Nuwakot");
            tvName4.setText("Rasuwa");
            tvName6.setText("Makwanpur");
            tvLocation1.setText("Location: Sangachowk Bazaar (Bhanjyang), Sangachowk 4, Sindhupalchowk");
            tvLocation2.setText("Location: Dawachet, Kaule 6, Nuwakot");
            tvLocation3.setText("Location: Pancheghat, Bhalche 4, Nuwakot");
            tvLocation4.setText("Location: Phoolbari Tole, Thulogaun 5, Rasuwa");
            tvLocation5.setText("Location: Kuwapani, Dandagaun 3, Rasuwa");
            tvLocation6.setText("Location: Sahakari, Gogane 2, Makwanpur");

            tvContact1.setText("Contact No: 9800000001");
            tvContact2.setText("Contact No: 9600000002");
            tvContact3.setText("Contact No: 9600000004");
            tvContact4.setText("Contact No: 9600000006");
            tvContact5.setText("Contact No: 9600000008");
            tvContact6.setText("Contact No: 9840000011");
        }

            // The cards dial in either language. ACTION_DIAL opens the dialer with the number
            // filled in and waits for the user to press call, so no CALL_PHONE permission is
            // needed. Each dialled number is a separate literal from the label text above, so a
            // changed number has to be edited in both places.
            cardView1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    // The two literals join into one URI, for example tel:9800000001. ACTION_DIAL
                    // reads its number from the data URI set here.
                    intent.setData(Uri.parse("tel:" + "9800000001"));
                    // startActivity throws ActivityNotFoundException when no installed app handles
                    // ACTION_DIAL, and nothing here catches it.
                    startActivity(intent);
                }
            });

            cardView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    // Card 2 dials the number that tvContact2 shows. Cards 3 to 6 below follow the
                    // same pattern with their own literals.
                    intent.setData(Uri.parse("tel:" + "9600000002"));
                    startActivity(intent);
                }
            });

            cardView3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + "9600000004"));
                    startActivity(intent);
                }
            });

            cardView4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + "9600000006"));
                    startActivity(intent);
                }
            });

            cardView5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + "9600000008"));
                    startActivity(intent);
                }
            });

            cardView6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + "9840000011"));
                    startActivity(intent);
                }
            });


    }
}
