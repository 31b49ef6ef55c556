/*
 * Shows a collapsible checklist in which each CheckList item from the arguments becomes a group
 * headed by its topic, with its topic details as the children. onCreateView pulls the list and
 * copies the topics into title. It then places the group indicator using the screen width. Last,
 * prepareListData pairs headers with details before the adapter is built.
 */
package com.meltetec.fragments;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;

import com.meltetec.R;
import com.meltetec.adapter.CheckListExpandableListAdapter;
import com.meltetec.model.CheckList;
import com.meltetec.model.TopicDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CheckListFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";



    ExpandableListView expListView;
    CheckListExpandableListAdapter listAdapter;
    /**
     * Children are keyed by header text, so two items with the same topic share one entry, which
     * holds the later item's details.
     */
    HashMap<String, List<TopicDetail>> listDataChild;
    ArrayList<String> listDataHeader;


    ArrayList<String> title=new ArrayList<>();

    private String mParam1;
    private String mParam2;

    public CheckListFragment() {
        // Required empty public constructor
    }

    public static CheckListFragment newInstance(String param1, String param2) {
        CheckListFragment fragment = new CheckListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
       View rootView = inflater.inflate(R.layout.fragment_check_list, container, false);



       // Needs an argument bundle that carries a serializable list under "CheckList". If the
       // bundle or the list is missing, a NullPointerException is thrown here or at list.size().
       ArrayList<CheckList> list= (ArrayList<CheckList>) getArguments().getSerializable("CheckList");

       // a view made again from the back stack starts the titles anew
       title.clear();
       for(int i=0; i<list.size();i++) {
           title.add(list.get(i).getTopic());
       }


        DisplayMetrics outMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);

        int width = outMetrics.widthPixels;


        // Place the group indicator at the right edge
        expListView = rootView.findViewById(R.id.lvExp);
        // The indicator spans from 50 dp to 10 dp in from the right edge. At 1080 px wide and
        // density 3, that is 930 to 1050 px.
        expListView.setIndicatorBounds(width - GetPixelFromDips(50),width - GetPixelFromDips(10));


        prepareListData(list);
        listAdapter = new CheckListExpandableListAdapter(getActivity(), listDataHeader, listDataChild,getActivity());

        // setting list adapter
        expListView.setAdapter(listAdapter);

        return rootView;
    }

    /**
     * Multiplies dp by the display density and truncates the result, for example 50 dp at density
     * 2 gives 100. The added 0.001 keeps a product such as 29.9999 from dropping to 29.
     */
    public int GetPixelFromDips(float pixels) {
        // Get the screen's density scale
        final float scale = getResources().getDisplayMetrics().density;
        // Convert the dps to pixels, based on density scale
        return (int) (pixels * scale + 0.001f);
    }

    private void prepareListData(ArrayList<CheckList> list) {
        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<TopicDetail>>();

        // Headers come from title, which onCreateView filled in the same order as list, so index i
        // in both refers to the same item.
        for(int i=0;i<title.size();i++){
            // Adding header data
            listDataHeader.add(title.get(i));
        }


        for(int i=0;i<listDataHeader.size();i++){
            // Adding child data
            listDataChild.put(listDataHeader.get(i), list.get(i).getTopicDetails());
        }

    }
}
