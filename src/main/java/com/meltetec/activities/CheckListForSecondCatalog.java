/*
 * Shows the checklist of one second-catalogue model. It reads a serialized list of CheckList
 * objects from the intent and splits it into an ordered list of topics and a map from each topic
 * to its details. Both are passed to CheckListTwoExpandableListAdapter. It also logs the screen to
 * Firebase Analytics and sets up the toolbar, with a white back arrow and a title chosen by a
 * preference.
 */
package com.meltetec.activities;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.widget.ExpandableListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.meltetec.R;
import com.meltetec.adapter.CheckListTwoExpandableListAdapter;
import com.meltetec.app.FirebaseAnalyticsHelper;
import com.meltetec.model.catalogtwohelper.CheckList;
import com.meltetec.model.catalogtwohelper.TopicDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The checklist of one second-catalogue model: its topics as groups, each expanding into the
 * topic's detail lines. Twin of CheckListForFirstCatalog.
 */
public class CheckListForSecondCatalog extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the first catalogue's layout, which must contain the toolbar and the lvExp list
        // this screen looks up.
        setContentView(R.layout.activity_check_list_for_first_catalog);
        setToolbar();

        // The name is the formatted string resource filled with "Second Catalogue". It is passed
        // both as the screen name and as the screen class override.
        final String screenName = getString(R.string.analytics_checklist_screen, "Second Catalogue");
        FirebaseAnalyticsHelper.get().Firebase().setCurrentScreen(this, screenName, screenName);

        // The "CheckList" extra must be an ArrayList of CheckList. If it is absent the cast yields
        // null and the loop below throws.
        ArrayList<CheckList> checkList = (ArrayList<CheckList>) getIntent().getSerializableExtra("CheckList");
        ArrayList<String> listDataHeader = new ArrayList<>();
        HashMap<String, List<TopicDetail>> listDataChild = new HashMap<>();
        // The topic text is the map key. If two topics are equal, both headers are added but the
        // map keeps only the later detail list, so both groups show the same children.
        for (int i = 0; i < checkList.size(); i++) {
            listDataHeader.add(checkList.get(i).getTopic());
            listDataChild.put(checkList.get(i).getTopic(), checkList.get(i).getTopicDetails());
        }

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        float scale = getResources().getDisplayMetrics().density;
        ExpandableListView expListView = (ExpandableListView) findViewById(R.id.lvExp);
        // Moves the group indicator to between 50dp and 10dp from the right edge. For example, at
        // density 2 and a width of 1080, (int)(100.001) gives 100 and (int)(20.001) gives 20, so
        // the bounds are 980 and 1060.
        expListView.setIndicatorBounds(metrics.widthPixels - (int) (50 * scale + 0.001f), metrics.widthPixels - (int) (10 * scale + 0.001f));
        expListView.setAdapter(new CheckListTwoExpandableListAdapter(this, listDataHeader, listDataChild, this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow acts as back. The item is still passed to the superclass, whose return
        // value is used.
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The back-arrow drawable gets a white SRC_ATOP filter so it matches the white title.
        Drawable upArrow = getResources().getDrawable(R.drawable.ic_back_arrow);
        upArrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        // "SET_ENGLISH_ON" true, or unset, selects the Nepali title.
        if (PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("SET_ENGLISH_ON", true)) {
            getSupportActionBar().setTitle("चेकलिस्ट");
        } else {
            getSupportActionBar().setTitle("Checklist");
        }
    }
}
