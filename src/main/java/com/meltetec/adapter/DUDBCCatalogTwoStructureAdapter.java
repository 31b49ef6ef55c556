/*
 * Lists DUDBCCatalogTwoHelper entries, each row showing short and long structural type names and
 * an icon. The ImageView gets two layers. Glide loads the first model number's remote photo as its
 * image, and a local drawable named by getIcon is set as its background. A failed drawable lookup
 * is swallowed. Resource lookups use the Context passed to the constructor, and update swaps the
 * list and rebinds every row.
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
import com.meltetec.model.catalogtwohelper.DUDBCCatalogTwoHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class DUDBCCatalogTwoStructureAdapter
        extends
        RecyclerView.Adapter<DUDBCCatalogTwoStructureAdapter.ViewHolder> {


    Activity activity;
    private List<DUDBCCatalogTwoHelper> totalList;
    private Context context;


    public void update(List<DUDBCCatalogTwoHelper> totalList, int pos) {
        this.totalList = totalList;
        notifyDataSetChanged();

    }

    public DUDBCCatalogTwoStructureAdapter(List<DUDBCCatalogTwoHelper> totalList, Context context) {
        this.totalList = totalList;
        this.context = context;
        this.activity = activity;
    }


    /**
     * Leaves context and totalList null, so binding needs the two-argument constructor.
     */
    public DUDBCCatalogTwoStructureAdapter() {

    }

    @Override
    public DUDBCCatalogTwoStructureAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Uses the same row layout as DUDBCFirstPageRecyclerViewAdapter.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_for_dudbc_first, null);

        ViewHolder vh = new ViewHolder(v);

        return vh;
    }

    @Override
    public void onBindViewHolder(DUDBCCatalogTwoStructureAdapter.ViewHolder holder, final int position) {

        holder.shortForm.setText(totalList.get(position).getStructuralTypeShort());
        holder.longForm.setText(totalList.get(position).getStructuralTypeLong());

        String photoLogoUrl = "http://photos.example/photos/";

        // Each entry needs at least one model number. An empty list throws
        // IndexOutOfBoundsException here, outside the try below. A photo named "p1" gives the
        // prefix plus "p1.jpg".
        final String url = photoLogoUrl + totalList.get(position).getModelNumber().get(0).getPhoto() + ".jpg";

        Glide
                .with(holder.icon.getContext())
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(holder.icon);


        // getIdentifier returns 0 for an unknown name, and getDrawable(0) throws. Catching that
        // keeps the row shown with the photo only.
        try {
            int resId =
                    context.getResources().getIdentifier(totalList.get(position).getIcon(), "drawable", context.getPackageName());
            Drawable drawable = context.getResources().getDrawable(resId);
            // The background sits behind the image content that Glide loads into the same view.
            holder.icon.setBackgroundDrawable(drawable);
        } catch (Exception e) {
            // a missing icon drawable leaves the background unset
        }


    }

    @Override
    public int getItemCount() {
        return totalList.size();
    }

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
