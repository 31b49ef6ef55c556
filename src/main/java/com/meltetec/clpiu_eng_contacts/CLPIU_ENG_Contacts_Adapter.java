/*
 * Binds a list of contact models to RecyclerView rows and picks, for each row, which language's
 * labels and values to show. Each bind reads the shared preference SET_ENGLISH_ON, so a change to
 * it appears as rows are rebound. The holder caches the six text views, so binding only sets text.
 */
package com.meltetec.clpiu_eng_contacts;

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

public class CLPIU_ENG_Contacts_Adapter extends RecyclerView.Adapter<CLPIU_ENG_Contacts_Adapter.ContactViewHolder> {

    Context context;

    /**
     * The list is held by reference, not copied: the activity keeps adding to this same list, and
     * the item count and rows follow it.
     */
    public List<CLPIU_Eng_Model> ModelList;

    public CLPIU_ENG_Contacts_Adapter(Context context, List<CLPIU_Eng_Model> _modelList) {
        this.context = context;
        this.ModelList = _modelList;

    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the item layout's layout params apply.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.clpiu_eng_contact_items, parent, false);
        return new ContactViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, int position) {
        CLPIU_Eng_Model contactList = ModelList.get(position);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to true when the key was never written; true selects the _np getters with
        // Devanagari labels, false the _en getters with English labels.
        boolean Value = preferences.getBoolean("SET_ENGLISH_ON", true);
        Log.e("GifHeaderParser", "Value: " + Value);
        if (Value) {
            holder.tvNameLabel.setText("नाम: ");
            holder.tvLocationLabel.setText("जिल्ला: ");
            holder.tvPhoneLabel.setText("फोन: ");

            holder.tvName.setText(contactList.getClpui_eng_name_np());
            holder.tvLocation.setText(contactList.getClpui_eng_district_np());
            holder.tvPhone.setText(contactList.getClpui_eng_phone_np());
        } else {
            holder.tvNameLabel.setText("Name: ");
            holder.tvLocationLabel.setText("District: ");
            holder.tvPhoneLabel.setText("Phone: ");

            holder.tvName.setText(contactList.getClpui_eng_name_en());
            holder.tvLocation.setText(contactList.getClpui_eng_district_en());
            holder.tvPhone.setText(contactList.getClpui_eng_phone_en());
        }

    }

    @Override
    public int getItemCount() {
        return ModelList.size();
    }

    /**
     * Looks up the label and value views once per inflated row, so recycled rows skip
     * findViewById.
     */
    public class ContactViewHolder extends RecyclerView.ViewHolder {

        public TextView tvNameLabel, tvLocationLabel, tvPhoneLabel;
        public TextView tvName, tvLocation, tvPhone;

        public ContactViewHolder(View view) {
            super(view);
            tvNameLabel = (TextView) view.findViewById(R.id.label_name);
            tvLocationLabel = (TextView) view.findViewById(R.id.label_dist);
            tvPhoneLabel = (TextView) view.findViewById(R.id.label_phone);

            tvName = (TextView) view.findViewById(R.id.hrrp_name);
            tvLocation = (TextView) view.findViewById(R.id.hrrp_dist);
            tvPhone = (TextView) view.findViewById(R.id.hrrp_phone);
        }
    }
}
