/*
 * Lists Model_number entries as cards. Each card shows the model type and a local drawable named
 * by the entry's icon field. Tapping a card opens ModelDetailActivity with the entry as the
 * "model" extra and logs a FirstCatalogue detail event. FirebaseAnalyticsHelper.with(activity)
 * runs on each view creation, so it has run before any card can be tapped. The constructor's
 * activity supplies both resources and the context for starting the detail screen.
 */
package com.meltetec.adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.meltetec.R;
import com.meltetec.activities.ModelDetailActivity;
import com.meltetec.app.FirebaseAnalyticsHelper;
import com.meltetec.model.Model_number;

import java.util.List;

public class CheckListAndModelRecyclerViewAdapter
        extends
        RecyclerView.Adapter<CheckListAndModelRecyclerViewAdapter.ViewHolder> {

    FragmentActivity activity;
    private List<Model_number> totalList;


    /**
     * Replaces the list reference and rebinds every row. pos does not affect the result.
     */
    public void update(List<Model_number> totalList, int pos) {
        this.totalList = totalList;
        notifyDataSetChanged();

    }

    public CheckListAndModelRecyclerViewAdapter(List<Model_number> totalList, FragmentActivity activity) {
        this.totalList = totalList;
        this.activity = activity;
    }

    /**
     * Leaves totalList and activity null. Binding needs activity for resources, which only the
     * other constructor sets.
     */
    public CheckListAndModelRecyclerViewAdapter() {

    }

    @Override
    public CheckListAndModelRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.checklist_model_row, null);

        ViewHolder vh = new ViewHolder(v);

        // Runs on every view holder creation, so it is called more than once per adapter.
        FirebaseAnalyticsHelper.with(activity);

        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        holder.Question.setText(totalList.get(position).getModel_type());

        // getIdentifier returns 0 when no drawable has that name. getDrawable(0) then throws
        // Resources.NotFoundException, which nothing here catches, so every model_icon must name
        // an existing drawable.
        final int resId = activity.getResources().getIdentifier(totalList.get(position).getModel_icon(), "drawable", activity.getPackageName());

        Drawable drawable = activity.getResources().getDrawable(resId);
        // Set as the view's background, so the drawable is stretched to the ImageView's bounds.
        holder.icon.setBackgroundDrawable(drawable);


        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Intent intent = new Intent(activity, ModelDetailActivity.class);
                // For this putExtra call to compile, Model_number must be Serializable or
                // Parcelable.
                intent.putExtra("model", totalList.get(position));
                activity.startActivity(intent);
                FirebaseAnalyticsHelper.FirstCatalogue.Details();
            }
        });


    }

    @Override
    public int getItemCount() {
        return totalList.size();
    }

    /**
     * Static holder caching the row's title, card and icon views.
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
