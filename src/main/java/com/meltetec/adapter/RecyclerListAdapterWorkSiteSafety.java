/*
 * Shows Work_Site_Safety entries as cards, each with a serial number, a heading and a description.
 * onCreateViewHolder inflates card_view_work_site_safety into a ContactViewHolder.
 * onBindViewHolder reads the SET_ENGLISH_ON preference on each bind to pick the Nepali or English
 * fields of the entry. Heading and description appear only when their text is non-empty, so a card
 * can show just its serial number.
 */
package com.meltetec.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltetec.R;
import com.meltetec.model.Work_Site_Safety;

import java.util.ArrayList;

public class RecyclerListAdapterWorkSiteSafety extends RecyclerView.Adapter<RecyclerListAdapterWorkSiteSafety.ContactViewHolder> implements View.OnClickListener {
    Context context;
    /**
     * Held by reference; getItemCount and each bind read it directly.
     */
    private ArrayList<Work_Site_Safety> safetyList;

    public RecyclerListAdapterWorkSiteSafety(Context context, ArrayList<Work_Site_Safety> safetyList) {
        this.safetyList = safetyList;
        this.context = context;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public int getItemCount() {
        return this.safetyList.size();
    }

    @Override
    public void onBindViewHolder(ContactViewHolder contactViewHolder, final int i) {
        // Both optional views start hidden on every bind. The branches below show them again only
        // for non-empty text, which also clears any visibility left over from a recycled card.
        contactViewHolder.tv_heading.setVisibility(View.GONE);
        contactViewHolder.tv_description.setVisibility(View.GONE);
        final Work_Site_Safety modelSafety = safetyList.get(i);
        SharedPreferences wmbPreference = PreferenceManager.getDefaultSharedPreferences(context);
        // True, which is also the default when the key is unset, selects the _nep/_np fields;
        // false selects the English ones.
        boolean setData = wmbPreference.getBoolean("SET_ENGLISH_ON", true);

        if (setData) {
            //NEPALI
            contactViewHolder.tvSN.setText(modelSafety.getSn_nep());
            // An empty heading collapses the view instead of leaving a blank line. A null heading
            // would throw here, because nothing in this method catches it.
            if (!modelSafety.getHeading_np().equals("")) {
                contactViewHolder.tv_heading.setText(modelSafety.getHeading_np());
                contactViewHolder.tv_heading.setVisibility(View.VISIBLE);
            } else {
                contactViewHolder.tv_heading.setVisibility(View.GONE);
            }
            if (!modelSafety.getDescription_np().equals("")) {
                contactViewHolder.tv_description.setText(modelSafety.getDescription_np());
                contactViewHolder.tv_description.setVisibility(View.VISIBLE);
            } else {
                contactViewHolder.tv_description.setVisibility(View.GONE);
            }

        } else {
            //ENGLISH
            contactViewHolder.tvSN.setText(modelSafety.getSn_eng());
            if (!modelSafety.getHeading().equals("")) {
                contactViewHolder.tv_heading.setText(modelSafety.getHeading());
                contactViewHolder.tv_heading.setVisibility(View.VISIBLE);
            } else {
                contactViewHolder.tv_heading.setVisibility(View.GONE);
            }
            if (!modelSafety.getDescription().equals("")) {
                contactViewHolder.tv_description.setText(modelSafety.getDescription());
                contactViewHolder.tv_description.setVisibility(View.VISIBLE);
            } else {
                contactViewHolder.tv_description.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The card is inflated against the parent with attachToRoot false. Its layout params then
        // come from the RecyclerView, which attaches the card itself.
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.card_view_work_site_safety, viewGroup, false);
        return new ContactViewHolder(itemView);
    }

    /**
     * Caches the serial, heading and description views, looked up once per card.
     */
    public static class ContactViewHolder extends RecyclerView.ViewHolder {
        protected ImageView imageView;
        protected TextView tvSN, tv_heading, tv_description;

        public ContactViewHolder(View v) {
            super(v);
            tvSN = (TextView) v.findViewById(R.id.tv_sn);
            tv_heading = (TextView) v.findViewById(R.id.tv_heading);
            tv_description = (TextView) v.findViewById(R.id.tv_description);
        }
    }
}
