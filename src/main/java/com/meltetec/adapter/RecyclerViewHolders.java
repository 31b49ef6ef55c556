/*
 * A row holder for an item with a headline, a subheadline and a photo. It listens for taps on the
 * whole row and shows a short toast with the row's position.
 */
package com.meltetec.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.meltetec.R;

public class RecyclerViewHolders extends RecyclerView.ViewHolder implements View.OnClickListener {

    public TextView donationHeadline, donationSubHeadline;
    public ImageView photo;
    public RecyclerViewHolders(View itemView){
        super(itemView);
        // The holder registers itself, so a tap anywhere on the row reaches onClick below.
        itemView.setOnClickListener(this);

        donationHeadline = (TextView)itemView.findViewById(R.id.donation_image_headline);
        donationSubHeadline = (TextView)itemView.findViewById(R.id.donation_image_subhead);
        photo = (ImageView)itemView.findViewById(R.id.frag_dontation_img);
    }

    @Override
    public void onClick(View view) {
        // getPosition reports the holder's position at the moment of the tap.
        Toast.makeText(view.getContext(),"Clicked Country Position = " +  getPosition(), Toast.LENGTH_SHORT).show();
    }
}
