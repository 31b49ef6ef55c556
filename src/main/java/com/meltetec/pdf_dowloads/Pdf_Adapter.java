/*
 * Binds each PdfPojo in a list to a row inflated from pdf_item_design, setting the row's name and
 * its size in megabytes. The adapter keeps the list it is given rather than a copy. Rows therefore
 * reflect later changes to that list once the RecyclerView is notified.
 */
package com.meltetec.pdf_dowloads;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltetec.R;

import java.util.List;

public class Pdf_Adapter extends RecyclerView.Adapter<Pdf_Adapter.ContactViewHolder> {

    private List<PdfPojo> colorList;
    Context context;

    /**
     * Stores the caller's list by reference; the activity passes its shared static list.
     */
    public Pdf_Adapter(Context context, List<PdfPojo> contactList) {
        this.colorList = contactList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Counts the shared list at call time, so items added or cleared elsewhere change the
        // count right away.
        return colorList.size();
    }

    @Override
    public void onBindViewHolder(ContactViewHolder vh, int i) {

        PdfPojo ci = colorList.get(i);
        // Reads the language flag, which defaults to true when unset. Both branches below set the
        // same name and size, so the flag only changes what is logged.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        boolean english = prefs.getBoolean("SET_ENGLISH_ON", true);
        Log.e("GifHeaderParser", "Value: " + english);
        // Converts bytes to MB without rounding: 1,572,864 bytes gives 1.5, shown as "1.5", while
        // 1,000,000 bytes gives about 0.95367, shown with all its digits.
        double sizeInMb = ci.getPdfSize() / 1024.0 / 1024;
        if (english) {
            vh.vName.setText(ci.getPdfName());
            Log.e("GifHeaderParser", "GetTitle: " + ci.getPdfName());
            vh.vSize.setText(String.valueOf(sizeInMb));

        } else {
            vh.vName.setText(ci.getPdfName());
            vh.vSize.setText(String.valueOf(sizeInMb));

        }
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.pdf_item_design, viewGroup, false);

        return new ContactViewHolder(itemView);
    }

    public static class ContactViewHolder extends RecyclerView.ViewHolder {

        protected TextView vName;
        protected TextView vResolution;
        protected TextView vSize;
        protected ImageView imageView;

        /**
         * Only the title and size views are looked up from the row layout; these are the two that
         * onBindViewHolder sets.
         */
        public ContactViewHolder(View v) {
            super(v);
            vName = v.findViewById(R.id.pdf_title);
            vSize = v.findViewById(R.id.pdf_size);

        }
    }
}
