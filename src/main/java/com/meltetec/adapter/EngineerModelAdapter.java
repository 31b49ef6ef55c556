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
import com.meltetec.model.EngContactModel;

import java.util.List;

/**
 * One row per engineer: name, VDC or municipality, district and contact, in Nepali or English
 * fields according to the language preference.
 */
public class EngineerModelAdapter extends RecyclerView.Adapter<EngineerModelAdapter.ContactViewHolder> {

    /**
     * Each adapter keeps its own context and list, so another adapter leaves this one's rows as
     * they are.
     */
    Context context;
    //List to store all the contact details
    private List<EngContactModel> colorList;

    //Constructor of this class
    public EngineerModelAdapter(List<EngContactModel> colorList, Context con) {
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
        EngContactModel ci = colorList.get(i);
        // True or unset selects the Nep getters; only a stored false selects the Eng ones.
        boolean english = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("SET_ENGLISH_ON",true);
        if (english){
            contactViewHolder.tvEngName.setText(ci.getEngNameNep());
            contactViewHolder.tvEngVdc.setText(ci.getEngVdcMuniNep());
            contactViewHolder.tvEngDistrict.setText(ci.getEngDistrictNep());
            contactViewHolder.tvEngContact.setText(ci.getEngContactNep());
        } else {
            contactViewHolder.tvEngName.setText(ci.getEngNameEng());
            contactViewHolder.tvEngVdc.setText(ci.getEngVdcMuniEng());
            contactViewHolder.tvEngDistrict.setText(ci.getEngDistrictEng());
            contactViewHolder.tvEngContact.setText(ci.getEngContactEng());
        }
    }

    //This method is called when the RecyclerView is loaded for the first time
    //This will be called repeatedly depending on the number of items in the Data Set to
    //load the RecyclerView items on the Screen
    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.eng_cont_row_item, viewGroup, false);

        // The holder receives the adapter's context, not the parent view's context.
        return new ContactViewHolder(itemView,context);
    }

    /**
     * ViewHolder Class to store the Initialized View present in the eng_cont_row_item layout
     */
    public static class ContactViewHolder extends RecyclerView.ViewHolder {
        //Variables to hold the views in eng_cont_row_item
        protected TextView tvEngName;
        protected TextView tvEngVdc;
        protected TextView tvEngDistrict;
        protected TextView tvEngContact;
        protected ImageView profileImage;
        Context con;

        //Constructor to initialize the variables holding the views in the ViewHolder class
        public ContactViewHolder(View v, Context context) {
            super(v);
            con = context;
            tvEngName = (TextView) v.findViewById(R.id.tv_name_eng);
            tvEngVdc = (TextView) v.findViewById(R.id.tv_vdc_municipality_eng);
            tvEngDistrict = (TextView) v.findViewById(R.id.tv_district_eng);
            tvEngContact = (TextView) v.findViewById(R.id.tv_contact_eng);
        }

    }
}
