/*
 * Shows an about screen under a toolbar with a white-tinted back arrow. Its heading, two section
 * titles and two body texts come from one of two fixed sets of literals, chosen by a boolean read
 * once from the default shared preferences. An auto-cycling image slider sits below them. onCreate
 * builds everything in one pass and keeps the slider in a field so onStop can halt its cycling.
 * The activity registers itself as the slider's page-change listener, and that listener only logs
 * the selected page.
 */
package com.meltetec.activities;

import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.meltetec.R;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;

import java.util.HashMap;

public class About_Us_Activity extends AppCompatActivity implements
        BaseSliderView.OnSliderClickListener,
        ViewPagerEx.OnPageChangeListener {
    /**
     * Language flag read once in onCreate: true selects the non-English literals, false the
     * English ones. It is not re-read in onResume, so a changed preference only shows once the
     * activity is created again.
     */
    private boolean setData;
    /**
     * Held as a field because onStop must reach the slider that onCreate built.
     */
    private SliderLayout mDemoSlider;
    /**
     * Default shared preferences of this context, used here only to read the language flag.
     */
    private SharedPreferences wmbPreference;

    @Override
    public void onCreate(Bundle inInstanceState) {
        super.onCreate(inInstanceState);
        setContentView(R.layout.fragment_about_us);

        Toolbar toolbar= (Toolbar) findViewById(R.id.toolbar);
        TextView mTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The built-in title is hidden, so the only visible title is the custom TextView found
        // inside the toolbar, which the language branch below fills.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        Drawable upArrow = getResources().getDrawable(R.drawable.ic_back_arrow);
        // SRC_ATOP keeps the arrow's shape from its alpha and paints its opaque pixels white.
        upArrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        wmbPreference = PreferenceManager.getDefaultSharedPreferences(this);
        // Because the default is true, a device with no stored value takes the non-English branch;
        // only an explicitly stored false shows English.
        setData = wmbPreference.getBoolean("SET_ENGLISH_ON", true);
        // The four views pair up as heading and body: textView4 with textViewintro for the
        // introduction, and textView5 with textViewobjective for the objective.
        TextView tv4 = (TextView) findViewById(R.id.textView4);
        TextView tv3 = (TextView) findViewById(R.id.textViewintro);

        TextView tv5 = (TextView) findViewById(R.id.textView5);
        TextView tv6 = (TextView) findViewById(R.id.textViewobjective);

        // Both branches set the same five views. A view set in only one branch would keep its
        // layout text when the other language is chosen.
        if(setData) {

            mTitle.setText("हाम्रो बारे");
            tv4.setText("विल्ड चेन्ज परिचय");
            tv3.setText("\u0935\u093f\u0932\u094d\u0921 \u091a\u0947\u091e\u094d\u091c \u0938\u0928\u094d \u0968\u0966\u0966\u096a \u092e\u093e \u0938\u094d\u0925\u093e\u092a\u0928\u093e \u092d\u090f\u0915\u094b \u090f\u0915 \u0917\u0948\u0930 \u0928\u093e\u092b\u093e \u092e\u0942\u0932\u0915 \u0917\u0948\u0930 \u0938\u0930\u0915\u093e\u0930\u0940 \u0938\u0902\u0938\u094d\u0925\u093e \u0939\u094b \u0964 \n\n\u0935\u093f\u0932\u094d\u0921 \u091a\u0947\u091e\u094d\u091c \u0928\u0947\u092a\u093e\u0932\u092e\u093e \u092a\u094d\u0930\u092e\u0941\u0916 \u0938\u0930\u094b\u0915\u093e\u0930\u0935\u093e\u0932\u093e \u0928\u093f\u0915\u093e\u092f, \u0938\u0930\u0915\u093e\u0930\u0940 \u0928\u093f\u0915\u093e\u092f, \u0938\u0902\u0938\u094d\u0925\u093e\u0917\u0924 \u0926\u093e\u0924\u093e, \u0917\u0948\u0930 \u0938\u0930\u0915\u093e\u0930\u0940 \u0938\u0902\u0938\u094d\u0925\u093e \u0930 \u0905\u0928\u094d\u092f \u0928\u093f\u091c\u0940 \u0938\u0930\u094b\u0915\u093e\u0930\u0935\u093e\u0932\u093e\u0939\u0930\u0941\u0938\u0901\u0917 \u092d\u0941\u0915\u092e\u094d\u092a \u092a\u094d\u0930\u0924\u093f\u0930\u094b\u0927\u093f \u0906\u0935\u093e\u0938 \u0928\u093f\u092e\u093e\u0930\u094d\u0923\u0915\u094b \u092a\u094d\u0930\u092d\u093e\u0935 \u092c\u093e\u0930\u0947 \u091c\u0928\u091a\u0947\u0924\u0928\u093e \u092b\u0948\u0932\u093e\u0909\u0928 \u0930 \u0938\u094b\u0915\u094b \u0915\u093e\u0930\u094d\u092f\u093e\u0928\u094d\u0935\u092f\u0928 \u0917\u0930\u094d\u0928\u0947 \u0930 \u0935\u093f\u0926\u094d\u092f\u093e\u0932\u092f \u0928\u093f\u092e\u093e\u0930\u094d\u0923 \u0917\u0930\u094d\u0928\u0947 \u0909\u0926\u094d\u0926\u0947\u0936\u094d\u092f\u0932\u0947 \u0938\u0902\u0938\u094d\u0925\u093e\u0915\u094b \u0906\u092b\u094d\u0928\u094b \u0915\u093e\u0930\u094d\u092f\u0915\u094d\u0930\u092e \u0935\u093f\u0938\u094d\u0924\u093e\u0930 \u0917\u0930\u094d\u0928 \u0905\u0917\u094d\u0930\u0938\u0930 \u092d\u0908 \u0906\u090f\u0915\u094b \u091b \u0964\n\n\n\u0938\u0930\u0915\u093e\u0930\u0932\u0947 \u0938\u0941\u0930\u0915\u094d\u0937\u093f\u0924 \u0906\u0935\u093e\u0938 \u092a\u0941\u0928\u0928\u093f\u0930\u094d\u092e\u093e\u0923\u0915\u094b \u0932\u093e\u0917\u093f \u092a\u094d\u0930\u0926\u093e\u0928 \u0917\u0930\u094d\u0928\u0947 \u0938\u0939\u0941\u0932\u093f\u0924\u0915\u094b \u0938\u0941\u0935\u093f\u0927\u093e \u0909\u092a\u092d\u094b\u0917 \u0917\u0930\u094d\u0928 \u0938\u0939\u091c\u093f\u0915\u0930\u0923 \u0917\u0930\u094d\u0928 \u0930 \u0938\u092e\u0941\u0926\u093e\u092f \u0930 \u0938\u092e\u0941\u0926\u093e\u092f\u092e\u093e \u0930\u0939\u0947\u0915\u093e \u092a\u0930\u093f\u0935\u093e\u0930\u0932\u093e\u0908 \u092a\u094d\u0930\u093e\u0935\u093f\u0927\u093f\u0915 \u0938\u0939\u092f\u094b\u0917 \u0930 \u0924\u093e\u0932\u093f\u092e \u092a\u094d\u0930\u0926\u093e\u0928 \u0917\u0930\u0940 \u0938\u092e\u0941\u0926\u093e\u092f\u092e\u093e \u092c\u0938\u094d\u0928\u0947 \u0935\u094d\u092f\u0915\u094d\u0924\u093f\u0939\u0930\u0941\u0932\u093e\u0908 \u0928\u0948 \u0938\u0941\u0930\u0915\u094d\u0937\u093f\u0924 \u0928\u093f\u092e\u093e\u0930\u094d\u0923\u0915\u094b \u0938\u0941\u0930\u0941\u0935\u093e\u0924 \u0917\u0930\u0940 \u0938\u0930\u094d\u0935\u0938\u093e\u0927\u093e\u0930\u0923\u0932\u093e\u0908 \u0938\u0936\u0915\u094d\u0924\u093f\u0915\u0930\u0923 \u0917\u0930\u094d\u0928\u0941 \u0935\u093f\u0932\u094d\u0921 \u091a\u0947\u091e\u094d\u091c\u0915\u094b \u0909\u0926\u094d\u0926\u0947\u0936\u094d\u092f \u0930\u0939\u0947\u0915\u094b \u091b \u0964");

            tv5.setText("उदेश्य");
            tv6.setText("\u0938\u0928\u094d \u0968\u0966\u0967\u096b \u0915\u094b \u092e\u0939\u093e\u092e\u093e\u0930\u0940 \u092d\u0941\u0915\u092e\u094d\u092a \u092a\u0936\u094d\u091a\u093e\u0924 \u092a\u094d\u0930\u092d\u093e\u0935\u093f\u0924 \u0918\u0930\u0939\u0930\u0941\u0932\u093e\u0908 \u092d\u0941\u0915\u092e\u094d\u092a \u092a\u094d\u0930\u0924\u093f\u0930\u094b\u0927\u093f \u0935\u0928\u093e\u0909\u0928\u0915\u094b \u0932\u093e\u0917\u0940 \u092c\u093f\u0932\u094d\u0921 \u091a\u0947\u0928\u094d\u091c \u0930 \u0928\u0947\u092a\u093e\u0932 \u0938\u0930\u0915\u093e\u0930 \u0936\u0939\u0930\u0940 \u0935\u093f\u0915\u093e\u0938 \u0924\u0925\u093e \u092d\u0935\u0928 \u0928\u093f\u0930\u094d\u092e\u093e\u0923 \u0935\u093f\u092d\u093e\u0917\u0915\u094b \u0938\u0902\u092f\u0941\u0924m \u0938\u093e\u091d\u0947\u0926\u093e\u0930\u0940\u092e\u093e \u092a\u094d\u0930\u0924\u094d\u092f\u0915\u094d\u0937\u0930\u0941\u092a\u092e\u093e \u092a\u094d\u0930\u093e\u0935\u093f\u0927\u093f\u0915 \u0938\u0939\u092f\u094b\u0917 \u092a\u094d\u0930\u0926\u093e\u0928 \u0917\u0930\u094d\u0928\u0947 \u0915\u093e\u0930\u094d\u092f \u092d\u0907\u0930\u0939\u0947\u0915\u094b \u091b \u0964 \n\n\u092f\u0938\u0948 \u0905\u0928\u094d\u0924\u0930\u0917\u0924 \u092a\u094d\u0930\u092d\u093e\u0935\u093f\u0924 \u0938\u092e\u0941\u0926\u093e\u092f\u0915\u093e \u092a\u0930\u093f\u0935\u093e\u0930\u0932\u0947 \u0938\u0939\u091c\u0948 \u0930\u0941\u092a\u092e\u093e \u0938\u0941\u0930\u0915\u094d\u0937\u093f\u0924 \u0906\u0935\u093e\u0938 \u0915\u0938\u0930\u0940 \u0928\u093f\u0930\u094d\u092e\u093e\u0923 \u0917\u0930\u094d\u0928\u0947, \u0938\u0930\u0915\u093e\u0930\u0932\u0947 \u0926\u093f\u090f\u0915\u094b \u0938\u0941\u0935\u093f\u0927\u093e\u0935\u093e\u0930\u0947 \u091c\u093e\u0928\u0915\u093e\u0930\u0940 \u0924\u0925\u093e \u092a\u094d\u0930\u093e\u0935\u093f\u0927\u093f\u0915 \u0938\u0939\u092f\u094b\u0917\u0915\u094b \u0935\u093e\u0930\u0947\u092e\u093e \u092a\u094d\u0930\u0924\u094d\u092f\u0915\u094d\u0937 \u0930\u0941\u092a\u092e\u093e \u0915\u0938\u0930\u0940  \u0938\u092e\u0938\u094d\u092f\u0915\u094b \u0938\u093e\u092e\u093e\u0927\u093e\u0928 \u0917\u0930\u094d\u0928\u0947  \u092d\u0928\u094d\u0928\u0947 \u0909\u0926\u094d\u0926\u0947\u0936\u094d\u092f\u0915\u093e\u0938\u093e\u0925 \u092f\u0938 \u092e\u094b\u0935\u093e\u0907\u0932 \u090f\u092a \u0915\u094b \u0928\u093f\u0930\u094d\u092e\u093e\u0923 \u0917\u0930\u093f\u090f\u0915\u094b \u091b \u0964\n");

        }else{
            mTitle.setText("About Us");
            tv4.setText("What we do");
            tv3.setText("Build Change saves lives in earthquakes and typhoons by empowering people in emerging nations to build homes and schools that will protect their families and children. Build Change - Nepal saves lives in earthquakes by empowering families and communities to build back safer schools and houses.");

            tv5.setText("Our Objective");
            tv6.setText("Change’s objective is to leverage its extensive experience in implementing homeowner driven permanent reconstruction to empower the most vulnerable people to build back safer, through collaboration with local governments and NGOs; to facilitate access to reconstruction subsidies that support the building of safe homes; and, through providing technical assistance and training to families and communities, empower them to undertake safe construction activities themselves.");
        }
        // The slider is found and filled after the text setup; nothing in the text branch depends
        // on it.
        mDemoSlider = (SliderLayout) findViewById(R.id.slider);


        // Slider images
        HashMap<String,Integer> file_maps = new HashMap<String,Integer>();
        // The keys are only lookup handles and never reach the slider, since only the drawable id
        // is passed to image(). Because HashMap iteration order is unspecified, the slides are
        // added in whatever order keySet yields, not necessarily slider_1 through slider_4.
        file_maps.put("2",R.drawable.slider_1);
        file_maps.put("3",R.drawable.slider_2);
        file_maps.put("4",R.drawable.slider_3);
        file_maps.put("5",R.drawable.slider_4);

        for(String name : file_maps.keySet()){
            // Each slide gets only an image, with no description or bundle values set.
            TextSliderView textSliderView = new TextSliderView(this);
            textSliderView
                    .image(file_maps.get(name));

            // addSlider appends one page per map entry, so the four entries give four pages.
            mDemoSlider.addSlider(textSliderView);
        }
        mDemoSlider.setPresetTransformer(SliderLayout.Transformer.Accordion);
        mDemoSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        mDemoSlider.cancelLongPress();
        // While auto-cycling, the slider advances to the next page every 4000 ms, that is every
        // four seconds.
        mDemoSlider.setDuration(4000);
        // Registering this activity routes page events to the three ViewPagerEx callbacks at the
        // end of the class.
        mDemoSlider.addOnPageChangeListener(this);
        // This runs after the Accordion call above, so the transformer it selects is the one left
        // in place.
        mDemoSlider.setPresetTransformer(0);
    }

    @Override
    public void onStop() {
        // Cycling stops before super.onStop so the slider's timer stops paging while the activity
        // is not visible.
        mDemoSlider.stopAutoCycle();
        super.onStop();
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        // Concatenating with "" turns the stored value into text, so a bundle without an "extra"
        // key shows the word null.
        Toast.makeText(this,slider.getBundle().get("extra") + "",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResume(){
        // Only delegates to the superclass; onResume does not restart cycling.
        super.onResume();
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Logs the index of each newly selected page. For example, "Page Changed: 2" is the third
        // page. Nothing else reacts to a page change.
        Log.d("Slider Demo", "Page Changed: " + position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
