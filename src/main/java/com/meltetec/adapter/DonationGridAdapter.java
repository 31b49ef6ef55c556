/*
 * Binds a list of Grid_Model items into grid cards that each show the item's name and a drawable
 * chosen by its thumbnail resource id. onCreateViewHolder inflates cardview_grid and caches its
 * views in ViewHolder, and onBindViewHolder fills them from the item at the same position.
 */
package com.meltetec.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.meltetec.R;
import com.meltetec.model.Grid_Model;

import java.util.List;

public class DonationGridAdapter extends RecyclerView.Adapter<DonationGridAdapter.ViewHolder> {

    private Context mContext;
    /**
     * The list is kept by reference, so changes made to it elsewhere show only after this adapter
     * is notified.
     */
    List<Grid_Model> itemList;

    public DonationGridAdapter(Context mContext, List<Grid_Model> itemList) {
        this.mContext = mContext;
        this.itemList = itemList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while the parent
        // still supplies the layout params.
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_grid, parent, false);

        ViewHolder vh = new ViewHolder(layoutView);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final Grid_Model item = itemList.get(position);
        holder.tvspecies.setText(item.getName());
        // getThumbnail must return a drawable resource id, since setImageResource takes one.
        holder.imgThumbnail.setImageResource(item.getThumbnail());

    }



    @Override
    public int getItemCount() {
        return itemList.size();
    }

    /**
     * View holder class
     * */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imgThumbnail;
        public CardView cardViewGridView;
        public TextView tvspecies;

        public ViewHolder(View view) {

            super(view);

            imgThumbnail = (ImageView) view.findViewById(R.id.img_thumbnail);
            tvspecies = (TextView) view.findViewById(R.id.tv_species);
            cardViewGridView = (CardView)view.findViewById(R.id.card_view);


        }


    }
}
