/*
 * Supplies RecyclerView rows for a list of news items. Each row is inflated from news_list_row,
 * NewsViewHolder finds its title, date and thumbnail views once, and onBindViewHolder fills them
 * from the item at that position. The language preference is read again on every bind, so a change
 * shows on rows bound afterward.
 */
package com.meltetec.adapter;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltetec.R;
import com.meltetec.model.NewsAndEventsModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

/**
 * News rows, one per NewsAndEventsModel: title, date and time in the chosen language, and a
 * thumbnail. Taps are handled by the fragment that shows the list.
 */
public class NewsAndEvents_List_Adapter extends RecyclerView.Adapter<NewsAndEvents_List_Adapter.NewsViewHolder> {

    /**
     * Used by reference; getItemCount and binding read it directly, so it must not be null, and
     * changes to it need a notify call on the adapter.
     */
    private List<NewsAndEventsModel> newsList;
    Context context;

    public NewsAndEvents_List_Adapter(Context context, List<NewsAndEventsModel> newsList) {
        this.newsList = newsList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return newsList.size();
    }

    @Override
    public void onBindViewHolder(NewsViewHolder holder, int i) {
        NewsAndEventsModel news = newsList.get(i);
        // SET_ENGLISH_ON true (or never saved) selects the Nepali texts.
        if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("SET_ENGLISH_ON", true)) {
            holder.title.setText(news.getNews_title_np());
            // The date and time are joined with two spaces between them into the one date view.
            holder.date.setText(news.getNews_date_np() + "  " + news.getNews_time_np());
        } else {
            holder.title.setText(news.getNews_title_en());
            holder.date.setText(news.getNews_date_en() + "  " + news.getNews_time_en());
        }
        // Glide loads the thumbnail asynchronously, centre-crops it to fill the view, and
        // cross-fades it in; DiskCacheStrategy.ALL keeps both the source and the resized result on
        // disk.
        Glide.with(context)
                .load(news.getmThumbnail())
                .centerCrop()
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.thumbnail);
    }

    @Override
    public NewsViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).
                inflate(R.layout.news_list_row, viewGroup, false);
        return new NewsViewHolder(itemView);
    }

    /**
     * Holds the three views found at creation, so binding does no view lookups.
     */
    public static class NewsViewHolder extends RecyclerView.ViewHolder {

        protected TextView title;
        protected TextView date;
        protected ImageView thumbnail;

        public NewsViewHolder(View v) {
            super(v);
            title = (TextView) v.findViewById(R.id.news_row_title);
            date = (TextView) v.findViewById(R.id.news_row_date);
            thumbnail = (ImageView) v.findViewById(R.id.news_row_thumbnail);
        }
    }
}
