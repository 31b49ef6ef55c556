package com.meltetec.adapter;

import android.content.Context;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltetec.R;
import com.meltetec.model.DistrictOfficesModel;

import java.util.List;

/**
 * One card per district office, showing name, district and post under a label set chosen by the
 * language preference.
 */
public class DistrictOfficeModelAdapter extends RecyclerView.Adapter<DistrictOfficeModelAdapter.ContactViewHolder> {

    /**
     * Each adapter keeps its own context and list, so another adapter leaves this one's rows as
     * they are.
     */
    Context context;
    //List to store all the district office details
    private List<DistrictOfficesModel> colorList;

    /**
     * Appends to the current list rather than replacing it, so repeated calls accumulate entries.
     * The list given to the constructor is modified in place. An unmodifiable list there makes
     * this throw.
     */
    public void UpdateAdapter(List<DistrictOfficesModel> contactList, Context con){
        colorList.addAll(contactList);
        context = con;
        notifyDataSetChanged();
    }

    //Constructor of this class
    public DistrictOfficeModelAdapter(List<DistrictOfficesModel> colorList, Context con) {
        this.colorList = colorList;
        context = con;
    }

    @Override
    public int getItemCount() {
        return colorList.size();
    }

    //This method is called when binding the data to the views being created in RecyclerView
    @Override
    public void onBindViewHolder(ContactViewHolder contactViewHolder, int i) {
        DistrictOfficesModel ci = colorList.get(i);
        // The preference defaults to true when never stored, so the Devanagari labels show unless
        // SET_ENGLISH_ON was saved as false. Both branches read the same Np fields; only the
        // labels differ.
        boolean english = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("SET_ENGLISH_ON",true);
        if (english){
            contactViewHolder.tvName.setText("नाम : " + ci.getFullNameNp());
            Log.d("Office name:", ci.getFullNameNp());
            contactViewHolder.tvWardNo.setText("जिल्लां: " + ci.getDistrictNp());
            contactViewHolder.tvTrainType.setText("दर्जा : " + ci.getPostNp());
        } else {
            contactViewHolder.tvName.setText("Name : " + ci.getFullNameNp());
            contactViewHolder.tvWardNo.setText("District: " + ci.getDistrictNp());
            contactViewHolder.tvTrainType.setText("Post : " + ci.getPostNp());
        }
    }

    //This method is called when the RecyclerView is loaded for the first time
    //This will be called repeatedly depending on the number of items in the Data Set to
    //load the RecyclerView items on the Screen
    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.card_view_mason, viewGroup, false);

        return new ContactViewHolder(itemView,context);
    }

    /**
     * ViewHolder Class to store the Initialized View present in the card_view_mason layout
     */
    public static class ContactViewHolder extends RecyclerView.ViewHolder {
        //Variables to hold the views in card_view_mason
        protected TextView tvName;
        protected TextView tvWardNo;
        protected TextView tvTrainType;
        protected ImageView profileImage;
        Context con;

        //Constructor to initialize the variables holding the views in the ViewHolder class
        public ContactViewHolder(View v, Context context) {
            super(v);
            con = context;
            tvName = (TextView) v.findViewById(R.id.textView_name);
            tvWardNo = (TextView) v.findViewById(R.id.textView_address);
            tvTrainType = (TextView) v.findViewById(R.id.textView_contactNo);
        }
    }
}
