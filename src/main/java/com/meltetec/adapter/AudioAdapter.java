/*
 * Shows AudioModel items in a RecyclerView. Each row has a fixed title plus that item's audio
 * length. The title is chosen on every bind from the boolean "SET_ENGLISH_ON" in the default
 * shared preferences, which defaults to true. True selects audioNepaliName and false selects
 * audioEngName. update swaps in a whole new list and redraws every row.
 */
package com.meltetec.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltetec.R;
import com.meltetec.model.AudioModel;

import java.util.ArrayList;

public class AudioAdapter
        extends
        RecyclerView.Adapter<AudioAdapter.ViewHolder> {

    private Context context;
    /**
     * Both titles are constants shared by every row; no title is taken from the items.
     */
    private String audioNepaliName = "अनुदान पाउने तरिका", audioEngName = "Procedure For Government Subsidy";

    private int lastPosition = -1;

    private ArrayList<AudioModel> totalList;


    /**
     * Replaces the list reference and calls notifyDataSetChanged, so every visible row rebinds.
     * pos does not affect the result.
     */
    public void update(ArrayList<AudioModel> totalList, int pos) {
        this.totalList = totalList;
        notifyDataSetChanged();
    }

    public AudioAdapter(ArrayList<AudioModel> totalList, Context context) {
        this.totalList = totalList;
        this.context = context;
    }


    /**
     * Leaves totalList and context null. A list must be supplied through update before
     * getItemCount runs, and context cannot be set afterwards.
     */
    public AudioAdapter() {

    }

    @Override
    public AudioAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // With no parent passed, the inflater does not apply the row root's layout_* attributes.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.audio_list_row, null);

        ViewHolder vh = new ViewHolder(v);

        return vh;
    }

    @Override
    public void onBindViewHolder(AudioAdapter.ViewHolder holder, final int position) {
        AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Read on each bind, so a changed preference takes effect as rows rebind.
        boolean englishOn = sharedPreferences.getBoolean("SET_ENGLISH_ON", true);

        // Any exception, such as a position beyond the list, is only printed. The row then keeps
        // the text from its previous binding.
        try {
            if (englishOn) {
                holder.tvTitle.setText(audioNepaliName);
                holder.tvDuration.setText(totalList.get(position).getAudioLength());
            } else {
                holder.tvTitle.setText(audioEngName);
                holder.tvDuration.setText(totalList.get(position).getAudioLength());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public int getItemCount() {
        return totalList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        public TextView tvTitle, tvDuration;

        public ViewHolder(View view) {
            super(view);
            tvTitle = (TextView) view.findViewById(R.id.title_txt);
            tvDuration = (TextView) view.findViewById(R.id.audio_duration);
        }
    }
}
