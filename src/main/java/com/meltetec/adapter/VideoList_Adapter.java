/*
 * Lists videos as cards with a title, a length and a thumbnail loaded by Glide. Each bind reads
 * SET_ENGLISH_ON from the default shared preferences through the stored context to choose which
 * title field to show. The same context is handed to Glide for the image load.
 */
package com.meltetec.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltetec.R;
import com.meltetec.model.VideoList_Model;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class VideoList_Adapter extends RecyclerView.Adapter<VideoList_Adapter.ContactViewHolder> {

    private List<VideoList_Model> colorList;
    Context context;

    public VideoList_Adapter(Context context, List<VideoList_Model> colorList) {
        this.colorList = colorList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return colorList.size();
    }

    @Override
    public void onBindViewHolder(ContactViewHolder personViewHolder, final int i) {
        VideoList_Model ci = colorList.get(i);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        boolean value = prefs.getBoolean("SET_ENGLISH_ON", true);
        Log.e("GifHeaderParser", "Value: " + value);
        // True, which is also the default when the key is unset, shows getTitle_np, and false
        // shows getTitle_en. The length is set in both cases, so a recycled card never keeps an
        // earlier video's length.
        if (value) {
            personViewHolder.vName.setText(ci.getTitle_np());
            Log.e("GifHeaderParser", "GetTitle: " + ci.getVideo_length());
            personViewHolder.vDuration.setText(ci.getVideo_length());

        } else {
            personViewHolder.vName.setText(ci.getTitle_en());
            personViewHolder.vDuration.setText(ci.getVideo_length());
        }
        String thumb = ci.getThumb();

        // thumb is loaded center-cropped with a cross-fade. DiskCacheStrategy.ALL keeps both the
        // downloaded image and the cropped result on disk, so later binds of the same thumbnail
        // can skip the network.
        Glide.with(context)
                .load(thumb)
                .centerCrop()
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(personViewHolder.imageView);

    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // attachToRoot is false because the RecyclerView adds the card itself.
        View itemView = LayoutInflater.from(viewGroup.getContext()).
                inflate(R.layout.youtube_cardview, viewGroup, false);

        return new ContactViewHolder(itemView);
    }

    public static class ContactViewHolder extends RecyclerView.ViewHolder {

        protected TextView vName;
        protected TextView vResolution;
        protected TextView vDuration;
        protected ImageView imageView;

        public ContactViewHolder(View v) {
            super(v);
            vName = (TextView) v.findViewById(R.id.textView_VideoTitle);
            vDuration = (TextView) v.findViewById(R.id.tv_duration);
            vResolution = (TextView) v.findViewById(R.id.tv_resolution);
            imageView = (ImageView) v.findViewById(R.id.img_thumbnail);

        }

    }
}
