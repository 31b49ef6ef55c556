/*
 * Shows an about page above an auto-cycling image slider, with the text language chosen by the
 * "SET_ENGLISH_ON" preference. onCreateView reads the preference into setData and fills four text
 * views. onResume uses the same setData for the action-bar title, so the title and the text agree.
 * onActivityCreated builds the slider once the fragment view exists, and onStop halts its cycling.
 */
package com.meltetec.fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.meltetec.MainActivity;
import com.meltetec.R;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;

import java.util.HashMap;

public class Fragment_About_Us extends Fragment implements BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener {

    private SharedPreferences wmbPreference;
    /**
     * Set in onCreateView. onResume runs later in the lifecycle, so it reads the value chosen for
     * the current view.
     */
    private boolean setData;

    private SliderLayout mDemoSlider;


    public Fragment_About_Us(){}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the fragment for the host's options-menu callbacks.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_about_us, container, false);
        wmbPreference = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Defaults to true when the key was never stored, so the Devanagari branch below is shown
        // until the preference is set to false.
        setData = wmbPreference.getBoolean("SET_ENGLISH_ON",true);

        TextView heading = (TextView)rootView.findViewById(R.id.textView4);
        TextView intro = (TextView)rootView.findViewById(R.id.textViewintro);
        TextView obj = (TextView)rootView.findViewById(R.id.textView5);
        TextView objbdy = (TextView)rootView.findViewById(R.id.textViewobjective);

        // True fills the views with the Devanagari strings, false with the English ones. Both
        // branches set the same four views.
        if (setData) {
            heading.setText("सेफर होम्स एड परिचय");
            intro.setText("सेफर होम्स एड सन् २००४ मा स्थापना भएको एक गैर नाफा मूलक गैर सरकारी संस्था हो । \n\nसेफर होम्स एड नेपालमा प्रमुख सरोकारवाला निकाय, सरकारी निकाय, संस्थागत दाता, गैर सरकारी संस्था र अन्य निजी सरोकारवालाहरुसँग भुकम्प प्रतिरोधि आवास निमार्णको प्रभाव बारे जनचेतना फैलाउन र सो कार्यान्वयन गर्ने र विद्यालय निमार्ण गर्ने उद्देश्यले संस्थाको आफ्नो कार्यक्रम विस्तार गर्न अग्रसर भई आएको छ ।\n" +
                    "\n" +
                    "\n" +
                    "सरकारले सुरक्षित आवास पुननिर्माणको लागि प्रदान गर्ने सहुलितको सुविधा उपभोग गर्न सहजिकरण गर्न र समुदाय र समुदायमा रहेका परिवारलाई प्राविधिक सहयोग र तालिम प्रदान गरी समुदायमा बस्ने व्यक्तिहरुलाई नै सुरक्षित निमार्णको सुरुवात गरी सर्वसाधारणलाई सशक्तिकरण गर्नु सेफर होम्स एडको उद्देश्य रहेको छ ।");
            obj.setText("उदेश्य");
            objbdy.setText("सन् २०१५ को महामारी भुकम्प पश्चात प्रभावित घरहरुलाई भुकम्प प्रतिरोधि वनाउनको लागी सेफर होम्स एड र नेपाल सरकार शहरी विकास तथा भवन निर्माण विभागको संयुतm साझेदारीमा प्रत्यक्षरुपमा प्राविधिक सहयोग प्रदान गर्ने कार्य भइरहेको छ । \n" +
                    "\n" +
                    "यसै अन्तरगत प्रभावित समुदायका परिवारले सहजै रुपमा सुरक्षित आवास कसरी निर्माण गर्ने, सरकारले दिएको सुविधावारे जानकारी तथा प्राविधिक सहयोगको वारेमा प्रत्यक्ष रुपमा कसरी  समस्यको सामाधान गर्ने  भन्ने उद्देश्यकासाथ यस मोवाइल एप को निर्माण गरिएको छ ।\n");
        }
        else{
            heading.setText("What we do");
            intro.setText("Safer Homes Aid saves lives in earthquakes and typhoons by empowering people in emerging nations to build homes and schools that will protect their families and children. Safer Homes Aid - Nepal saves lives in earthquakes by empowering families and communities to build back safer schools and houses.");
            obj.setText("Our Objective");
            objbdy.setText("Safer Homes Aid’s objective is to leverage its extensive experience in implementing homeowner driven permanent reconstruction to empower the most vulnerable people to build back safer, through collaboration with local governments and NGOs; to facilitate access to reconstruction subsidies that support the building of safe homes; and, through providing technical assistance and training to families and communities, empower them to undertake safe construction activities themselves.");
        }

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The slider is looked up through the activity. This works because onActivityCreated runs
        // after onCreateView has attached this fragment's layout.
        mDemoSlider = (SliderLayout) getActivity().findViewById(R.id.slider);
        HashMap<String,Integer> url_maps = new HashMap<String, Integer>();
        HashMap<String,Integer> file_maps = new HashMap<String, Integer>();

        // The keys only label the slides. HashMap iteration is not insertion order, so the slides
        // may not appear as 2, 3, 4, 5.
        file_maps.put("2",R.drawable.slider_1);
        file_maps.put("3",R.drawable.slider_2);
        file_maps.put("4",R.drawable.slider_3);
        file_maps.put("5",R.drawable.slider_4);

        for(String name : file_maps.keySet()){
            // Each slide gets only an image resource; no description text is set.
            TextSliderView textSliderView = new TextSliderView(getActivity());
            textSliderView
                    .image(file_maps.get(name));

            mDemoSlider.addSlider(textSliderView);
        }


        mDemoSlider.setPresetTransformer(SliderLayout.Transformer.Accordion);
        mDemoSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        mDemoSlider.cancelLongPress();
        // Sets the auto-cycle period to 4000 ms per slide.
        mDemoSlider.setDuration(4000);
        // Sends page changes to this fragment's onPageSelected and the related callbacks.
        mDemoSlider.addOnPageChangeListener(this);
        // This later call replaces the Accordion transformer, so slides switch with the Default
        // transition.
        mDemoSlider.setPresetTransformer(SliderLayout.Transformer.Default);

    }

    @Override
    public void onStop() {
        // Stops the cycling timer so that slides do not keep advancing once the fragment is no
        // longer visible.
        mDemoSlider.stopAutoCycle();
        super.onStop();
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        // Shows the slide bundle's "extra" value. Joining it with "" turns a missing value into
        // the text "null".
        Toast.makeText(getActivity(), slider.getBundle().get("extra") + "",
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Casts the host to MainActivity, so the fragment must be hosted there. The title follows
        // the same flag as the page text.
        if(setData) {
            ((MainActivity) getActivity()).getSupportActionBar().setTitle("हाम्रो बारे");

        }else{
            ((MainActivity) getActivity()).getSupportActionBar().setTitle("About Us");

        }
    }

    @Override
    public void onPageSelected(int position) {
        // Only logs the index of the newly selected slide.
        Log.d("Slider Demo", "Page Changed: " + position);
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

}
