/*
 * Shows the first design catalogue as a list of structural types read from a bundled JSON asset,
 * and opens DUDBC_CatalogFirstModels for the tapped type. onCreate reads both the English and
 * Nepali assets through getJSonData. It then loads the SET_ENGLISH_ON preference into setData and
 * lets that flag pick which array parseJsonData turns into DUDBCHelperClass objects. Each object
 * carries its checklist topics with their details and its model entries. The adapter and the click
 * listener share one parsed list, so a tapped position indexes it directly. setToolbar must run
 * after setData is assigned, because it picks the title from it.
 */
package com.meltetec.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltetec.R;
import com.meltetec.adapter.DUDBCFirstPageRecyclerViewAdapter;
import com.meltetec.adapter.RecyclerItemClickListener;
import com.meltetec.app.FirebaseAnalyticsHelper;
import com.meltetec.model.CheckList;
import com.meltetec.model.DUDBCHelperClass;
import com.meltetec.model.Model_number;
import com.meltetec.model.TopicDetail;
import com.belraren.NepaliTextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DUDBC_Catalog_first extends AppCompatActivity {

    private RecyclerView.Adapter mAdapter;
    private RecyclerView mRecyclerView;
    /**
     * Copy of the SET_ENGLISH_ON preference. When true, the Nepali heading, intro and asset are
     * used, otherwise the English ones; setToolbar reads it too.
     */
    private boolean setData;
    private SharedPreferences wmbPreference;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dudbc__catalog_first);

        // The screen name comes from a string resource with "First Catalogue" filled in, and is
        // passed as both the name and the class argument.
        String screenName = getString(R.string.analytics_categories_screen, "First Catalogue");
        FirebaseAnalyticsHelper.get().Firebase().setCurrentScreen(this, screenName, screenName);
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        TextView title = (TextView) toolbar.findViewById(R.id.toolbar_title);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        Drawable arrow = getResources().getDrawable(R.drawable.ic_back_arrow);
        arrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(arrow);
        // Both assets are read up front although only one is parsed below. Each call gives null
        // when its asset cannot be opened, read or parsed as a JSON array.
        final JSONArray jSonData = getJSonData("dudbc_json_eng.json");
        final JSONArray jSonData1 = getJSonData("dudbc_json_nep.json");
        wmbPreference = PreferenceManager.getDefaultSharedPreferences(this);
        // A missing preference counts as true, so a fresh install takes the first branch and gets
        // the Nepali title and intro.
        setData=wmbPreference.getBoolean("SET_ENGLISH_ON", true);
        NepaliTextView dudbcTitle= (NepaliTextView) findViewById(R.id.intro_dudbc_title);
        NepaliTextView dudbcIntro= (NepaliTextView) findViewById(R.id.description);
        // The English intro is set unconditionally and then overwritten in the true branch below.
        dudbcIntro.setText("The Design Catalogue for Reconstruction of Rural Housing has been developed to support rural households to commence the reconstruction of their homes from a solid basis, by providing prototype and flexible house designs which can be adopted, and adapted, in all earthquake affected communities. The designs provided in the catalogue cover four broad categories of building materials and typology. The designs provided in this catalogue have all been prepared in compliance with the revised National Building Code of Nepal and are approved by the Department of Urban Development and Building Construction (DUDBC).");
        // Placed after setData is assigned, because setToolbar chooses the title from that flag.
        setToolbar();
        if(setData) {
            dudbcTitle.setText("भूकम्प प्रतिरोधात्मक भवन पुनर्निर्माणको डिजाइनहरु");
            dudbcIntro.setText("शहरी विकास तथा भवन निर्माण विभाग द्वारा जारी गरिएको डिजाईनको पहिलो संस्करणमा मुख्यतया ग्रामीण भेगमा निर्माण गर्न सकिने किसिमका भवनहरुको बारेमा जानकारी दिईएको छ । सो डिजाईनहरुको जानकारी र निर्माणको क्रममा पुरा गर्नुपर्ने प्राविधिक मापदण्डहरु यस प्रकार रहेका छन् ˸");
            try {
                // A missing key anywhere in the asset throws here. The catch below only prints it,
                // and the recycler is then left with no adapter, so the screen shows just the
                // title and intro.
                final ArrayList<DUDBCHelperClass> dudbcList_nep = parseJsonData(jSonData1);
                mRecyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
                mRecyclerView.setNestedScrollingEnabled(false);
                // Fixed size tells the RecyclerView that item changes never resize the view
                // itself, so layout can skip re-measuring it.
                mRecyclerView.setHasFixedSize(true);
                mRecyclerView.setLayoutManager(new LinearLayoutManager(DUDBC_Catalog_first.this));
                mAdapter = new DUDBCFirstPageRecyclerViewAdapter(dudbcList_nep, DUDBC_Catalog_first.this);
                mRecyclerView.setAdapter(mAdapter);
                // Here we are passing each list item to next activity.
               //setting click listeners in this activities
                mRecyclerView.addOnItemTouchListener(
                        new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
                            // position indexes dudbcList_nep directly, which is valid because the
                            // adapter was built from this same list in the same order.
                            @Override public void onItemClick(View view, int position) {
                                Intent Categories_details = new Intent(DUDBC_Catalog_first.this,DUDBC_CatalogFirstModels.class);
                                // The extras keys CheckList and ModelList must match the keys
                                // DUDBC_CatalogFirstModels reads. The tapped type's checklists and
                                // models are handed over as one unit.
                                Categories_details.putExtra("CheckList", dudbcList_nep.get(position).getCheckLists());
                                Categories_details.putExtra("ModelList", dudbcList_nep.get(position).getModel_numbers());
                                startActivity(Categories_details);
                                // The analytics event is logged after the detail screen is
                                // started, once per tap.
                                FirebaseAnalyticsHelper.FirstCatalogue.SubCategories();
                            }
                        })
                );
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }else {
            try {
                // Same steps as the Nepali branch, but fed from the English asset.
                final ArrayList<DUDBCHelperClass> dudbcList = parseJsonData(jSonData);
                mRecyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
                mRecyclerView.setHasFixedSize(true);
                mRecyclerView.setLayoutManager(new LinearLayoutManager(DUDBC_Catalog_first.this));
                mAdapter = new DUDBCFirstPageRecyclerViewAdapter(dudbcList, DUDBC_Catalog_first.this);
                mRecyclerView.setAdapter(mAdapter);
                mRecyclerView.setNestedScrollingEnabled(false);

                mRecyclerView.addOnItemTouchListener(
                        new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
                            @Override public void onItemClick(View view, int position) {
                                //setting click listeners in this activities
                                Intent Categories_details = new Intent(DUDBC_Catalog_first.this,DUDBC_CatalogFirstModels.class);
                                Categories_details.putExtra("CheckList", dudbcList.get(position).getCheckLists());
                                Categories_details.putExtra("ModelList", dudbcList.get(position).getModel_numbers());
                                startActivity(Categories_details);
                                FirebaseAnalyticsHelper.FirstCatalogue.SubCategories();
                            }
                        })
                );
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads an asset file whole and parses it as a top-level JSON array. The buffer is sized from
     * available() and filled by a single read call. Any IOException or JSONException is printed,
     * and the initial null is returned, so callers get null rather than an exception.
     */
    private JSONArray getJSonData(String path) {
        JSONArray jsonArray = null;

            try {
                InputStream is = getResources().getAssets().open(path);
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                // Decoding as UTF-8 keeps non-ASCII text, such as Devanagari, intact.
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
     * Builds one DUDBCHelperClass per element of the top-level array, in asset order. jsonMainNode
     * must be non-null, and an empty array gives an empty list. Every element needs id, icon,
     * structural_type_short and structural_type_long, plus the arrays check_list and model_number.
     * getString or getJSONArray throws JSONException on any missing key, which ends the call with
     * no partial list. Example: one element whose check_list is
     * [{topic:"A",topic_details:[{detail:"x"}]}] and whose model_number is [] yields one helper
     * holding one CheckList with one TopicDetail and no models.
     */
    public ArrayList<DUDBCHelperClass> parseJsonData(JSONArray jsonMainNode) throws JSONException {
        ArrayList<DUDBCHelperClass> helperArrayList=new ArrayList<>();
            for (int y=0 ; y<jsonMainNode.length() ; y++)
            {
                DUDBCHelperClass dudbcObj=new DUDBCHelperClass();
                JSONObject jsonChildNode1 = jsonMainNode.getJSONObject(y);
                dudbcObj.setId(jsonChildNode1.getString("id"));
                dudbcObj.setIcon(jsonChildNode1.getString("icon"));
                dudbcObj.setStructural_type_short(jsonChildNode1.getString("structural_type_short"));
                dudbcObj.setStructural_type_long(jsonChildNode1.getString("structural_type_long"));

                // In this catalogue checklists hang directly under each structural type, not under
                // its models. Each topic keeps its details in asset order.
                ArrayList<CheckList> checkListArrayList=new ArrayList<>();
                JSONArray jsonChildNodeChecklists=jsonChildNode1.getJSONArray("check_list");
                for(int ck=0 ; ck<jsonChildNodeChecklists.length() ; ck++){
                    JSONObject jsonChildNodeCL=jsonChildNodeChecklists.getJSONObject(ck);
                    CheckList checkListObj=new CheckList();
                    checkListObj.setTopic(jsonChildNodeCL.getString("topic"));

                    JSONArray jsonChildNodeCLTopicDetails=jsonChildNodeCL.getJSONArray("topic_details");
                    ArrayList<TopicDetail> topicDetailArrayList=new ArrayList<>();
                    for(int t=0 ; t<jsonChildNodeCLTopicDetails.length() ; t++){
                        JSONObject jsonChildNodeCLTD=jsonChildNodeCLTopicDetails.getJSONObject(t);
                        TopicDetail topicDetailObject=new TopicDetail();
                        topicDetailObject.setDetail(jsonChildNodeCLTD.getString("detail"));
                        topicDetailArrayList.add(topicDetailObject);
                    }
                    checkListObj.setTopicDetails(topicDetailArrayList);
                    checkListArrayList.add(checkListObj);

                }
                dudbcObj.setCheckLists(checkListArrayList);

                // Each model entry must have all five string keys read below; extra keys are
                // ignored.
                JSONArray jsonChildNodeModelNumber=jsonChildNode1.getJSONArray("model_number");
                ArrayList<Model_number> modelNumbersArraylist=new ArrayList<>();
                for(int z=0 ; z<jsonChildNodeModelNumber.length() ; z++){
                    JSONObject jsonChildNode2=jsonChildNodeModelNumber.getJSONObject(z);
                    Model_number model_number=new Model_number();
                    model_number.setDescription(jsonChildNode2.getString("description"));
                    model_number.setModel_type(jsonChildNode2.getString("model_type"));
                    model_number.setPhoto(jsonChildNode2.getString("photo"));
                    model_number.setTable(jsonChildNode2.getString("table"));
                    model_number.setModel_icon(jsonChildNode2.getString("model_icon"));

                    modelNumbersArraylist.add(model_number);
                }
                dudbcObj.setModel_numbers(modelNumbersArraylist);

                helperArrayList.add(dudbcObj);

        }
        return helperArrayList;
    }
    /**
     * Re-installs the toolbar as the support action bar, tints the back arrow white and sets the
     * title from setData. It relies on setData already holding the preference value.
     */
    private void setToolbar() {
        Toolbar toolbar=(Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Drawable arrow = getResources().getDrawable(R.drawable.ic_back_arrow);
        arrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(arrow);
        if(setData){
            getSupportActionBar().setTitle("पहिलो संस्करण");
        }else{
            getSupportActionBar().setTitle("First Catalog");
        }
    }

}
