/*
 * Lists the documents for the first instalment. It sets up the toolbar with a white title, a back
 * arrow that goes back and a fixed Nepali title. It then wires three text views, and each tap
 * starts WebViewActivity with one UrlClass address under the "PDF_URL" extra.
 */
package com.meltetec.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.meltetec.R;
import com.meltetec.model.UrlClass;

/**
 * Screen listing documents for the first instalment. Each tappable text opens WebViewActivity with that
 * document's address.
 */
public class FirstInterestDonation extends AppCompatActivity {
    /**
     * The three document links, in layout order from step 1_1 to step 1_3.
     */
    TextView tvPdf_13, tvPdf_5, tvPdf_6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.first_interest_donation);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        // Back arrow drawable used as the toolbar's navigation icon; the toolbar's click listener,
        // not the action bar, handles the tap.
        Drawable filterIcon = getResources().getDrawable(R.drawable.ic_back_arrow);
        toolbar.setNavigationIcon(filterIcon);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The title is fixed in Nepali and does not follow the chosen language.
        getSupportActionBar().setTitle("पहिलो किस्ता");

        tvPdf_13 = findViewById(R.id.tv_step_title_1_1_pdf13);
        tvPdf_13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // WebViewActivity reads the address under the "PDF_URL" key, so this key must
                // match there.
                Bundle bundle = new Bundle();
                bundle.putString("PDF_URL", UrlClass.PDF_13);
                final Intent intent = new Intent(FirstInterestDonation.this, WebViewActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);

            }
        });

        // Same as above, for step 1_2 with PDF_5.
        tvPdf_5 = findViewById(R.id.tv_step_title_1_2_pdf5);
        tvPdf_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Bundle bundle = new Bundle();
                bundle.putString("PDF_URL", UrlClass.PDF_5);
                final Intent intent = new Intent(FirstInterestDonation.this, WebViewActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);

            }
        });

        // Same as above, for step 1_3 with PDF_6.
        tvPdf_6 = findViewById(R.id.tv_step_title_1_3_pdf6);
        tvPdf_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Bundle bundle = new Bundle();
                bundle.putString("PDF_URL", UrlClass.PDF_6);
                final Intent intent = new Intent(FirstInterestDonation.this, WebViewActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);

            }
        });
    }
}
