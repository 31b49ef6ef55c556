/*
 * Collects a help request (name, address, phone, message and a camera photo) and posts it as JSON
 * to a web service. The camera button starts an image capture, and onActivityResult saves the
 * returned thumbnail to the public Pictures folder under imageName; addImage then reads that file
 * back into the Base64 string encodedImage. The send button reads the fields, runs validate,
 * checks connectivity and shows a blocking progress dialog. It then has convertDataToJson build
 * jsonToSend and sendDatToserver start the RestApii background task. RestApii posts the payload
 * and records the reply's "data" value in dataSentStatus; back on the main thread it dismisses the
 * dialog and shows success or failure, and a success clears the form.
 */
package com.meltetec.activities;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.meltetec.R;
import com.meltetec.dialog.Custom_DIalog;
import com.meltetec.fragments.TollFreeBottomSheet;
import com.meltetec.receiver.ConnectonDetector;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.belraren.BaseActivity;
import com.belraren.NepaliTextView;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form state lives in instance fields shared across callbacks. The values read on send are used by
 * validate and convertDataToJson, imageName links the saved capture to addImage, and jsonToSend
 * links convertDataToJson to sendDatToserver and POST.
 */
public class Ask_For_HelpActivity extends BaseActivity {

    /**
     * Request code passed with the combined camera and storage permission request and matched
     * again in onRequestPermissionsResult.
     */
    private static final int MULTIPLE_PERMISSION_CODE = 1012;
    Context context = this;
    String gcm_username, address, contact, message;
    String imagePath;
    /**
     * Request code for the capture intent; onActivityResult handles it separately from request
     * code 1.
     */
    int CAMERA_PIC_REQUEST = 2;
    Toolbar toolbar;
    ProgressDialog mProgressDlg;
    /**
     * Set from the server reply's "data" field by RestApii and reset to empty at the start of
     * every send, so an earlier success cannot carry over into a later attempt.
     */
    String  dataSentStatus = "";
    private Button sendButton;
    ImageButton photo;
    ImageView previewImageSite;
    private EditText etUserName, etAddress, etContact, etMessage;
    /**
     * Base64 photo text; null until addImage encodes a file and reset to null after a successful
     * send, so each new message needs a new capture.
     */
    String encodedImage = null;
    /**
     * File name under the Pictures folder that addImage decodes; each saved capture replaces it
     * with ask_ followed by the capture time in milliseconds.
     */
    String imageName = "no_photo";
    /**
     * Built by convertDataToJson, URL-encoded by POST, and cleared after a successful send.
     */
    String jsonToSend = null;
    SharedPreferences.Editor editor;
    String token_id;
    private String TAG = "AskForHelpActivity";
    private View bottomSheet;
    private BottomSheetBehavior<View> mBottomSheetBehavior;
    private SharedPreferences wmbPreference;
    /**
     * Read once in onCreate; true selects the Devanagari labels, validation errors and dialogs
     * throughout the activity.
     */
    private boolean setData;
    private static String MyPREFERENCES = "kettleoti";
    private SharedPreferences wmbPreference1;
    private CardView contactTOLL_Free_No_Button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_askfor_help);
        FirebaseApp.initializeApp(this);
        // Runtime permissions exist only from API 23 (M), so the request is made only there and
        // only when CAMERA is denied; storage is asked for in the same call.
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        int permissionCheck = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA);
        if (currentapiVersion >= Build.VERSION_CODES.M) {
            if (permissionCheck == PackageManager.PERMISSION_DENIED) {
                //when permisison not granted
                requestMultiplePermission();
            }
        }


        toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView toolbar_title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);


        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // The back arrow is tinted white with SRC_ATOP, so only its opaque pixels take the color.
        Drawable upArrow = getResources().getDrawable(R.drawable.ic_back_arrow);
        upArrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        wmbPreference1 = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        editor = wmbPreference1.edit();
        wmbPreference = PreferenceManager.getDefaultSharedPreferences(this);
        // Defaults to true, so without a stored choice the Devanagari texts are shown.
        setData = wmbPreference.getBoolean("SET_ENGLISH_ON", true);
        NepaliTextView toll_free_label = (NepaliTextView) findViewById(R.id.tv_contact_orgs);
        NepaliTextView photo_label = (NepaliTextView) findViewById(R.id.PhotographSiteLable);

        NepaliTextView name_label = (NepaliTextView) findViewById(R.id.ask_name_label);
        NepaliTextView address_label = (NepaliTextView) findViewById(R.id.ask_address_label);
        NepaliTextView phone_label = (NepaliTextView) findViewById(R.id.ask_phone_label);
        NepaliTextView message_label = (NepaliTextView) findViewById(R.id.ask_message_label);
        NepaliTextView desc_label_or = (NepaliTextView) findViewById(R.id.tv_or_desc);

        etUserName = (EditText) findViewById(R.id.u_name);
        etAddress = (EditText) findViewById(R.id.u_address);
        etContact = (EditText) findViewById(R.id.u_contact);
        etMessage = (EditText) findViewById(R.id.u_message);
        sendButton = (Button) findViewById(R.id.send_btn);
        photo = (ImageButton) findViewById(R.id.your_photo_btn);
        previewImageSite = (ImageView) findViewById(R.id.your_photo);
        previewImageSite.setVisibility(View.GONE);
        sendButton = (Button) findViewById(R.id.send_btn);


        //Toll FRee
        contactTOLL_Free_No_Button = (CardView) findViewById(R.id.btn_go_to_contact);
        contactTOLL_Free_No_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TollFreeBottomSheet.getInstance().show(getSupportFragmentManager(), "Custom Bottom Sheet");
            }
        });


        NepaliTextView lbl_or=findViewById(R.id.tv_or);
        if (setData) {

            toolbar_title.setText("सम्पर्क");


            toll_free_label.setText("टोल फ्रि नम्बरमा सम्पर्क गर्नुहोस् |");
            desc_label_or.setText("तलको फारम भरि सन्देश पठाउनुहोस् |");

            photo_label.setText(R.string.photo_np);

            name_label.setText(R.string.name_np);
            address_label.setText(R.string.address_np);
            phone_label.setText(R.string.number_np);
            message_label.setText(R.string.message_np);
            sendButton.setText(R.string.send_button_np);

            lbl_or.setText("अथवा");

        } else {
            toolbar_title.setText("Ask for Help");

            toll_free_label.setText("Call to our toll free number");
            desc_label_or.setText("Fill the from and send your message");

            photo_label.setText(R.string.photo_eng);
            name_label.setText(R.string.name_eng);
            address_label.setText(R.string.address_eng);
            phone_label.setText(R.string.number_eng);
            message_label.setText(R.string.message_eng);
            sendButton.setText(R.string.send_button_eng);
            lbl_or.setText("Or");
        }

        photo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Without EXTRA_OUTPUT the camera app returns only a small thumbnail bitmap in the
                // result's "data" extra, which is what onActivityResult reads.
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(cameraIntent, CAMERA_PIC_REQUEST);
            }
        });


        sendButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Any exception thrown in this handler is swallowed; only the progress dialog is
                // closed.
                try {
                    gcm_username = etUserName.getText().toString();
                    address = etAddress.getText().toString();
                    contact = etContact.getText().toString();
                    message = etMessage.getText().toString();


                    // validate marks every empty or bad field in one pass; returning here means no
                    // dialog is shown and nothing is sent.
                    if (!validate()) {
                        return;
                    }


                    ConnectonDetector internetChecking = new ConnectonDetector(context);
                    if (internetChecking.isConnectedToInternet()) {
                        // The dialog cannot be cancelled by the user. It stays until
                        // sendDatToserver finds nothing to send, RestApii finishes, or the catch
                        // below dismisses it.
                        mProgressDlg = new ProgressDialog(context);
                        mProgressDlg.setMessage("Please wait...");
                        mProgressDlg.setIndeterminate(false);
                        mProgressDlg.setCancelable(false);
                        mProgressDlg.show();

                        // Order matters: convertDataToJson must set jsonToSend before
                        // sendDatToserver checks it. Both run on the main thread; only the network
                        // call moves to the background.
                        convertDataToJson();
                        sendDatToserver();

                    } else {
                        Snackbar.make(findViewById(R.id.snackbarPosition), "No internet connection", Snackbar.LENGTH_LONG)
                                .setAction("Retry", null).show();
                    }

                } catch (Exception e) {
                    if (mProgressDlg != null) {
                        mProgressDlg.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Checks the values copied from the EditTexts in the send handler, so it must run after they
     * are read. Each check either sets or clears its own error, so fields the user has fixed lose
     * their old marks.
     */
    public boolean validate() {
        boolean valid = true;

        if (gcm_username.isEmpty()) {
            if (setData) {
                etUserName.setError("तपाईंको नाम लेख्नुहोस्!");
            } else {
                etUserName.setError("Username field is empty !");
            }
            valid = false;
        } else {
            etUserName.setError(null);
        }

        if (address.isEmpty()) {
            if (setData) {
                etAddress.setError("तपाईंको ठेगाना लेख्नुहोस्।!");
            } else {
                etAddress.setError("Address field is empty !");
            }

            valid = false;
        } else {
            etAddress.setError(null);
        }

        if (contact.isEmpty()) {
            if (setData) {
                etContact.setError("तपाईंको मोबाइल नम्बर लेख्नुहोस्!");
            } else {
                etContact.setError("Contact field id empty or number not complete!");
            }

            valid = false;
        } else {
            // Accepted lengths are 9 to 15 characters inclusive, and any character counts, not
            // only digits: "98123456" (8) fails, while "9812345678" (10) passes.
            if (contact.length() < 9 || contact.length() > 15) {
                if (setData) {
                    etContact.setError("१० अङ्क को मोबाइल नम्बर लेख्नुहोस्!");
                } else {
                    etContact.setError("Inter 10 digit number!");
                }


                valid = false;
            } else {
                etContact.setError(null);
            }

        }


        if (message.isEmpty()) {
            if (setData) {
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


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);

        //Gallery load starts
        switch (requestCode) {
            // Request code 1 handles a picked image. Its resolved path goes to imagePath, and then
            // addImage encodes the Pictures file named by imageName.
            case 1:
                // A cancelled pick or capture is ignored.
                if (resultCode == RESULT_OK) {
                    Uri selectedImageUri = imageReturnedIntent.getData();

                    String fileSource2 = getPath(selectedImageUri);
                    int indexOfExtension2 = fileSource2.lastIndexOf(".");
                    String extensionType2 = fileSource2.substring(indexOfExtension2 + 1);

                    imagePath = fileSource2;
                    addImage();
                }
        }
        //Gallery load end

        //Camera Capture starts
        if (requestCode == CAMERA_PIC_REQUEST) {
            if (resultCode == RESULT_OK) {

                // The thumbnail is shown at once and also written to disk, because addImage
                // encodes from the saved file rather than from this bitmap.
                Bitmap thumbnail = (Bitmap) imageReturnedIntent.getExtras().get("data");
                previewImageSite.setVisibility(View.VISIBLE);
                previewImageSite.setImageBitmap(thumbnail);
                saveToExternalSorage(thumbnail);
                addImage();
            }


        }
        //Camera Capture End
    }


    /**
     * Writes the bitmap as JPEG at quality 90 into the public Pictures folder under a new
     * time-based name with no extension. On failure the stack trace is printed but imageName still
     * holds the new name, so addImage finds no file and leaves encodedImage null.
     */
    private void saveToExternalSorage(Bitmap bitmapImage) {

        Calendar calendar = Calendar.getInstance();
        long timeInMillis = calendar.getTimeInMillis();
        imageName = "ask_" + timeInMillis;
        File mypath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), imageName);
        if (mypath.exists()) {
            mypath.delete();
        }

        // Create a new file in DIRECTORY_PICTURES
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(mypath);

            // Use the compress method on the BitMap object to write image to
            // the OutputStream
            bitmapImage.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resolves a content URI to a file system path through MediaStore's DATA column, reading the
     * first row. When the query gives no cursor, the URI's own path is returned; a null URI gives
     * null.
     */
    public String getPath(Uri uri) {
        if (uri == null) {
            return null;
        }

        // this method to get path of the selected image
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(uri, projection, null, null, null);
        if (cursor != null) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        }

        return uri.getPath();
    }


    /**
     * Decodes the saved capture at full size (inSampleSize 1) and re-encodes it as JPEG at quality
     * 100 before Base64. The payload size therefore follows this re-compression, not the size of
     * the file on disk.
     */
    public void addImage() {


        File mypath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), imageName);
        String filePath = mypath.toString();


        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        options.inPurgeable = true;
        Bitmap imm = BitmapFactory.decodeFile(filePath, options);
        // the capture could not be saved, so there is no photo to send
        if (imm == null) {
            encodedImage = null;
            return;
        }

        ByteArrayOutputStream bao = new ByteArrayOutputStream();
        imm.compress(Bitmap.CompressFormat.JPEG, 100, bao);
        byte[] ba = bao.toByteArray();
        // Base64.DEFAULT breaks lines every 76 characters. The text is about 4/3
        // the byte size, so 3000 bytes become 4000 characters plus line breaks.
        encodedImage = Base64.encodeToString(ba, Base64.DEFAULT);

        // The whole Base64 text is written to the log at error level on every encode.
        Log.e("IMAGE STRING", "-" + encodedImage);
    }


    /**
     * Builds jsonToSend only when a photo has been encoded. Otherwise it shows an alert and leaves
     * jsonToSend as it was, and sendDatToserver then decides from that value.
     */
    public void convertDataToJson() {
        // The token can be null, and org.json drops a key that is put with a null value, so the
        // payload then has no token_id.
        token_id = FirebaseInstanceId.getInstance().getToken();
        if (encodedImage != null && !encodedImage.equals("")) {
            //create JSONobject with the key value mapping
            try {
                JSONObject obj = new JSONObject();
                obj.put("name", gcm_username);
                obj.put("address", address);
                obj.put("phone", contact);
                obj.put("message", message);
                obj.put("token_id", token_id);
                obj.put("photo", encodedImage);
                jsonToSend = obj.toString();

            } catch (JSONException e) {
                e.printStackTrace();
            }


        } else {
            new AlertDialog.Builder(this)
                    .setIcon(R.drawable.ic_warning_24dp)
                    .setTitle(R.string.ask_for_help_image_null_message)
                    .setMessage(R.string.ask_for_help_image_detail)
                    .setPositiveButton("Okay", new DialogInterface.OnClickListener() {

                        // The button only closes the alert; the progress dialog behind it is
                        // dismissed by sendDatToserver.
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .show();
        }
    }


    /**
     * Starts RestApii only when jsonToSend holds text. Otherwise it dismisses the progress dialog,
     * so the screen is not left blocked.
     */
    public void sendDatToserver() {
        if (jsonToSend != null && jsonToSend.length() > 0) {
            Log.e("Inside Send", "BeforeSending");
            RestApii requestTask = new RestApii();
            requestTask.execute();

        } else if (mProgressDlg != null) {
            // nothing to send, release the blocking progress dialog
            mProgressDlg.dismiss();
        }

    }


    /**
     * Posts jsonToSend off the main thread and reports back through dataSentStatus and the
     * returned string. AsyncTask makes fields set in doInBackground visible in onPostExecute.
     */
    private class RestApii extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... uri) {
            String responseStr = "";
            dataSentStatus = "";

            try {
                String posts = POST("https://backend.example/ws/enter_message");
                JSONObject ans = null;

                // POST returns "" on any non-200 response or I/O error. Parsing "" throws, so the
                // exception message is returned and dataSentStatus stays empty on this run.
                ans = new JSONObject(posts);
                Log.e(TAG, ans.toString());
                // getString throws when the reply has no "data" key, which also leaves
                // dataSentStatus empty.
                dataSentStatus = ans.getString("data");


                responseStr = posts;


            } catch (Exception e) {


                return e.getLocalizedMessage();

            }

            return responseStr;
        }

        /**
         * Runs on the main thread. The outcome is chosen by dataSentStatus, not by the body text:
         * a reply of {"data":"ok"} shows the success dialog, and any other value, including empty
         * after a failed parse, shows the failure dialog.
         */
        protected void onPostExecute(String result) {
            // The dialog is always created before this task starts, because the send handler shows
            // it before calling sendDatToserver.
            mProgressDlg.dismiss();

            if ((result != null)) {
                Log.e("Ok DATA: ", dataSentStatus);
                if (dataSentStatus.equals("ok")) {
                    if (setData) {
                        Custom_DIalog.showDefaultDialog(context, "पठाउन सफल भयो |", "\u0924\u092a\u093e\u0908\u0902\u0915\u094b \u0938\u0928\u094d\u0926\u0947\u0936 \u0939\u093e\u092e\u0940\u0932\u0947 \u092a\u094d\u0930\u093e\u092a\u094d\u0924 \u0917\u0930\u094d\u092f\u094c, \u0939\u093e\u092e\u0940 \u0924\u092a\u093e\u0908\u0902\u0932\u093e\u0930\u094d\u0930\u0908 \u091b\u093f\u091f\u0948 \u092a\u094d\u0930\u0924\u093f\u0915\u094d\u0930\u093f\u092f\u093e \u0926\u093f\u0928\u0947\u091b\u094c\u0964  !!!");
                    } else {
                        Custom_DIalog.showDefaultDialog(context, "Sent Successful", "Your message has been received, We will reply you soon !!!");

                    }

                    // After a successful send the preview is hidden and the form, photo included,
                    // is cleared for a new message.
                    previewImageSite.setVisibility(View.GONE);
                    encodedImage = null;
                    jsonToSend = null;
                    etUserName.setText("");
                    etAddress.setText("");
                    etContact.setText("");
                    etMessage.setText("");


                } else {

                    if (setData) {
                        Custom_DIalog.showDefaultDialog(context, "सन्देश पठाउन असफल...", "इन्टर्नेट कनेक्सन छैन !");
                    } else {
                        Custom_DIalog.showDefaultDialog(context, "Failed to send...", "No internet or server error!");
                    }


                }
            } else if (result == "500" || result.equals("")) {
                if (setData) {
                    Custom_DIalog.showDefaultDialog(context, "सन्देश पठाउन असफल...", "सर्भरमा त्रुटी !");
                } else {
                    Custom_DIalog.showDefaultDialog(context, "Failed", "Server error!");
                }


            } else {

                if (setData) {
                    Custom_DIalog.showDefaultDialog(context, "सन्देश पठाउन असफल...", "सर्भरमा त्रुटी !");
                } else {
                    Custom_DIalog.showDefaultDialog(context, "Failed", "Server error!");
                }



            }
        }


        protected String getASCIIContentFromEntity(HttpURLConnection entity) throws IllegalStateException, IOException {

            InputStream in = (InputStream) entity.getContent();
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
         * Sends jsonToSend as a URL-encoded body in UTF-8 with 15-second connect and read
         * timeouts. It returns the response lines joined without newlines; a non-200 status or an
         * IOException yields an empty string.
         */
        public String POST(String myUrl) {

            String result = "";

            try {
                URL url = new URL(myUrl);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(15 * 1000 /*milliseconds*/);
                conn.setConnectTimeout(15 * 1000 /* milliseconds */);
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);

                // the whole JSON payload goes in the "data" form field
                Uri.Builder builder = new Uri.Builder()
                        .appendQueryParameter("data", jsonToSend);

                // getEncodedQuery gives the query without a leading question mark; for example, a
                // payload starting {"name" becomes data=%7B%22name%22 and so on.
                String query = builder.build().getEncodedQuery();

                OutputStream os = conn.getOutputStream();
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                writer.write(query);
                writer.flush();
                writer.close();
                os.close();

                int responseCode = conn.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    String line;
                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    while ((line = br.readLine()) != null) {
                        result += line;
                    }


                } else {
                    result = "";
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            return result;
        }
    }

    /**
     * Reports the screen name to Firebase Analytics on every resume, so returning from the camera
     * logs it again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.setCurrentScreen(this, "Ask For Help (Contact form)", null);
    }

    /**
     * Asks for camera and external storage write permission in one system dialog; the answer
     * arrives in onRequestPermissionsResult with MULTIPLE_PERMISSION_CODE.
     */
    private void requestMultiplePermission() {

        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {


        }

        // Request camera and storage permissions
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                MULTIPLE_PERMISSION_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        if (requestCode == MULTIPLE_PERMISSION_CODE) {
            // grantResults follows the order of the requested array, so index 0 is the CAMERA
            // result.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // All Permissions Granted
            } else {
                // Permission Denied
            }
        }
    }


}
