/*
 * Shows the messages stored in the local database as a list and lets the user post a new message
 * to a web service, reporting the outcome in a dialog. A send tap runs validate, checks
 * connectivity, shows a progress dialog, then convertDataToJson fills jsonToSend and
 * sendDatToserver starts RestApii. RestApii posts in the background and stores the server's status
 * in dataSentStatus for onPostExecute to read. The click handler and the task share the fields
 * message, jsonToSend, dataSentStatus, mProgressDlg and setData. Tapping a row whose message has a
 * non-blank image URL opens CustomDialogFragment with that URL.
 */
package com.meltetec.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltetec.R;
import com.meltetec.adapter.MessageAdapter;
import com.meltetec.database.DatabaseHelper;
import com.meltetec.dialog.Custom_DIalog;
import com.meltetec.firebase.MyFirebaseMessagingService;
import com.meltetec.fragments.CustomDialogFragment;
import com.meltetec.model.MessageHelper;
import com.meltetec.receiver.ConnectonDetector;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.iid.FirebaseInstanceId;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageActivity extends AppCompatActivity {
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private EditText etMessage;
    private ImageButton sendButton;
    /**
     * Filled once in onCreate; the adapter displays it and the touch listener indexes into it by
     * row position, so both must see the same list.
     */
    ArrayList<MessageHelper> messageList;
    String message;
    Context context = this;
    TextView noMessage;
    String token_id;
    /**
     * Written by doInBackground on the worker thread and read by onPostExecute on the UI thread;
     * it is reset at the start of every request so a previous "ok" cannot make a failed send look
     * successful.
     */
    String dataSentStatus = "";
    /**
     * Null until convertDataToJson first succeeds; sendDatToserver and POST both read it, so it
     * must be set before a send starts.
     */
    String jsonToSend = null;
    Toolbar toolbar;

    //preferences
    private static String MyPREFERENCES = "kettleoti";
    /**
     * The default preferences hold the language flag, while wmbPreference1 is the private
     * "kettleoti" file holding the stored TOKEN.
     */
    private SharedPreferences wmbPreference;
    private SharedPreferences wmbPreference1;
    /**
     * True, which is also the default when the key is missing, selects the Nepali texts everywhere
     * in this screen; false selects English.
     */
    private boolean setData;

    ProgressDialog mProgressDlg;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_inbox);

        // When the messaging service has raised its notification flag, this screen is started
        // again, once, as the root of a new task. CLEAR_TASK drops every activity stacked before it.
        Boolean notif = MyFirebaseMessagingService.notification;
        // The flag is cleared before the relaunch because the new instance's onCreate reads it
        // again and would otherwise relaunch itself.
        if (notif.equals(true)) {
            MyFirebaseMessagingService.notification = false;
            Intent intent1 = new Intent(this, MessageActivity.class);
            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent1);
        }

        //Initialize Toolbar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView toolbarTitle = (TextView)toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        //For changing toolbar back button color
        final Drawable upArrow = getResources().getDrawable(R.drawable.ic_back_arrow);
        upArrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        // Every extra is read with getString for logging only; nothing below uses these values.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                Log.d("SG", "Key: " + key + " Value: " + bundle.getString(key));
            }
        }

        DatabaseHelper helper = new DatabaseHelper(this);
        messageList = helper.return_Messages();


        noMessage = (TextView) findViewById(R.id.textView6);
        etMessage = (EditText) findViewById(R.id.edit_text_message);
        sendButton = (ImageButton) findViewById(R.id.sendBtn);
        mRecyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
        mRecyclerView.setHasFixedSize(false);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(MessageActivity.this);
        mRecyclerView.setLayoutManager(mLayoutManager);

        mAdapter = new MessageAdapter(messageList, MessageActivity.this);

        Log.e("MessageList: ", messageList.toString());

        wmbPreference1 = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        token_id = wmbPreference1.getString("TOKEN", "");
        Log.e("TOKEN MAIN: ", token_id);

        wmbPreference = PreferenceManager.getDefaultSharedPreferences(MessageActivity.this);
        setData = wmbPreference.getBoolean("SET_ENGLISH_ON", true);

        // With messages present, the list scrolls to the last row, e.g. 5 messages scroll to
        // position 4, and the empty-state text is hidden; an empty list shows the localized empty
        // text instead, so position -1 is never requested.
        if (setData == true) {
            toolbarTitle.setText("मेसेज");
            if (messageList.isEmpty()) {
                noMessage.setText("मेसेज उपलभ्ध छैन ।");
            } else {
                mRecyclerView.smoothScrollToPosition(mAdapter.getItemCount() - 1);
                noMessage.setVisibility(View.GONE);
            }
        } else {
            toolbarTitle.setText("Message");

            if (messageList.isEmpty()) {
                noMessage.setText("No message available");
            } else {

                mRecyclerView.smoothScrollToPosition(mAdapter.getItemCount() - 1);
                noMessage.setVisibility(View.GONE);
            }
        }

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                try {

                    // Copied into a field so validate and convertDataToJson both work on exactly
                    // this text.
                    message = etMessage.getText().toString();


                    if (!validate()) {
                        return;
                    }

                    // Offline, no request and no progress dialog are made; only a Snackbar is
                    // shown.
                    if (new ConnectonDetector(context).isConnectedToInternet()) {

                        mProgressDlg = new ProgressDialog(context);
                        mProgressDlg.setMessage("Sending Message...");
                        mProgressDlg.setIndeterminate(false);
                        mProgressDlg.setCancelable(false);
                        // The dialog cannot be cancelled by the user; it is closed in
                        // onPostExecute or in the catch block below.
                        mProgressDlg.show();

                        // Order matters: sendDatToserver reads jsonToSend's length, so the JSON
                        // must be built first. sendDatToserver returns as soon as the task starts,
                        // and the result arrives later in onPostExecute.
                        convertDataToJson();
                        sendDatToserver();
                        mAdapter.notifyDataSetChanged();
                    } else {
                        Snackbar.make(findViewById(R.id.snackbarPosition),
                                "No internet connection", Snackbar.LENGTH_LONG)
                                .setAction(
                                        "Retry", null).show();
                    }

                } catch (Exception e) {
                    // Any exception thrown on the UI thread during the send closes the progress
                    // dialog so the non-cancelable dialog does not stay on screen.
                    if (mProgressDlg != null) {
                        mProgressDlg.dismiss();
                    }
                }
            }

        });

        mRecyclerView.setAdapter(mAdapter);

        // onSingleTapUp returning true makes the detector report only completed taps, so scrolls
        // and flings do not open the image dialog.
        class RecyclerViewOnGestureListener extends
                GestureDetector.SimpleOnGestureListener {
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        }

        final GestureDetector mGestureDetector = new GestureDetector(
                this, new RecyclerViewOnGestureListener());

        mRecyclerView
                .addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
                    @Override
                    public boolean onInterceptTouchEvent(
                            RecyclerView recyclerView, MotionEvent motionEvent) {
                        // The row under the finger gives the adapter position used to index
                        // messageList.
                        View childView = recyclerView.findChildViewUnder(
                                motionEvent.getX(), motionEvent.getY());
                        if (childView != null
                                && mGestureDetector.onTouchEvent(motionEvent)) {
                            int currentPosition = recyclerView
                                    .getChildPosition(childView);

                            Bundle bundle = new Bundle();
                            bundle.putSerializable("images", messageList.get(currentPosition).getImageUrl());
                            bundle.putInt("position", currentPosition);
                            // Only a non-null, non-blank image URL opens the dialog and returns
                            // true to claim the gesture; otherwise false lets the RecyclerView
                            // handle the touch normally.
                            if (messageList.get(currentPosition).getImageUrl() != null && !messageList.get(currentPosition).getImageUrl().trim().equals("")){
                                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                                CustomDialogFragment cdf = CustomDialogFragment.newInstance();
                                cdf.setArguments(bundle);
                                cdf.show(ft, "customdialogfrag");


                                return true;
                            }

                        }
                        return false;
                    }

                    @Override
                    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
                    }

                    @Override
                    public void onRequestDisallowInterceptTouchEvent(boolean disallowInterceptTouchEvent) {
                    }
                });
    }

    /**
     * Only a truly empty string fails, because isEmpty is used without trim: "" shows the
     * localized error and returns false, while "  " passes. A valid message clears any earlier
     * error.
     */
    public boolean validate() {
        boolean valid = true;

        if (message.isEmpty()) {
            if (setData == true) {
                etMessage.setError("तपाईंको सन्देश लेख्नुहोस् !");
            } else {
                etMessage.setError("Message field is empty !");
            }
            valid = false;
        } else {
            etMessage.setError(null);
        }

        return valid;
    }

    /**
     * Overwrites the token read from preferences with the current instance token before building
     * the body.
     */
    public void convertDataToJson() {

        token_id = FirebaseInstanceId.getInstance().getToken();

        JSONObject jsonData = new JSONObject();

        try {
            // Android's JSONObject.put with a null value removes the key, so name, address and
            // phone never appear in the output; a message "Hi" gives
            // {"message":"Hi","token_id":...}. A null token also drops token_id. On JSONException
            // jsonToSend keeps its previous value.
            jsonData.put("name", null);
            jsonData.put("address", null);
            jsonData.put("phone", null);
            jsonData.put("message", message);
            jsonData.put("token_id", token_id);

            jsonToSend = jsonData.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void sendDatToserver() {

        // An empty string skips the request, which leaves the progress dialog shown by the click
        // handler open.
        if (jsonToSend.length() > 0) {
            Log.e("Inside Send", "BeforeSending " + jsonToSend);
            new RestApii().execute();
        }
    }

    /**
     * Runs POST off the UI thread; onPostExecute then runs on the UI thread with whatever
     * doInBackground returned.
     */
    private class RestApii extends AsyncTask<String, Void, String> {

        /**
         * Reads the response in 4096-byte chunks until read returns -1 and decodes each chunk
         * separately with the platform charset.
         */
        protected String getASCIIContentFromEntity(HttpURLConnection httpConn) throws IllegalStateException, IOException {
            InputStream in = (InputStream) httpConn.getContent();
            StringBuffer out = new StringBuffer();
            int n = 1;
            while (n > 0) {
                byte[] b = new byte[4096];
                n = in.read(b);

                if (n > 0) out.append(new String(b, 0, n));
            }

            return out.toString();
        }

        /**
         * The server's "data" field is stored in dataSentStatus, and onPostExecute decides success
         * from that, not from the returned string. On any exception the exception's message is
         * returned and dataSentStatus stays empty.
         */
        @Override
        protected String doInBackground(String... urls) {

            String jsonResult = "";
            dataSentStatus = "";


            try {

                // POST returns "" on a non-200 code or an IOException; new JSONObject("") then
                // throws, the catch returns the exception message, and dataSentStatus stays "".
                jsonResult = POST("https://api.example/ws/enter_message");
                JSONObject json = new JSONObject(jsonResult);
                dataSentStatus = json.getString("data");
                Log.e("tagg", "Before parsing");
                Log.e("error", "" + jsonResult);

            } catch (Exception e) {
                String str = e.getLocalizedMessage();
                return str;
            }
            return jsonResult.toString();
        }

        @Override
        protected void onPostExecute(String jsonResult) {

            mProgressDlg.dismiss();

            // If the caught exception carried no message, the result is null and neither dialog is
            // shown, leaving the typed text in place.
            if (jsonResult != null) {
                // Only the exact value "ok" counts as success; anything else, including "" after a
                // failure, shows the failure dialog. The input is cleared in both cases.
                if (dataSentStatus.equals("ok")) {

                    if (setData == true) {
                        Custom_DIalog.showDefaultDialog(context, "पठाउन सफल भयो |", "तपाईंको सन्देश हामीले प्राप्त गर्यौ, हामी तपाईंलार्रई छिटै प्रतिक्रिया दिनेछौ।  !!!");
                    } else {
                        Custom_DIalog.showDefaultDialog(context, "Sent Successful", "Your message has been received, We will reply you soon !!!");
                    }
                    etMessage.setText("");
                } else {
                    if (setData == true) {
                        Custom_DIalog.showDefaultDialog(context, "सन्देश पठाउन असफल...", "इन्टर्नेट कनेक्सन छैन !");
                    } else {
                        Custom_DIalog.showDefaultDialog(context, "Failed to send...", "No internet or server error!");
                    }
                    etMessage.setText("");
                }
            }
        }

        /**
         * Sends the body as a form field, reads the response only on HTTP 200 and joins its lines
         * without separators. It returns "" for any other status or an IOException, and both
         * timeouts are 15 seconds.
         */
        public String POST(String url) {
            String result = "";
            try {
                URL urlConnection = new URL(url);

                HttpURLConnection conn = (HttpURLConnection) urlConnection.openConnection();
                conn.setReadTimeout(15000);
                conn.setConnectTimeout(15000);
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);


                // getEncodedQuery percent-encodes the JSON so braces, quotes and spaces survive as
                // one form value, e.g. "data=%7B%22message%22...".
                Uri.Builder uriBuilder = new Uri.Builder()
                        .appendQueryParameter("data", jsonToSend);

                String query = uriBuilder.build().getEncodedQuery();

                OutputStream os = conn.getOutputStream();
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                writer.write(query);
                writer.flush();
                writer.close();
                os.close();

                int r_code = conn.getResponseCode();

                if (r_code == HttpURLConnection.HTTP_OK) {

                    BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    String line;
                    while ((line = in.readLine()) != null) {
                        result += line;
                    }


                }

            } catch (IOException e) {
                e.printStackTrace();
            }

            return result;
        }

    }
}
