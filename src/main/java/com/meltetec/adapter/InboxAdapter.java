/*
 * Lists support messages, each row pairing a user's question with the reply plus its date and
 * time. The adapter holds the list by reference; update swaps in a new list and calls
 * notifyDataSetChanged to rebind every row. Each bind plays a slide-in animation and fills the
 * four message fields from the item. It then chooses the two fixed labels by the "SET_ENGLISH_ON"
 * preference.
 */
package com.meltetec.adapter;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltetec.R;
import com.meltetec.model.MessageHelper;

import java.util.ArrayList;

public class InboxAdapter  extends RecyclerView.Adapter<InboxAdapter.ViewHolder>{
    private ArrayList<MessageHelper> totalList;
    private Context context;
    private int lastPosition = -1;

    public InboxAdapter(){

    }

    /**
     * The list and context must be supplied before the adapter is attached. getItemCount and
     * onBindViewHolder both dereference them.
     */
    public  InboxAdapter(ArrayList<MessageHelper> totalList,Context context){
        this.totalList=totalList;
        this.context=context;
    }

    /**
     * Replaces the list reference rather than copying its contents, so later changes to the
     * caller's list show on the next rebind.
     */
    public void update(ArrayList<MessageHelper> totalList, int layoutResource)
    {
       this.totalList=totalList;
        notifyDataSetChanged();
    }



    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //setting row view
        View listItem= LayoutInflater.from(parent.getContext()).inflate(R.layout.inbox_list_row, null);

        //returing view
        return new ViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A fresh slide_in_left animation is loaded on every bind, so rows also animate when
        // scrolled back into view.
        Animation animation= AnimationUtils.loadAnimation(context,android.R.anim.slide_in_left);

        // Defaults to true when the preference is unset.
        boolean sharedPreferenceEnglishValue = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("SET_ENGLISH_ON", true);
        try {


            // Both branches fill question, message, date and time identically and differ only in
            // the two labels. True gives labels in Nepali script, and false gives English labels.
            if (sharedPreferenceEnglishValue) {
                holder.relativeLayout.startAnimation(animation);

                holder.question.setText(totalList.get(position).getQuestion());
                holder.message.setText(totalList.get(position).getMessage());
                holder.message_date.setText(totalList.get(position).getDate());
                holder.message_time.setText(totalList.get(position).getTime());

                holder.user_question.setText("तपाईंको प्रश्न ?");
                holder.build_answer.setText("प्राविधिक सहायता केन्द्रको सन्देश् ।");

            } else {
                holder.relativeLayout.startAnimation(animation);

                holder.question.setText(totalList.get(position).getQuestion());
                holder.message.setText(totalList.get(position).getMessage());
                holder.message_date.setText(totalList.get(position).getDate());
                holder.message_time.setText(totalList.get(position).getTime());

                holder.user_question.setText("Your Question?");
                holder.build_answer.setText("Technical Support Centre Reply");


            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return totalList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        public RelativeLayout relativeLayout;
        public TextView question, message, message_date,message_time, user_question, build_answer;

        public ViewHolder(View itemView) {
            super(itemView);

            relativeLayout=(RelativeLayout)itemView.findViewById(R.id.relative);

            question=(TextView)itemView.findViewById(R.id.question_txt);
            message=(TextView)itemView.findViewById(R.id.message_txt);
            message_date=(TextView)itemView.findViewById(R.id.message_date);
            message_time=(TextView)itemView.findViewById(R.id.message_time);
            // textView7 and textView8 hold only the fixed labels set on each bind, not message
            // data.
            user_question=(TextView)itemView.findViewById(R.id.textView7);
            build_answer=(TextView)itemView.findViewById(R.id.textView8);


        }


    }
}
