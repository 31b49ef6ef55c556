/*
 * Fills swipe cards for work-site safety items with a photo, a heading and a description in one of
 * two languages. getView reuses or inflates a card and hands it to setUI, which looks the photo up
 * by name. setUI then picks either the _np fields or the English ones from the SET_ENGLISH_ON
 * preference, as returned by isNepaliSelected.
 */
package com.meltetec.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltetec.R;
import com.meltetec.model.Work_Site_Safety;

/**
 * Cards for Work_Site_Safety items. getView inflates a card when it is given none to reuse.
 */
public class WorkSiteSwipeAdapter extends ArrayAdapter<Work_Site_Safety> {

    /**
     * Starts with an empty item list; cards come from items added through ArrayAdapter's own
     * methods.
     */
    public WorkSiteSwipeAdapter(Context context) {
        super(context, R.layout.work_site_card_content);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.work_site_card_content, parent, false);
        }
        setUI(convertView, getItem(position));
        return convertView;
    }

    private void setUI(View view, Work_Site_Safety workSiteSafety) {
        TextView tvHeading = (TextView) view.findViewById(R.id.tv_heading);
        TextView tvDescription = (TextView) view.findViewById(R.id.tv_description);
        // The photo is named by a drawable of the app.
        ImageView ivPhoto = (ImageView) view.findViewById(R.id.iv_photo);
        // getIdentifier resolves the photo name at run time and returns 0 when no drawable matches
        // it.
        ivPhoto.setImageResource(getContext().getResources().getIdentifier(workSiteSafety.getPhoto(), "drawable", getContext().getPackageName()));
        // Each branch sets the visibility of every view as well as its text, so a reused card
        // never keeps a heading or description hidden for an earlier item. A null field throws on
        // equals, so items must carry empty strings for missing text.
        if (isNepaliSelected()) {
            if (!workSiteSafety.getHeading_np().equals("")) {
                // The serial number is joined with no separator: sn "3." and heading "Wear a
                // helmet" give "3.Wear a helmet".
                tvHeading.setText(workSiteSafety.getSn_nep() + workSiteSafety.getHeading_np());
                tvHeading.setVisibility(View.VISIBLE);
            } else
                tvHeading.setVisibility(View.GONE);

            if (!workSiteSafety.getDescription_np().equals("")) {
                tvDescription.setText(workSiteSafety.getDescription_np());
                tvDescription.setVisibility(View.VISIBLE);
            } else
                tvDescription.setVisibility(View.GONE);
        } else {
            if (!workSiteSafety.getHeading().equals("")) {
                tvHeading.setText(workSiteSafety.getSn_eng() + workSiteSafety.getHeading());
                tvHeading.setVisibility(View.VISIBLE);
            } else
                tvHeading.setVisibility(View.GONE);

            if (!workSiteSafety.getDescription().equals("")) {
                tvDescription.setText(workSiteSafety.getDescription());
                tvDescription.setVisibility(View.VISIBLE);
            } else
                tvDescription.setVisibility(View.GONE);
        }
    }

    /**
     * Returns SET_ENGLISH_ON itself, true when the key is unset, so a true value selects the _np
     * fields.
     */
    private boolean isNepaliSelected() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        return prefs.getBoolean("SET_ENGLISH_ON", true);
    }
}
