/*
 * Shows Mason_List entries as cards with a round profile photo and name, ward, experience and
 * phone lines. The adapter holds the list given to its constructor by reference. onBindViewHolder
 * reads the "SET_ENGLISH_ON" preference on every bind to choose the *_np fields with Nepali-script
 * labels or the plain fields with English labels. It then has Picasso load the photo.
 */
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
import com.meltetec.fragments.Fragment_Mason_DistrictWise;
import com.meltetec.model.Mason_List;
import com.meltetec.utils.BorderedCircleTransform;
import com.squareup.picasso.Picasso;

import java.util.List;

public class Mason_Adapter extends RecyclerView.Adapter<Mason_Adapter.ContactViewHolder> {

    /**
     * Each Mason_Adapter keeps its own list and context, so another adapter leaves this one's rows
     * as they are.
     */
    private List<Mason_List> colorList;
    private List<Mason_List> orig;
    Context context;
    Fragment_Mason_DistrictWise frag = new Fragment_Mason_DistrictWise();

    public static class ContactViewHolder extends RecyclerView.ViewHolder{

        protected ImageView profileImage;
        protected TextView tvName;
        protected TextView tvWardNo;
        protected TextView tvExperience;
        protected TextView tvPhone;
        protected TextView tvClusterNo;
        Context con;
        /**
         * The experience shares the row of the masons' list that shows a training type there.
         */
        public ContactViewHolder(View v, Context c) {
            super(v);
            con = c;

            // The views are looked up in card_view_mason, the same layout the MasonModel list
            // inflates.
            tvName =  (TextView) v.findViewById(R.id.textView_name);
            tvWardNo = (TextView) v.findViewById(R.id.textView_address);
            tvExperience = (TextView) v.findViewById(R.id.textView_contactNo);
            tvPhone = (TextView) v.findViewById(R.id.textView_phone);
            profileImage = (ImageView) v.findViewById(R.id.imageView_profile);



        }


    }


    public Mason_Adapter(List<Mason_List> contactList, Context c) {
        this.colorList = contactList;
        context = c;
    }

    @Override
    public int getItemCount() {
        return colorList.size();
    }

    @Override
    public void onBindViewHolder(ContactViewHolder contactViewHolder, int i) {
        Mason_List ci = colorList.get(i);
        // Defaults to true when unset.
        boolean sharedPreferenceEnglishValue = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("SET_ENGLISH_ON", true);
        if(sharedPreferenceEnglishValue){
            contactViewHolder.tvName.setText("नाम : "+ci.name_np);
            // Logs the Nepali-script name at debug level on every bind in that mode.
            Log.d("mason nepali name:",ci.name_np);
           contactViewHolder.tvWardNo.setText("वडा न्ं: " +ci.ward_no_np);

            contactViewHolder.tvExperience.setText("कामको अनुभव : " +ci.experience_np);
            contactViewHolder.tvPhone.setText("मोबाईल नम्बर : "+ci.contact_np);
        }else{
            contactViewHolder.tvName.setText("Name : "+ci.name);
            contactViewHolder.tvWardNo .setText("Ward No. : "+ci.ward_no);
            contactViewHolder.tvExperience .setText("Experience : "+ci.experience);
            contactViewHolder.tvPhone .setText("Contact : "+ci.contact);
        }

        String url = ci.photo_Url;

        // Picasso rejects an empty path with an exception. An empty URL is therefore replaced by a
        // non-empty string, and the request goes ahead with the placeholder in place.
        if(url.equals(""))  url = "www";
        // Every photo is resized to 400x400 before BorderedCircleTransform runs and before it
        // reaches the row's ImageView.
        Picasso.with(context).load(url)
                .placeholder(R.drawable.find_masion)
                .transform(new BorderedCircleTransform())
                .resize(400,400)
                .into(contactViewHolder.profileImage);

    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater. from(viewGroup.getContext()).inflate(R.layout.card_view_mason, viewGroup, false);

        // The holder receives this adapter's own context.
        return new ContactViewHolder(itemView, context);
    }




}
