/*
 * Shows a fixed text page: onCreate hands PageActivity the shared retrofit text layout, the title
 * retrofit_category_11 and the body retrofit_text_benefits.
 */
package com.meltetec.questionanswer.activities.retrofit_activities;

import android.os.Bundle;

import com.meltetec.R;
import com.meltetec.questionanswer.activities.PageActivity;

public class BenefitsofRetrofitActivity extends PageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTextPage(R.layout.activity_retrofit_page_text, R.string.retrofit_category_11, R.string.retrofit_text_benefits);
    }
}
