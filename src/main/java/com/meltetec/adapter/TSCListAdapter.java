/*
 * Shows one row per TSCListModel with its name, address and contact number, reading from the list
 * given to the constructor. Row views are inflated from item_tsc_contact, and their three
 * TextViews are found once per holder. onBindViewHolder then refills those TextViews each time a
 * row is recycled.
 */
package com.meltetec.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltetec.R;
import com.meltetec.model.TSCListModel;

import java.util.List;

public class TSCListAdapter extends RecyclerView.Adapter<TSCListAdapter.MyViewHolder> {

    private List<TSCListModel> tsc_List;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName, tvAddress, tvContactNo;

        public MyViewHolder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.textView_name);
            tvAddress = (TextView) view.findViewById(R.id.textView_address);
            tvContactNo = (TextView) view.findViewById(R.id.textView_contactNo);
        }
    }

    public TSCListAdapter(List<TSCListModel> tscList) {
        this.tsc_List = tscList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row take its layout params from the
        // RecyclerView, while the RecyclerView does the adding of the view itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_tsc_contact, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        TSCListModel tscList = tsc_List.get(position);
        holder.tvName.setText(tscList.getName());
        holder.tvAddress.setText(tscList.getAddress());
        holder.tvContactNo.setText(tscList.getContact_no());
    }

    @Override
    public int getItemCount() {
        // The list is held by reference, so this size follows any change the caller makes to it,
        // but the caller must still notify the adapter.
        return tsc_List.size();
    }
}
