/*
 * Runs a one-screen registration flow and picks one of three panels from flags kept in the private
 * "myAppPrefs" preferences. onCreate calls initVar before initUI because initUI ends in
 * decideWhichUIToShow, which reads those preferences. The form panel checks input, saves the phone
 * number and posts a JSON body from createJSON through ckeckReferralCode; a "201" status stores
 * the returned invite code and switches to the invite panel. The PIN panel posts the saved phone
 * number with a five-character PIN through checkPIN and stores the verified flag on "200". The
 * help dialog posts the saved phone number alone through ckeckReferralCode.
 */
package com.meltetec.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.meltetec.R;
import com.meltetec.rest.ApiClient;
import com.meltetec.rest.ApiInterface;
import com.meltetec.rest.Data;
import com.meltetec.rest.ReferralCode;
import com.meltetec.utils.PhoneUtils;
import com.google.android.material.textfield.TextInputLayout;
import com.belraren.BaseActivity;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegistrationActivity extends BaseActivity {
    /**
     * Public keys for the two boolean flags: the invite flag is set when the form upload returns
     * "201", the verified flag when the PIN check returns "200".
     */
    public static final String DOES_USER_HAVE_INVITE= "hasInviteCode";
    public static final  String IS_USER_VERIFIED= "isUserVerified";
    /**
     * Written at form submit; the PIN and help requests read it back later, including in a later
     * run of the app.
     */
    private static final  String USER_PHONE_NUMBER= "userPhoneNumber";



    /**
     * Evaluates to the runtime class's simple name and is used as the log tag in the form upload's
     * failure callback.
     */
    private String TAG = this.getClass().getSimpleName();
    private SharedPreferences defaultSharedPreferences;
    /**
     * One editor is created in initVar and reused by every store method; each store ends with
     * apply(), which updates the in-memory values at once and writes to disk in the background.
     */
    private SharedPreferences.Editor defaultSharedPrefEditor;
    private Button btnUpload;
    private ImageButton btnInvite;
    private Button btnVerifyPin;
    private TextInputLayout InputLayoutAddress;
    private LinearLayout LayoutInviteCode;
    private Spinner SpinnerNetworkOperator;
    /**
     * Holds the spinner's displayed label, not the uploaded value; createJSON translates it
     * through networkOperatorMap.
     */
    private String networkOperator;
    private RadioGroup RadioSexChooser, RadioRefDecider;
    private RadioButton radioSexButton;
    private ProgressDialog progressUploadIMEIREF;
    private TextInputLayout ILfullname, InputLDistrict, InputLPhoneNumber;
    private TextInputLayout InputLayoutReffralCode,InputLPIN;
    private LinearLayout LayoutPin;
    private LinearLayout LayoutRegistrationForm;
    /**
     * Displayed text of the checked sex button, set both by the group's listener and in
     * prepareToUpload; it is translated only when the upload JSON is built.
     */
    private String gender;
    private String phone_number;
    private String fullname;
    private String district;
    private String address;
    private TextView tvInvitCode;
    /**
     * Both maps turn displayed labels into the values placed in the upload JSON.
     */
    private HashMap<String, String> networkOperatorMap;
    private HashMap<String, String> genderMap;
    private Button btnHelpForPin;
    private String userEnteredPIN;

    /**
     * Mirrors the referral Yes/No choice: false from initVar, changed only by the RadioRefDecider
     * listener, and read by createJSON to decide whether a referral code is sent.
     */
    private boolean isYesChecked;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        // initVar must come first: initUI ends in decideWhichUIToShow, which reads the preferences
        // that initVar opens.
        initVar();
        initUI();
        // Listeners are attached only after initUI, because the button fields are still null until
        // it finds them.
        btnUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prepareToUpload();
            }
        });
        btnInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInviteKeyShareDialog(tvInvitCode.getText().toString());
            }
        });
        btnHelpForPin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPINHelpDialog();
            }
        });
        btnVerifyPin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prepareToUploadVerificationPIN();
            }
        });
    }

    private void initUI() {
        setToolbar();
        LayoutInviteCode = findViewById(R.id.content_invite_code);
        LayoutPin = findViewById(R.id.content_pin);
        LayoutRegistrationForm = findViewById(R.id.content_reg_form);
        ILfullname = findViewById(R.id.ILFullName);
        InputLPhoneNumber = findViewById(R.id.ILPhoneNumber);
        InputLPIN = findViewById(R.id.IlPIN);
        InputLDistrict = findViewById(R.id.ILDistrict);
        InputLayoutAddress = findViewById(R.id.ILAddress);
        InputLayoutReffralCode = findViewById(R.id.ILRefCode);
        btnUpload = findViewById(R.id.btnSendInviteForm);
        btnInvite = findViewById(R.id.btn_share_invite_code);
        btnHelpForPin = findViewById(R.id.btn_help_verification_code);
        btnHelpForPin = findViewById(R.id.btn_help_verification_code);
        btnVerifyPin = findViewById(R.id.btn_upload_verification_code);
        tvInvitCode= findViewById(R.id.tv_invite_code);
        SpinnerNetworkOperator = findViewById(R.id.spinnerNetworkOperator);
        RadioSexChooser = findViewById(R.id.radioSex);
        RadioRefDecider = findViewById(R.id.radioRefDecider);

        // Runs after every view above is found, and before decideWhichUIToShow, so the form is set
        // up whichever panel becomes visible.
        setupFormCompoments();

        decideWhichUIToShow();
    }

    private void decideWhichUIToShow() {
        // The invite flag is checked first, so if both flags are stored the invite code is shown;
        // the PIN panel appears only when the verified flag alone is set, and the form when
        // neither is.
        if(doesUserHaveInviteCode()){
            //show Invite Code
            showInviteCode();
        }else if(isUserValidated()){
            //show Pin Verification
            showPinCodeLayout();
        }else{
            showFormLayout();
        }

    }


    private void setupFormCompoments() {
        // The counter only shows progress toward 10 characters; the length is enforced in
        // prepareToUpload.
        InputLPhoneNumber.setCounterMaxLength(10);
        InputLPhoneNumber.setCounterEnabled(true);
        RadioSexChooser.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                gender = getSelectedRadioButtonText(RadioSexChooser);
            }
        });
        // "No" is checked before the listener is attached, so no callback fires and isYesChecked
        // keeps its initial false.
        RadioRefDecider.check(R.id.radioNo);
        RadioRefDecider.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked ID other than radioYes counts as No.
                isYesChecked=checkedId==R.id.radioYes?true:false;
                showRefCodeInputLayout(isYesChecked);
            }
        });
    }
    /**
     * Yes shows the field with a 5-character counter; No uses GONE so the field takes no space.
     * Hiding does not clear the text, but createJSON leaves it out while isYesChecked is false.
     */
    private void showRefCodeInputLayout(Boolean show) {
        if(show){
            InputLayoutReffralCode.setVisibility(View.VISIBLE);
            InputLayoutReffralCode.setCounterEnabled(true);
            InputLayoutReffralCode.setCounterMaxLength(5);
            InputLayoutReffralCode.requestFocus();
        }else {
            InputLayoutReffralCode.setVisibility(View.GONE);
            InputLayoutReffralCode.requestFocus();
        }
    }

    /**
     * Formats app_invite_msg with the code as its argument and offers it as plain text through the
     * system chooser; nothing is sent if the user closes the chooser.
     */
    private void showInviteKeyShareDialog(String inviteCode) {
        String appInvite= getString(R.string.app_invite_msg,inviteCode);
        Intent shareIntent= new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, appInvite);
        startActivity(Intent.createChooser(shareIntent, getString(R.string.share_invite_code_dialog_title)));
    }

    /**
     * Each of the three show methods sets all three panels, so exactly one is visible whatever the
     * previous state.
     */
    private void showPinCodeLayout() {
            LayoutPin.setVisibility(View.VISIBLE);
            LayoutInviteCode.setVisibility(View.GONE);
            LayoutRegistrationForm.setVisibility(View.GONE);


    }

    private void prepareToUploadVerificationPIN() {
        userEnteredPIN = InputLPIN.getEditText().getText().toString();
        // Only the length is checked: "12345" passes, while "1234" or "123456" sets the
        // invalid-PIN error, focuses the field and stops before any request.
        if (userEnteredPIN.length() != 5) {
            InputLPIN.setErrorEnabled(true);
            InputLPIN.setError(getString(R.string.error_pin_invalid));
            InputLPIN.requestFocus();
            return;
        }
        uploadVerificationPIN();
    }

    private void uploadVerificationPIN() {
        // A service proxy is created for each request from the client returned by
        // ApiClient.getAPIClient().
        ApiInterface apiInterface = ApiClient.getAPIClient().create(ApiInterface.class);
        Call<Data> call = apiInterface.checkPIN(createPINVerificationJSON(userEnteredPIN));
        // enqueue runs the request in the background; on Android, Retrofit delivers these
        // callbacks on the main thread, which is why they can show Toasts and set errors on views.
        call.enqueue(new Callback<Data>() {
            @Override
            public void onResponse(Call call, Response response) {
                // Retrofit gives a null body for a non-2xx response, so such replies show the
                // server-down message.
                if(response.body() == null){
                    Toast.makeText(RegistrationActivity.this, getString(R.string.general_msg_server_down), Toast.LENGTH_SHORT).show();
                }else if("200".equals(((Data) response.body()).getStatus())){
                    // Once this flag is stored, decideWhichUIToShow picks the PIN panel on the
                    // next start unless the invite flag is also set.
                    storeUserAsValidate(getUserPhoneNumber());
                    Toast.makeText(RegistrationActivity.this, R.string.general_msg_task_sucess, Toast.LENGTH_LONG).show();
                }else{
                    InputLPIN.setErrorEnabled(true);
                    InputLPIN.setError(getString(R.string.error_pin_invalid));
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
            }
        });
    }

    private String getUserPhoneNumber() {
        // Falls back to an empty string when no number has been saved.
        return defaultSharedPreferences.getString(USER_PHONE_NUMBER,"");
    }
    private void saveUserPhoneNumber(String phone) {
        defaultSharedPrefEditor.putString(USER_PHONE_NUMBER,phone);
        defaultSharedPrefEditor.apply();
    }
    private String createPINVerificationJSON(String pinFromUser) {
        // Produces a body such as {"phone_number": <saved number>, "pin": "12345"}, sent as a
        // string.
        JSONObject json= new JSONObject();
        try {
            json.put("phone_number",getUserPhoneNumber());
            json.put("pin", pinFromUser);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json.toString();
    }


    private void showPINHelpDialog() {
        // A new dialog is built and shown on every tap of the help button; only its positive
        // button starts a request.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.dialog_title_help_pin);
        builder.setMessage(R.string.dialog_msg_help_pin);
        //yes button
        builder.setPositiveButton(R.string.dialog_btn_pos_help_pin, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                requestVerificationPIN();
            }

            // Declared inside the anonymous listener; it sends createHelpJSON through
            // ckeckReferralCode, the same call the form upload uses, and reports only whether a
            // body came back, not its status.
            private void requestVerificationPIN() {
                ApiInterface apiInterface = ApiClient.getAPIClient().create(ApiInterface.class);
                Call<ReferralCode> call = apiInterface.ckeckReferralCode(createHelpJSON());
                call.enqueue(new Callback<ReferralCode>() {
                    @Override
                    public void onResponse(Call<ReferralCode> call, Response<ReferralCode> response) {
                        Toast.makeText(RegistrationActivity.this, response.body() == null ? R.string.general_msg_server_down
                                : R.string.general_msg_task_sucess, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onFailure(Call<ReferralCode> call, Throwable t) {
                        Toast.makeText(RegistrationActivity.this, R.string.general_msg_server_down, Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
        //no button
        builder.setNegativeButton(R.string.general_dialog_neg, new DialogInterface.OnClickListener() {
            // The handler is empty because AlertDialog buttons close the dialog by themselves.
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).show();
    }
    /**
     * Uses the phone number saved when the form was sent, also in a later run.
     */
    private String createHelpJSON() {
        // The body holds only the phone_number key, taken from preferences rather than from the
        // form field.
        JSONObject json= new JSONObject();
        try {
            json.put("phone_number",getUserPhoneNumber());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    private void storeUserAsValidate(String user) {
        // Only the flag is written, and it has no reset in this class.
        defaultSharedPrefEditor.putBoolean(IS_USER_VERIFIED, true);
        defaultSharedPrefEditor.apply();

    }

    private Boolean isUserValidated(){
        // Defaults to false, so without a stored flag the PIN panel is not chosen.
        return defaultSharedPreferences.getBoolean(IS_USER_VERIFIED, false);
    }


    /**
     * Also assigns gender and radioSexButton as side effects. Assumes a button in rg is checked
     * (prepareToUpload checks it).
     */
    private String getSelectedRadioButtonText(RadioGroup rg) {
        // Looks up the checked button by its ID in the activity's view hierarchy.
        radioSexButton = (RadioButton) findViewById(rg.getCheckedRadioButtonId());
        gender = radioSexButton.getText().toString();
        return gender;
    }

    private void initVar() {
        // Built from the application context, so every part of the app that opens "myAppPrefs" in
        // private mode shares these flags.
        defaultSharedPreferences = getApplicationContext().getSharedPreferences("myAppPrefs", Context.MODE_PRIVATE);
        defaultSharedPrefEditor = defaultSharedPreferences.edit();
        networkOperatorMap = new HashMap<>();
        genderMap= new HashMap<>();
        // English and Nepali labels map to the same value, e.g. "एनसेल" and "Ncell" both give
        // "NCELL".
        networkOperatorMap.put("NTC", "NTC");
        networkOperatorMap.put("नेपाल टेलिकम", "NTC");
        networkOperatorMap.put("Ncell", "NCELL");
        networkOperatorMap.put("एनसेल", "NCELL");
        // Only Nepali labels are keys; getGenderValueToUpload passes any other label through
        // unchanged.
        genderMap.put("पुरुष","Male");
        genderMap.put("महिला","Female");
        genderMap.put("अन्य","Others");

        isYesChecked=false;
    }

    private String getGenderValueToUpload(String key) {
        // E.g. "महिला" gives "Female", while "Male" is not a key and is returned as "Male".
        return genderMap.containsKey(key)? genderMap.get(key): key;
    }

    private boolean doesUserHaveInviteCode() {
        return defaultSharedPreferences.getBoolean(DOES_USER_HAVE_INVITE, false);
    }

    private void showFormLayout() {
        LayoutPin.setVisibility(View.GONE);
        LayoutInviteCode.setVisibility(View.GONE);
        LayoutRegistrationForm.setVisibility(View.VISIBLE);

    }
    private  void showInviteCode(){
        // Reads the code that storeInviteCode saved; if the flag is set but no code is stored, the
        // literal "Error" is shown.
        tvInvitCode.setText(defaultSharedPreferences.getString("InviteCode", "Error"));
        LayoutRegistrationForm.setVisibility(View.GONE);
        LayoutInviteCode.setVisibility(View.VISIBLE);
        LayoutPin.setVisibility(View.GONE);

    }

    private void prepareToUpload() {
        phone_number = InputLPhoneNumber.getEditText().getText().toString();
        // Exactly 10 characters are required: a 9-character entry gets the phone error and focus,
        // and nothing is saved or sent.
        if (phone_number.length() != 10) {
            InputLPhoneNumber.setErrorEnabled(true);
            InputLPhoneNumber.setError(getString(R.string.reg_input_error_phone));
            InputLPhoneNumber.requestFocus();
            return;
        }
        // Saved once the length passes, so the number stays stored even if the gender check below
        // stops the upload.
        saveUserPhoneNumber(phone_number);
        // -1 is RadioGroup's no-selection ID; returning here means getSelectedRadioButtonText
        // always finds a checked button below.
        if (RadioSexChooser.getCheckedRadioButtonId() == -1) {
            Toast.makeText(this, R.string.reg_input_error_gender, Toast.LENGTH_LONG).show();
            return;
        }
        // Name, district and address are taken as typed, with no checks, and may be empty.
        fullname = ILfullname.getEditText().getText().toString();
        district = InputLDistrict.getEditText().getText().toString();
        gender = getSelectedRadioButtonText(RadioSexChooser);
        address = InputLayoutAddress.getEditText().getText().toString();
        // The spinner's current label is read at submit time for this upload.
        networkOperator = SpinnerNetworkOperator.getSelectedItem().toString();
        SpinnerNetworkOperator.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                networkOperator = SpinnerNetworkOperator.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {}
        });

        hideKeyboard();
        // The progress dialog cannot be cancelled, so it blocks the screen until one of
        // uploadInviteForm's callbacks dismisses it.
        showProgressDialog();
        uploadInviteForm();
    }

    private void showProgressDialog() {
        // Each call creates a new dialog and overwrites the field, so dissmissProgressDialog
        // dismisses the latest one.
        progressUploadIMEIREF = new ProgressDialog(this);
        progressUploadIMEIREF.setTitle(getString(R.string.general_please_wait));
        progressUploadIMEIREF.setIndeterminate(false);
        progressUploadIMEIREF.setCancelable(false);
        progressUploadIMEIREF.show();
    }


    private void dissmissProgressDialog() {
        // The null check covers the case where showProgressDialog has not run yet.
        if (progressUploadIMEIREF != null) {
            progressUploadIMEIREF.dismiss();
        }
    }


    private void uploadInviteForm() {
        ApiInterface apiInterface= ApiClient.getAPIClient().create(ApiInterface.class);
        // The body is built from the field values captured in prepareToUpload just before this
        // call.
        Call<ReferralCode> call= apiInterface.ckeckReferralCode(createJSON(fullname,gender,district,
                address,phone_number,networkOperator));
        call.enqueue(new Callback<ReferralCode>() {
            @Override
            public void onResponse(Call<ReferralCode> call, Response<ReferralCode> response) {
                // Dismissed before any branch, so the blocking dialog goes away for a null body, a
                // failure status and success alike.
                dissmissProgressDialog();
                if(response.body() == null){
                    Toast.makeText(RegistrationActivity.this, R.string.general_msg_server_down, Toast.LENGTH_LONG).show();
                }else{
                    String status= response.body().getStatus();
                    // Only the exact status "201" counts as success; e.g. "200" or "400" shows the
                    // upload-failure message.
                    if (!status.equals("201")) {
                        // upload failed
                        Toast.makeText(RegistrationActivity.this, R.string.msg_upload_fail, Toast.LENGTH_LONG).show();

                    }else if(status.equals("201")) {
                        hideKeyboard();
                        //now show user an invite code.
                        storeInviteCode(response.body().getInviteCode());
                        showInviteCode();
                        Toast.makeText(RegistrationActivity.this, R.string.general_msg_task_sucess, Toast.LENGTH_LONG).show();
                    }
                }

            }
            // store user as invited
            private void storeInviteCode(String inviteCode) {
                // Sets the flag that makes decideWhichUIToShow open the invite panel on later
                // starts, together with the code it displays.
                defaultSharedPrefEditor.putBoolean(DOES_USER_HAVE_INVITE,true);
                defaultSharedPrefEditor.putString("InviteCode",inviteCode);
                defaultSharedPrefEditor.apply();
            }

            @Override
            public void onFailure(Call<ReferralCode> call, Throwable t) {
                // Network and conversion errors end here: the dialog is released, the error is
                // logged under TAG and the server-down message is shown.
                dissmissProgressDialog();
                Log.e(TAG,t.toString());
                Toast.makeText(RegistrationActivity.this, R.string.general_msg_server_down, Toast.LENGTH_LONG).show();

            }
        });

    }

    private void hideKeyboard() {
        View currentFocusedView = getCurrentFocus();
        // getCurrentFocus() returns null when no view has focus; then there is no window token to
        // use and nothing is done.
        if (currentFocusedView != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(currentFocusedView.getWindowToken(), 0);
        }
    }

    private String createJSON(String fullname, String gender, String district, String address,
                              String phone_number, String networkOperator) {
        JSONObject json= new JSONObject();
        try {
            // The value from PhoneUtils.getIMEI() is included in every form upload.
            json.put("imei",PhoneUtils.getIMEI());
            json.put("full_name",fullname);
            json.put("gender",getGenderValueToUpload(gender));
            json.put("district",district);
            json.put("address",address);
            json.put("phone_number",phone_number);
            // The spinner label is translated here; a label missing from the map yields null, so
            // the network key is dropped in the same way as the referral code below.
            json.put("network",networkOperatorMap.get(networkOperator));
            // Sent only while "Yes" shows the referral field; a null value leaves the key out.
            json.put("referral_code", isYesChecked ? InputLayoutReffralCode.getEditText().getText().toString() : null);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json.toString();
    }
    private void setToolbar() {
        Toolbar toolbar =  findViewById(R.id.toolbar);
        // After this call getSupportActionBar() returns the toolbar-backed action bar that the
        // lines below configure.
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Drawable upArrow = getResources().getDrawable(R.drawable.ic_back_arrow);
        // SRC_ATOP keeps the arrow's shape and fills it with white, the same color as the title.
        upArrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
       getSupportActionBar().setTitle(R.string.toolbar_title_reg_user);

    }
}
