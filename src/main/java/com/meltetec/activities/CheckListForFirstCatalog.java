/*
 * Shows the checklist received in the intent as an expandable list, with each CheckList's topic as
 * a group header and its topic details as the children. onCreate first copies the topics into
 * title. prepareListData then builds the headers from title and pairs each one with details by
 * index, so the two lists must stay in step. The group indicator is pinned near the right edge
 * using dp converted to pixels. The toolbar title is Nepali or English depending on the
 * SET_ENGLISH_ON preference.
 */
package com.meltetec.activities;

import android.content.SharedPreferences;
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
import com.meltetec.adapter.CheckListExpandableListAdapter;
import com.meltetec.app.FirebaseAnalyticsHelper;
import com.meltetec.model.CheckList;
import com.meltetec.model.TopicDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CheckListForFirstCatalog extends AppCompatActivity {
    ExpandableListView expListView;

    CheckListExpandableListAdapter listAdapter;
    ArrayList<String> listDataHeader;
    HashMap<String, List<TopicDetail>> listDataChild;
    /**
     * Topics in the intent's order; prepareListData relies on entry i here matching item i of the
     * checklist.
     */
    ArrayList<String> title = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_list_for_first_catalog);
        setToolbar();

        final String screenName = getString(R.string.analytics_checklist_screen, "First Catalogue");
        // Reports the screen to Firebase Analytics under a name built from a string resource with
        // First Catalogue filled in.
        FirebaseAnalyticsHelper.get().Firebase().setCurrentScreen(this, screenName, screenName);

        // The extra must be present; an empty list yields an empty expandable list.
        final ArrayList<CheckList> checkList = (ArrayList<CheckList>) getIntent().getSerializableExtra("CheckList");
        for (int i = 0; i < checkList.size(); i++) {
            title.add(checkList.get(i).getTopic());
        }

        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int widthPixels = metrics.widthPixels;


        // get the listview
        expListView = (ExpandableListView) findViewById(R.id.lvExp);
        // Example: on a 1080 px wide screen at density 2.0, the indicator spans 980 to 1060 px,
        // which is 100 px to 20 px from the right edge.
        expListView.setIndicatorBounds(widthPixels - GetPixelFromDips(50), widthPixels - GetPixelFromDips(10));

        // preparing list data
        prepareListData(checkList);

        listAdapter = new CheckListExpandableListAdapter(this, listDataHeader, listDataChild, this);

        // setting list adapter
        expListView.setAdapter(listAdapter);

    }

    /**
     * Converts dp to pixels by multiplying by the display density and truncating; the 0.001 lifts
     * values that float error leaves just under a whole number, so 50 dp at density 2.0 gives 100.
     */
    public int GetPixelFromDips(float pixels) {
        // Get the screen's density scale
        final float scale = getResources().getDisplayMetrics().density;
        // Convert the dps to pixels, based on density scale
        return (int) (pixels * scale + 0.001f);
    }

    private void prepareListData(ArrayList<CheckList> checkList) {
        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<TopicDetail>>();


        for(int i=0;i<title.size();i++)
        {
            listDataHeader.add(title.get(i));

        }

        for (int i = 0; i < listDataHeader.size(); i++) {
            // Keys are topic strings, so two items with the same topic share one key and the later
            // item's details replace the earlier ones, while both headers remain.
            listDataChild.put(listDataHeader.get(i), checkList.get(i).getTopicDetails());
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow acts as back; the superclass result is still returned.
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
        Drawable upArrow = getResources().getDrawable(R.drawable.ic_back_arrow);
        upArrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        if (isNepaliSelected())
        {
            getSupportActionBar().setTitle("चेकलिस्ट");
        }else
        {
            getSupportActionBar().setTitle("Checklist");
        }

    }
    /**
     * Same flag as in CatalogTwoModelDetails: true, the default, selects the Nepali title.
     */
    private boolean isNepaliSelected() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        return sharedPreferences.getBoolean("SET_ENGLISH_ON", true);
    }
}
