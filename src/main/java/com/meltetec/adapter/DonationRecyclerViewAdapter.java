package com.meltetec.adapter;

import android.content.Context;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltetec.R;
import com.meltetec.model.Donation;
import com.meltetec.model.DonationSteps;
import com.meltetec.model.StepsDownloadUrls;
import com.meltetec.model.SubSteps;
import com.meltetec.model.SubStepsDownloadUrls;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each row shows a donation description, its steps' descriptions joined by newlines, and a nested
 * list of download links gathered from those steps.
 */
public class DonationRecyclerViewAdapter extends RecyclerView.Adapter<DonationRecyclerViewAdapter.ContactViewHolder> implements View.OnClickListener {


    public RecyclerView.Adapter mAdapter;
    StepsDownloadUrls stepsDownloadUrls;
    SubStepsDownloadUrls subStepsDownloadUrls;
    DonationSteps donationSteps;
    SubSteps subSteps;
    String stepTitle = "", stepUrlArrayString ="", stepUrl = "", stepUrlTitle = "";
    ArrayList<StepsDownloadUrls> stepsDownloadUrlsList = new ArrayList<>();
    ArrayList<SubSteps> subStepsList = new ArrayList<>();
    private List<Donation> donationList;
    Context context;

    //Constructor of this class
    public DonationRecyclerViewAdapter(Context c, List<Donation> donationCardViews) {
        this.donationList = donationCardViews;
        this.context = c;
    }


    @Override
    public int getItemCount() {
        return donationList.size();
    }

    @Override
    public void onBindViewHolder(ContactViewHolder contactViewHolder, int i) {
        Donation donation = donationList.get(i);
        PreferenceManager.getDefaultSharedPreferences(context).getBoolean("SET_ENGLISH_ON", true);

        // Steps and their download urls are collected per item
        stepTitle = "";
        // A new list is assigned, so a list already handed to an earlier nested adapter is left as
        // it was.
        stepsDownloadUrlsList = new ArrayList<>();

        contactViewHolder.tvDonationTitle.setText(donation.getDescription());
        Log.e("D Title: ", donation.getDescription());
        // getDonationStepsListString must not be null. Only the exact text "[]" hides the step
        // title. Anything else, including "[ ]", is parsed as a JSON array.
        if (donation.getDonationStepsListString().equals("[]")){
            contactViewHolder.tvSteptitle.setVisibility(View.GONE);
        } else {
            contactViewHolder.tvSteptitle.setVisibility(View.VISIBLE);
            try {
                // Every element needs "rescue_installment_steps_description" and
                // "stepsdownloadurls". A missing key or bad JSON throws, ends the loop and skips
                // setting tvSteptitle, so no partial text is shown.
                JSONArray order = new JSONArray(donation.getDonationStepsListString());
                for (int l = 0; l < order.length(); l++) {
                    JSONObject orderJSONObject = order.getJSONObject(l);
                    stepTitle = stepTitle + orderJSONObject.getString("rescue_installment_steps_description") + "\n";
                    Log.e("S Title: ", stepTitle);
                    // getString turns the nested array into its JSON text, which is parsed again
                    // below.
                    stepUrlArrayString = orderJSONObject.getString("stepsdownloadurls").toString();
                    Log.e("S Url Array: ", stepUrlArrayString + "\n\n");
                    // A step with an empty url array adds no link; whether the steps-url layout
                    // shows is settled for the whole row below.
                    if (stepUrlArrayString.equals("[]")) {
                        contactViewHolder.relativeLayoutSteps.setVisibility(View.GONE);
                    } else {

                        try {
                            JSONArray orderJSONArray = new JSONArray(stepUrlArrayString);
                            // URLs from all steps go into one list, so the nested list shows links
                            // of every step parsed so far in this row.
                            for (int m = 0; m < orderJSONArray.length(); m++) {
                                stepsDownloadUrls = new StepsDownloadUrls();
                                JSONObject orderListObject = orderJSONArray.getJSONObject(m);
                                stepUrl = orderListObject.getString("url");
                                stepsDownloadUrls.setId(orderListObject.getString("id"));
                                stepsDownloadUrls.setUrl(stepUrl);
                                stepsDownloadUrls.setTitle(orderListObject.getString("title"));
                                stepsDownloadUrlsList.add(stepsDownloadUrls);
                                Log.e("S U List: ", stepsDownloadUrlsList.toString());
                            }

                            // The nested RecyclerView gets a fresh layout manager and adapter for
                            // each step that has urls. The last one set, holding the full list, is
                            // what remains.
                            contactViewHolder.mRecyclerView.setHasFixedSize(false);

                            // Create a linear layout manager
                            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
                            contactViewHolder.mRecyclerView.setLayoutManager(mLayoutManager);

                            // Create our Adapter and pass in the step download urls
                            mAdapter = new StepUrlListAdapter(stepsDownloadUrlsList, context);
                            mAdapter.notifyDataSetChanged();

                            // Apply the adapter to the recycler view.
                            contactViewHolder.mRecyclerView.setAdapter(mAdapter);
                        } catch (JSONException e) {
                            // A malformed url array for one step is only logged, and parsing goes
                            // on with the next step.
                            e.printStackTrace();
                        }
                    }
                }
                contactViewHolder.tvSteptitle.setText(stepTitle);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The links' layout shows when any step of this row has a link, also in a recycled row.
        contactViewHolder.relativeLayoutSteps.setVisibility(stepsDownloadUrlsList.isEmpty() ? View.GONE : View.VISIBLE);


    }


    //This method is called when the RecyclerView is loaded for the first time
    //This will be called repeatedly depending on the number of items in the Data Set to
    //load the RecyclerView items on the Screen
    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.donation_list_row, viewGroup, false);

        return new ContactViewHolder(itemView);
    }

    /**
     * ViewHolder Class to store the Initialized View present in the donation_list_row layout
     */
    public static class ContactViewHolder extends RecyclerView.ViewHolder {
        //Variables to hold the views in donation_list_row
        private RecyclerView mRecyclerView;
        private RecyclerView mRecyclerView1;
        private RecyclerView mRecyclerView2;
        private RecyclerView mRecyclerView3;
        protected TextView tvDonationTitle;
        protected RelativeLayout relativeLayoutSteps;
        protected TextView tvSteptitle;
        protected TextView tvD_StepUrlTitle;
        protected RelativeLayout relativeLayoutSubSteps;
        protected TextView tvSubStepTitle;
        protected TextView tvD_SubStepUrlTitle;

        //Constructor to initialize the variables holding the views in the ViewHolder class
        public ContactViewHolder(View v) {
            super(v);

            tvDonationTitle = (TextView) v.findViewById(R.id.tv_donation_title);
            relativeLayoutSteps = (RelativeLayout) v.findViewById(R.id.step_url_d_layout);
            tvSteptitle = (TextView) v.findViewById(R.id.tv_step_title);
            mRecyclerView = (RecyclerView) v.findViewById(R.id.my_recycler_view);
            tvD_StepUrlTitle = (TextView) v.findViewById(R.id.tv_step_url_d);
            relativeLayoutSubSteps = (RelativeLayout) v.findViewById(R.id.sub_step_url_d_layout);
            tvSubStepTitle = (TextView) v.findViewById(R.id.tv_sub_step_title);
            tvD_SubStepUrlTitle = (TextView) v.findViewById(R.id.tv_sub_step_url_d);
        }
    }

    @Override
    public void onClick(View view) {

    }
}
