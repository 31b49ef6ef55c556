/*
 * Shows a static screen of steps whose text views each open a fixed online document inside
 * WebViewActivity. onCreate inflates the layout, makes the toolbar the action bar with a back
 * arrow that calls onBackPressed, then binds seven views. Each view gets its own click handler,
 * which puts one document address under the "PDF_URL" key of a Bundle and starts WebViewActivity
 * with it. No state is kept between taps; every tap starts a new activity.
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

public class SecondInterestDonation extends AppCompatActivity {
    /**
     * One view per document link; each field ends with the number that also closes its view ID,
     * e.g. tvPdf_7 and the ID ending in pdf7.
     */
    TextView tvPdf_5_1,tvPdf_6_1, tvPdf_7, tvPdf_8,tvPdf_9, tvPdf_10,tvPdf_11_1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.second_interest_donation);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar must be set as the action bar first, since getSupportActionBar() further
        // down depends on it.
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        Drawable filterIcon = getResources().getDrawable(R.drawable.ic_back_arrow);
        toolbar.setNavigationIcon(filterIcon);
        // A tap on the navigation arrow acts like the system back key, which by default finishes
        // this screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The title is a fixed literal rather than a string resource, so it reads the same in
        // every locale.
        getSupportActionBar().setTitle("दोस्रो किस्ता");


        tvPdf_5_1 = findViewById(R.id.tv_step_title_2_2_pdf5);
        tvPdf_5_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Every handler follows this pattern: a Bundle with the address under "PDF_URL",
                // copied into an explicit Intent for WebViewActivity; only the view and the
                // address change between handlers.
                Bundle bundle = new Bundle();
                bundle.putString("PDF_URL", "https://drive.google.com/file/d/0B4kATbbcU1A1aG9sSldRdE5qcUk");
                final Intent intent = new Intent(SecondInterestDonation.this, WebViewActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);

            }
        });
        // Same pattern as above, with this view's own document address.
        tvPdf_6_1 = findViewById(R.id.tv_step_title_2_6_pdf6);
        tvPdf_6_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Bundle bundle = new Bundle();
                bundle.putString("PDF_URL", "https://drive.google.com/file/d/0B4kATbbcU1A1OVRnNENxWnJKRTA/view?usp=sharing");
                final Intent intent = new Intent(SecondInterestDonation.this, WebViewActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);

            }
        });

        // Same pattern; only the address and the bound view differ.
        tvPdf_7 = findViewById(R.id.tv_step_title_2_1_pdf7);
        tvPdf_7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Bundle bundle = new Bundle();
                bundle.putString("PDF_URL", "https://drive.google.com/file/d/0B4kATbbcU1A1RzU4SWFHUkFIN0U/view?usp=sharing");
                final Intent intent = new Intent(SecondInterestDonation.this, WebViewActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);

            }
        });
        // Same pattern, opening this step's document.
        tvPdf_8 = findViewById(R.id.tv_step_title_2_4_2_pdf8);
        tvPdf_8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Bundle bundle = new Bundle();
                bundle.putString("PDF_URL", "https://drive.google.com/file/d/0B4kATbbcU1A1TVVJMi1QNDkwUVU/view?usp=sharing");
                final Intent intent = new Intent(SecondInterestDonation.this, WebViewActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);

            }
        });
        // Same pattern, opening this step's document.
        tvPdf_9 = findViewById(R.id.tv_step_title_2_4_1_pdf9);
        tvPdf_9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Bundle bundle = new Bundle();
                bundle.putString("PDF_URL", "https://drive.google.com/file/d/0B4kATbbcU1A1akFrYjZlMlFKOUk/view?usp=sharing");
                final Intent intent = new Intent(SecondInterestDonation.this, WebViewActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);

            }
        });
        // Same pattern, opening this step's document.
        tvPdf_10 = findViewById(R.id.tv_step_title_2_7_1_pdf10);
        tvPdf_10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Bundle bundle = new Bundle();
                bundle.putString("PDF_URL", "https://drive.google.com/file/d/0B4kATbbcU1A1UUlOZUg1V1ZYd2c/view?usp=sharing");
                final Intent intent = new Intent(SecondInterestDonation.this, WebViewActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);

            }
        });
        // Last of the seven links; same pattern as the others.
        tvPdf_11_1 = findViewById(R.id.tv_step_title_2_7_2_pdf11);
        tvPdf_11_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Bundle bundle = new Bundle();
                bundle.putString("PDF_URL", "https://drive.google.com/file/d/0B4kATbbcU1A1eE1YdFpsUjdMbGc/view?usp=sharing");
                final Intent intent = new Intent(SecondInterestDonation.this, WebViewActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);

            }
        });
    }
}
