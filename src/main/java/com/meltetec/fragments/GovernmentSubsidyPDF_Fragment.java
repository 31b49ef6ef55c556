/*
 * Shows a screen whose title depends on a stored language flag, and turns five views into buttons.
 * A boolean preference is read once in onCreateView and kept in setData; it picks both the shown
 * title and the title sent to AudioDetailActivity, so the two always match for a given view.
 * Tapping the audio card opens AudioDetailActivity with that title and the Nepali transcript as
 * extras. Four other cards each open a different activity with no extras. Changing the preference
 * after the view is built takes effect only once onCreateView runs again.
 */
package com.meltetec.fragments;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.meltetec.R;
import com.meltetec.activities.AudioDetailActivity;
import com.meltetec.activities.FirstInterestDonation;
import com.meltetec.activities.ForthInterestDonation;
import com.meltetec.activities.SecondInterestDonation;
import com.meltetec.activities.ThirdInterestDonation;

public class GovernmentSubsidyPDF_Fragment extends Fragment {
    TextView noMessage;
    /**
     * Cached copy of the "SET_ENGLISH_ON" preference. With no stored value the default is true, so
     * the Nepali strings are used.
     */
    private boolean setData;
    private SharedPreferences wmbPreference;
    FrameLayout cardView1,cardView2,cardView3, cardView4;
    /**
     * Sent unchanged as the "AudioDesc" extra. Line breaks come only from the explicit \n
     * sequences in the concatenated pieces.
     */
    private String AUDIO_TRANSCRIPT = "के तपाई सरकारी अनुदान बाट भूकम्प प्रतिरोधी घर बनाउंदै हुनुहुन्छ ? यदि हुनुहुन्छ भने अनुदान प्राप्त गर्न मुख्य २ कुराहरुलाई ध्यान दिनुपर्ने हुन्छ ।\n" +
            "घरको जग हाल्ने काम\n" +
            "झ्याल ढोका सहित गारो लगाउने काम\n\n" +

            "१. घर को जग हाल्दा ध्यानदिनु पर्ने कुराहरु\n" +
            "घर बनाउने ठाउँ पहिरो नजाने, माथिबाट ढुंगा नझर्ने, पुरुवा माटो नभएको, बाढी नआउने र जमिनमा चिरा नफाटेको हुनु पर्छ।\n" +
            " घरको कोठाको साइज १४५ वर्ग फिट र कोठाको लम्बाई १४ फिट ९ इन्च भन्दा बढी हुन हुँदैन।\n" +
            "जगको चौडाई र गहिराई १ तले घर भए कम्तिमा २ फिट ८ इन्च र २ तले घर भए कम्तिमा ३ फिट गहिराइ र २ फिट ८ ईन्च चौडाई हुनु पर्छ ।\n" +
            " जगको गारो लगाउँदा भरसक चौंडा ढुंगा (१.५ फिटको ) प्रयोग गरौ साथै २ वटा ठुला ढुंगाका बिचमा मात्र सानो ढुंगा राखौं ।\n" +
            "जगको गारो जमिनभन्दा कम्तिमा १ फिट ६ इन्च माथि लगि भरसक ढलान गर्ने  यदि सो नभए ३.५ इन्च का २ वटा काठले गारो लाई नक्शामा देखाए जस्तै बन्धनले बाँधौं यदि बन्धन नबाँधेमा दोस्रो किस्ता बापतको रकम प्राप्त हुने छैन ।\n" +
            "यसरि माथि भनेअनुसार गरेमा तपाईको घरको जग भूकम्प प्रतिरोधी भयो भनेर ढुक्क हुन सकिन्छ ।\n" +

            "दोस्रो किस्ताको सिफारिस नपाउने घरधनीले निर्माण गरेको जग सच्याउन प्राधिकरणले सहि समाधान नजिकैको नगरपालिका वा गाउँपालिकामा पठाई सकेकोछ । त्यहा कार्यरत इन्जिनियर संग अबिलम्ब सम्पर्क गरी त्यसको समाधान गरी दोस्रो किस्ता लिनुहोस् ।\n" +
            "जगको काम सकी झ्याल ढोका सहित गारो लगाउदा ध्यान दिनु पर्ने कुराहरु ।\n" +
            "गारोको चौडाई कम्तिमा १ फिट २ इन्च देखि १ फिट ६ इन्च सम्म बनाउनु पर्छ।\n" +
            "गारो लगाउँदा भरसक ठुलो र मिलेको ढुंगा प्रयोग गर्नुपर्छ दुई ठुलोढुंगाको बिचमा मात्र सानो ढुंगा राख्नुपर्छ ।" +
            "चुली गारो बनाउँदा जस्तापाता वा काठका हलुका सामाग्रि प्रयोग गरौँ , ढुंगा इँटा जस्ता गरुङ्गो सामाग्री प्रयोग गर्नुहुदैन।\n" +
            "झ्याल ढोका सुर बाट र गारोको जोर्नि बाट भित्र पट्टि कम्तिमा २ फिट टाढा राख्नु पर्दछ।\n" +
            "हरेक सुर तथा जोर्निमा भरसक फलामे डन्डी वा सो नभए काठको ठाडो सबलिकरण प्रयोग गर्नुपर्दछ।\n\n\n" +

            "झ्यालको मुनि , झ्यालको माथि र बुइंगलमा सम्बभ भएसम्म सिमेन्टढलानको र सो नभए ३/.५ इन्चको २ वटा काठले गार्होलाई  बाँध्नुपर्छ।\n" +
            "ठाडो सबलीकरण र गार्होमा बन्धन नभए तेस्रो किस्ता भुक्तानी हुने छैन ।\n\n" +

            "तेस्रो किस्ताको सिफारिस नपाउने घरधनीले निर्माण गरेको गारो सच्याउन प्राधिकरणले सहि समाधान " +
            " नजिकैको नगरपालिका वा गाउँपालिकामा पठाईसकेको छ । त्यहा कार्यरत इन्जिनियर सँग अबिलम्ब सम्पर्क गरी त्यसको समाधान गरी तेस्रो किस्ता लिनुहोस् ।\n";

    /**
     * Only one of these two titles is used at a time, chosen by setData.
     */
    private String audioNepaliName = "अनुदान पाउने तरिका";
    private String audioEngName = "Procedure For Government Subsidy";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Adds no work beyond the base class; all setup happens in onCreateView.
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_donation_test, container, false);

        // getContext() is non-null here because the fragment is attached while onCreateView runs.
        wmbPreference = PreferenceManager.getDefaultSharedPreferences(getContext());
        // true selects the Nepali title
        setData = wmbPreference.getBoolean("SET_ENGLISH_ON", true);


        TextView title = view.findViewById(R.id.audioTitle);
        if (setData == true) {
            title.setText(audioNepaliName);
        } else {
            title.setText(audioEngName);
        }

        // The cast throws ClassCastException if audio_card in this layout is not a RelativeLayout.
        RelativeLayout audioCard = (RelativeLayout) view.findViewById(R.id.audio_card);
        audioCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads setData when tapped rather than capturing it. Nothing else assigns it, so
                // the value matches the title set above.
                Intent intent = new Intent(getContext(), AudioDetailActivity.class);
                // Values are String, which is Serializable. The receiving activity must read the
                // same "AudioName" and "AudioDesc" keys.
                Bundle bundle = new Bundle();
                if(setData == true){
                    bundle.putSerializable("AudioName", audioNepaliName);
                }else{
                    bundle.putSerializable("AudioName", audioEngName);
                }
                bundle.putSerializable("AudioDesc", AUDIO_TRANSCRIPT);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        // Each card starts its activity with a bare Intent from getActivity(), which is the
        // hosting activity and is non-null while the view exists.
        cardView1 = view.findViewById(R.id.relative_one);
        cardView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FirstInterestDonation.class);
                startActivity(intent);
            }
        });

        // Same pattern as the first card, but opens SecondInterestDonation.
        cardView2 = view.findViewById(R.id.relative_two);
        cardView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SecondInterestDonation.class);
                startActivity(intent);
            }
        });

        // Same pattern, opening ThirdInterestDonation.
        cardView3 = view.findViewById(R.id.relative_three);
        cardView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ThirdInterestDonation.class);
                startActivity(intent);
            }
        });

        // Same pattern, opening ForthInterestDonation.
        cardView4 = view.findViewById(R.id.relative_four);
        cardView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ForthInterestDonation.class);
                startActivity(intent);
            }
        });
        // Every listener is registered before the view is returned, so every card responds as soon
        // as it is shown.
        return view;
    }
}
