/*
 * Shows a checklist entry and a list of models taken from the fragment's arguments, and swaps in a
 * detail fragment when either one is tapped. onCreateView inflates the layout, sets the two
 * checklist labels in the chosen language, and binds a RecyclerView over the "ModelList" argument.
 * Both click paths end in show(), which wraps one Serializable value in a fresh Bundle and
 * replaces the activity's container with the new fragment on the back stack.
 */
package com.meltetec.fragments;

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
import com.meltetec.adapter.CheckListAndModelRecyclerViewAdapter;
import com.meltetec.model.Model_number;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Fragment twin of DUDBC_CatalogFirstModels: the checklist row and the models of one category of
 * the first catalogue (arguments "CheckList" and "ModelList"). The checklist row opens
 * CheckListFragment and a model opens ModelDetailFragment, each in place of this one.
 */
public class Fragment_CheckList_Model extends Fragment {

    public Fragment_CheckList_Model() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_check_list_model, container, false);
        // The fragment must be created with a "ModelList" argument, because getArguments() returns
        // null when no arguments were set. The list is final so that the anonymous adapter below
        // can read it.
        final ArrayList<Model_number> modelList = (ArrayList<Model_number>) getArguments().getSerializable("ModelList");

        TextView checklist_tv = (TextView) view.findViewById(R.id.checklist_tv);
        TextView checklist_intro_tv = (TextView) view.findViewById(R.id.checklist_intro_tv);
        // A true SET_ENGLISH_ON, which is also what an unset preference yields, selects the Nepali
        // labels; false selects the English ones.
        if (PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("SET_ENGLISH_ON", true)) {
            checklist_tv.setText("चेक लिस्ट् ");
            checklist_intro_tv.setText("यसप्रकारको  डिजाइन अनुसार भवन निर्माणको प्राविधिक आवश्यकता");
        } else {
            checklist_tv.setText("Check List");
            checklist_intro_tv.setText("This check contains detailed list of Minimum Requirement(MRs)");
        }
        view.findViewById(R.id.linear_faq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "CheckList" argument is read at click time and passed on unchanged, under
                // the same key, to CheckListFragment.
                show(new CheckListFragment(), "CheckList", getArguments().getSerializable("CheckList"));
            }
        });

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.my_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new CheckListAndModelRecyclerViewAdapter(modelList, getActivity()) {
            @Override
            public void onBindViewHolder(ViewHolder holder, final int position) {
                super.onBindViewHolder(holder, position);
                // The listener is set on every bind because recycled holders are rebound to other
                // positions. Each rebind replaces the old listener, so a tap opens the model at
                // the holder's current position.
                holder.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        show(new ModelDetailFragment(), "model", modelList.get(position));
                    }
                });
            }
        });
        return view;
    }

    /**
     * Each call builds a new Bundle holding a single key, so the target fragment sees only that
     * value. replace removes whatever fragment sits in R.id.container, and addToBackStack(null)
     * lets Back pop the transaction, playing pop_enter and pop_exit, and bring this list back.
     */
    private void show(Fragment fragment, String key, Serializable value) {
        Bundle args = new Bundle();
        args.putSerializable(key, value);
        fragment.setArguments(args);
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
        fragmentTransaction.replace(R.id.container, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }
}
