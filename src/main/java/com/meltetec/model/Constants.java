package com.meltetec.model;

/**
 * Labels of the dashboard's navigation drawer, in the same order in both languages, and the
 * YouTube player key.
 */
public class Constants {

    public static final String[] menuNepali = {
            "गृहपृष्ठ", "समाचार", "डिजाइन नामसूची", "भिडियो", "सरकारी अनुदान", "अडियो",
            "सन्देश", "कार्यालय सम्पर्क", "प्राविधिक सेवा केन्द्रहरू", "प्राविधिक सहयोग",
            "इन्जिनियर सम्पर्क", "डिजाइन नमूनाहरू", "दर्ता", "तथ्याङ्क", "सेटिङ", "हाम्रो बारे",
            "एपको बारेमा", "हाम्रो साझेदार"};

    public static final String[] menuEnglish = {
            "Home", "News", "Catalogue", "Videos", "Government Subsidy", "Audio",
            "Inbox", "Office Contacts", "TSC List", "Technical Support",
            "Engineer Contacts", "Catalogue Models", "Register", "Statistics", "Settings", "About Us",
            "About the App", "Our Partner"};

    /**
     * Placeholder: a real key comes from the Google API console and is not kept in the code.
     */
    public static final String YOUTUBE_DEVELOPER_KEY = "YOUTUBE_DEVELOPER_KEY";
}
