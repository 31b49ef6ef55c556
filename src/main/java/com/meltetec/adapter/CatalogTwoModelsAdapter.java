/*
 * Lists ModelNumber entries as cards. Each card shows the entry's model type and a photo that
 * Glide loads from a URL built from the entry's photo name. Tapping a card opens
 * CatalogTwoModelDetails with the entry as the "model" extra, then logs a SecondCatalogue detail
 * event. The activity passed to the constructor serves both resource lookups and starting the
 * detail screen. update swaps the list and rebinds every row.
 */
package com.meltetec.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.meltetec.R;
import com.meltetec.activities.CatalogTwoModelDetails;
import com.meltetec.app.FirebaseAnalyticsHelper;
import com.meltetec.model.catalogtwohelper.ModelNumber;
import com.bumptech.glide.Glide;

import java.util.List;

public class CatalogTwoModelsAdapter
        extends
        RecyclerView.Adapter<CatalogTwoModelsAdapter.ViewHolder> {

    FragmentActivity activity;
    private List<ModelNumber> totalList;


    public void update(List<ModelNumber> totalList, int pos) {
        this.totalList = totalList;
        notifyDataSetChanged();
    }

    public CatalogTwoModelsAdapter(List<ModelNumber> totalList, FragmentActivity activity) {
        this.totalList = totalList;
        this.activity = activity;
    }

    /**
     * Leaves totalList and activity null, so binding and getItemCount need the other constructor
     * or a later update.
     */
    public CatalogTwoModelsAdapter() {

    }

    @Override
    public CatalogTwoModelsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.checklist_model_row, null);

        ViewHolder vh = new ViewHolder(v);

        return vh;
    }

    @Override
    public void onBindViewHolder(CatalogTwoModelsAdapter.ViewHolder holder, final int position) {

        holder.Question.setText(totalList.get(position).getModelType());

        final int resId = activity.getResources().getIdentifier(totalList.get(position).getModelIcon(), "drawable", activity.getPackageName());


        // Fixed prefix plus photo name plus ".jpg". A photo named "m12" ends the URL in "m12.jpg",
        // and the name is not encoded, so it must already be URL-safe.
        final String url = "http://photos.example/photos/rphotos/"
                + totalList.get(position).getPhoto() + ".jpg";

        // Loads asynchronously into the reused ImageView. Glide replaces any earlier request on
        // that view, so a recycled row does not keep an older photo.
        Glide
                .with(holder.icon.getContext())
                .load(url)
                .into(holder.icon);

        // Captures the position at bind time. Because update calls notifyDataSetChanged, rows
        // rebind and get fresh listeners after a list swap.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Intent intent = new Intent(activity, CatalogTwoModelDetails.class);
                // For this putExtra call to compile, ModelNumber must be Serializable or
                // Parcelable.
                intent.putExtra("model", totalList.get(position));
                activity.startActivity(intent);
                FirebaseAnalyticsHelper.SecondCatalogue.Details();
            }
        });


    }

    @Override
    public int getItemCount() {
        return totalList.size();
    }

    /**
     * Static, so it holds no reference to the adapter, only the views found in its row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView Question;
        public CardView cardView;
        public ImageView icon;

        public ViewHolder(View view) {
            super(view);
            Question = (TextView) view.findViewById(R.id.question);
            cardView = (CardView) view.findViewById(R.id.cardview_model);
            icon = (ImageView) view.findViewById(R.id.icon);
        }
    }
}
