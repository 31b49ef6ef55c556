/*
 * Shows a list of NRAContact records in a RecyclerView, one row per contact, with a fixed office
 * name, the contact's post and name, and two phone numbers. onCreateViewHolder inflates a row and
 * wraps it in a MyViewHolder that keeps its text views. onBindViewHolder fills those views and
 * uses setTextWithDefault to show the "not available" string for empty values. The shared phone
 * field is rebuilt from the row's context on each view creation. The click listeners on the mobile
 * and phone views hand it the text shown at click time.
 */
package com.meltetec.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltetec.R;
import com.meltetec.model.NRAContact;
import com.meltetec.utils.Phone;

import java.util.List;

public class AdapterNRA extends RecyclerView.Adapter<AdapterNRA.MyViewHolder> {

    /**
     * Kept as given, not copied, and read by position on every bind and by getItemCount. Changes
     * made to it appear only when rows rebind.
     */
    public List<NRAContact> contactList;
    /**
     * Replaced on every onCreateViewHolder call, so all click listeners reach whichever instance
     * was created last.
     */
    private Phone phone;

    /**
     * Private, so every instance must receive its list through the public constructor.
     */
    private AdapterNRA() {

    }


    public AdapterNRA(List<NRAContact> contactList) {

        this.contactList = contactList;
    }

    @Override
    public AdapterNRA.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_nra_contact, parent, false);
        // Created here rather than in the constructor because this is the first place a Context is
        // available.
        phone = new Phone(itemView.getContext());


        AdapterNRA.MyViewHolder vh = new AdapterNRA.MyViewHolder(itemView);

        return vh;
    }

    @Override
    public void onBindViewHolder(final AdapterNRA.MyViewHolder holder, final int position) {

        NRAContact contact = contactList.get(position);
        holder.nameNRA.setText(R.string.nra_name);

        setTextWithDefault(contact.getPhoneNoEnglish(), holder.phoneNRA.getContext().getString(R.string.msg_not_avaliable), holder.phoneNRA);
        setTextWithDefault(contact.getMobileNoEnglish(), holder.mobileNRA.getContext().getString(R.string.msg_not_avaliable), holder.mobileNRA);
        // Java string concatenation never yields null or empty. Null fields become "null", so post
        // "A" and name "B" give "A, B", and two nulls give "null, null".
        String nameNepali = contact.getPostNepali() + ", " + contact.getNameNepali();
        setTextWithDefault(nameNepali, holder.personNameNRA.getContext().getString(R.string.msg_not_avaliable), holder.personNameNRA);

        // The office name comes from a fixed resource, so the fallback shows only if that resource
        // is itself empty.
        setTextWithDefault(holder.nameNRA.getContext()
                .getString(R.string.nra_name), holder.nameNRA.getContext()
                .getString(R.string.msg_not_avaliable), holder.nameNRA);

        // Reads the text when clicked, so a missing number hands the "not available" text to
        // ringNumber.
        holder.mobileNRA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phone.ringNumber(holder.mobileNRA.getText().toString());
            }
        });

        holder.phoneNRA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phone.ringNumber(holder.phoneNRA.getText().toString());
            }
        });
    }

    @Override
    public int getItemCount() {
        return contactList.size();
    }

    /**
     * Null and empty strings show defaultText. A string of only spaces counts as text and is shown
     * as is.
     */
    private void setTextWithDefault(String text, String defaultText, TextView textView){
        if (text == null || text.isEmpty())
            textView.setText(defaultText);
        else
            textView.setText(text);
    }

    /**
     * Looks up the row's views once per inflated row, so each bind avoids repeated findViewById
     * calls.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout r1, r2;
        public TextView nameNRA, personNameNRA, mobileNRA, phoneNRA;


        public MyViewHolder(View view) {
            super(view);
            nameNRA = (TextView) view.findViewById(R.id.tv_nra_office_name);
            personNameNRA = (TextView) view.findViewById(R.id.tv_nra_office_person_name);
            mobileNRA = (TextView) view.findViewById(R.id.tv_nra_office_mobile);
            phoneNRA = (TextView) view.findViewById(R.id.tv_nra_office_phone);
            r1 = (RelativeLayout) view.findViewById(R.id.relative_mobile1);
            r2 = (RelativeLayout) view.findViewById(R.id.relative_mobile2);
        }
    }
}
