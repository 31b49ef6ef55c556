/*
 * Inflates the statistics layout and sets its textView11 view to the title_coming_soon string
 * resource; this screen loads no other data and has no other behavior.
 */
package com.meltetec.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meltetec.R;
import com.belraren.BaseFragment;

public class Fragment_Statistics extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.statistics_activity, container, false);
        TextView textView = view.findViewById(R.id.textView11);
        textView.setText(R.string.title_coming_soon);
        return view;
    }
}
