/*
 * Lists FAQ Questions as cards, each with a question and its answer, in the language chosen by the
 * SET_ENGLISH_ON preference. When that flag is true, which is its default when unset, the _np
 * texts are used; otherwise the plain question and answer texts are used. onBindViewHolder first
 * makes the card and both texts visible, then hides the card when either text is empty and hides
 * each text view whose own text is empty. update swaps in a new list and rebinds all rows.
 */
package com.meltetec.adapter;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.meltetec.R;
import com.meltetec.model.Questions;

import java.util.List;

public class FAQDetailRecyclerViewAdapter extends RecyclerView.Adapter<FAQDetailRecyclerViewAdapter.ViewHolder> {

    private List<Questions> totalList;
    private Context context;
    Activity activity;


    public FAQDetailRecyclerViewAdapter() {
    }

    public FAQDetailRecyclerViewAdapter(List<Questions> expandableProductionList, Context context) {
        this.totalList = expandableProductionList;
        this.context = context;
        this.activity = activity;
    }

    /**
     * Replaces the list by reference and rebinds every visible row.
     */
    public void update(List<Questions> expandableProductionList, int mood) {
        this.totalList = expandableProductionList;
        notifyDataSetChanged();
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the layout.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.faq_details_list_row, null);
        return new ViewHolder(itemView);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // the row's own context: the no-argument constructor sets none
        boolean english = PreferenceManager.getDefaultSharedPreferences(holder.itemView.getContext()).getBoolean("SET_ENGLISH_ON",true);
        // A recycled holder may come with views hidden for another question.
        holder.cardView.setVisibility(View.VISIBLE);
        holder.Question.setVisibility(View.VISIBLE);
        holder.Answer.setVisibility(View.VISIBLE);
        if (english){
            // The card stays visible only when both _np texts are non-empty. For example, question
            // "Q" with answer "" skips this branch's setText calls and hides the card.
            if (!totalList.get(position).getQuestion_np().equals("") && !totalList.get(position).getAnswer_np().equals("")){
                holder.Question.setText(totalList.get(position).getQuestion_np());
                holder.Answer.setText(totalList.get(position).getAnswer_np());
            } else {
                holder.cardView.setVisibility(View.GONE);
            }
            // Each text view is then hidden on its own. The example above ends with Question set
            // to "Q", Answer gone and the card still gone.
            if (!totalList.get(position).getQuestion_np().equals("")){
                holder.Question.setText(totalList.get(position).getQuestion_np());
            } else {
                holder.Question.setVisibility(View.GONE);
            }
            if (!totalList.get(position).getAnswer_np().equals("")){
                holder.Answer.setText(totalList.get(position).getAnswer_np());
            } else {
                holder.Answer.setVisibility(View.GONE);
            }
        } else {
            // The same rules apply to the plain texts: the card shows only when both are
            // non-empty, and each empty text view is hidden below.
            if (!totalList.get(position).getQuestion().equals("") && !totalList.get(position).getAnswer().equals("")){
                holder.Question.setText(totalList.get(position).getQuestion());
                holder.Answer.setText(totalList.get(position).getAnswer());
            } else {
                holder.cardView.setVisibility(View.GONE);
            }
            if (!totalList.get(position).getQuestion().equals("")){
                holder.Question.setText(totalList.get(position).getQuestion());
            } else {
                holder.Question.setVisibility(View.GONE);
            }
            if (!totalList.get(position).getAnswer().equals("")){
                holder.Answer.setText(totalList.get(position).getAnswer());
            } else {
                holder.Answer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts the current list. The no-argument constructor sets no list, so one must come from
        // update.
        return totalList.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView Question;
        public TextView Answer;
        public CardView cardView;


        /**
         * Views are looked up once here and reused on every rebind, which is why onBindViewHolder
         * resets their visibility first.
         */
        public ViewHolder(View view) {
            super(view);
            cardView = (CardView)view.findViewById(R.id.cardview_faq);
            Question = (TextView) view.findViewById(R.id.question);
            Answer = (TextView) view.findViewById(R.id.answer);
        }
    }
}
