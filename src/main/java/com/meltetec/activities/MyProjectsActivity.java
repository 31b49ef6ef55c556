/*
 * Collects a household record (full name, district, municipality, ward number), up to five camera
 * photos and a GPS point, then saves them as a named project folder under the external forms
 * directory. Photos are taken into the forms root as loose files, and their paths are kept in
 * imagesToSave. The location comes back from GeoPointActivity as a "lat lon" string. Pressing send
 * checks the four text fields, which also copies their trimmed values into fields, and only then
 * asks for a project name. createDirs(String) makes that subfolder, writes a two-row CSV, copies
 * the photos into it, resets the form and deletes the loose files in the forms root.
 */
package com.meltetec.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.meltetec.R;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.belraren.BaseActivity;
import com.opencsv.CSVWriter;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.apache.commons.io.FileUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyProjectsActivity extends BaseActivity implements View.OnClickListener {


    private final String TAG = "CollectSiteActivity";

    /**
     * Request codes for startActivityForResult. onActivityResult tells the camera and location
     * results apart by them.
     */
    private static final int REQUEST_CAMERA = 1994;
    private static final int SELECT_FILE = 1993;

    /**
     * Upper limit on photos per project. Both openCameraIfLessthanFiveImages and fiveImages
     * compare imagesToSave.size() against it.
     */
    private final int AllOWED_IMAGES = 5;
    private int siteType = 0;
    /**
     * Coordinates stay "0" until GeoPointActivity returns a location. clearEditTexts puts them
     * back to "0" after each save, so a project saved without recording a location gets 0 and 0 in
     * its CSV.
     */
    private String lat = "0";
    private String lon = "0";

    private final int LOCATION_CAPTURE = 2031;


    /**
     * File URI of the photo being taken. onCaptureImageResult reads the path from it, not from the
     * returned intent, because the camera writes straight to this file.
     */
    private Uri imageToUploadUri;
    private File imageToUpload;
    private Button btnAddPhoto, btnSendForm, btnRecordLocation;

    // Store Array of path
    private ArrayList<String> imagesToSave;

    private CoordinatorLayout rootLayout;

    private LinearLayout imageListWrapper;
    private ImageView ivSitePic;
    private String userChoosenTask;
    private Dialog nagDialog;
    private TextInputLayout tiDistrict, tiMuni, tiWardNo, tiAddress;
    private TextInputLayout tiFullName;
    private TextView tvLocation;
    private ImageView ivCameraIcon;

    private File capturedImageFile;

    private boolean allowUpload;

    private String projectId;
    private String FullName;
    private String WardNo;
    private String District;
    private String Muni;

    private String pictureImagePath;

    /**
     * Base folder for the forms. Photos are taken into it as temporary files, and each saved
     * project becomes a subfolder of it.
     */
    private static final String ROOT = Environment.getExternalStorageDirectory() + File.separator + "surakshit" + File.separator + "forms";
    ImageView one;
    ImageView two;
    ImageView three;
    ImageView four;
    ImageView five;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_site_collect);
        initVar();
        initUI();
        // The base forms folder is created when storage permission is held. Otherwise the request
        // with code 101 is answered in onRequestPermissionsResult, which creates the folder on a
        // grant and closes the screen if permission is refused.
        if (ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
        } else {
            createDirs();
        }
    }

    private void initUI() {
        setToolbar();
        btnRecordLocation = findViewById(R.id.btnCollectSiteRecordLocation);
        btnSendForm = findViewById(R.id.btnCollectSiteSendForm);
        btnAddPhoto = findViewById(R.id.btnCollectSiteAddPhoto);
        tiFullName = findViewById(R.id.ILFullName);
        tiDistrict = findViewById(R.id.ILDistrict);
        tiMuni = findViewById(R.id.ILMuni);
        tiWardNo = findViewById(R.id.ILWardNo);
        tvLocation = findViewById(R.id.tvLocation);
        rootLayout = findViewById(R.id.rootLayout);
        btnAddPhoto.setOnClickListener(this);
        btnRecordLocation.setOnClickListener(this);
        btnSendForm.setOnClickListener(this);

        changeImageButtonColor(0);
    }

    private void initVar() {
        imagesToSave = new ArrayList<>();
    }

    private void setToolbar() {
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        //Set Title to your toolbar
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Drawable upArrow = getResources().getDrawable(R.drawable.ic_back_arrow);
        upArrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setTitle(R.string.toolbar_title_my_projects);
    }

    @Override
    public void onClick(View v) {
        // Photo, location and send buttons are told apart by view id. Each path except send first
        // hides the soft keyboard so the next screen is not covered.
        switch (v.getId()) {
            // A missing permission is asked for with code 123; onRequestPermissionsResult then opens
            // the camera on a grant.
            case R.id.btnCollectSiteAddPhoto:
                int permissionCheckCAM = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
                int permissionCheckGPS = ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
                if ((permissionCheckCAM != PackageManager.PERMISSION_GRANTED) || (permissionCheckGPS != PackageManager.PERMISSION_GRANTED)) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION}, 123);
                } else {
                    hideKeyboard();
                    openCameraIfLessthanFiveImages();
                }
                break;
            case R.id.btnCollectSiteRecordLocation:
                hideKeyboard();
                toGPSactivity();
                break;
            case R.id.btnCollectSiteSendForm:
                validateFormData();
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the screen as "My Projects" to Firebase Analytics each time the activity returns
        // to the foreground.
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.setCurrentScreen(this, "My Projects", null);

    }

    private void openCameraIfLessthanFiveImages() {
        // The list only grows through fiveImages, which stops at the same limit, so with five
        // photos the camera is not opened and a message is shown.
        if (imagesToSave.size() != AllOWED_IMAGES) {
            toImageCapture();
        } else {
            showSnackMsg(getString(R.string.my_proj_msg_no_more_five_pic));
        }
    }

    private void toGPSactivity() {
        Intent gpsIntent = new Intent(this, GeoPointActivity.class);

        // The chosen location comes back in onActivityResult under LOCATION_CAPTURE.
        startActivityForResult(gpsIntent, LOCATION_CAPTURE);
    }

    /**
     * Each invalid field clears allowUpload, so the save dialog opens only when every field checked
     * is valid.
     */
    private void validateFormData() {
        // Starts as true so that only a failing field can clear it. Each validateText call either
        // clears it or stores the field's value.
        allowUpload = true;
        validateText(tiFullName);
        validateText(tiMuni);
        validateText(tiWardNo);
        validateText(tiDistrict);
        validateText(tiMuni);
        if (allowUpload) {
            showRefCodeDialog();
        }
    }

    private void validatePhoto() {
        if (capturedImageFile.exists() && capturedImageFile.isFile()) {
            allowUpload = true;

        } else {
            allowUpload = false;
        }
    }

    private void validateText(TextInputLayout textInputLayout) {
        // The text is trimmed before the empty check, so a field holding only spaces counts as
        // empty and shows the required-field error.
        String input = textInputLayout.getEditText().getText().toString();

        Boolean isValid = !input.trim().isEmpty();
        if (isValid) {
            textInputLayout.setErrorEnabled(false);
            storeValidData(textInputLayout);
        } else {
            allowUpload = false;
            // When several fields are empty, each one asks for focus in turn, so focus ends on the
            // last empty field checked.
            textInputLayout.requestFocus();
            textInputLayout.setError("यो अनिवार्य छ");

        }

    }

    private void storeValidData(TextInputLayout textInputLayout) {
        // The layout's id decides which of FullName, District, Muni or WardNo receives the trimmed
        // text. An id not listed stores nothing.
        int currentID = textInputLayout.getId();
        // get views to extract data from
        tiFullName = (TextInputLayout) findViewById(R.id.ILFullName);
        tiDistrict = (TextInputLayout) findViewById(R.id.ILDistrict);
        tiMuni = (TextInputLayout) findViewById(R.id.ILMuni);
        tiWardNo = (TextInputLayout) findViewById(R.id.ILWardNo);

        switch (currentID) {
            case R.id.ILFullName:
                FullName = tiFullName.getEditText().getText().toString().trim();
                break;
            case R.id.ILDistrict:
                District = tiDistrict.getEditText().getText().toString().trim();
                break;
            case R.id.ILMuni:
                Muni = tiMuni.getEditText().getText().toString().trim();
                break;
            case R.id.ILWardNo:
                WardNo = tiWardNo.getEditText().getText().toString().trim();
                break;
        }


    }


    /**
     * Asks for a project name. A non-blank name becomes both the subfolder and the CSV file name
     * through createDirs(String). Dismiss does nothing, so the form keeps its data.
     */
    public void showRefCodeDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.save_cvs_dialog, null);
        alert.setView(view);
        final EditText refCodeField = view.findViewById(R.id.et_ref_code);
        refCodeField.setInputType(InputType.TYPE_CLASS_TEXT);
        alert.setTitle("Save As");
        alert.setMessage(R.string.my_proj_save_dialog_title);

        alert.setPositiveButton(R.string.general_dialog_yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // For a blank name, isReferralCodeValid shows a toast and nothing is saved. The
                // dialog still closes, so the user has to press send again.
                if (isReferralCodeValid(refCodeField.getText().toString())) {
                    hideKeyboard();
                    createDirs(refCodeField.getText().toString());
                }
            }
        });

        alert.setNegativeButton(R.string.general_dialog_dismiss, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });

        AlertDialog alertDialog = alert.create();
        alertDialog.show();
    }

    private boolean isReferralCodeValid(String code) {
        // Both a null name and one made only of whitespace are rejected. For example, "  " trims
        // to length 0.
        if (code == null || code.trim().length() == 0) {
            Toast.makeText(this, R.string.general_error_input_empty, Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }

    private void hideKeyboard() {
        // With no focused view there is no window token to use, so the keyboard is left as it is.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private void toImageCapture() {
        // Gets the next unused site file name in the forms root, so an earlier photo is never
        // overwritten.
        File imageFile = generateImageFile();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
        imageToUploadUri = Uri.fromFile(imageFile);
        // This second EXTRA_OUTPUT replaces the file URI set above. The camera receives a content
        // URI for the same file, while imageToUploadUri keeps the plain file URI so that getPath()
        // gives a filesystem path.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.example.android.fileprovider", imageFile));

        startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * Makes sure the forms root exists. It throws a RuntimeException when external storage is not
     * mounted, when mkdirs fails, or when the path exists as a plain file.
     */
    public void createDirs() throws RuntimeException {
        String state;

        // Any state other than MEDIA_MOUNTED, such as read-only or removed storage, ends the
        // method with a RuntimeException before anything is created.
        state = Environment.getExternalStorageState();
        if (!state.equals(Environment.MEDIA_MOUNTED)) {
            throw new RuntimeException("error");
        }

        String[] paths = new String[]{ROOT};

        for (String path : paths) {
            File dir = new File(path);
            if (!dir.exists()) {
                if (!dir.mkdirs()) {
                    throw new RuntimeException("Error:: Cannot create directory: " + path);
                }
            } else if (!dir.isDirectory()) {
                throw new RuntimeException("Error:: " + path + " exists, but is not a directory");
            }
        }

    }

    /**
     * A project is written only when its folder is newly created. If the name already exists, a
     * message is shown instead.
     */
    public void createDirs(String folderName) throws RuntimeException {
        String state;

        state = Environment.getExternalStorageState();
        if (!state.equals(Environment.MEDIA_MOUNTED)) {
            throw new RuntimeException("error");
        }

        // The project folder is ROOT/<name>. An existing folder with the same name makes the
        // method show a message instead of writing, so an earlier project is not replaced.
        String[] paths = new String[]{ROOT + File.separator + folderName};

        for (String path : paths) {
            File dir = new File(path);
            if (!dir.exists()) {
                if (!dir.mkdirs()) {
                    showSnackMsg("Error :: Cannot create directory:");
                } else {
                    showSnackMsg("Folder " + folderName + " सफलतापूर्वक सिर्जना");
                    String cvsFIleName = folderName;

                    // The CSV takes the folder's name. For example, the name "ward3" gives
                    // ROOT/ward3/ward3.csv.
                    File cvsFile = new File(path, cvsFIleName + ".csv");
                    // Header Obj
                    JSONObject headerObj = new JSONObject();

                    JSONObject valueObj = new JSONObject();
                    try {
                        // The first JSON object holds the column labels that become the CSV header
                        // row. Its keys match those of the value object so that one loop can write
                        // both rows.
                        headerObj.put("FullName", "घरधनीको पूरा नाम");
                        headerObj.put("WardNo", "वडा नम्बर ");
                        headerObj.put("District", "जिल्ला");
                        headerObj.put("Muni", "नगरपालिका / गाउँपालिका");
                        headerObj.put("lat", "lat");
                        headerObj.put("lon", "lon");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    try {
                        // The values come from the fields that storeValidData filled during
                        // validateFormData. lat and lon come from the last location result.
                        valueObj.put("FullName", FullName);
                        valueObj.put("WardNo", WardNo);
                        valueObj.put("District", District);
                        valueObj.put("Muni", Muni);
                        valueObj.put("lat", lat);
                        valueObj.put("lon", lon);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    JSONArray jArray = new JSONArray();
                    jArray.put(headerObj);
                    jArray.put(valueObj);


                    try {
                        cvsFile.createNewFile();

                        CSVWriter csvWrite = new CSVWriter(new FileWriter(cvsFile), ',');

                        // Holds one String array per JSON object: row 0 is the header and row 1 is
                        // the values.
                        String arrStr[][] = new String[jArray.length()][];

                        for (int i = 0; i < jArray.length(); i++) {
                            try {
                                // Get object of current json
                                JSONObject jObj = (JSONObject) jArray.get(i);
                                String record[] = new String[jObj.length()];

                                // The column order is fixed here by index, not by JSON key order:
                                // FullName, WardNo, District, Muni, lat, lon. The header and value
                                // rows therefore always line up.
                                record[0] = jObj.getString("FullName");
                                record[1] = jObj.getString("WardNo");
                                record[2] = jObj.getString("District");
                                record[3] = jObj.getString("Muni");
                                record[4] = jObj.getString("lat");
                                record[5] = jObj.getString("lon");
                                arrStr[i] = record;
                                csvWrite.writeNext(arrStr[i]);
                                showSnackMsg(getString(R.string.general_msg_task_sucess));
                            } catch (JSONException e) {
                                e.printStackTrace();
                                showSnackMsg("Error :: " + e.getMessage());
                            }
                        }
                        // Closing the writer flushes both rows to the file.
                        csvWrite.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The steps run in this order: photos are copied into the project folder
                    // first, the form and photo list are reset next, and only then are the
                    // originals in the forms root deleted. Copies exist before their sources go.
                    moveImages(folderName);
                    clearEditTexts();
                    // After Moving deleting all fies
                    clearTempImages(ROOT);


                }
            } else {
                // Same-name case: nothing is written and the form keeps its data, so the user can
                // pick another name.
                showSnackMsg(getString(R.string.my_proj_same_name_folder_exists));
            }
        }
    }

    /**
     * Resets the form after a save. It empties the four fields, returns the photo count label to 0
     * and the location button to "GPS", sets the coordinates back to "0" and empties the photo
     * list.
     */
    private void clearEditTexts() {
        tiMuni.getEditText().setText("");
        tiFullName.getEditText().setText("");
        tiDistrict.getEditText().setText("");
        tiWardNo.getEditText().setText("");
        tiFullName.requestFocus();
        changeImageButtonColor(0);
        btnRecordLocation.setText("GPS");
        lat = "0";
        lon = "0";
        if (imagesToSave != null) {
            Log.i(TAG, "Clearing images Array");
            imagesToSave.clear();
        }
    }

    /**
     * Deletes every plain file directly inside the given folder. Subfolders, and so the saved
     * project folders under ROOT, are skipped by the isFile check.
     */
    private void clearTempImages(String path) {
        File directory = new File(path);
        File[] files = directory.listFiles();
        String filename;
        for (File file : files) {
            filename = file.getName();
            if (file.isFile()) {
                Log.d(TAG, "Clearing temp image " + filename);
                file.delete();
            }
        }
    }

    /**
     * Returns the first free name in the sequence site.jpg, site_2.jpg, site_3.jpg and on. For
     * example, if site.jpg and site_2.jpg exist, the loop checks site_3.jpg and returns it when it
     * is missing.
     */
    private File generateImageFile() {
        String filePath = ROOT + File.separator + "site.jpg";
        File currentFile = new File(filePath);
        int fileCount = 2;
        while (currentFile.exists()) {
            filePath = ROOT + File.separator + "site_" + fileCount + ".jpg";
            currentFile = new File(filePath);
            fileCount++;
        }
        Log.d(TAG, " Generated Image File " + filePath);
        return currentFile;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled or failed results are ignored, which leaves the photo list and the coordinates
        // unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CAMERA) {
                onCaptureImageResult(intent);
            }
            if (requestCode == LOCATION_CAPTURE) {
                String obtainedGeoLocation = intent.getStringExtra("LOCATION_RESULT");
                changeLocationBtnColor(obtainedGeoLocation);
                // The location string is split on a space into latitude and longitude. For
                // example, "27.7 85.3" gives lat "27.7" and lon "85.3".
                String[] params = obtainedGeoLocation.split(" ");
                lat = params[0];
                lon = params[1];

            }
        }
    }

    /**
     * Sets the photo button's label from a format string filled with the current photo count. Only
     * the text changes.
     */
    private void changeImageButtonColor(int imagesCount) {
        String text = getString(R.string.btn_take_photo, String.valueOf(imagesCount));
        btnAddPhoto.setText(text);
    }

    /**
     * Only the button text changes to show that a location exists. The location string itself is
     * parsed in onActivityResult.
     */
    private void changeLocationBtnColor(String obtainedGeoLocation) {
        btnRecordLocation.setText("Location Recorded");
    }

    /**
     * Records a captured photo's path and updates the count on the button. At the limit the path
     * is not added and a message is shown.
     */
    private void fiveImages(String imagePath) {
        if (imagesToSave.size() != AllOWED_IMAGES) {
            imagesToSave.add(imagePath);
            changeImageButtonColor(imagesToSave.size());
            Log.d(TAG, "Total Image" + imagesToSave.size());

        } else {
            showSnackMsg(getString(R.string.my_proj_msg_no_more_five_pic));
        }
    }

    /**
     * Copies each listed photo into ROOT/<folder> in list order, naming them after the entered
     * full name. For example, FullName "Ram" gives Ram_1.jpg, Ram_2.jpg. A failed copy shows a
     * message and the loop goes on with the next photo.
     */
    private void moveImages(String destinationFolder) {
        int index = 1;
        String destPath = ROOT + File.separator + destinationFolder;

        for (String imagePath : imagesToSave) {
            File file = new File(imagePath);
            File destFile = new File(destPath + File.separator + FullName + "_" + index + ".jpg");
            try {
                Log.d(TAG, "Copying Image " + file + " \n " + destFile);
                // The source files are copied, not moved. clearTempImages removes them afterwards.
                FileUtils.copyFile(file, destFile);
            } catch (IOException e) {
                showSnackMsg("Failed To Move " + imagePath + " Inside " + destinationFolder);
                e.printStackTrace();
            }
            index++;
        }

    }

    private void onCaptureImageResult(Intent intent) {
        // A null URI means no capture was started from this activity instance, so only an error
        // toast is shown.
        if (imageToUploadUri != null) {
            getContentResolver().notifyChange(imageToUploadUri, null);
            // Decodes the new photo to log its size. The returned bitmap is not kept.
            getBitmap(imageToUploadUri.getPath());
            fiveImages(imageToUploadUri.getPath());

        } else {
            Toast.makeText(this, "Error while capturing Image", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Decodes the file at path, scaled so that width times height comes out near 1.2 million
     * pixels. It returns null on an IOException. The stream is opened twice: once to read only the
     * dimensions and once to decode.
     */
    private Bitmap getBitmap(String path) {

        Log.e(TAG, " Path of the image " + path);
        Uri uri = Uri.fromFile(new File(path));
        Bitmap bitmap = null;
        try {
            InputStream in = getContentResolver().openInputStream(uri);

            // Decode image size
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(in, null, o);
            in.close();

            // The loop finds the smallest whole scale at which the pixel count divided by scale
            // squared is at most 1.2E06. For a 4000x3000 photo (12,000,000 pixels): scale 0 gives
            // infinity, 1 gives 12e6, 2 gives 3e6, 3 gives about 1.33e6, and 4 gives 0.75e6, which
            // stops the loop at 4.
            int scale = 0;
            while ((o.outWidth * o.outHeight) * (1 / Math.pow(scale, 2)) >
                    1.2E06) {
                scale++;
            }
            Log.d("", "scale = " + scale + ", orig-width: " + o.outWidth + ", orig-height: " + o.outHeight);

            in = getContentResolver().openInputStream(uri);
            // The scale is stepped back by one so that the sampled decode stays above the target,
            // and an exact resize then brings it down. In the 4000x3000 example the decode uses
            // sample size 3.
            if (scale > 1) {
                scale--;
                // scale to max possible inSampleSize that still yields an image
                // larger than target
                BitmapFactory.Options collectSitePic = new BitmapFactory.Options();
                collectSitePic.inSampleSize = scale;
                bitmap = BitmapFactory.decodeStream(in, null, collectSitePic);


                // resize to desired dimensions
                int height = bitmap.getHeight();
                int width = bitmap.getWidth();
                Log.d("", "1th scale operation dimenions - width: " + width + ", height: " + height);

                // Keeps the aspect ratio while making x times y equal to 1.2E06. For a 4:3 bitmap,
                // y is sqrt(1.2e6 / 1.333), about 948, and x is about 1264.
                double y = Math.sqrt(1.2E06 / (((double) width) / height));
                double x = (y / height) * width;

                Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, (int) x, (int) y, true);

                bitmap.recycle();
                bitmap = scaledBitmap;
                System.gc();
            } else {
                bitmap = BitmapFactory.decodeStream(in);
            }
            in.close();

            Log.d("", "bitmap size - width: " + bitmap.getWidth() + ", height: " + bitmap.getHeight());
        } catch (IOException e) {
            Log.e("", e.getMessage(), e);
            return null;
        }
        return bitmap;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Matches the request codes 101 (storage, from onCreate) and 123 (camera and location,
        // from onClick). Only the first grant result is checked, which is the first permission in
        // each request.
        switch (requestCode) {
            case 101:
                // An empty result array, which comes from an interrupted request, is treated as a
                // refusal. The screen closes because photos and CSVs cannot be stored without this
                // permission.
                if (!(grantResults.length > 0) || !(grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    finish();
                    Toast.makeText(this, "Sorry, SDCard Permission is needed to store Images and CSV", Toast.LENGTH_SHORT).show();
                } else {
                    createDirs();
                }
                break;
            case 123:
                // On a grant the camera opens directly, continuing the tap that asked for
                // permission.
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    toImageCapture();
                } else {
                    Toast.makeText(this, "Sorry, Camera Permission is needed to take a photo", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Despite the name, messages are shown as short toasts.
     */
    private void showSnackMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


}
