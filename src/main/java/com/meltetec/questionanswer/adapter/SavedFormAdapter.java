/*
 * Lists saved offline forms, one row each, showing a 1-based number and the serial read from the
 * form's stored JSON.
 */
package com.meltetec.questionanswer.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltetec.R;
import com.meltetec.questionanswer.data.FormUploadPojo;
import com.meltetec.questionanswer.data.OfflineFormPojo;
import com.google.gson.Gson;

import java.util.List;

public class SavedFormAdapter extends RecyclerView.Adapter<SavedFormAdapter.SavedFormViewHolder> {

    /**
     * Held by reference, so changes the caller makes to the list are seen by getItemCount and
     * onBindViewHolder on the next rebind.
     */
    private List<OfflineFormPojo> offlineForms;

    public SavedFormAdapter(List<OfflineFormPojo> offlineForms) {
        this.offlineForms = offlineForms;
    }

    @Override
    public SavedFormViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_saved_form, parent, false);
        return new SavedFormViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SavedFormViewHolder holder, int position) {
        // Each bind parses the stored JSON string into a FormUploadPojo with a new Gson instance
        // and uses only its serial.
        FormUploadPojo formUploadPojo = new Gson().fromJson(offlineForms.get(position).getData(), FormUploadPojo.class);
        // Numbers start at 1, so position 0 shows "1".
        holder.getSn().setText(String.valueOf(position + 1));
        holder.getPaNo().setText(formUploadPojo.getSerial());

    }

    @Override
    public int getItemCount() {
        return offlineForms.size();
    }

    public class SavedFormViewHolder extends RecyclerView.ViewHolder {
        private TextView sn;
        private TextView paNo;

        public SavedFormViewHolder(View itemView) {
            super(itemView);
            sn = itemView.findViewById(R.id.tv_saved_form_sn);
            paNo = itemView.findViewById(R.id.tv_saved_form_pa_no);
        }

        public TextView getSn() {
            return sn;
        }

        public TextView getPaNo() {
            return paNo;
        }
    }
}
