package com.meltetec.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.meltetec.R;
import com.meltetec.model.UrlClass;
import com.meltetec.utils.BackArrowToolbar;

/**
 * Screen listing documents for the first instalment, as SecondInterestDonation does for the
 * second: each tappable text opens WebViewActivity with that document's address.
 * ThirdInterestDonation is the same screen with its own layout, title and documents.
 */
public class FirstInterestDonation extends AppCompatActivity {
    private final int layout;
    private final String title;
    private final int[] rows;
    private final String[] urls;

    public FirstInterestDonation() {
        this(R.layout.first_interest_donation, "पहिलो किस्ता",
                new int[]{R.id.tv_step_title_1_1_pdf13, R.id.tv_step_title_1_2_pdf5, R.id.tv_step_title_1_3_pdf6},
                new String[]{UrlClass.PDF_13, UrlClass.PDF_5, UrlClass.PDF_6});
    }

    protected FirstInterestDonation(int layout, String title, int[] rows, String[] urls) {
        this.layout = layout;
        this.title = title;
        this.rows = rows;
        this.urls = urls;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout);

        BackArrowToolbar.setUp(this, title);

        WebViewActivity.openOnTap(this, rows, urls);
    }
}
