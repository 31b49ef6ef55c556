/*
 * Shows the contact details of one district's offices. onCreate reads both district names from the
 * launching Intent, builds the views in initUI, then queries DatabaseHelper with the Nepali name
 * for three contact lists and passes each to its own setter. The DUBDC and CLPUI setters fill
 * TextViews only when their list holds exactly one record, show a "not available" string for blank
 * fields, and pick Nepali or English names from a shared preference. The NRA list goes to a
 * RecyclerView adapter. Taps on the contact rows reach onClick, which hands whatever text is
 * currently shown to Phone or Mail.
 */
package com.meltetec.activities;

import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltetec.R;
import com.meltetec.adapter.AdapterNRA;
import com.meltetec.database.DatabaseHelper;
import com.meltetec.model.ClpuiContact;
import com.meltetec.model.DubdcOfficeContact;
import com.meltetec.model.NRAContact;
import com.meltetec.utils.Mail;
import com.meltetec.utils.Phone;
import com.belraren.BaseActivity;

import java.util.List;

/**
 * Implements View.OnClickListener so the activity can register itself on every dialer row and
 * number view. The single onClick then tells them apart by view id.
 */
public class OfficeCategoryActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Row containers that make a whole contact line clickable. Each id maps in onClick to the
     * TextView whose text is dialled or mailed.
     */
    private RelativeLayout relativeMobile, relativeLandline, relativeFax;
    private RelativeLayout relativeMobileCpliu, relativeLandlineCpliu, relativeMobile1Cpliu, relativeEmailCpliu;


    TextView titleDUBDC, postChiefDUBDC, titleCLPUIChief, titleCLPUFocal, postFocalCPLIU;
    TextView phoneDUBDC, mobileDUBDC, faxDUBDC, nameDUBDC;
    TextView nameChiefCPLIU;
    TextView nameFocalCPLIU, emailFocalDUBDC;
    private RecyclerView nraListView;
    private CardView cardViewDUDBC, cardViewCLPUIChief, cardViewNRA;
    TextView mobileChiefCPLIU;
    TextView phoneChiefCPLIU;
    TextView mobileFocalCPLIU;
    /**
     * Created in onCreate with the application context and used only from onClick, to send the
     * shown address to an email action.
     */
    private Mail mail;
    /**
     * Created alongside mail and used only from onClick, to pass the displayed number to
     * ringNumber.
     */
    Phone phone;
    String districtNameEng, districtNameNep;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_office_category);
        // A local helper, needed only for the three lookups below.
        DatabaseHelper databaseHelper = new DatabaseHelper(getApplicationContext());
        // These extras are set by Office_DistrictList_Activity.toOfficeCategory under the same
        // keys; without them both fields are null.
        districtNameEng = getIntent().getStringExtra("districtNameEng");
        districtNameNep = getIntent().getStringExtra("districtNameNep");
        mail = new Mail(getApplicationContext());
        phone = new Phone(getApplicationContext());
        // Must run before the setters below, because they write into TextViews that initUI looks
        // up. Calling a setter first would dereference null fields.
        initUI();

        // All three queries filter on the Nepali district name, whatever the language setting.
        List<DubdcOfficeContact> dubdcOfficeContactList = databaseHelper.return_DubdcOfficeContact(districtNameNep);
        List<ClpuiContact> clpuiContactList = databaseHelper.return_CLPUIOfficeContact(districtNameNep);
        List<NRAContact> nraContactList = databaseHelper.return_NRAContact(districtNameNep);

        setTextDUBDC(dubdcOfficeContactList);
        setTextCLPUI(clpuiContactList);
        setNRAListView(nraContactList);

    }

    /**
     * Fills the chief and focal person rows from the one CLPUI record. A null list, an empty one,
     * or one with two or more records (for example size 2) returns at once, so the views keep
     * their layout defaults.
     */
    private void setTextCLPUI(List<ClpuiContact> clpuiContactList) {
        if (clpuiContactList == null || clpuiContactList.size() != 1) return;
        final ClpuiContact clpuiContact = clpuiContactList.get(0);

        // Numbers and the email address are the same in both languages, so they are set before the
        // language branch.
        setTextWithDefault(clpuiContact.getPhoneNo(), getString(R.string.msg_not_avaliable), phoneChiefCPLIU);
        setTextWithDefault(clpuiContact.getMobileNo(), getString(R.string.msg_not_avaliable), mobileChiefCPLIU);
        setTextWithDefault(clpuiContact.getContactNo(), getString(R.string.msg_not_avaliable), mobileFocalCPLIU);
        setTextWithDefault(clpuiContact.getEmailAddress(), getString(R.string.msg_not_avaliable), emailFocalDUBDC);
        setTextWithDefault(clpuiContact.getFocalPersonNepali(), getString(R.string.msg_not_avaliable), nameFocalCPLIU);

        // The else branch overwrites the focal name set just above with the English one.
        if (isNepaliSelected()) {
            setTextWithDefault(clpuiContact.getFocalPersonNepali(), getString(R.string.msg_not_avaliable), nameFocalCPLIU);
            setTextWithDefault(clpuiContact.getChiefNameNepali(), getString(R.string.msg_not_avaliable), nameChiefCPLIU);
        } else {
            setTextWithDefault(clpuiContact.getChiefNameEnglish(), getString(R.string.msg_not_avaliable), nameChiefCPLIU);

            setTextWithDefault(clpuiContact.getFocalPersonEnglish(), getString(R.string.msg_not_avaliable), nameFocalCPLIU);

            // The number TextViews get this activity as their click listener only in this branch.
            // In the Nepali branch, only the row containers wired in initUI respond to taps.
            phoneChiefCPLIU.setOnClickListener(this);
            mobileChiefCPLIU.setOnClickListener(this);
            mobileFocalCPLIU.setOnClickListener(this);

        }
    }


    /**
     * Both null and "" produce defaultText. A whitespace-only string such as " " is not empty, so
     * it is shown as it is.
     */
    private void setTextWithDefault(String text, String defaultText, TextView textView) {
        if (text == null || text.isEmpty()) {
            textView.setText(defaultText);
        } else {
            textView.setText(text);
        }
    }

    /**
     * Uses the same exactly-one-record rule as setTextCLPUI. Only the person's name depends on the
     * language, while phone, mobile and fax are set unconditionally.
     */
    private void setTextDUBDC(List<DubdcOfficeContact> dubdcOfficeContactList) {
        if (dubdcOfficeContactList == null || dubdcOfficeContactList.size() != 1) return;
        DubdcOfficeContact dubdcOfficeContact = dubdcOfficeContactList.get(0);
        setTextWithDefault(dubdcOfficeContact.getPhoneNo(), getString(R.string.msg_not_avaliable), phoneDUBDC);
        setTextWithDefault(dubdcOfficeContact.getMobileNo(), getString(R.string.msg_not_avaliable), mobileDUBDC);
        setTextWithDefault(dubdcOfficeContact.getFaxNo(), getString(R.string.msg_not_avaliable), faxDUBDC);

        if (isNepaliSelected()) {
            setTextWithDefault(dubdcOfficeContact.getNameNepali(), getString(R.string.msg_not_avaliable), nameDUBDC);
        } else {
            setTextWithDefault(dubdcOfficeContact.getNameEnglish(), getString(R.string.msg_not_avaliable), nameDUBDC);
        }
    }

    /**
     * Looks up every view, wires the row click listeners, sets up the toolbar and sets the fixed
     * titles. It must run after setContentView, or every findViewById returns null.
     */
    private void initUI() {


        cardViewDUDBC = (CardView) findViewById(R.id.card_view_dudbc);
        cardViewCLPUIChief = (CardView) findViewById(R.id.card_view_clpiu);
        cardViewNRA = (CardView) findViewById(R.id.card_view_nra);
        nraListView = (RecyclerView) findViewById(R.id.recycler_view_nra_contacts);


        //DUBDC
        titleDUBDC = (TextView) findViewById(R.id.tv_dubdc_office_title);
        titleCLPUIChief = (TextView) findViewById(R.id.tv_chief_office_title);
        titleCLPUFocal = (TextView) findViewById(R.id.tv_clpiu_focal_office);
        nameDUBDC = (TextView) findViewById(R.id.tv_dubdc_office_person_name);
        phoneDUBDC = (TextView) findViewById(R.id.tv_dubdc_office_phone);
        mobileDUBDC = (TextView) findViewById(R.id.tv_dubdc_office_mobile);
        faxDUBDC = (TextView) findViewById(R.id.tv_dubdc_office_fax);
        postChiefDUBDC = (TextView) findViewById(R.id.tv_dubdc_office_post);

        nameChiefCPLIU = (TextView) findViewById(R.id.tv_clpiu_chief_name);
        phoneChiefCPLIU = (TextView) findViewById(R.id.tv_clpiu_cheif_phone);
        mobileChiefCPLIU = (TextView) findViewById(R.id.tv_clpiu_cheif_mobile);
        emailFocalDUBDC = (TextView) findViewById(R.id.tv_clpiu_focal_email);
        mobileFocalCPLIU = (TextView) findViewById(R.id.tv_clpiu_focal_phone);
        nameFocalCPLIU = (TextView) findViewById(R.id.tv_clpiu_focal_name);
        postFocalCPLIU = (TextView) findViewById(R.id.tv_clpiu_focal_title);



        relativeMobile = (RelativeLayout) findViewById(R.id.relative_mobile);
        relativeLandline = (RelativeLayout) findViewById(R.id.relative_landline);
        relativeFax = (RelativeLayout) findViewById(R.id.relative_fax);
        //CPLIU Cheif
        relativeMobileCpliu = (RelativeLayout) findViewById(R.id.relative_mobile_cpliu);
        relativeLandlineCpliu = (RelativeLayout) findViewById(R.id.relative_landline_cpliu);
        //CLPIU Focal
        relativeMobile1Cpliu = (RelativeLayout) findViewById(R.id.relative_mobile1_cpliu);
        relativeEmailCpliu = (RelativeLayout) findViewById(R.id.relative_email_cpliu);

        //Dialer clicklistener
        relativeMobile.setOnClickListener(this);
        relativeLandline.setOnClickListener(this);
        relativeFax.setOnClickListener(this);
        //CPLIU CHEIF
        relativeMobileCpliu.setOnClickListener(this);
        relativeLandlineCpliu.setOnClickListener(this);
        //CPLIU Focal
        relativeMobile1Cpliu.setOnClickListener(this);
        relativeEmailCpliu.setOnClickListener(this);


        // Runs before the labels below, and depends on the toolbar view already being in the
        // inflated layout.
        setToolbar();


        // The post labels come from string resources, so they follow the app's resource locale
        // rather than the preference.
        postChiefDUBDC.setText(getString(R.string.chief));
        postFocalCPLIU.setText(getString(R.string.focal_person));


        if (isNepaliSelected()) {
            titleDUBDC.setText(getString(R.string.dubdc_name));
            titleCLPUIChief.setText(getString(R.string.clpui_name));
            titleCLPUFocal.setText(getString(R.string.clpui_name));
        } else {
            titleDUBDC.setText(getString(R.string.dubdc_name));
            titleCLPUIChief.setText(getString(R.string.clpui_name));
            titleCLPUFocal.setText(getString(R.string.clpui_name));

        }
    }

    /**
     * Fetches the RecyclerView by id into a local variable rather than using the field. Nested
     * scrolling is turned off so drags on the list are not dispatched as nested scrolls.
     */
    private void setNRAListView(List<NRAContact> nraContactList) {
        RecyclerView nraListView = (RecyclerView) findViewById(R.id.recycler_view_nra_contacts);
        nraListView.setNestedScrollingEnabled(false);


        // The adapter receives the list exactly as the database returned it.
        AdapterNRA adapterNRA = new AdapterNRA(nraContactList);

        nraListView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        nraListView.setItemAnimator(new DefaultItemAnimator());

        nraListView.setAdapter(adapterNRA);

        // Because onSingleTapUp returns true, onTouchEvent reports true only for the release of a
        // single tap. Downs, moves and flings report false.
        GestureDetector mGestureDetector = new GestureDetector(
                OfficeCategoryActivity.this, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }

        });


        nraListView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {


            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

                View child = rv.findChildViewUnder(e.getX(), e.getY());
                // A tap over a row is left to the row's own number views, which dial.
                if (child != null && mGestureDetector.onTouchEvent(e)) {
                    int position = rv.getChildPosition(child);

                    return false;
                }

                // Returning false in every case means the RecyclerView never takes the gesture for
                // itself, so touches go on to the child views.
                return false;

            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });
    }

    /**
     * The up arrow is tinted white with SRC_ATOP so it matches the white title.
     * getSupportActionBar is non-null here only because setSupportActionBar has just been called.
     */
    private void setToolbar() {
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        myToolbar.setTitleTextColor(getResources().getColor(R.color.white));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Drawable upArrow = getResources().getDrawable(R.drawable.ic_back_arrow);
        upArrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setTitle(getString(R.string.toolbar_office_category));
    }

    /**
     * Returns the boolean stored under "SET_ENGLISH_ON", and true when the key has never been
     * written. Throughout this class, true selects the Nepali texts.
     */
    private boolean isNepaliSelected() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        return sharedPreferences.getBoolean("SET_ENGLISH_ON", true);
    }

    /**
     * Reads the text currently displayed, so a field that fell back to the "not available" string
     * passes that string to ringNumber or sendEmail. The paired case labels exist because either
     * the row container or, in English mode, the TextView itself can be the tapped view.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relative_mobile:
                phone.ringNumber(mobileDUBDC.getText().toString());
                break;
            case R.id.relative_landline:
                phone.ringNumber(phoneDUBDC.getText().toString());
                break;

            case R.id.relative_landline_cpliu:
            case R.id.tv_clpiu_cheif_phone:
                phone.ringNumber(phoneChiefCPLIU.getText().toString());
                break;

            case R.id.relative_mobile1_cpliu:
            case R.id.tv_clpiu_focal_phone:
                phone.ringNumber(mobileFocalCPLIU.getText().toString());
                break;

            case R.id.relative_mobile_cpliu:
            case R.id.tv_clpiu_cheif_mobile:
                phone.ringNumber(mobileChiefCPLIU.getText().toString());
                break;
            case R.id.relative_email_cpliu:
                mail.sendEmail(emailFocalDUBDC.getText().toString());
                break;
        }
    }
}
