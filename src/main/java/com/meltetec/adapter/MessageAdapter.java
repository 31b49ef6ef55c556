/*
 * Binds a list of MessageHelper entries to chat-style rows, each with a question bubble, a reply
 * bubble and an optional image. onCreateViewHolder inflates inbox_list_row and ViewHolder caches
 * its views. onBindViewHolder reads the SET_ENGLISH_ON preference, chooses which bubbles are
 * visible from which of question and message are empty, fills the texts, and starts a Glide
 * thumbnail load when an image URL is present. update swaps the backing list and redraws every
 * row. Every bind reads the list and the Context that the two-argument constructor or update
 * supplied.
 */
package com.meltetec.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltetec.R;
import com.meltetec.model.MessageHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference and read by position in every bind. A caller that changes it must still
     * trigger a notify call for the rows to refresh.
     */
    private ArrayList<MessageHelper> totalList;
    private int lastPosition = -1;

    /**
     * Looks up every view of an inbox_list_row once, so each bind only sets text and visibility.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView message, message_date, message_time, question, message_date_send, message_time_send, user_question;
        public TextView build_answer;
        public RelativeLayout relativeLayoutReply, relativeLayoutSend;
        public LinearLayout relativeLayout;
        public ImageView imageViewServer;
        public ProgressBar progressBar;

        public ViewHolder(View v) {
            super(v);
            relativeLayout = (LinearLayout) v.findViewById(R.id.relative);
            progressBar = (ProgressBar) v.findViewById(R.id.progress);
            relativeLayoutReply = (RelativeLayout) v.findViewById(R.id.relative_reply);
            message = (TextView) v.findViewById(R.id.message_txt);
            message_date = (TextView) v.findViewById(R.id.message_date);
            message_time = (TextView) v.findViewById(R.id.message_time);
            imageViewServer = (ImageView) v.findViewById(R.id.image_from_server);
            relativeLayoutSend = (RelativeLayout) v.findViewById(R.id.relative_send);
            question = (TextView) v.findViewById(R.id.question_txt);
            message_date_send = (TextView) v.findViewById(R.id.message_date_send);
            message_time_send = (TextView) v.findViewById(R.id.message_time_send);
            // Its text is switched between the Devanagari prompt and "Your Question?" on every
            // bind.
            user_question = (TextView) v.findViewById(R.id.textView7);
        }
    }

    /**
     * Leaves totalList and context null, so the adapter can neither count nor bind rows until they
     * are set. update can supply the list, but nothing in this class sets context afterwards.
     */
    public MessageAdapter() {

    }

    public MessageAdapter(ArrayList<MessageHelper> totalList, Context context) {
        this.totalList = totalList;
        this.context = context;
    }

    /**
     * Replaces the whole list reference and calls notifyDataSetChanged, so every visible row is
     * rebound from the new list.
     */
    public void update(ArrayList<MessageHelper> totalList, int position) {
        this.totalList = totalList;
        notifyDataSetChanged();
    }

    @Override
    public MessageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.inbox_list_row, null);
        MessageAdapter.ViewHolder viewHolder = new MessageAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MessageAdapter.ViewHolder viewHolder, final int position) {
        Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
        // The language flag is read on every bind. True, which is also the default when the key is
        // unset, gives the Devanagari prompt; false gives the English one. The three visibility
        // cases are identical in both branches, and only the user_question text differs.
        SharedPreferences wmbPreference = PreferenceManager.getDefaultSharedPreferences(context);
        boolean setData = wmbPreference.getBoolean("SET_ENGLISH_ON", true);
        try {
            if (setData) {
                // An empty question means a reply-only entry: the send bubble is hidden and the
                // reply bubble is shown. Entries with both fields empty also land here, so
                // question "" and message "" give a visible but empty reply bubble. Every text
                // view is filled in each case, hidden ones included, so a recycled row does not
                // keep an earlier entry's text.
                if (totalList.get(position).getQuestion().equals("")) {

                    viewHolder.relativeLayoutSend.setVisibility(View.GONE);
                    viewHolder.relativeLayoutReply.setVisibility(View.VISIBLE);
                    viewHolder.question.setText(totalList.get(position).getQuestion());
                    viewHolder.message.setText(totalList.get(position).getMessage());
                    viewHolder.message_date.setText(totalList.get(position).getDate());
                    viewHolder.message_time.setText(totalList.get(position).getTime());
                    viewHolder.message_date_send.setText(totalList.get(position).getDate());
                    viewHolder.message_time_send.setText(totalList.get(position).getTime());
                    viewHolder.user_question.setText("तपाईंको प्रश्न ?");
                } else if (totalList.get(position).getMessage().equals("")) {

                    viewHolder.relativeLayoutSend.setVisibility(View.VISIBLE);
                    viewHolder.relativeLayoutReply.setVisibility(View.GONE);
                    viewHolder.question.setText(totalList.get(position).getQuestion());
                    viewHolder.message.setText(totalList.get(position).getMessage());
                    viewHolder.message_date.setText(totalList.get(position).getDate());
                    viewHolder.message_time.setText(totalList.get(position).getTime());
                    viewHolder.message_date_send.setText(totalList.get(position).getDate());
                    viewHolder.message_time_send.setText(totalList.get(position).getTime());
                    viewHolder.user_question.setText("तपाईंको प्रश्न ?");
                } else if (!totalList.get(position).getQuestion().equals("") && !totalList.get(position).getMessage().equals("")) {

                    viewHolder.relativeLayoutSend.setVisibility(View.VISIBLE);
                    viewHolder.relativeLayoutReply.setVisibility(View.VISIBLE);
                    viewHolder.question.setText(totalList.get(position).getQuestion());
                    viewHolder.message.setText(totalList.get(position).getMessage());
                    viewHolder.message_date.setText(totalList.get(position).getDate());
                    viewHolder.message_time.setText(totalList.get(position).getTime());
                    viewHolder.message_date_send.setText(totalList.get(position).getDate());
                    viewHolder.message_time_send.setText(totalList.get(position).getTime());
                    viewHolder.user_question.setText("तपाईंको प्रश्न ?");
                }
            } else {
                // These are the same three cases as above, using the English prompt.
                if (totalList.get(position).getQuestion().equals("")) {

                    viewHolder.relativeLayoutSend.setVisibility(View.GONE);
                    viewHolder.relativeLayoutReply.setVisibility(View.VISIBLE);
                    viewHolder.question.setText(totalList.get(position).getQuestion());
                    viewHolder.message.setText(totalList.get(position).getMessage());
                    viewHolder.message_date.setText(totalList.get(position).getDate());
                    viewHolder.message_time.setText(totalList.get(position).getTime());
                    viewHolder.message_date_send.setText(totalList.get(position).getDate());
                    viewHolder.message_time_send.setText(totalList.get(position).getTime());
                    viewHolder.user_question.setText("Your Question?");
                } else if (totalList.get(position).getMessage().equals("")) {

                    viewHolder.relativeLayoutSend.setVisibility(View.VISIBLE);
                    viewHolder.relativeLayoutReply.setVisibility(View.GONE);
                    viewHolder.question.setText(totalList.get(position).getQuestion());
                    viewHolder.message.setText(totalList.get(position).getMessage());
                    viewHolder.message_date.setText(totalList.get(position).getDate());
                    viewHolder.message_time.setText(totalList.get(position).getTime());
                    viewHolder.message_date_send.setText(totalList.get(position).getDate());
                    viewHolder.message_time_send.setText(totalList.get(position).getTime());
                    viewHolder.user_question.setText("Your Question?");
                } else if (!totalList.get(position).getQuestion().equals("") && !totalList.get(position).getMessage().equals("")) {

                    viewHolder.relativeLayoutSend.setVisibility(View.VISIBLE);
                    viewHolder.relativeLayoutReply.setVisibility(View.VISIBLE);
                    viewHolder.question.setText(totalList.get(position).getQuestion());
                    viewHolder.message.setText(totalList.get(position).getMessage());
                    viewHolder.message_date.setText(totalList.get(position).getDate());
                    viewHolder.message_time.setText(totalList.get(position).getTime());
                    viewHolder.message_date_send.setText(totalList.get(position).getDate());
                    viewHolder.message_time_send.setText(totalList.get(position).getTime());
                    viewHolder.user_question.setText("Your Question?");
                }
            }


            // This URL decides visibility, but the image actually loaded is getThumbUrl. A null or
            // empty image URL hides both the image and the progress bar.
            if (totalList.get(position).getImageUrl() == null || totalList.get(position).getImageUrl().equals("")) {
                viewHolder.imageViewServer.setVisibility(View.GONE);
                viewHolder.progressBar.setVisibility(View.GONE);
            } else {
                viewHolder.imageViewServer.setVisibility(View.VISIBLE);
                // Shows a half-size thumbnail first, then the full load, with a cross-fade. The
                // source and the result are both cached on disk. The listener's only job is to
                // hide the progress bar.
                Glide.with(context)
                        .load(totalList.get(position).getThumbUrl())
                        .thumbnail(0.5f)
                        .crossFade()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .listener(new RequestListener<String, GlideDrawable>() {
                            @Override
                            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                viewHolder.progressBar.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                viewHolder.progressBar.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .into(viewHolder.imageViewServer);
            }
        } catch (Exception e) {
            // Any failure while binding, such as a null question or message making equals throw,
            // is only logged. The row keeps whatever text and visibility it was given before the
            // exception.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // This throws when totalList was never set, as after the no-argument constructor.
        return totalList.size();
    }


}
