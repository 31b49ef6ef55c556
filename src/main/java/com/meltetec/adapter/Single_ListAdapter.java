/*
 * Lists District_DataList entries as single-line cards, showing each district's Nepali or English
 * name according to the SET_ENGLISH_ON preference. onCreateViewHolder inflates
 * cardview_district_item. onBindViewHolder reads the preference into fields and sets the name.
 * getItem lets callers map a position back to its entry.
 */
package com.meltetec.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltetec.R;
import com.meltetec.activities.EngineerContacts_DistrictList_Activity;
import com.meltetec.model.District_DataList;

import java.util.List;

public class Single_ListAdapter extends RecyclerView.Adapter<Single_ListAdapter.ContactViewHolder> {
    Context context;
    private List<District_DataList> colorList;
    /**
     * Re-read on every bind, so a changed language setting applies to rows bound after the change
     * without recreating the adapter.
     */
    private SharedPreferences wmbPreference;
    private boolean setData;

    public Single_ListAdapter(Context context, List<District_DataList> colorList) {
        this.colorList = colorList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return colorList.size();
    }

    /**
     * Returns the entry at the given position, for example for a click handler. It throws
     * IndexOutOfBoundsException outside 0 to getItemCount() - 1.
     */
    public District_DataList getItem(int position) {
        return colorList.get(position);
    }


    @Override
    public void onBindViewHolder(ContactViewHolder contactViewHolder, int i) {
        final District_DataList modelList = colorList.get(i);

        wmbPreference = PreferenceManager.getDefaultSharedPreferences(context);
        // True, which is also the default when the key is unset, shows district_nepali; false
        // shows district_english. Each bind logs the name it set under the activity's TAG.
        setData = wmbPreference.getBoolean("SET_ENGLISH_ON", true);
        if (setData) {
            contactViewHolder.vName.setText(modelList.getDistrict_nepali());
            Log.d(EngineerContacts_DistrictList_Activity.TAG, "DistrictAdptN" + modelList.getDistrict_nepali());
        } else {
            contactViewHolder.vName.setText(modelList.getDistrict_english());
            Log.d(EngineerContacts_DistrictList_Activity.TAG, "DistrictAdptE" + modelList.getDistrict_english());
        }
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cardview_district_item, viewGroup, false);
        return new ContactViewHolder(itemView);
    }

    public static class ContactViewHolder extends RecyclerView.ViewHolder {
        protected TextView vName;

        public ContactViewHolder(View v) {
            super(v);
            vName = (TextView) v.findViewById(R.id.textView_singleItem);
        }
    }
}
