/*
 * Shows catalog-two TopicDetail entries as plain text rows in the
 * expandable_child_recyclerview_row layout, with each row's step_text set to one entry's detail.
 * The list is set by the two-argument constructor or replaced by update, and getItemCount and
 * onBindViewHolder both read whichever list was set last.
 */
package com.meltetec.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltetec.R;
import com.meltetec.model.catalogtwohelper.TopicDetail;

import java.util.List;

public class ExpandableChildTwoRecyclerViewAdapter extends RecyclerView.Adapter<ExpandableChildTwoRecyclerViewAdapter.ViewHolder> {
    private List<TopicDetail> totalList;
    private Context context;


    public ExpandableChildTwoRecyclerViewAdapter() {
    }

    public ExpandableChildTwoRecyclerViewAdapter(List<TopicDetail> expandableProductionList, Context context) {
        this.totalList = expandableProductionList;
        this.context = context;
    }

    /**
     * Swaps in the new list by reference and calls notifyDataSetChanged, so every visible row is
     * bound again.
     */
    public void update(List<TopicDetail> expandableProductionList, int mood) {
        this.totalList = expandableProductionList;
        notifyDataSetChanged();
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the layout.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.expandable_child_recyclerview_row, null);
        return new ViewHolder(itemView);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Any exception while reading the entry or setting its text is printed and not rethrown,
        // so the remaining rows still bind.
        try {
            holder.step.setText(totalList.get(position).getDetail());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // The count follows the list most recently given to the constructor or to update.
        return totalList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {



        public TextView step;

        public ViewHolder(View view) {
            super(view);


            step = (TextView) view.findViewById(R.id.step_text);



        }
    }
}
