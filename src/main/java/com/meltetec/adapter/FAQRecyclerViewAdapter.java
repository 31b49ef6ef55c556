/*
 * Binds a list of FAQ categories to RecyclerView rows, each showing a label and an icon.
 * onCreateViewHolder inflates faq_list_row and the holder caches its two views. onBindViewHolder
 * reads the "SET_ENGLISH_ON" preference on every bind to choose the label field, then maps the
 * item's icon key to a drawable.
 */
package com.meltetec.adapter;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltetec.R;
import com.meltetec.model.FAQ;

import java.util.List;

public class FAQRecyclerViewAdapter extends RecyclerView.Adapter<FAQRecyclerViewAdapter.ContactViewHolder> implements View.OnClickListener {
    private List<FAQ> faqList;
    Context context;

    @Override
    public void onClick(View v) {

    }

    public static class ContactViewHolder extends RecyclerView.ViewHolder{

        protected TextView tvQuestions;
        protected ImageView imageView;

        public ContactViewHolder(View v) {
            super(v);
            tvQuestions =  (TextView) v.findViewById(R.id.question_type);
            imageView = (ImageView) v.findViewById(R.id.que_ico);
        }
    }

    public FAQRecyclerViewAdapter(Context c, List<FAQ> contactList) {
        this.faqList = contactList;
        this.context=c;
    }

    @Override
    public int getItemCount() {
        return faqList.size();
    }

    @Override
    public void onBindViewHolder(ContactViewHolder contactViewHolder, int i) {
        FAQ ci = faqList.get(i);

        // Read on every bind, so a changed setting shows on rows bound afterwards. It defaults to
        // true when unset.
        boolean sharedPreferenceEnglishValue = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("SET_ENGLISH_ON", true);
        // True shows getCategory_np and false shows getCategory.
        if (sharedPreferenceEnglishValue) {
            contactViewHolder.tvQuestions.setText(ci.getCategory_np());

        }else{


            contactViewHolder.tvQuestions.setText(ci.getCategory());

        }
        // The key is trimmed before matching, so " donate " still selects the donate drawable. A
        // key matching none of the four sets no image, so the view keeps whatever it already
        // showed.
        if (ci.getIcon().trim().equals("survey")){
            contactViewHolder.imageView.setImageResource(R.drawable.survey);
        }
        if (ci.getIcon().trim().equals("donate")){
            contactViewHolder.imageView.setImageResource(R.drawable.donate);
        }
        if (ci.getIcon().trim().equals("handshake")){
            contactViewHolder.imageView.setImageResource(R.drawable.handshake);
        }
        if (ci.getIcon().trim().equals("online_support")){
            contactViewHolder.imageView.setImageResource(R.drawable.online_support);
        }
    }


    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The parent supplies layout params, and attachToRoot is false because RecyclerView adds
        // the row itself.
        View itemView = LayoutInflater. from(viewGroup.getContext()).inflate(R.layout.faq_list_row, viewGroup, false);

        return new ContactViewHolder(itemView);
    }


}
