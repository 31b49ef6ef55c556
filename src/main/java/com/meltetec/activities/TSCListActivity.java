/*
 * Displays a fixed vertical list of entries built from string resources in a RecyclerView.
 * onCreate inflates the layout and sets up a toolbar with a white back arrow and no built-in
 * title. It then attaches TSCListAdapter and fills the backing list. Each entry holds three
 * strings taken from resources, so the text follows the device's current locale. A single
 * notifyDataSetChanged() after the last entry tells the adapter the whole list has changed.
 */
package com.meltetec.activities;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltetec.R;
import com.meltetec.adapter.TSCListAdapter;
import com.meltetec.model.TSCListModel;
import com.belraren.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class TSCListActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private TSCListAdapter mAdapter;
    /**
     * Backing list given to the adapter. It starts empty and is filled once per activity instance
     * in prepareTSCListData, so a recreated activity builds a new list instead of appending
     * duplicates.
     */
    private List<TSCListModel> tscListModel = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tsclist);
        initToolbar();
        // initRecyclerList also loads the data, so by the time onCreate returns the list already
        // holds all thirty entries.
        initRecyclerList();
    }

    public void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        // The title is set on the custom TextView inside the toolbar. The built-in action bar
        // title is hidden a few lines below, so only this text appears.
        toolbarTitle.setText("TSC List");
        setSupportActionBar(toolbar);

        // getSupportActionBar() returns this toolbar only because setSupportActionBar ran just
        // before.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        final Drawable upArrow = getResources().getDrawable(R.drawable.ic_back_arrow);
        // SRC_ATOP keeps the arrow's shape and replaces its colour with white.
        upArrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
    }

    public void initRecyclerList() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerviewTSCList);
        // The adapter is created around the still-empty list; prepareTSCListData adds the entries
        // afterwards.
        mAdapter = new TSCListAdapter(tscListModel);
        // A LinearLayoutManager lays the rows out in a single vertical column by default.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
        // Must run after the adapter is created and attached, because prepareTSCListData ends by
        // calling mAdapter.notifyDataSetChanged(), and mAdapter is null until then.
        prepareTSCListData();
    }

    private void prepareTSCListData() {
        // Entries are added in display order. Each takes a name string, a second string and a
        // number string, all resolved through getString.
        TSCListModel tsclistModel = new TSCListModel(getString(R.string.tsc_list_kamalai), getString(R.string.tsc_list_sindhuli), getString(R.string.tsc_list_kamalamai_number));
        tscListModel.add(tsclistModel);
        TSCListModel tsclistModel1 = new TSCListModel(getString(R.string.tsc_list_manthali), getString(R.string.tsc_list_ramechhap), getString(R.string.tsc_list_manthali_number));
        tscListModel.add(tsclistModel1);
        // This entry's second field is an empty string. Sixteen of the thirty entries pass ""
        // here: this one and the last fifteen.
        TSCListModel tsclistModel2 = new TSCListModel(getString(R.string.tsc_list_namobuddha), "", getString(R.string.tsc_list_namobuddha_number));
        tscListModel.add(tsclistModel2);
        TSCListModel tsclistModel3 = new TSCListModel(getString(R.string.tsc_list_jiri), getString(R.string.tsc_list_dolakha), getString(R.string.tsc_list_jiri_number));
        tscListModel.add(tsclistModel3);
        // This entry and the one before it use the same second resource, so that string can appear
        // more than once in the list.
        TSCListModel tsclistModel4 = new TSCListModel(getString(R.string.tsc_list_bhimeshar), getString(R.string.tsc_list_dolakha), getString(R.string.tsc_list_bhimeshwar_number));
        tscListModel.add(tsclistModel4);
        TSCListModel tsclistModel5 = new TSCListModel(getString(R.string.tsc_list_bidur), getString(R.string.tsc_list_nuwakot), getString(R.string.tsc_list_bidur_number));
        tscListModel.add(tsclistModel5);
        TSCListModel tsclistModel6 = new TSCListModel(getString(R.string.tsc_list_belkotgadhi), getString(R.string.tsc_list_nuwakot), getString(R.string.tsc_list__belkotgadhi_number));
        tscListModel.add(tsclistModel6);
        TSCListModel tsclistModel7 = new TSCListModel(getString(R.string.tsc_list_kaule), getString(R.string.tsc_list_nuwakot), getString(R.string.tsc_list_kaule_number));
        tscListModel.add(tsclistModel7);
        TSCListModel tsclistModel8 = new TSCListModel(getString(R.string.tsc_list_bhalche), getString(R.string.tsc_list_nuwakot), getString(R.string.tsc_list_bhalche_number));
        tscListModel.add(tsclistModel8);
        TSCListModel tsclistModel9 = new TSCListModel(getString(R.string.tsc_list_thulogaun), getString(R.string.tsc_list_rasuwa), getString(R.string.tsc_list_thulgaun_number));
        tscListModel.add(tsclistModel9);
        TSCListModel tsclistModel10 = new TSCListModel(getString(R.string.tsc_list_dadagaun), getString(R.string.tsc_list_rasuwa), getString(R.string.tsc_list_dadagaun_number));
        tscListModel.add(tsclistModel10);
        TSCListModel tsclistModel11 = new TSCListModel(getString(R.string.tsc_list_banepa), getString(R.string.tsc_list_kavre), getString(R.string.tsc_list_banepa_number));
        tscListModel.add(tsclistModel11);
        TSCListModel tsclistModel12 = new TSCListModel(getString(R.string.tsc_list_paanchkhal), getString(R.string.tsc_list_kavre), getString(R.string.tsc_list_paanchkhal_number));
        tscListModel.add(tsclistModel12);
        TSCListModel tsclistModel13 = new TSCListModel(getString(R.string.tsc_list_sangachowk), getString(R.string.tsc_list_sindhupalchowk), getString(R.string.tsc_list_sangha_number));
        tscListModel.add(tsclistModel13);
        TSCListModel tsclistModel14 = new TSCListModel(getString(R.string.tsc_list_gogane), getString(R.string.tsc_list_makwanpur), getString(R.string.tsc_list_gogane_number));
        tscListModel.add(tsclistModel14);
        // From here to the end, every entry passes an empty second string.
        TSCListModel tsclistModel15 = new TSCListModel(getString(R.string.tsc_list_charghare), "", getString(R.string.tsc_list_charghare_number));
        tscListModel.add(tsclistModel15);
        TSCListModel tsclistModel16 = new TSCListModel(getString(R.string.tsc_list_khadga), "", getString(R.string.tsc_list_khadga_number));
        tscListModel.add(tsclistModel16);
        TSCListModel tsclistModel17 = new TSCListModel(getString(R.string.tsc_list_manakamana), "", getString(R.string.tsc_list_manakamana_number));
        tscListModel.add(tsclistModel17);
        TSCListModel tsclistModel18 = new TSCListModel(getString(R.string.tsc_list_gorsyang), "", getString(R.string.tsc_list_gorsyang_number));
        tscListModel.add(tsclistModel18);
        TSCListModel tsclistModel19 = new TSCListModel(getString(R.string.tsc_list_dangsing), "", getString(R.string.tsc_list_dangsing_number));
        tscListModel.add(tsclistModel19);
        TSCListModel tsclistModel20 = new TSCListModel(getString(R.string.tsc_list_balkumari), "", getString(R.string.tsc_list_balkumari_number));
        tscListModel.add(tsclistModel20);
        TSCListModel tsclistModel21 = new TSCListModel(getString(R.string.tsc_list_kharanitar), "", getString(R.string.tsc_list_kharanitar_number));
        tscListModel.add(tsclistModel21);
        TSCListModel tsclistModel22 = new TSCListModel(getString(R.string.tsc_list_bageswori), "", getString(R.string.tsc_list_bageswori_number));
        tscListModel.add(tsclistModel22);
        TSCListModel tsclistModel23 = new TSCListModel(getString(R.string.tsc_list_bidur2), "", getString(R.string.tsc_list_bidur2_number));
        tscListModel.add(tsclistModel23);
        TSCListModel tsclistModel24 = new TSCListModel(getString(R.string.tsc_list_barsunchet), "", getString(R.string.tsc_list_barsunchet_number));
        tscListModel.add(tsclistModel24);
        TSCListModel tsclistModel25 = new TSCListModel(getString(R.string.tsc_list_kalyanpur), "", getString(R.string.tsc_list_kalyanpur_number));
        tscListModel.add(tsclistModel25);
        TSCListModel tsclistModel26 = new TSCListModel(getString(R.string.tsc_list_samari), "", getString(R.string.tsc_list_samari_number));
        tscListModel.add(tsclistModel26);
        TSCListModel tsclistModel27 = new TSCListModel(getString(R.string.tsc_list_deurali), "", getString(R.string.tsc_list_deurali_number));
        tscListModel.add(tsclistModel27);
        TSCListModel tsclistModel28 = new TSCListModel(getString(R.string.tsc_list_khanigaun), "", getString(R.string.tsc_list_khanigaun_number));
        tscListModel.add(tsclistModel28);
        TSCListModel tsclistModel29 = new TSCListModel(getString(R.string.tsc_list_kakani), "", getString(R.string.tsc_list_kakani_number));
        tscListModel.add(tsclistModel29);



        // A single notification after all thirty adds, instead of one per add, lets the
        // RecyclerView refresh once. Because this runs during onCreate, before the first layout
        // pass, that pass shows every entry anyway.
        mAdapter.notifyDataSetChanged();
    }

}
