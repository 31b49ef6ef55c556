/*
 * Builds the retrofitted-house page as a list. onCreate passes PageActivity's list page one
 * BeforeAndAfter item per entry of the names array. Each item is paired by index with an address
 * and two picture resources read from typed arrays.
 */
package com.meltetec.questionanswer.activities.retrofit_activities;

import android.content.res.TypedArray;
import android.os.Bundle;

import com.meltetec.R;
import com.meltetec.questionanswer.activities.PageActivity;
import com.meltetec.questionanswer.adapters_viewholders.BeforeAndAfter;
import com.meltetec.questionanswer.adapters_viewholders.BeforeAndAfterAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Retrofitted houses, each with its owner, its place and a picture before and after the work.
 */
public class BeforeAndAfterActivity extends PageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setListPage(R.string.retrofit_category_13, new BeforeAndAfterAdapter(generateData()));
    }

    /** The i-th house: names[i], addresses[i] and the pictures before[i] and after[i]. */
    private List<BeforeAndAfter> generateData() {
        String[] names = getResources().getStringArray(R.array.before_and_after_names);
        String[] addresses = getResources().getStringArray(R.array.before_and_after_addresses);
        TypedArray before = getResources().obtainTypedArray(R.array.before_and_after_before);
        TypedArray after = getResources().obtainTypedArray(R.array.before_and_after_after);
        List<BeforeAndAfter> res = new ArrayList<>();
        // The loop length comes from names alone. The addresses array needs at least as many
        // entries, or the index read throws. A picture entry that is no resource gives id 0.
        for (int i = 0; i < names.length; i++) {
            res.add(new BeforeAndAfter(names[i], addresses[i], before.getResourceId(i, 0), after.getResourceId(i, 0)));
        }
        // The typed arrays are recycled as soon as they are read, so nothing may use them after
        // this point.
        before.recycle();
        after.recycle();
        return res;
    }
}
