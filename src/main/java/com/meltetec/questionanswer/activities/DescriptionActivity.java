/*
 * Intro screen of the house design form: a text page under the form title whose start button opens
 * DesignChooseFormActivity.
 */
package com.meltetec.questionanswer.activities;

import android.os.Bundle;
import android.view.View;

import com.meltetec.R;

/**
 * What the house design service is, and the way on to its form.
 */
public class DescriptionActivity extends PageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the layout, the toolbar title and the description text, so activity_description
        // must contain tv_page_text and btn_start.
        setTextPage(R.layout.activity_description, R.string.form_title, R.string.form_description);
        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DesignChooseFormActivity.start(DescriptionActivity.this);
            }
        });
    }
}
