/*
 * Shows DisplayDonation items as item_donation rows, each with a headline, a sub-headline and a
 * bitmap image. Rows are inflated into RecyclerViewHolders in onCreateViewHolder and filled by
 * position in onBindViewHolder, and getItemCount counts the constructor's list.
 */
package com.meltetec.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meltetec.R;
import com.meltetec.model.DisplayDonation;

import java.util.List;

public class DonationGridApapter extends RecyclerView.Adapter<RecyclerViewHolders> {

    private List<DisplayDonation> itemList;
    private Context context;

    public DonationGridApapter(Context context, List<DisplayDonation> itemList) {
        this.itemList = itemList;
        this.context = context;
    }

    @Override
    public RecyclerViewHolders onCreateViewHolder(ViewGroup viewGroup, final int i) {
        RecyclerViewHolders rcv = null;
        View layoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_donation, null);
        rcv = new RecyclerViewHolders(layoutView);

        return rcv;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolders holder, final int position) {
        holder.donationHeadline.setText(itemList.get(position).getHeadline());
        holder.donationSubHeadline.setText(itemList.get(position).getSubhead());
        // The image is already a Bitmap in memory and is set directly, not loaded from a resource
        // or url.
        holder.photo.setImageBitmap(itemList.get(position).getImage());
    }

    @Override
    public int getItemCount() {
        return this.itemList.size();
    }

}
