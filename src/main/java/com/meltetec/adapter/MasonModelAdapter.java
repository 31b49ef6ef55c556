/*
 * Shows MasonModel entries as cards with name, ward number and training type, each line prefixed
 * by a label. The list and context are static fields, so every instance shares them and the latest
 * constructor or UpdateAdapter call wins. onBindViewHolder reads the "SET_ENGLISH_ON" preference
 * on every bind to choose the Nepali-script or English text fields.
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
import com.meltetec.model.MasonModel;

import java.util.List;

public class MasonModelAdapter extends RecyclerView.Adapter<MasonModelAdapter.ContactViewHolder> {

    /**
     * Static: one list for all instances, replaced on each construction.
     */
    private static List<MasonModel> colorList;
    /**
     * Static as well. It is used both by the preference lookup and to give each holder its
     * context.
     */
    static Context context;

    public static class ContactViewHolder extends RecyclerView.ViewHolder{

        protected ImageView profileImage;
        protected TextView tvName;
        protected TextView tvWardNo;
        protected TextView tvTrainType;
        Context con;
        public ContactViewHolder(View v, Context c) {
            super(v);
            con = c;
            tvName =  (TextView) v.findViewById(R.id.textView_name);
            tvWardNo = (TextView)  v.findViewById(R.id.textView_address);
            tvTrainType = (TextView)  v.findViewById(R.id.textView_contactNo);
        }
    }

    /**
     * Appends rather than replaces, and the static list is the same object the constructor
     * received. The caller's list therefore grows too, and a newList holding items already present
     * adds them again.
     */
    public void UpdateAdapter(List<MasonModel> newList, Context c){

        colorList.addAll(newList);
        context = c;
        notifyDataSetChanged();
    }

    public MasonModelAdapter(List<MasonModel> contactList, Context c) {
        // Writes the static field through the instance, so any existing MasonModelAdapter also
        // starts reading this list.
        this.colorList = contactList;
        context = c;
    }

    @Override
    public int getItemCount() {
        return colorList.size();
    }

    @Override
    public void onBindViewHolder(ContactViewHolder contactViewHolder, int i) {
        MasonModel ci = colorList.get(i);
        // Defaults to true when unset. True binds the *Np getters with Nepali-script labels, and
        // false binds the *Eng getters with English labels.
        boolean sharedPreferenceEnglishValue = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("SET_ENGLISH_ON", true);
        if(sharedPreferenceEnglishValue){
            contactViewHolder.tvName.setText("नाम : "+ci.getFullNameNp());
            // Logs the Nepali-script name at debug level on every bind in that mode.
            Log.d("mason nepali name:",ci.getFullNameNp());
           contactViewHolder.tvWardNo.setText("वडा न्ं: " +ci.getWardNoNp());
            contactViewHolder.tvTrainType.setText("कामको अनुभव : " +ci.getTrainingTypeNp());
        }else{
            contactViewHolder.tvName.setText("Name : "+ci.getFullNameEng());
            contactViewHolder.tvWardNo .setText("Ward No. : "+ci.getWardNoEng());
            contactViewHolder.tvTrainType .setText("Experience : "+ci.getTrainingTypeEng());
        }
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater. from(viewGroup.getContext()).inflate(R.layout.card_view_mason, viewGroup, false);

        // Passes the static context, so the holder gets whichever context was set last.
        return new ContactViewHolder(itemView, context);
    }
}
