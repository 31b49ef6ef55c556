/*
 * Shows the retrofit builders as an expandable list. generateData splits each string-array entry
 * into a RetrofitBuilder and files it under a RetrofitBuilderTitle. onCreate then hands the titles
 * to RetrofitBuilderAdapter on PageActivity's list page. Other screens open it through start.
 */
package com.meltetec.questionanswer.activities.retrofit_activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.meltetec.R;
import com.meltetec.questionanswer.activities.PageActivity;
import com.meltetec.questionanswer.adapters_viewholders.RetrofitBuilder;
import com.meltetec.questionanswer.adapters_viewholders.RetrofitBuilderAdapter;
import com.meltetec.questionanswer.adapters_viewholders.RetrofitBuilderTitle;

import java.util.ArrayList;

/**
 * The retrofit builders, grouped by district; a district opens to its builders.
 */
public class RetrofitBuilderActivity extends PageActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, RetrofitBuilderActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setListPage(R.string.retrofit_category_12, new RetrofitBuilderAdapter(generateData()));
    }

    /**
     * Each entry of retrofit_builders is "district;name;address;phone", the entries of one
     * district one after another.
     */
    private ArrayList<MultiItemEntity> generateData() {
        // Only titles go into this list; the builders ride along as each title's sub-items.
        ArrayList<MultiItemEntity> res = new ArrayList<>();
        RetrofitBuilderTitle title = null;
        for (String entry : getResources().getStringArray(R.array.retrofit_builders)) {
            // An entry with fewer than four parts throws at builder[3]; any parts past the fourth
            // are ignored.
            String[] builder = entry.split(";");
            // A new title starts only when the district differs from the previous entry's. So A,
            // A, B gives titles A (two builders) and B, but A, B, A gives three titles.
            if (title == null || !title.getTitle().equals(builder[0])) {
                title = new RetrofitBuilderTitle(builder[0]);
                res.add(title);
            }
            title.addSubItem(new RetrofitBuilder(builder[1], builder[2], builder[3]));
        }
        return res;
    }
}
