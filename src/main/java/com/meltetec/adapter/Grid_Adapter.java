/*
 * Shows Grid_Model items as grid cards, each with a name and a thumbnail. onCreateViewHolder
 * records a third of the parent's measured height, and onBindViewHolder applies that as every
 * card's height. Position 0 has its own view type and gets a fit-centre image with extra padding.
 * pxToDp turns the padding amount into a value scaled by the screen's horizontal density.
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
import com.bumptech.glide.Glide;

import java.util.List;

public class Grid_Adapter extends RecyclerView.Adapter<Grid_Adapter.ViewHolder> {
    /**
     * Written in onCreateViewHolder and read in onBindViewHolder. Binding therefore depends on at
     * least one holder having been created after the parent was measured.
     */
    int height,width, height_small;
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvspecies;
        public ImageView imgThumbnail;
        public CardView cardViewGridView;

        public ViewHolder(View view) {
            super(view);
            imgThumbnail = (ImageView) view.findViewById(R.id.img_thumbnail);
            tvspecies = (TextView) view.findViewById(R.id.tv_species);
            cardViewGridView = (CardView) view.findViewById(R.id.card_view);
        }
    }
    List<Grid_Model> itemList;
    private Context mContext;
    public Grid_Adapter(Context mContext, List<Grid_Model> itemList) {
        this.mContext = mContext;
        this.itemList = itemList;
    }
    @Override
    public int getItemViewType(int position) {
        // The first item gets its own view type. RecyclerView pools holders per type, so the
        // holder padded below is only reused for position 0, and other rows never inherit that
        // padding.
        if(position == 0)
            return 1;
        return super.getItemViewType(position);
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflating grid card layout
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardview_grid, parent, false);
        //setting height of cardview dynamically

        height = parent.getMeasuredHeight()/3;
        width = parent.getMeasuredWidth()/3;
        return new ViewHolder(itemView);
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        //set data to views
        Grid_Model a = itemList.get(position);
        holder.tvspecies.setText(a.getName());
        // Passes the model's thumbnail resource as Glide's placeholder for an empty load string.
        Glide.with(mContext).load("").placeholder(a.getThumbnail()).crossFade().into(holder.imgThumbnail);
        //Stylish Image for first item
        if (position == 0) {
            holder.imgThumbnail.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // All four sides get the same scaled padding.
            holder.imgThumbnail.setPadding(pxToDp(20),pxToDp(20),pxToDp(20),pxToDp(20));
        }
        // A parent measured at 900 px tall gives every card a height of 300 px.
        holder.cardViewGridView.getLayoutParams().height = height;
    }
    //method to convert px to dp
    public int pxToDp(final int px) {

        // horizontal dots per inch
        float densityDpi = mContext.getResources().getDisplayMetrics().xdpi;

        // Divides by 160, the baseline density. An xdpi of 320 gives a factor of 2, so pxToDp(20)
        // returns 10.
        float dp = densityDpi / 160f;
        return Math.round(px / dp);
    }


    @Override
    public int getItemCount() {
        return itemList.size();
    }
}
