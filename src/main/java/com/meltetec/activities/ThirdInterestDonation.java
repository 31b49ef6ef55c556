package com.meltetec.activities;

import com.meltetec.R;
import com.meltetec.model.UrlClass;

/**
 * Screen listing documents for the third instalment; it works as FirstInterestDonation does.
 */
public class ThirdInterestDonation extends FirstInterestDonation {

    public ThirdInterestDonation() {
        super(R.layout.third_interest_donation, "तेस्रो किस्ता",
                new int[]{R.id.tv_step_title_3_1_pdf5, R.id.tv_step_title_3_2_pdf6, R.id.tv_step_title_3_3_pdf11},
                new String[]{UrlClass.PDF_5, UrlClass.PDF_6, UrlClass.PDF_11});
    }
}
