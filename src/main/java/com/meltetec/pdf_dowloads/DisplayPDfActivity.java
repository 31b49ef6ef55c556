/*
 * Screen that only calls BaseActivity's onCreate and then shows the display_pdf_activity layout.
 */
package com.meltetec.pdf_dowloads;

import android.os.Bundle;

import com.meltetec.R;
import com.belraren.BaseActivity;

public class DisplayPDfActivity extends BaseActivity  {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.display_pdf_activity);
    }

}
