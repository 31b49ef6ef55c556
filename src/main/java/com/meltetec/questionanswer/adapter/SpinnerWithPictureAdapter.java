/*
 * Spinner adapter whose rows show a name, an optional picture drawn below the text, and a color
 * view hidden only for the first item. getItem returns the name rather than the record.
 * getDropDownView is not overridden, so BaseAdapter builds dropdown rows with the same getView.
 */
package com.meltetec.questionanswer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltetec.R;
import com.meltetec.questionanswer.data.SpinnerWithPictureData;

import java.util.ArrayList;
import java.util.List;

public class SpinnerWithPictureAdapter extends BaseAdapter {
    @Override
    public int getCount() {
        return pictureData.size();
    }

    @Override
    public String getItem(int position) {
        return pictureData.get(position).getName();
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0.
        return 0;
    }

    private LayoutInflater inflater;
    private List<SpinnerWithPictureData> pictureData = new ArrayList<>();
    private Context context;

    public SpinnerWithPictureAdapter(Context applicationContext, List<SpinnerWithPictureData> pictureData) {
        inflater = LayoutInflater.from(applicationContext);
        this.context = applicationContext;
        this.pictureData = pictureData;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        SpinnerWithPictureData pData = pictureData.get(i);
        if (view == null) {
            // Inflated without a parent only when no view is passed in; otherwise the passed-in
            // view is reused.
            view = inflater.inflate(R.layout.item_spinner_text_view_for_image, null);
        }
        TextView textName = (TextView) view.findViewById(R.id.tv_spinner_item_text);
        TextView color = (TextView) view.findViewById(R.id.tv_color);

        // Visibility is set in both branches because a reused view may come from any position.
        if (i == 0) {
            color.setVisibility(View.GONE);
        } else {
            // recycled views may come from position 0
            color.setVisibility(View.VISIBLE);
        }
        textName.setText(pData.getName());

        // A picture value of 0 means no drawable, and the else branch clears any drawable left by
        // a reused view.
        if (pData.getPicture() != 0) {
            textName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, pData.getPicture());
        } else {
            textName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        return view;
    }
}
