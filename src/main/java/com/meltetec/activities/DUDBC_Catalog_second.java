/*
 * Shows the second design catalogue as a list of structural types parsed from a bundled JSON
 * asset; tapping a type opens DUDBC_CatalogSecondModels for it. onCreate sets up the toolbar,
 * reads SET_ENGLISH_ON into setData, and uses it to choose the heading placed in the custom
 * toolbar_title view. parseJsonData turns the array into DUDBCCatalogTwoHelper objects. Unlike the
 * first catalogue, each checklist is nested under a model entry instead of under the type. The
 * adapter and click handler share one parsed list, so positions index it directly. The action
 * bar's Up button is routed to onBackPressed.
 */
package com.meltetec.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltetec.R;
import com.meltetec.adapter.DUDBCCatalogTwoStructureAdapter;
import com.meltetec.adapter.RecyclerItemClickListener;
import com.meltetec.app.FirebaseAnalyticsHelper;
import com.meltetec.model.catalogtwohelper.CheckList;
import com.meltetec.model.catalogtwohelper.DUDBCCatalogTwoHelper;
import com.meltetec.model.catalogtwohelper.ModelNumber;
import com.meltetec.model.catalogtwohelper.TopicDetail;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DUDBC_Catalog_second extends AppCompatActivity {

    private RecyclerView.Adapter mAdapter;
    private RecyclerView mRecyclerView;
    private boolean setData;
    private SharedPreferences wmbPreference;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dudbc__catalog_second);
        FirebaseAnalyticsHelper.with(this);
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        TextView title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The built-in title is hidden because the heading is written into the custom
        // toolbar_title view below.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        Drawable arrow = getResources().getDrawable(R.drawable.ic_back_arrow);
        arrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(arrow);
        // Each call gives null when the asset cannot be opened, read or parsed as a JSON array.
        final JSONArray jSonData = getJSonData("dudbc_catalog_two_english.json");
        final JSONArray jSonData1 = getJSonData("dudbc_catalog_two_english.json");

        wmbPreference = PreferenceManager.getDefaultSharedPreferences(this);
        // A missing preference counts as true, so a fresh install takes the first branch with the
        // Nepali heading.
        setData=wmbPreference.getBoolean("SET_ENGLISH_ON", true);
        TextView dudbcTitle= (TextView) findViewById(R.id.intro_dudbc_title);
        TextView dudbcIntro= (TextView) findViewById(R.id.description);

        // Only the heading differs between the two branches; the intro paragraph set in each is
        // the same English text.
        if(setData) {
            title.setText("दोस्रो संस्करण");
            dudbcIntro.setText(" DUDBC has prepared a second volume of the Design Catalogue entitled and named it as “Catalogue for Reconstruction of Earthquake Resistant Houses Volume II\". The Catalogue includes architectural designs, structural detailing and material estimates. The model designs of seventeen houses provided in the catalogue are placed under the following twelve technologies detailed below: The main objective of the catalogue is to support urban and rural households in the reconstruction of their houses. The designs provided in this catalogue are based on calculations, model tests and analytical tests as these technologies are not covered by Nepal National Building Code, 2060.");
            try {
                // If parsing fails, the exception message is shown in a short Toast, and the list
                // is left without an adapter.
                final ArrayList<DUDBCCatalogTwoHelper> dudbcList_nep = parseJsonData(jSonData1);
                mRecyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
                // Nested scrolling is disabled, and setHasFixedSize tells layout that item changes
                // never resize the RecyclerView itself.
                mRecyclerView.setNestedScrollingEnabled(false);
                mRecyclerView.setHasFixedSize(true);
                mRecyclerView.setLayoutManager(new LinearLayoutManager(DUDBC_Catalog_second.this));
                mAdapter = new DUDBCCatalogTwoStructureAdapter(dudbcList_nep, DUDBC_Catalog_second.this);
                mRecyclerView.setAdapter(mAdapter);

                //setting click listeners in this activities

                mRecyclerView.addOnItemTouchListener(
                        new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
                            // position indexes dudbcList_nep directly, which holds because the
                            // adapter was built from the same list.
                            @Override public void onItemClick(View view, int position) {
                                Intent Categories_details = new Intent(DUDBC_Catalog_second.this,DUDBC_CatalogSecondModels.class);
                                // The extras keys ModelList and id must match what
                                // DUDBC_CatalogSecondModels reads. Only the type's models, each
                                // with its own checklists, and its id are passed.
                                Categories_details.putExtra("ModelList", dudbcList_nep.get(position).getModelNumber());
                                Categories_details.putExtra("id", dudbcList_nep.get(position).getId());
                                startActivity(Categories_details);
                                // The analytics event is logged after the detail screen is
                                // started, once per tap.
                                FirebaseAnalyticsHelper.SecondCatalogue.SubCategories();
                            }
                        })
                );


                // Here we are passing each list item to next activity.

            } catch (JSONException e) {
                Toast.makeText(DUDBC_Catalog_second.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }

        } else {
            title.setText("Second Catalog");

            dudbcIntro.setText(" DUDBC has prepared a second volume of the Design Catalogue entitled and named it as “Catalogue for Reconstruction of Earthquake Resistant Houses Volume II\". The Catalogue includes architectural designs, structural detailing and material estimates. The model designs of seventeen houses provided in the catalogue are placed under the following twelve technologies detailed below: The main objective of the catalogue is to support urban and rural households in the reconstruction of their houses. The designs provided in this catalogue are based on calculations, model tests and analytical tests as these technologies are not covered by Nepal National Building Code, 2060.");
            try {
                // Same steps as the first branch, but the heading is "Second Catalog".
                final ArrayList<DUDBCCatalogTwoHelper> dudbcList = parseJsonData(jSonData);
                mRecyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
                mRecyclerView.setNestedScrollingEnabled(false);
                mRecyclerView.setHasFixedSize(true);
                mRecyclerView.setLayoutManager(new LinearLayoutManager(DUDBC_Catalog_second.this));
                mAdapter = new DUDBCCatalogTwoStructureAdapter(dudbcList, DUDBC_Catalog_second.this);
                mRecyclerView.setAdapter(mAdapter);
                mRecyclerView.setNestedScrollingEnabled(false);

                //setting click listeners in this activities

                mRecyclerView.addOnItemTouchListener(
                        new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
                            @Override public void onItemClick(View view, int position) {
                                Intent Categories_details = new Intent(DUDBC_Catalog_second.this,DUDBC_CatalogSecondModels.class);
                                Categories_details.putExtra("ModelList", dudbcList.get(position).getModelNumber());
                                Categories_details.putExtra("id", dudbcList.get(position).getId());

                                startActivity(Categories_details);
                                FirebaseAnalyticsHelper.SecondCatalogue.SubCategories();
                            }
                        })
                );


            } catch (JSONException e) {
                Toast.makeText(DUDBC_Catalog_second.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }

    }
    /**
     * Reads the asset whole, with the buffer sized from available() and filled by one read, then
     * decodes it as UTF-8 and parses a top-level JSON array. Any IOException or JSONException is
     * printed and null is returned instead.
     */
    private JSONArray getJSonData(String path) {
        JSONArray jsonArray = null;

        try {
            InputStream is = getResources().getAssets().open(path);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String json = new String(buffer, "UTF-8");
            jsonArray=new JSONArray(json);

        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    /**
     * Builds one DUDBCCatalogTwoHelper per top-level element, in order; an empty array gives an
     * empty list and jsonMainNode must be non-null. Each element needs id, icon,
     * structural_type_short, structural_type_long and a model_number array. Each model needs
     * model_type, photo, table and model_icon, and a check_list array whose items hold a topic and
     * a topic_details array of objects with detail. Any missing key throws JSONException out of
     * the whole call. Example: a type with two models, each with one topic of three details, gives
     * one helper holding two ModelNumbers, each with one CheckList of three TopicDetails.
     */
    public ArrayList<DUDBCCatalogTwoHelper> parseJsonData(JSONArray jsonMainNode) throws JSONException {
        ArrayList<DUDBCCatalogTwoHelper> dudbcObjectList=new ArrayList<>();
            for (int y=0 ; y<jsonMainNode.length() ; y++)
            {
                DUDBCCatalogTwoHelper dudbcObj=new DUDBCCatalogTwoHelper();
                JSONObject jsonChildNode1 = jsonMainNode.getJSONObject(y);
                dudbcObj.setId(jsonChildNode1.getString("id"));
                dudbcObj.setIcon(jsonChildNode1.getString("icon"));
                dudbcObj.setStructuralTypeShort(jsonChildNode1.getString("structural_type_short"));
                dudbcObj.setStructuralTypeLong(jsonChildNode1.getString("structural_type_long"));

                JSONArray jsonChildNodeModelNumber=jsonChildNode1.getJSONArray("model_number");
                ArrayList<ModelNumber> modelNumbersArraylist=new ArrayList<>();
                for(int z=0 ; z<jsonChildNodeModelNumber.length() ; z++){
                    JSONObject jsonChildNodeMN=jsonChildNodeModelNumber.getJSONObject(z);
                    ModelNumber model_number=new ModelNumber();
                    // No description key is read here, unlike the first catalogue's model entries.
                    model_number.setModelType(jsonChildNodeMN.getString("model_type"));
                    model_number.setPhoto(jsonChildNodeMN.getString("photo"));
                    model_number.setTable(jsonChildNodeMN.getString("table"));
                    model_number.setModelIcon(jsonChildNodeMN.getString("model_icon"));

                    // Checklists are parsed per model, three levels below the top-level array.
                    JSONArray jsonChildNodeCheckLists=jsonChildNodeMN.getJSONArray("check_list");
                    ArrayList<CheckList> checkListArrayList=new ArrayList<>();
                    for(int j=0 ; j<jsonChildNodeCheckLists.length() ; j++){
                        JSONObject jsonChildNodeCheckList=jsonChildNodeCheckLists.getJSONObject(j);
                        CheckList checkList=new CheckList();
                        checkList.setTopic(jsonChildNodeCheckList.getString("topic"));

                        JSONArray jsonChildNodeTopicDetails=jsonChildNodeCheckList.getJSONArray("topic_details");
                        ArrayList<TopicDetail> topicDetailArrayList=new ArrayList<>();
                        for(int i=0 ; i<jsonChildNodeTopicDetails.length() ; i++){
                            JSONObject jsonChildNodeTopicDetail=jsonChildNodeTopicDetails.getJSONObject(i);
                            TopicDetail topicDetail=new TopicDetail();
                            topicDetail.setDetail(jsonChildNodeTopicDetail.getString("detail"));
                            topicDetailArrayList.add(topicDetail);
                        }
                        checkList.setTopicDetails(topicDetailArrayList);
                        checkListArrayList.add(checkList);

                    }
                    // The checklist is attached before the model is added, so every model in the
                    // list already carries its checklists.
                    model_number.setCheckList(checkListArrayList);

                    modelNumbersArraylist.add(model_number);

                }
                dudbcObj.setModelNumber(modelNumbersArraylist);

                dudbcObjectList.add(dudbcObj);

        }
        return dudbcObjectList;
    }

    /**
     * Does no more than the default back action; onOptionsItemSelected routes the Up button here.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The Up/Home id triggers onBackPressed. Then, as for every other item, control falls through,
     * and the result of the superclass call is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }


}
