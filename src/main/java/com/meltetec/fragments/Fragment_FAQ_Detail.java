/*
 * Lists the questions and answers of one FAQ category: onCreateView reads the list from the
 * "questionsAnswers" argument and hands it to FAQDetailRecyclerViewAdapter in a vertical
 * RecyclerView.
 */
package com.meltetec.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltetec.R;
import com.meltetec.adapter.FAQDetailRecyclerViewAdapter;
import com.meltetec.model.Questions;

import java.util.ArrayList;

/**
 * The questions and answers of one FAQ category, passed as the "questionsAnswers" argument.
 */
public class Fragment_FAQ_Detail extends Fragment {

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_faq_detail, container, false);
        // The argument must be an ArrayList of Questions stored as a Serializable; the cast is
        // unchecked, hence the suppressed warning on the method.
        ArrayList<Questions> questions = (ArrayList<Questions>) getArguments().getSerializable("questionsAnswers");
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.faq_detail_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new FAQDetailRecyclerViewAdapter(questions, getContext()));
        return view;
    }
}
