/*
 * Shows a settings screen where the user picks English or Nepali, and where two cards open
 * external social pages in a browser. On creation it reads one boolean from the default shared
 * preferences. That value decides which checkbox starts checked and which set of labels is shown.
 * The two checkboxes clear each other on click, and any language change is handed to
 * LanguageUtils. Pressing Back starts the main dashboard in a fresh task.
 */
package com.meltetec.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.belraren.LanguageUtils;
import com.meltetec.MainActivity;
import com.meltetec.R;

public class Setting_Activity extends AppCompatActivity {
    TextView tvLanguage, tvEnglish, tvNepali, tvFacebook, tvTwitter;
    CardView cardview_twitter, cardview_facebook;
    CheckBox setEnglish, setNepali;
    Toolbar toolbar;
    Context context = this;
    private boolean setData;
    /**
     * Default shared preferences; they are read once in onCreate to pick the starting language
     * state and are not written in this class.
     */
    private SharedPreferences wmbPreference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_layout);

        toolbar = findViewById(R.id.toolbar);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // This title is provisional; both branches below overwrite it once the stored preference
        // has been read.
        toolbarTitle.setText("Setting");

        setEnglish = (CheckBox) findViewById(R.id.switch_english);
        setNepali = (CheckBox) findViewById(R.id.switch_nepali);
        cardview_twitter = (CardView) findViewById(R.id.cardview_twitter);
        cardview_facebook = (CardView) findViewById(R.id.cardview_facebook);

        tvLanguage = (TextView) findViewById(R.id.tv_language_label);
        tvEnglish = (TextView) findViewById(R.id.tv_english_label);
        tvNepali = (TextView) findViewById(R.id.tv_nepali_label);
        tvFacebook = (TextView) findViewById(R.id.facebook_label);
        tvTwitter = (TextView) findViewById(R.id.twitter_label);

        wmbPreference = PreferenceManager.getDefaultSharedPreferences(this);
        // A missing key yields true, so on a fresh install the first branch runs: the Nepali box
        // is checked and the Devanagari labels are shown. Only a stored false selects the English
        // box and English texts.
        setData = wmbPreference.getBoolean("SET_ENGLISH_ON", true);
        if (setData) {
            setNepali.setChecked(true);
            toolbarTitle.setText("सेटिङ ");
            tvLanguage.setText("भाषा छनोट ");
            tvFacebook.setText("फेस्बुक समाजिक संजाल ");
            tvTwitter.setText("ट्विटर समाजिक संजाल ");
        } else {
            setEnglish.setChecked(true);
            toolbarTitle.setText("Setting");
            tvLanguage.setText("Choose Language");
            tvFacebook.setText("Connect us on Facebook");
            tvTwitter.setText("Connect us on Twitter");
        }


        setNepali.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the other box makes the pair act like a radio group. Tapping the box
                // that is already checked toggles it off, so isChecked() is false and no switch
                // happens, which leaves both boxes unchecked.
                setEnglish.setChecked(false);
                if (setNepali.isChecked()) {
                    // sets the locale and the preference, and restarts the dashboard in Nepali
                    new LanguageUtils(getApplicationContext()).switchToNep();
                }

            }
        });
        setEnglish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setNepali.setChecked(false);
                // Same pattern as the Nepali listener: a switch is requested only when this box
                // ends up checked.
                if (setEnglish.isChecked()) {
                    new LanguageUtils(getApplicationContext()).switchToEng();
                }
            }
        });
        cardview_facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The system resolves an ACTION_VIEW intent for a web address to whichever app
                // handles it, normally a browser.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/ExampleOrg"));
                startActivity(browserIntent);
            }
        });
        cardview_twitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/exampleorg"));
                startActivity(browserIntent);

            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed() has already finished this screen. NEW_TASK together with
        // CLEAR_TASK discards the existing task, so the dashboard is created anew rather than
        // resuming an older instance.
        final Intent intent = new Intent(Setting_Activity.this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);

    }

}
