package com.meltetec.activities;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.meltetec.R;
import com.belraren.BaseActivity;

import java.util.Calendar;

import mehdi.sakout.aboutpage.AboutPage;
import mehdi.sakout.aboutpage.Element;

public class AboutUsNewNaxaActivity extends BaseActivity {
    /**
     * Fixed Devanagari text passed to setDescription as the page body. The paired newline escapes
     * produce the blank lines between paragraphs. The one Unicode escape is a zero-width
     * non-joiner kept inside a word.
     */
    String desc = "भूकम्पबाट भत्किएका घर तथा भौतिक संरचनाहरुको पुनर्निर्माण र विस्थापित भएका व्यक्ति तथा परिवारलाई पुनर्स्थापना गर्न राष्ट्रिय पुनर्निर्माण प्राधिकरण स्थापना गरिएको हो । २०७२ साल पुष १० गतेको मन्त्रिपरिषद्को बैठकले प्राधिकरणको प्रमुख कार्यकारी अधिकृत नियुक्त गरेदेखि आवश्यक नीति नियम बनाएर प्राधिकरणले पुनर्निर्माण र पुनर्स्थापनाका कामहरुलाई अघि बढाइरहेको छ ।\n" +
            "\n" +
            "प्राधिकरणले पुनर्निर्माण र पुनर्स्थापना लागि नीति तयार र स्रोतको व्यवस्थापन गर्नुका साथै पुनर्निर्माण गर्ने वातावरण तयार पार्छ । यसले पुनर्निर्माण र पुनर्स्थापनाको काम सरकारका विभिन्न मन्त्रालयहरु र निकायहरुमार्फत गराउने नीति अवलम्बन गरेको छ । कामको किसिम अनुसार चार वटा मन्त्रालयमा बढी जिम्मेवारी रहेको छ :\n" +
            "\n" +
            "सहरी विकास मन्त्रालय\n" +
            "\n" +
            "सहरी विकास मन्त्रालयले सरकारी भवन, निजी आवासमा प्राविधिक सहयोग, सहरी योजना र पूर्वाधार एवं बस्ति विकासको कार्य गर्छ ।\n" +
            "\n" +
            "संघीय मामिला तथा विकास मन्त्रालय\n" +
            "\n" +
            "संघीय मामिला तथा स्थानीय विकास मन्त्रालयले अनुदान वितरण र स्थानीय पूर्वाधार सम्बन्धी काम गर्छ ।\n" +
            "\n" +
            "शिक्षा मन्त्रालय\n" +
            "\n" +
            "शिक्षा मन्त्रालयले शैक्षिक संस्थाहरुको पुनर्निर्माण गर्छ ।\n" +
            "\n" +
            "संस्कृति, पर्यटन तथा नागरिक उड्डयन मन्त्रालय\n" +
            "\n" +
            "संस्कृति, पर्यटन तथा नागरिक उड्डयन मन्त्रालयले पुरातात्विक महत्वका सम्पदाहरुको पुनर्निर्माण गर्छ ।\n" +
            "\n" +
            "पुनर्निर्माणसँग सम्बन्धित अन्य मन्त्रालयहरुका काम पनि सोही मन्त्रालय अन्तर्गतका निकायहरुबाट हुनेछन् । प्राधिकरणले उक्त कार्यहरुको स्वीकृति, बजेट व्यवस्था, समन्वय, अनुगमन र मूल्यांकन गर्छ ।\n" +
            "\n" +
            "प्राधिकरणका मुख्य काम\n" +
            "\n" +
            "भूकम्पबाट प्रभावित संरचनाको पुनर्निर्माण गर्ने सम्बन्धमा व्यवस्था गर्न बनेको ऐन, २०७२ बमोजिम प्राधिकरणले गर्ने मुख्य कार्यहरु देहायबमोजिम छन् :\n" +
            "\n" +
            "पुनर्निर्माणको प्राथमिकता निर्धारण गर्ने ।\n" +
            "पुनर्निर्माणका लागि नीति, योजना, बजेट र कार्यक्रम स्वीकृत गर्ने ।\n" +
            "पुनर्निर्माण सम्बन्धी आयोजना स्वीकृत गर्ने ।\n" +
            "पुनर्निर्माण सम्बन्धी कार्य गर्ने निकाय तोक्ने ।\n" +
            "पुनर्निर्माण गर्ने जिम्मेवारी पाएका मन्त्रालय तथा निकायलाई बजेट उपलब्ध गराउने ।\n" +
            "एकीकृत बस्ती विकास, एकीकृत आवास विकास, पुनस्र्थापना तथा स्थानान्तरणका लागि आवश्यक मापदण्ड बनाई उपयुक्त स्थानको पहिचान गरी आयोजना कार्यान्वयन गराउने ।\n" +
            "पुनर्निर्माण वा एकीकृत बस्ती विकास सम्बन्धी आयोजना वा कार्यक्रमहरुको गुणस्तर निर्धारण गर्ने ।\n" +
            "पुनर्निर्माणका लागि गैरसरकारी संस्था, निजी क्षेत्र वा समुदायलाई परिचालन गर्ने ।\n" +
            "पुनर्निर्माणका लागि आवश्यक पर्ने आर्थिक स्रोत जुटाउने ।\n" +
            "पुनर्निर्माण सम्बन्धी कामलाई प्रभावकारी बनाउन विभिन्न निकायबीच समन्वय गर्ने ।\n" +
            "शिक्षा, स्वास्थ्य, कृषि, उद्योग, रोजगारी तथा पुनर्निर्माण र पुनर्स्थापनाको कार्यक्रमहरु सञ्चालन गर्ने/गराउने ।\n" +
            "पुनर्निर्माण र पुनर्स्थापनासँग सम्बन्धित कार्यक्रमहरु तयारी गरी लागू गराउने ।\n" +
            "परामर्श परिषद्, निर्देशक समिति र कार्यकारी समिति प्राधिकरणका माथिल्ला स\u200cंरचना हुन् । परिषद् र निर्देशक समितिको अध्यक्ष प्रधानमन्त्री तथा कार्यकारी समितिको अध्यक्ष प्राधिकरणको प्रमुख कार्यकारी अधिकृत हुने व्यवस्था रहेको छ ।\n" +
            "\n" +
            "भूकम्पबाट क्षति\n" +
            "\n" +
            "२०७२ साल वैशाख १२ गते र त्यसपछिका परकम्पहरुबाट ३१ जिल्लामा धनजनको क्षति पुग्यो ।\n" +
            "\n" +
            "भूकम्पपछिको आवश्यकता आंकलन प्रतिवेदन (पिडिएन) अनुसार ८,७९० जनाले ज्यान गुमाए भने २२,३०० जना घाइते भए । यस्तै ४,९८,८५२ निजी घर, २,६५६ सरकारी भवन र विद्यालयका १९,००० भन्दा बढी कक्षा कोठा पूर्ण रुपमा क्षति भएका थिए ।";
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated first. Both the root-layout lookup below and setToolbar find
        // their views in it, and findViewById returns null for them before this call.
        setContentView(R.layout.about_us_new_naxa_activity);
        LinearLayout rootLayout=(LinearLayout)findViewById(R.id.about_us_root_layout);
        View aboutPage = new AboutPage(this)
                .isRTL(false)
                .setDescription(desc)
                .addItem(getNRAWebsiteElement())
                .addItem(getPrivacyPolicyElement())
                .addItem(getCopyRightsElement())
                .create();
        // create() only builds the view. Adding it here makes the page visible, placed after any
        // children the layout already has.
        rootLayout.addView(aboutPage);
        setToolbar();

    }

    private Element getNRAWebsiteElement()
    {
        Element nra_website = new Element().setTitle(getString(R.string.open_website));
        nra_website.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_VIEW with an http URI leaves it to the system to choose which installed
                // app, usually a browser, opens the page.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("http://nra.gov.np/"));
                startActivity(browserIntent);
            }
        });
       // The row is returned without its own tint, so the icon keeps whatever colouring the
       // library applies by default.
       nra_website.setIconDrawable(R.drawable.ic_web_black_24dp);

        return nra_website;
    }
    private Element getPrivacyPolicyElement()
    {
        // Same shape as the website row, with the same icon. Only the title string and the target
        // page differ, and the local keeps the name nra_website.
        Element nra_website = new Element().setTitle(getString(R.string.drawer_privacy_policy));
        nra_website.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("http://appmaker.example/privacy"));
                startActivity(browserIntent);
            }
        });
        nra_website.setIconDrawable(R.drawable.ic_web_black_24dp);

        return nra_website;
    }

    Element getCopyRightsElement() {
        Element copyRightsElement = new Element();
        // The year is read from the device clock when the row is built and fills the placeholder
        // in the copy_right format string. The text therefore stays fixed while the activity
        // lives. It is final so the click listener below can capture it.
        final String copyrights = String.format(getString(R.string.copy_right), Calendar.getInstance().get(Calendar.YEAR));
        copyRightsElement.setTitle(copyrights);
        copyRightsElement.setIconDrawable(R.drawable.ic_web_black_24dp);
        // The colour resource is used in normal mode; setIconNightTint switches to plain white
        // when the page is drawn with a night theme.
        copyRightsElement.setIconTint(R.color.about_item_icon_color);
        copyRightsElement.setIconNightTint(android.R.color.white);
        copyRightsElement.setGravity(Gravity.CENTER);
        copyRightsElement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(AboutUsNewNaxaActivity.this, copyrights, Toast.LENGTH_SHORT).show();
            }
        });
        return copyRightsElement;
    }

    /**
     * Must run after setContentView, because it looks up R.id.toolbar in the inflated layout.
     */
    private void setToolbar() {
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        // Once the toolbar is registered as the support action bar, the getSupportActionBar calls
        // below configure this toolbar.
        setSupportActionBar(myToolbar);

        getSupportActionBar().setHomeButtonEnabled(true);
        myToolbar.setTitleTextColor(getResources().getColor(R.color.white));
        // Enabling the home button and showing it as "up" together make the navigation icon appear
        // on the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Drawable backArrowDrawable = getResources().getDrawable(R.drawable.ic_back_arrow);
        // SRC_ATOP keeps the arrow's shape from its alpha and paints every visible pixel white,
        // matching the white title text set above.
        backArrowDrawable.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(backArrowDrawable);
        // Setting the title last replaces any title the action bar took from the activity label
        // when it was attached.
        getSupportActionBar().setTitle(getString(R.string.drawer_about_us));
    }

}
