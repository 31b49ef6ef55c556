/*
 * Shows a list of plain strings as single-line cards, reusing the cardview_district_item layout
 * and its text view. Each bind reads the SET_ENGLISH_ON preference, but both branches log and
 * display the same string. The list's own contents therefore decide what is shown.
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

import java.util.List;

public class Single_VDC_ListAdapter extends RecyclerView.Adapter<Single_VDC_ListAdapter.ContactViewHolder> {
    Context context;
    private List<String> colorList;
    /**
     * Re-read on every bind, and used only to choose between the two branches below.
     */
    private SharedPreferences wmbPreference;
    private boolean setData;

    public Single_VDC_ListAdapter(Context context, List<String> colorList) {
        this.colorList = colorList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return colorList.size();
    }


    @Override
    public void onBindViewHolder(ContactViewHolder contactViewHolder, int i) {
        wmbPreference = PreferenceManager.getDefaultSharedPreferences(context);
        setData = wmbPreference.getBoolean("SET_ENGLISH_ON", true);


        // Both paths set colorList.get(i) unchanged, so an entry "X" shows as "X" whatever the
        // flag is. Each path also logs the entry under the VDC_LIST tag.
        if (setData) {
            Log.d("VDC_LIST", "String[]: " + colorList.get(i));
            contactViewHolder.vName.setText(colorList.get(i));
        } else {
            Log.d("VDC_LIST", "String[]: " + colorList.get(i));
            contactViewHolder.vName.setText(colorList.get(i));
        }

    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false, so the RecyclerView adds the card itself while the parent still
        // supplies the layout params.
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.cardview_district_item, viewGroup, false);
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
