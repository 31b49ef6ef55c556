/*
 * Shows a static step page whose five text links each open a document in WebViewActivity. onCreate
 * inflates the layout and installs the toolbar with a back arrow and a fixed title. It then binds
 * each TextView and gives it a click listener. Every listener follows the same pattern: it puts
 * one fixed document address into a Bundle under the key PDF_URL, attaches the Bundle to an
 * explicit Intent for WebViewActivity, and starts that activity. The receiving screen must
 * therefore read that exact key.
 */
package com.meltetec.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.meltetec.R;

public class ForthInterestDonation extends AppCompatActivity {

    /**
     * Each field holds one link view. It is set once in onCreate and used only to attach that
     * view's click listener.
     */
    TextView tvPdf_5_3, tvPdf_6_3, tvPdf_11_3, tvPdf_15, tvPdf_16;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fourth_interest_donation);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // setSupportActionBar must run before the getSupportActionBar call further down, which
        // would otherwise return null.
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back_arrow));
        // The toolbar arrow calls onBackPressed directly, so it behaves like the system Back
        // button for this screen.
        toolbar.setNavigationOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
        // The title is a string literal rather than a resource, so it stays the same whatever the
        // device language.
        getSupportActionBar().setTitle("निर्माण सम्पन्न प्रमाणिकरण");

        tvPdf_5_3 = (TextView) findViewById(R.id.tv_step_title_4_1_pdf5);

        tvPdf_5_3.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A new Bundle is built on every click, so nothing is shared between taps
                        // or between the five links.
                        Bundle extras = new Bundle();
                        extras.putString("PDF_URL", "https://drive.google.com/file/d/0B4kATbbcU1A1aG9sSldRdE5qcUk");
                        Intent pdf = new Intent(ForthInterestDonation.this, WebViewActivity.class);
                        pdf.putExtras(extras);
                        startActivity(pdf);
                    }
                });

        // Field names and layout ids are numbered differently; for example, tvPdf_6_3 binds
        // tv_step_title_4_2_pdf6. When changing the layout, match on the id, not the field name.
        tvPdf_6_3 = (TextView) findViewById(R.id.tv_step_title_4_2_pdf6);

        tvPdf_6_3.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle extras = new Bundle();
                        extras.putString("PDF_URL", "https://drive.google.com/file/d/0B4kATbbcU1A1OVRnNENxWnJKRTA/view?usp=sharing");
                        Intent pdf = new Intent(ForthInterestDonation.this, WebViewActivity.class);
                        pdf.putExtras(extras);
                        startActivity(pdf);
                    }
                });

        // This view's id ends in 4_3_2_pdf11, and the next one ends in 4_3_1_pdf15. The order in
        // which views are bound has no effect on the screen.
        tvPdf_11_3 = (TextView) findViewById(R.id.tv_step_title_4_3_2_pdf11);

        tvPdf_11_3.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle extras = new Bundle();
                        extras.putString("PDF_URL", "https://drive.google.com/file/d/0B4kATbbcU1A1eE1YdFpsUjdMbGc/view?usp=sharing");
                        Intent pdf = new Intent(ForthInterestDonation.this, WebViewActivity.class);
                        pdf.putExtras(extras);
                        startActivity(pdf);
                    }
                });

        tvPdf_15 = (TextView) findViewById(R.id.tv_step_title_4_3_1_pdf15);

        tvPdf_15.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle extras = new Bundle();
                        extras.putString("PDF_URL", "https://drive.google.com/file/d/0B4kATbbcU1A1WlNJamtRLW54X2c/view?usp=sharing");
                        Intent pdf = new Intent(ForthInterestDonation.this, WebViewActivity.class);
                        pdf.putExtras(extras);
                        startActivity(pdf);
                    }
                });

        // This is the last of the five links, and it follows the same Bundle and Intent pattern
        // with its own address.
        tvPdf_16 = (TextView) findViewById(R.id.tv_step_title_4_5_pdf16);

        tvPdf_16.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle extras = new Bundle();
                        extras.putString("PDF_URL", "https://drive.google.com/file/d/0B4kATbbcU1A1eUdGQ18yaTA1aVE/view?usp=sharing");
                        Intent pdf = new Intent(ForthInterestDonation.this, WebViewActivity.class);
                        pdf.putExtras(extras);
                        startActivity(pdf);
                    }
                });

    }
}
