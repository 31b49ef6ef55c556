/*
 * Shows a catalogue of building designs as a scrolling list and opens a detail screen for the
 * entry the user taps. onCreateView reads two JSON arrays from the app assets with getJSonData. It
 * picks one of them by the SET_ENGLISH_ON preference, sets the matching title and intro text, and
 * turns the chosen array into DUDBCHelperClass objects with parseJsonData. The resulting list
 * backs both the adapter and the tap handler, so a tapped position indexes the same list that drew
 * the row. A tap replaces the activity's container with Fragment_CheckList_Model and hands over
 * that entry's check lists and model numbers.
 */
package com.meltetec.fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltetec.R;
import com.meltetec.adapter.DUDBCFirstPageRecyclerViewAdapter;
import com.meltetec.adapter.RecyclerItemClickListener;
import com.meltetec.model.CheckList;
import com.meltetec.model.DUDBCHelperClass;
import com.meltetec.model.Model_number;
import com.meltetec.model.TopicDetail;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_DUDBC_Catalogue extends Fragment {

    /**
     * Assigned on each onCreateView, so they always refer to the list view and adapter of the
     * current view.
     */
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    /**
     * Copy of the SET_ENGLISH_ON preference, read when the view is built. True, which is also the
     * default when the key is absent, selects the _nep asset and the Devanagari texts; false
     * selects the _eng asset and the English texts.
     */
    private boolean setData;
    private SharedPreferences wmbPreference;

    public Fragment_DUDBC_Catalogue() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this fragment for options-menu callbacks from the hosting activity.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.fragment_dudbc_catalogue, container, false);
        // Both assets are read on every view creation, though only one is used. Either result can
        // be null when reading or parsing failed.
        JSONArray jsonTopics = null;
        JSONArray jsonTopics_nep = null;
        jsonTopics = getJSonData("dudbc_json_eng.json");
        jsonTopics_nep = getJSonData("dudbc_json_nep.json");
        // The preference is read each time the view is created, so a changed setting takes effect
        // the next time this screen is built.
        wmbPreference = PreferenceManager.getDefaultSharedPreferences(getActivity());
        setData = wmbPreference.getBoolean("SET_ENGLISH_ON", true);

        TextView title=(TextView) view.findViewById(R.id.intro_dudbc_title);
        TextView introText=(TextView) view.findViewById(R.id.description);
        // The two branches set up the list in the same way and differ only in the texts and the
        // data array they use.
        if(setData == true){
            introText.setText("\u0917\u094d\u0930\u093e\u092e\u0940\u0923 \u0906\u0935\u093e\u0938\u0915\u094b \u092a\u0941\u0928\u0903\u0928\u093f\u0930\u094d\u092e\u093e\u0923\u0915\u094b \u0932\u093e\u0917\u093f \u0921\u093f\u091c\u093e\u0907\u0928 \u0938\u0941\u091a\u093f \u0938\u092c\u0948 \u092d\u0941\u0915\u092e\u094d\u092a \u092a\u094d\u0930\u092d\u093e\u0935\u093f\u0924 \u0935\u0938\u094d\u0924\u0940 \u0938\u092e\u0941\u0926\u093e\u092f\u092e\u093e \u0906\u0935\u093e\u0938 \u092a\u0941\u0928\u0903\u0928\u093f\u0930\u094d\u092e\u093e\u0923\u0915\u094b \u0932\u093e\u0917\u093f \u0938\u0939\u092f\u094b\u0917 \u0917\u0930\u094d\u0928 \u0928\u093f\u0915\u093e\u0932\u093f\u090f\u0915\u094b \u0939\u094b\u0964 \u092f\u0938\u092e\u093e \u092d\u0942\u0915\u092e\u094d\u092a \u092a\u094d\u0930\u092d\u093e\u0935\u093f\u0924 \u0938\u092e\u0941\u0926\u093e\u092f\u0939\u0930\u0941\u0932\u0947 \u0905\u0935\u0932\u092e\u094d\u0935\u0928 \u0917\u0930\u094d\u0928 \u0938\u0915\u094d\u0928\u0947 \u0915\u093f\u0938\u093f\u092e\u0915\u093e \u0935\u093f\u092d\u093f\u0928\u094d\u0928 \u0921\u093f\u091c\u093e\u0928\u0939\u0930\u0942 \u0930\u093e\u0916\u093f\u090f\u0915\u093e \u091b\u0928\u094d\u0964\n\n\u092f\u0938 \u0921\u093f\u091c\u093e\u0907\u0928 \u0938\u0942\u091a\u0940\u092e\u093e \u0938\u092e\u093e\u0935\u0947\u0936 \u0917\u0930\u093f\u090f\u0915\u093e \u0938\u092c\u0948 \u0921\u093f\u091c\u093e\u0907\u0928\u0939\u0930\u0942 \u0938\u092e\u092f \u0938\u093e\u092a\u0947\u0915\u094d\u0937\u093f\u0924 \u092a\u0930\u093f\u0935\u0930\u094d\u0924\u093f\u0924 \u0942\u0928\u0947\u092a\u093e\u0932 \u0930\u093e\u0937\u094d\u091f\u094d\u0930\u093f\u092f \u092d\u0935\u0928 \u0938\u0902\u0939\u093f\u0924\u093e \u0905\u0928\u0941\u0938\u093e\u0930 \u0924\u092f\u093e\u0930 \u0917\u0930\u093f\u090f\u0915\u094b \u091b \u0930 \u0938\u0939\u0930\u0940 \u0935\u093f\u0915\u093e\u0938 \u0924\u0925\u093e \u092d\u0935\u0928 \u0928\u093f\u0930\u094d\u092e\u093e\u0923 \u0935\u093f\u092d\u093e\u0917\u092c\u093e\u091f \u092a\u0928\u093f \u0905\u0928\u0941\u092e\u094b\u0926\u093f\u0924 \u0917\u0930\u093f\u090f\u0915\u094b \u091b\u0964 ");
            title.setText("भूकम्प प्रतिरोधात्मक भवन निर्माणका डिजाइनहरु");

            try {
                    // A malformed entry throws JSONException, which skips the rest of this block;
                    // the list is then left with no adapter and no click listener, and it shows
                    // nothing. parseJsonData needs a non-null array.
                    final ArrayList<DUDBCHelperClass> dudbcList_nep = parseJsonData(jsonTopics_nep);
                    mRecyclerView = (RecyclerView) view.findViewById(R.id.my_recycler_view);
                    // Changes to the items do not resize the RecyclerView itself, which lets it
                    // skip some layout passes.
                    mRecyclerView.setHasFixedSize(true);
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    mAdapter = new DUDBCFirstPageRecyclerViewAdapter(dudbcList_nep, getActivity());
                    mRecyclerView.setAdapter(mAdapter);
                    // Each onCreateView inflates a new RecyclerView, so this listener is attached
                    // once per view and listeners do not pile up.
                    mRecyclerView.addOnItemTouchListener(
                            new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    Fragment fragment = new Fragment_CheckList_Model();
                                    Bundle args = new Bundle();
                                    // The position comes from the listener and indexes
                                    // dudbcList_nep, the same list the adapter draws, so on-screen
                                    // row n maps to element n.
                                    args.putSerializable("CheckList", dudbcList_nep.get(position).getCheckLists());
                                    args.putSerializable("ModelList", dudbcList_nep.get(position).getModel_numbers());
                                    fragment.setArguments(args);
                                    FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                                    // The four animations cover enter and exit, plus the reverse
                                    // pair used when Back pops this transaction.
                                    fragmentTransaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);

                                    // This replaces whatever sits in R.id.container of the
                                    // activity, not a view inside this fragment's layout. The
                                    // back-stack entry lets Back restore this catalogue.
                                    fragmentTransaction.replace(R.id.container, fragment);
                                    fragmentTransaction.addToBackStack("quiz1");
                                    fragmentTransaction.commit();

                                }

                            })
                    );
            }catch (JSONException e){
                e.printStackTrace();
            }
        }else{
            introText.setText("The Design Catalogue for Reconstruction of Rural Housing has been developed to support rural households to commence the reconstruction of their homes from a solid basis, by providing prototype and flexible house designs which can be adopted, and adapted, in all earthquake affected communities. \n\nThe designs provided in this catalogue have all been prepared in compliance with the revised National Building Code of Nepal and are approved by the Department of Urban Development and Building Construction (DUDBC).");
            title.setText("DESIGN CATALOGUE FOR RECONSTRUCTION OF EARTHQUAKE RESISTANT HOUSES");

            try {

                // Same flow as the other branch, but over the _eng array and with the English
                // texts.
                final ArrayList<DUDBCHelperClass> dudbcList = parseJsonData(jsonTopics);
                mRecyclerView = (RecyclerView) view.findViewById(R.id.my_recycler_view);
                mRecyclerView.setHasFixedSize(true);
                mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                mAdapter = new DUDBCFirstPageRecyclerViewAdapter(dudbcList, getActivity());
                mRecyclerView.setAdapter(mAdapter);
                mRecyclerView.addOnItemTouchListener(
                        new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                Fragment fragment = new Fragment_CheckList_Model();
                                Bundle args = new Bundle();
                                // The entry is looked up by position in dudbcList, the list the
                                // adapter was built from.
                                args.putSerializable("CheckList", dudbcList.get(position).getCheckLists());
                                args.putSerializable("ModelList", dudbcList.get(position).getModel_numbers());
                                fragment.setArguments(args);
                                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                                fragmentTransaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);

                                fragmentTransaction.replace(R.id.container, fragment);
                                fragmentTransaction.addToBackStack("quiz1");
                                fragmentTransaction.commit();

                            }

                        })
                );

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return  view;
    }


    /**
     * Builds one DUDBCHelperClass per element of topicArray, in array order, so list positions
     * match JSON positions. Every key is read with getString or getJSONArray, which throw
     * JSONException when the key is absent, so one bad element aborts the whole parse and no list
     * is returned. topicArray must be non-null; an empty array gives an empty list.
     */
    public ArrayList<DUDBCHelperClass> parseJsonData(JSONArray topicArray) throws JSONException {
        ArrayList<DUDBCHelperClass> helperClasses = new ArrayList<>();

        for (int k = 0; k < topicArray.length(); k++) {

            DUDBCHelperClass dudbcHelperClass = new DUDBCHelperClass();
            JSONObject jsonObject = topicArray.getJSONObject(k);
            dudbcHelperClass.setId(jsonObject.getString("id"));
            dudbcHelperClass.setIcon(jsonObject.getString("icon"));
            dudbcHelperClass.setStructural_type_short(jsonObject.getString("structural_type_short"));
            dudbcHelperClass.setStructural_type_long(jsonObject.getString("structural_type_long"));

            // Example: for check_list [{topic: A, topic_details: [{detail: x}, {detail: y}]}],
            // this loop yields one CheckList with topic A and two TopicDetail entries, x then y,
            // in that order.
            ArrayList<CheckList> checkListArrayList = new ArrayList<>();
            final JSONArray questionArray = jsonObject.getJSONArray("check_list");
            for (int i = 0; i < questionArray.length(); i++) {
                JSONObject questionObject = questionArray.getJSONObject(i);
                CheckList checkList = new CheckList();
                checkList.setTopic(questionObject.getString("topic"));
                JSONArray answerArray = questionObject.getJSONArray("topic_details");
                ArrayList<TopicDetail> topicDetailArrayList = new ArrayList<>();
                for (int j = 0; j < answerArray.length(); j++) {
                    // questionObject is reused to hold the detail object. The topic was already
                    // read above, so nothing later in this iteration needs the outer object.
                    questionObject = answerArray.getJSONObject(j);
                    TopicDetail topicDetail = new TopicDetail();
                    topicDetail.setDetail(questionObject.getString("detail"));
                    topicDetailArrayList.add(topicDetail);
                }
                checkList.setTopicDetails(topicDetailArrayList);
                checkListArrayList.add(checkList);
            }
            dudbcHelperClass.setCheckLists(checkListArrayList);


            // Each model_number element needs all five keys read below; missing any one of them
            // aborts the parse of the whole array.
            final JSONArray questionArray1 = jsonObject.getJSONArray("model_number");
            ArrayList<Model_number> checkListArrayList1 = new ArrayList<>();
            for (int i = 0; i < questionArray1.length(); i++) {
                JSONObject questionObject = questionArray1.getJSONObject(i);
                Model_number model_number = new Model_number();
                model_number.setDescription(questionObject.getString("description"));
                model_number.setModel_type(questionObject.getString("model_type"));
                model_number.setPhoto(questionObject.getString("photo"));
                model_number.setTable(questionObject.getString("table"));
                model_number.setModel_icon(questionObject.getString("model_icon"));
                checkListArrayList1.add(model_number);

            }
            dudbcHelperClass.setModel_numbers(checkListArrayList1);
            // Each topic is added only after both of its nested lists are complete.
            helperClasses.add(dudbcHelperClass);
        }
        return helperClasses;
    }

    /**
     * Reads a whole asset file into memory and parses it as a top-level JSON array. The buffer is
     * sized by available(), filled by a single read() call and decoded as UTF-8. Any IO or JSON
     * failure is printed and yields null instead of an exception, so callers get null for an asset
     * that cannot be opened or parsed.
     */
    private JSONArray getJSonData(String fileName) {

        try {
            InputStream jsonStream = getResources().getAssets().open(fileName);
            int size = jsonStream.available();
            byte[] buffer = new byte[size];
            jsonStream.read(buffer);
            jsonStream.close();
            String json = new String(buffer, "UTF-8");
            return new JSONArray(json);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Only delegates to the superclass; no extra work is done once the activity is created.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
