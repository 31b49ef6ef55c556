/*
 * Lists DUDBCHelperClass entries. Each row shows short and long structural type text and a local
 * drawable that is looked up by the name from getIcon. Resource lookups need the Context passed to
 * the constructor. update replaces the list and rebinds every row.
 */
package com.meltetec.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltetec.R;
import com.meltetec.model.DUDBCHelperClass;

import java.util.List;

public class DUDBCFirstPageRecyclerViewAdapter
        extends
        RecyclerView.Adapter<DUDBCFirstPageRecyclerViewAdapter.ViewHolder> {


    private List<DUDBCHelperClass> totalList;

    Activity activity;


    /**
     * Needed for every bind's drawable lookup, and only the two-argument constructor sets it.
     */
    private Context context;

    public void update(List<DUDBCHelperClass> totalList, int pos) {
        this.totalList = totalList;
        notifyDataSetChanged();

    }

    public DUDBCFirstPageRecyclerViewAdapter(List<DUDBCHelperClass> totalList, Context context) {
        this.totalList = totalList;
        this.context = context;
        this.activity = activity;
    }


    /**
     * Leaves totalList and context null, so neither binding nor getItemCount can run.
     */
    public DUDBCFirstPageRecyclerViewAdapter() {

    }

    @Override
    public DUDBCFirstPageRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_for_dudbc_first, null);

        ViewHolder vh = new ViewHolder(v);

        return vh;
    }

    @Override
    public void onBindViewHolder(DUDBCFirstPageRecyclerViewAdapter.ViewHolder holder, final int position) {

        holder.shortForm.setText(totalList.get(position).getStructural_type_short());
        holder.longForm.setText(totalList.get(position).getStructural_type_long());
        // Returns 0 when no drawable has this name. getDrawable(0) then throws
        // Resources.NotFoundException, which nothing here catches, so every icon name must exist.
        int resId = context.getResources().getIdentifier(totalList.get(position).getIcon(), "drawable", context.getPackageName());
        Drawable drawable = context.getResources().getDrawable(resId);
        // Set as the view's background, so the drawable fills the ImageView's bounds.
        holder.icon.setBackgroundDrawable(drawable);


    }

    @Override
    public int getItemCount() {
        return totalList.size();
    }

    /**
     * Static holder caching the two text views and the icon of the row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView shortForm, longForm;
        public ImageView icon;

        public ViewHolder(View view) {
            super(view);
            shortForm = (TextView) view.findViewById(R.id.question);
            longForm = (TextView) view.findViewById(R.id.answer);
            icon = (ImageView) view.findViewById(R.id.icon);
        }
    }
}
