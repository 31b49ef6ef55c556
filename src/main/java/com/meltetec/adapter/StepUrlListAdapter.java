/*
 * Feeds a RecyclerView with one text row per StepsDownloadUrls entry, showing its title. The list
 * comes from the constructor or is swapped in by update, which redraws every row. For each row it
 * binds, onBindViewHolder reads the SET_ENGLISH_ON preference through the stored context.
 */
package com.meltetec.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltetec.R;
import com.meltetec.model.StepsDownloadUrls;

import java.util.ArrayList;

public class StepUrlListAdapter extends RecyclerView.Adapter<StepUrlListAdapter.ViewHolder> {

    private ArrayList<StepsDownloadUrls> totalList;
    private Context context;
    private int lastPosition = -1;

    /**
     * Leaves totalList null, so update must be called before the RecyclerView asks getItemCount
     * for a size.
     */
    public StepUrlListAdapter() {

    }

    public StepUrlListAdapter(ArrayList<StepsDownloadUrls> totalList, Context con) {
        this.totalList = totalList;
        this.context = con;

    }

    /**
     * Keeps the reference to tlist rather than copying it, so later changes to that list show
     * after the next notify.
     */
    public void update(ArrayList<StepsDownloadUrls> tlist, int index) {
        this.totalList = tlist;
        notifyDataSetChanged();
    }

    @Override
    public StepUrlListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View layoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.step_url_item_row, null);
        StepUrlListAdapter.ViewHolder rcv = new StepUrlListAdapter.ViewHolder(layoutView);

        return rcv;
    }

    @Override
    public void onBindViewHolder(StepUrlListAdapter.ViewHolder viewHolder, final int i) {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        boolean prefValue = prefs.getBoolean("SET_ENGLISH_ON", true);
        // Either value of SET_ENGLISH_ON, which is true when unset, shows getTitle(). An exception
        // here, such as an index past the end of the list, is printed and leaves the row's earlier
        // text in place.
        try{
        if (prefValue) {
            viewHolder.tvTitle.setText(totalList.get(i).getTitle());
            Log.e("tvTitle: ",totalList.get(i).getTitle());
        } else {
            viewHolder.tvTitle.setText(totalList.get(i).getTitle());
            Log.e("tvTitle: ",totalList.get(i).getTitle());
        }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return totalList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvTitle;

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            // message_txt must exist in step_url_item_row, or findViewById returns null and
            // tvTitle stays null.
            tvTitle = (TextView) itemLayoutView.findViewById(R.id.message_txt);
        }

    }

}
