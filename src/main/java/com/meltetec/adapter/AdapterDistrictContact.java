/*
 * Binds a list of DistrictContact objects to rows inflated from cardview_district_item. Binding
 * puts no contact data into the row's views; it only attaches a click handler that passes the
 * row's contact to the listener given to setOnItemClickListener.
 */
package com.meltetec.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meltetec.R;
import com.meltetec.model.DistrictContact;

import java.util.List;

/**
 * Rows of the district contact list; a tap reports the row's contact to the listener. A null list
 * shows no rows.
 */
public class AdapterDistrictContact extends RecyclerView.Adapter<AdapterDistrictContact.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, DistrictContact districtContact);
    }

    /**
     * Kept by reference as given; getItemCount and binding read it on each call, so changes to it
     * show only after the adapter is notified.
     */
    private final List<DistrictContact> districtContacts;
    private OnItemClickListener onItemClickListener;

    public AdapterDistrictContact(List<DistrictContact> districtContacts) {
        this.districtContacts = districtContacts;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_district_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The contact is captured on each bind, so a recycled row reports the contact it was most
        // recently bound to.
        final DistrictContact districtContact = districtContacts.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener field is read at tap time, so a listener set after binding still
                // receives taps; with none set, taps do nothing.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(view, districtContact);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return districtContacts == null ? 0 : districtContacts.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View view) {
            super(view);
        }
    }
}
