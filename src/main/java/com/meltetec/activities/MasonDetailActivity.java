/*
 * Shows one mason's record on a detail screen. onCreate copies up to eighteen string extras from
 * the launching intent into the public fields and sets the collapsing toolbar title to the full
 * name. For each of fifteen fields it either fills the field's text view and shows its row, or
 * hides the row. The call button gets a dial action only when a contact number is present.
 * Afterwards, a stored language flag decides whether the fifteen row labels are overwritten with
 * fixed texts. Back navigation from the toolbar arrow and from the home menu item both go through
 * onBackPressed.
 */
package com.meltetec.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.meltetec.R;
import com.meltetec.utils.Phone;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class MasonDetailActivity extends AppCompatActivity {
    private String TAG = this.getClass().getSimpleName();
    private CollapsingToolbarLayout collapsingToolbarLayout;
    /**
     * Values copied from the intent extras in onCreate. Each stays null when the intent has no
     * extras bundle or the key is absent.
     */
    public String id;
    public String district;
    public String wardNo;
    public String vdcMunicipality;
    public String address;
    public String trainingType;
    public String curriculum;
    public String photo;
    public String fullName;
    public String gender;
    public String age;
    public String comments;
    public String cast;
    public String contactNo;
    public String academicQualification;
    public String experience;
    public String trainedBy;
    public String citizenshipNo;
    /**
     * Row containers, one per displayed field. Each is shown, or set to GONE, in onCreate
     * depending on whether its value is blank.
     */
    private LinearLayout trainedByLayout;
    private LinearLayout districtLayout;
    private LinearLayout vdcMunicipalityLayout;
    private LinearLayout addressLayout;
    private LinearLayout citizenshipNoLayout;
    private LinearLayout commentsLayout;
    private LinearLayout ageLayout;
    private LinearLayout genderLayout;
    private LinearLayout nameLayout;
    private LinearLayout wardLayout;
    private LinearLayout contactNoLayout;
    private LinearLayout academicQualificationLayout;
    private LinearLayout experienceLayout;
    private LinearLayout trainingTypeLayout;
    private LinearLayout curriculumLayout;


    /**
     * Created in onCreate and used by the call button's listener to dial the contact number.
     */
    private Phone phone;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or those lookups would find no
        // views.
        setContentView(R.layout.mason_detail_activity);

        /**Building the call option method*/
        phone = new Phone(this);

//        initialzing the toolbar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The getSupportActionBar calls below rely on this toolbar having been installed as the
        // action bar first.
        setSupportActionBar(toolbar);

//        enabling the back button.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The toolbar's own title is hidden, because the name is shown through the collapsing
        // toolbar title set further down.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Tapping the navigation arrow takes the same path as the hardware back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

//        binding collapsingToolbar layout
        collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        // The title is drawn in white while the header is expanded over the mason image.
        collapsingToolbarLayout.setExpandedTitleColor(getResources().getColor(R.color.white));
        collapsingToolbarLayout.setExpandedTitleColor(this.getResources()
                .getColor(android.R.color.white));

        nameLayout = (LinearLayout) findViewById(R.id.linear_name);
        ageLayout = (LinearLayout) findViewById(R.id.linear_age);
        genderLayout = (LinearLayout) findViewById(R.id.linear_gender);
        wardLayout = (LinearLayout) findViewById(R.id.linear_ward);
        contactNoLayout = (LinearLayout) findViewById(R.id.linear_contact_no);
        academicQualificationLayout = (LinearLayout) findViewById(R.id.linear_academic_qualification);
        experienceLayout = (LinearLayout) findViewById(R.id.linear_experience);
        trainingTypeLayout = (LinearLayout) findViewById(R.id.linear_training_type);
        curriculumLayout = (LinearLayout) findViewById(R.id.linear_curriculum);
        trainedByLayout = (LinearLayout) findViewById(R.id.linear_trained_by);
        districtLayout = (LinearLayout) findViewById(R.id.linear_district);
        vdcMunicipalityLayout = (LinearLayout) findViewById(R.id.linear_vdc_or_municipality);
        addressLayout = (LinearLayout) findViewById(R.id.linear_address);
        citizenshipNoLayout = (LinearLayout) findViewById(R.id.linear_citizenship_no);
        commentsLayout = (LinearLayout) findViewById(R.id.linear_comments);

//        Button calling the mason to this contact number
        ImageButton callMason = (ImageButton) findViewById(R.id.ib_call_form_here);

//        image views of the mason
        ImageView imageView = (ImageView) findViewById(R.id.image_mason_back);
        ImageView imageView1 = (ImageView) findViewById(R.id.profile);

        TextView district_name = (TextView) findViewById(R.id.tv_district);
        TextView vdcName = (TextView) findViewById(R.id.tv_vdc);
        TextView ward = (TextView) findViewById(R.id.tv_ward_no);
        TextView addressView = (TextView) findViewById(R.id.tv_address);
        TextView trainingT = (TextView) findViewById(R.id.tv_training);
        TextView curri = (TextView) findViewById(R.id.tv_curriculum);
        TextView citizenshipN = (TextView) findViewById(R.id.tv_citizenship_no);

        TextView name = (TextView) findViewById(R.id.tv_fullname);
        TextView ageMason = (TextView) findViewById(R.id.tv_age);
        TextView sex = (TextView) findViewById(R.id.tv_gender);
        TextView contactNoView = (TextView) findViewById(R.id.tv_contact_no);
        TextView academicQ = (TextView) findViewById(R.id.tv_academic_quali);
        TextView experienceV = (TextView) findViewById(R.id.tv_experience);
        TextView comment = (TextView) findViewById(R.id.tv_comments);
        TextView trainedByV = (TextView) findViewById(R.id.tv_trainedby);

        /**
         * Getting the value passed from clicked mason view.
         */
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getString yields null for an absent key, and the blank checks below treat null the
            // same as an empty or all-space value.
            id = bundle.getString("MASON_ID");
            district = bundle.getString("MASON_DISTRICT");
            vdcMunicipality = bundle.getString("MASON_VDC_MUNI");
            wardNo = bundle.getString("MASON_WARD");
            address = bundle.getString("MASON_ADDRESS");
            trainingType = bundle.getString("MASON_T_T");
            curriculum = bundle.getString("MASON_CURRICULUM");
            citizenshipNo = bundle.getString("MASON_CITIZEN");
            fullName = bundle.getString("MASON_F_N");
            age = bundle.getString("MASON_AGE");
            gender = bundle.getString("MASON_GENDER");
            cast = bundle.getString("MASON_CASTE");
            contactNo = bundle.getString("MASON_CONTACTNO");
            academicQualification = bundle.getString("MASON_ACADEMIC_QALI");
            experience = bundle.getString("MASON_EXPERIENCE");
            comments = bundle.getString("MASON_COMMENTS");
            photo = bundle.getString("MASON_THUMB");
            trainedBy = bundle.getString("MASON_TRAINED_BY");

//            setting the collapsing toolbar layout title to the mason name
            collapsingToolbarLayout.setTitle(fullName);

            /*Setting the values to the details page of the mason.*/
            try {

                  // Every check below trims, so a value of only spaces also hides its row, as a
                  // missing (null) extra does; the text shown is the untrimmed value.
                  if (fullName != null && !fullName.trim().equalsIgnoreCase("")) {
                      name.setText(fullName);
                      nameLayout.setVisibility(View.VISIBLE);
                  } else {
                      nameLayout.setVisibility(View.GONE);
                  }
                  if (age != null && !age.trim().equalsIgnoreCase("")) {
                      ageMason.setText(age);
                      ageLayout.setVisibility(View.VISIBLE);
                  } else {
                      ageLayout.setVisibility(View.GONE);
                  }
                  if (gender != null && !gender.trim().equalsIgnoreCase("")) {
                      sex.setText(gender);
                      genderLayout.setVisibility(View.VISIBLE);
                  } else {
                      genderLayout.setVisibility(View.GONE);
                  }
                  if (wardNo != null && !wardNo.trim().equalsIgnoreCase("")) {
                      ward.setText(wardNo);
                      wardLayout.setVisibility(View.VISIBLE);
                  } else {
                      wardLayout.setVisibility(View.GONE);
                  }
                  if (contactNo != null && !contactNo.trim().equalsIgnoreCase("")) {
                      contactNoView.setText(contactNo);
                      contactNoLayout.setVisibility(View.VISIBLE);
                      // The listener reads the field at tap time and trims it, so a stored value
                      // of " 123 " is dialed as "123".
                      callMason.setOnClickListener(new View.OnClickListener() {
                          @Override
                          public void onClick(View view) {
                              /*Calling the mason's contact number*/
                              phone.ringNumber(MasonDetailActivity.this.contactNo.trim());
                          }
                      });
                  } else {
                      contactNoLayout.setVisibility(View.GONE);
                  }
                  if (academicQualification != null && !academicQualification.trim().equalsIgnoreCase("")) {
                      academicQ.setText(academicQualification);
                      academicQualificationLayout.setVisibility(View.VISIBLE);
                } else {
                      academicQualificationLayout.setVisibility(View.GONE);
                  }
                  if (experience != null && !experience.trim().equalsIgnoreCase("")) {
                      experienceV.setText(experience);
                      experienceLayout.setVisibility(View.VISIBLE);
                } else {
                      experienceLayout.setVisibility(View.GONE);
                  }
                  if (trainingType != null && !trainingType.trim().equalsIgnoreCase("")) {
                      trainingT.setText(trainingType);
                      trainingTypeLayout.setVisibility(View.VISIBLE);
                } else {
                      trainingTypeLayout.setVisibility(View.GONE);
                  }
                  if (curriculum != null && !curriculum.trim().equalsIgnoreCase("")) {
                      curri.setText(curriculum);
                      curriculumLayout.setVisibility(View.VISIBLE);
                } else {
                      curriculumLayout.setVisibility(View.GONE);
                  }
                  if (trainedBy != null && !trainedBy.trim().equalsIgnoreCase("")) {
                      trainedByV.setText(trainedBy);
                      trainedByLayout.setVisibility(View.VISIBLE);
                } else {
                      trainedByLayout.setVisibility(View.GONE);
                  }
                  if (district != null && !district.trim().equalsIgnoreCase("")) {
                      district_name.setText(district);
                      districtLayout.setVisibility(View.VISIBLE);
                } else {
                      districtLayout.setVisibility(View.GONE);
                  }
                  if (vdcMunicipality != null && !vdcMunicipality.trim().equalsIgnoreCase("")) {
                      vdcName.setText(vdcMunicipality);
                      vdcMunicipalityLayout.setVisibility(View.VISIBLE);
                } else {
                      vdcMunicipalityLayout.setVisibility(View.GONE);
                  }
                  if (address != null && !address.trim().equalsIgnoreCase("")) {
                      addressView.setText(address);
                      addressLayout.setVisibility(View.VISIBLE);
                } else {
                      addressLayout.setVisibility(View.GONE);
                  }
                  if (citizenshipNo != null && !citizenshipNo.trim().equalsIgnoreCase("")) {
                      citizenshipN.setText(citizenshipNo);
                      citizenshipNoLayout.setVisibility(View.VISIBLE);
                } else {
                      citizenshipNoLayout.setVisibility(View.GONE);
                  }
                  if (comments != null && !comments.trim().equalsIgnoreCase("")) {
                      comment.setText(comments);
                      commentsLayout.setVisibility(View.VISIBLE);
                } else {
                      commentsLayout.setVisibility(View.GONE);
                  }
              }
              catch (NullPointerException e) {
                  e.printStackTrace();
              }
        }

//        getting the language settings for Views
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        // Defaults to true when the key was never stored, so a fresh install takes the branch
        // below. When the flag is false, the labels keep whatever text the layout defines.
        Boolean lang = settings.getBoolean("SET_ENGLISH_ON", true);
        if (lang) {
            // The locals district, curriculum and citizenshipNo shadow the fields with the same
            // names inside this block. The fields still hold the extra values.
            TextView district = (TextView) findViewById(R.id.tv_label_dist);
            TextView vdc = (TextView) findViewById(R.id.tv_label_vdc);
            TextView ward1 = (TextView) findViewById(R.id.tv_label_ward_no);
            TextView address1 = (TextView) findViewById(R.id.tv_label_address);
            TextView training = (TextView) findViewById(R.id.tv_label_training);
            TextView curriculum = (TextView) findViewById(R.id.tv_label_curriculum);
            TextView citizenshipNo = (TextView) findViewById(R.id.tv_label_citizenship_no);

            TextView name1 = (TextView) findViewById(R.id.tv_label_fullname);
            TextView ageMason1 = (TextView) findViewById(R.id.tv_label_age);
            TextView sex1 = (TextView) findViewById(R.id.tv_label_gender);
            TextView contactNo1 = (TextView) findViewById(R.id.tv_label_contact_no);
            TextView academicQ1 = (TextView) findViewById(R.id.tv_label_academic_quali);
            TextView experienceV1 = (TextView) findViewById(R.id.tv_label_experience);
            TextView comment1 = (TextView) findViewById(R.id.tv_label_comments);
            TextView trainedByV1 = (TextView) findViewById(R.id.tv_label_trainedby);


            // These are string literals rather than resources, so they do not change with the
            // system locale.
            ward1.setText("वार्ड: ");
            district.setText("जिल्ला");
            vdc.setText("गाविस / नगरपालिका: ");
            address1.setText("ठेगाना: ");
            training.setText("प्रशिक्षण प्रकार: ");
            curriculum.setText("पाठ्यक्रम: ");
            citizenshipNo.setText("नागरिकता: ");
            name1.setText("पुरा नाम: ");
            ageMason1.setText("उमेर: ");
            sex1.setText("लिङ्ग:");
            contactNo1.setText("सम्पर्क नम्बर: ");
            academicQ1.setText("शैक्षिक योग्यता: ");
            experienceV1.setText("अनुभव: ");
            comment1.setText("टिप्पणी: ");
            trainedByV1.setText("प्रशिक्षित गरेर: ");


        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // This local id shadows the mason id field for the rest of the method.
        int id = item.getItemId();

        // android.R.id.home is the up arrow enabled in onCreate. It triggers back, and the item is
        // still passed on to the superclass afterwards.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
