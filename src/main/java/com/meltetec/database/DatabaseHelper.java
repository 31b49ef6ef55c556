/*
 * Stores the app's downloaded content and contact directories in one local SQLite database and
 * hands them back as lists of model objects. Each content area has its own table, whose column
 * list comes from a make…Table method. onCreate and onUpgrade build the tables from these strings,
 * and each drop… method rebuilds one table the same way, which is how a table is emptied before
 * new rows are inserted. Most methods open the database with getWritableDatabase, run one query or
 * insert loop, and close it before returning, so no cursor is kept between calls. Readers either
 * take columns by position, which ties them to the column order of the make… strings, or look
 * columns up by name. Two small key/value tables hold content hashes and PDF download links keyed
 * by hash.
 */
package com.meltetec.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;
import android.util.Log;

import com.meltetec.clpiu_eng_contacts.CLPIU_Eng_Model;
import com.meltetec.hrrp_contacts.HRRP_Model;
import com.meltetec.model.ClpuiContact;
import com.meltetec.model.DistrictOfficesModel;
import com.meltetec.model.District_DataList;
import com.meltetec.model.DubdcOfficeContact;
import com.meltetec.model.EngContactModel;
import com.meltetec.model.FAQ;
import com.meltetec.model.Hash;
import com.meltetec.model.MasonModel;
import com.meltetec.model.MessageHelper;
import com.meltetec.model.NRAContact;
import com.meltetec.model.NewsAndEventsModel;
import com.meltetec.model.VideoList_Model;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Database Helper class for all routine SQL functions
 */

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Application context, kept so isNepaliSelected can reach the default shared preferences; no
     * other method in the class reads it.
     */
    private final Context context;

    // Database Version
    private static final int DATABASE_VERSION = 15;

    /**
     * Table for DUBDC office contacts; its columns come from makeDUBDCOfficeTable and are read
     * back by name.
     */
    private static final String TABLE_NAME_DUBDC_OFFICE = "table_dubdc_office";

    /**
     * File name of the database. Together with DATABASE_VERSION it decides whether
     * SQLiteOpenHelper calls onCreate (no file yet) or onUpgrade (stored version lower than the
     * current one) on first open.
     */
    public static final String DATABASE_NAME = "buildchange_schema.db";

    // Table names
    public static final String TABLE_NAME_MASON_DISTRICT = "table_mason_district";
    /**
     * The Java name is spelled MASAON while the stored table name is table_mason; every mason
     * insert, query and delete goes through this constant.
     */
    public static final String TABLE_NAME_MASAON = "table_mason";
    public static final String TABLE_NAME_ENGINEER_DISTRICT = "table_engineer_district";
    public static final String TABLE_NAME_INBOX = "table_inbox";
    public static final String TABLE_NAME_VIDEO = "table_video";
    public static final String TABLE_NAME_ENGINEER = "table_engineer";
    public static final String TABLE_NAME_NEWS = "table_news";
    public static final String TABLE_NAME_HASH = "table_hash";
    public static final String TABLE_NAME_DISTRICT_OFFICE = "table_district_office";
    private static final String TABLE_NAME_CLPIU_ENG = "table_clpiu_eng";
    private static final String TABLE_NAME_CLPIU_OFFICE = "table_clpiu_office";
    private static final String TABLE_NAME_NRA = "table_nra_contact";
    private static final String TABLE_NAME_FAQ = "table_faq";
    private static final String TABLE_NAME_HRRP = "table_hrrp";
    /**
     * Maps a hash to a PDF download link; the hash is this table's primary key, so each hash
     * stores at most one link.
     */
    public static final String TABLE_NAME_PDF_URL_HASH = "table_pdf_url_hash";

    private static final String LOG = DatabaseHelper.class.getName();

    // Hashes Table - Common Column Constants
    public static final String HASH_MD5 = "hash";
    /**
     * HASH_NAME is the primary key of the hash table (see makeHashTable), so file names are unique
     * there while the same hash value may appear under several names.
     */
    public static final String HASH_NAME = "name";

    /**
     * Column of the PDF link table that holds the hash; it has the same text as HASH_MD5 but
     * belongs to a different table, so the two never meet in one statement.
     */
    public static final String PDF_URL_HASH_NAME = "hash";
    public static final String PDF_URL = "download_link";


    // District Table - Common Column Constants
    public static final String DISTRICT_ID = "DISTRICT_ID";
    /**
     * Both district tables lay out DISTRICT_ID, DISTRICT_NEPALI and DISTRICT_ENGLISH in that
     * order, which is why their readers take Nepali from position 1 and English from position 2.
     */
    public static final String DISTRICT_NEPALI = "DISTRICT_NEPALI";
    public static final String DISTRICT_ENGLISH = "DISTRICT_ENGLISH";
    /**
     * DISTRICT_NEP and DISTRICT_ENG are columns of the mason table, not of the two district tables
     * above.
     */
    public static final String DISTRICT_NEP = "DISTRICT_NEP";
    public static final String DISTRICT_ENG = "DISTRICT_ENG";

    // Mason Table - Column Constants
    public static final String MASON_KEY = "MASON_KEY";
    /**
     * Mason columns come in English/Nepali pairs, and makeMasonTable lists them in the same pair
     * order, so after MASON_KEY at position 0 each English value sits at an odd position and its
     * Nepali value at the next even one, ending with COMMENTS_NEP at 30.
     */
    public static final String VDC_ENG = "VDC_ENG";
    public static final String VDC_NEP = "VDC_NEP";
    public static final String WARD_ENG = "WARD_ENG";
    public static final String WARD_NEP = "WARD_NEP";
    public static final String ADDRESS_ENG = "ADDRESS_ENG";
    public static final String ADDRESS_NEP = "ADDRESS_NEP";
    public static final String TRAINING_TYPE_ENG = "TRAINING_TYPE_ENG";
    public static final String TRAINING_TYPE_NEP = "TRAINING_TYPE_NEP";
    public static final String CURRICULUM_ENG = "CURRICULUM_ENG";
    public static final String CURRICULUM_NEP = "CURRICULUM_NEP";
    public static final String CITIZENSIHP_NO_ENG = "CITIZENSIHP_NO_ENG";
    public static final String CITIZENSIHP_NO_NEP = "CITIZENSIHP_NO_NEP";
    public static final String FULL_NAME_ENG = "FULL_NAME_ENG";
    public static final String FULL_NAME_NEP = "FULL_NAME_NEP";
    public static final String AGE_ENG = "AGE_ENG";
    public static final String AGE_NEP = "AGE_NEP";
    public static final String GENDER_ENG = "GENDER_ENG";
    public static final String GENDER_NEP = "GENDER_NEP";
    public static final String CAST_ENG = "CAST_ENG";
    public static final String CAST_NEP = "CAST_NEP";
    public static final String CONTACT_NO_ENG = "CONTACT_NO_ENG";
    public static final String CONTACT_NO_NEP = "CONTACT_NO_NEP";
    public static final String ACA_QUALIFI_ENG = "ACA_QUALIFI_ENG";
    public static final String ACA_QUALIFI_NEP = "ACA_QUALIFI_NEP";
    public static final String EXPERIENCE_ENG = "EXPERIENCE_ENG";
    public static final String EXPERIENCE_NEP = "EXPERIENCE_NEP";
    public static final String COMMENTS_ENG = "COMMENTS_ENG";
    public static final String COMMENTS_NEP = "COMMENTS_NEP";
    /**
     * TRAINED_BY and PHOTO_PATH are the two unpaired mason columns; makeMasonTable puts them at
     * positions 31 and 32 in that order, which the mason readers depend on.
     */
    public static final String TRAINED_BY = "TRAINED_BY";
    public static final String PHOTO_PATH = "PHOTO_PATH";

    // Inbox Table - Column Constants
    public static final String INBOX_ID = "INBOX_ID";
    /**
     * Inbox columns follow INBOX_ID in this order, and return_Messages reads them by positions 1
     * through 6.
     */
    public static final String MESSAGE = "MESSAGE";
    public static final String MESSAGE_DATE = "MESSAGE_DATE";
    public static final String MESSAGE_QUESTION = "MESSAGE_QUESTION";
    public static final String MESSAGE_TIME = "MESSAGE_TIME";
    public static final String MESSAGE_IMAGE_URL = "MESSAGE_IMAGE_URL";
    public static final String MESSAGE_THUMB_URL = "MESSAGE_THUMB_URL";

    // Contact Table - Column Constants
    public static final String CONTACT_ID = "CONTACT_ID";
    /**
     * Engineer contact columns follow CONTACT_ID with each Nepali value before its English one, so
     * the readers find the Nepali name at 1 and the thumbnail at 9.
     */
    public static final String CONTACT_NAME_NEP = "CONTACT_NAME_NEP";
    public static final String CONTACT_NAME_ENG = "CONTACT_NAME_ENG";
    public static final String CONTACT_VDC_MUNI_NEP = "CONTACT_VDC_MUNI_NEP";
    public static final String CONTACT_VDC_MUNI_ENG = "CONTACT_VDC_MUNI_ENG";
    public static final String CONTACT_DISTRICT_NEP = "CONTACT_DISTRICT_NEP";
    public static final String CONTACT_DISTRICT_ENG = "CONTACT_DISTRICT_ENG";
    public static final String CONTACT_CONTACT_NEP = "CONTACT_CONTACT_NEP";
    public static final String CONTACT_CONTACT_ENG = "CONTACT_CONTACT_ENG";
    public static final String CONTACT_THUMBNAIL = "CONTACT_THUMBNAIL";

    // News Feed Table - Column Constants
    public static final String NEWS_ID = "NEWS_ID";
    /**
     * News columns follow NEWS_ID in this order, English before Nepali in each pair; both news
     * readers take the thumbnail from position 9.
     */
    public static final String NEWS_TITLE_EN = "NEWS_TITLE_EN";
    public static final String NEWS_TITLE_NP = "NEWS_TITLE_NP";
    public static final String NEWS_DESC_EN = "NEWS_DESC_EN";
    public static final String NEWS_DESC_NP = "NEWS_DESC_NP";
    public static final String NEWS_DATE_EN = "NEWS_DATE_EN";
    public static final String NEWS_DATE_NP = "NEWS_DATE_NP";
    public static final String NEWS_TIME_EN = "NEWS_TIME_EN";
    public static final String NEWS_TIME_NP = "NEWS_TIME_NP";
    public static final String NEWS_THUMB = "NEWS_THUMB";

    // Video Table - Column Constants
    public static final String VIDEO_ID = "VIDEO_ID";
    /**
     * Video columns follow VIDEO_ID in this order; return_VideosList reads the URL at position 5
     * and the thumbnail at 6.
     */
    public static final String VIDEO_TITLE_EN = "VIDEO_TITLE_EN";
    public static final String VIDEO_TITLE_NP = "VIDEO_TITLE_NP";
    public static final String VIDEO_DESC_EN = "VIDEO_DESC_EN";
    public static final String VIDEO_DESC_NP = "VIDEO_DESC_NP";
    public static final String VIDEO_URL = "VIDEO_URL";
    public static final String VIDEO_THUMBNAIL = "VIDEO_THUMBNAIL";

    // DUBDC Contact Column Constant
    public static final String DUBDC_DISTRICT_ENG = "district_english";
    /**
     * These DUBDC names share their text with the NRA and CLPIU district and name columns. Each
     * set is used against its own table, and the sharing is what lets makeCLPIUOfficeTable declare
     * its district columns with the DUBDC constants.
     */
    public static final String DUBDC_DISTRICT_NEP = "district_nepali";
    public static final String DUBDC_NAME_ENG = "name_english";
    public static final String DUBDC_NAME_NEP = "name_nepali";
    public static final String DUBDC_MOBILE_NO = "mobile_no";
    public static final String DUBDC_PHONE_NO = "phone_no";
    public static final String DUBDC_FAX_NO = "fax_no";
    public static final String DUBDC_POST_NEP = "post_nepali";
    public static final String DUBDC_POST_ENG = "post_english";

    // NRA Contact Column Constant
    public static final String NRA_DISTRICT_ENGLISH = "district_english";
    /**
     * NRA rows keep English and Nepali forms of both the mobile and the phone number, unlike the
     * DUBDC table, which stores one of each; return_NRAContact and return_OfficeDistrictList read
     * these columns by name.
     */
    public static final String NRA_DISTRICT_NEPALI = "district_nepali";
    public static final String NRA_MOBILE_ENG = "mobile_no_english";
    public static final String NRA_MOBILE_NEP = "mobile_no_nepali";
    public static final String NRA_NAME_ENG = "name_english";
    public static final String NRA_NAME_NEP = "name_nepali";
    public static final String NRA_PHONE_ENG = "phone_no_english";
    public static final String NRA_PHONE_NEP = "phone_no_nepali";
    public static final String NRA_POST_ENG = "post_english";
    public static final String NRA_POST_NEP = "post_nepali";

    // FAQs Table - Column Constants
    public static final String FAQ_CATAGORY = "faq_category";
    /**
     * Each FAQ row holds a category in both languages, an icon value and a questions string; they
     * are stored and returned as given, with no parsing here.
     */
    public static final String FAQ_CATAGORY_NP = "faq_category_np";
    public static final String FAQ_ICON = "faq_icon";
    public static final String FAQ_QUESTION = "faq_questions";

    public int select_table;

    // District Office Table - Column Constants
    public static final String OFFICE_ID = "OFFICE_ID";
    /**
     * District office columns hold only Nepali values apart from OFFICE_THUMB;
     * return_DistrictOfficeList reads them by positions 1 to 8 after OFFICE_ID.
     */
    public static final String OFFICE_DISTRICT_NP = "OFFICE_DISTRICT_NP";
    public static final String OFFICE_POST_NP = "OFFICE_POST_NP";
    public static final String OFFICE_HEAD_NP = "OFFICE_HEAD_NP";
    public static final String OFFICE_FULL_NAME_NP = "OFFICE_FULL_NAME_NP";
    public static final String OFFICE_MOBILE_NO_NP = "OFFICE_MOBILE_NO_NP";
    public static final String OFFICE_TELEPHONE_NO_NP = "OFFICE_TELEPHONE_NO_NP";
    public static final String OFFICE_FAX_NO_NP = "OFFICE_FAX_NO_NP";
    public static final String OFFICE_THUMB = "OFFICE_THUMB";

    // HRRP Column Constants
    public static final String HRRP_NAME_EN = "HRRP_NAME_EN";
    /**
     * makeHRRP_Table builds the HRRP table from the eight name, district, position and phone
     * columns, and return_HRRP_List reads them by name, so their order in the table can change
     * without breaking the reader.
     */
    public static final String HRRP_DIST_EN = "HRRP_DIST_EN";
    public static final String HRRP_POSITION_EN = "HRRP_POSITION_EN";
    public static final String HRRP_PHONE_EN = "HRRP_PHONE_EN";
    public static final String HRRP_NAME_NP = "HRRP_NAME_NP";
    public static final String HRRP_DIST_NP = "HRRP_DIST_NP";
    public static final String HRRP_POSITION_NP = "HRRP_POSITION_NP";
    public static final String HRRP_PHONE_NP = "HRRP_PHONE_NP";
    public static final String HRRP_ID = "HRRP_ID";

    // CLPIU Engineer Column Constants
    public static final String CLPIU_ENG_NAME_EN = "CLPIU_ENG_NAME_EN";
    /**
     * CLPIU engineer rows store name, district and phone in both languages plus the two post
     * columns below; return_CLPIU_Eng_List matches post and district against either language.
     */
    public static final String CLPIU_ENG_DISTRICT_EN = "CLPIU_ENG_DISTRICT_EN";
    public static final String CLPIU_ENG_PHONE_EN = "CLPIU_ENG_PHONE_EN";
    public static final String CLPIU_ENG_NAME_NP = "CLPIU_ENG_NAME_NP";
    public static final String CLPIU_ENG_DISTRICT_NP = "CLPIU_ENG_DISTRICT_NP";
    public static final String CLPIU_ENG_PHONE_NP = "CLPIU_ENG_PHONE_NP";
    public static final String CLPIU_ENG_ID = "CLPIU_ENG_ID";

    /**
     * The post columns are declared apart from the others but belong to the same CLPIU engineer
     * table; makeCLPIU_Eng_Table appends them last, Nepali post before English.
     */
    public static final String CLPIU_POST_NEP = "CLPIU_POST_NEP";
    public static final String CLPIU_POST_ENG = "CLPIU_POST_ENG";

    // CLPU Constant Column
    public static final String CLPIU_CHIEF_ENG = "chief_name_english";
    /**
     * Columns of the CLPIU office table, holding the chief's and the focal person's names and
     * numbers plus an email; insertCLPUIOffice and return_CLPUIOfficeContact use these names.
     */
    public static final String CLPIU_CHIEF_NEP = "chief_name_nepali";
    public static final String CLPIU_CHIEF_MOBILE_NO = "chief_mobile_no";
    public static final String CLPIU_CHIEF_PHONE_NO = "chief_phone_no";
    public static final String CLPIU_FOCAL_PERSON_ENG = "focal_person_english";
    public static final String CLPIU_FOCAL_PERSON_NEP = "focal_person_nepali";
    public static final String CLPIU_FOCAL_PERSON_MOBILE_NO = "focal_mobile_no";
    public static final String CLPIU_FOCAL_EMAIL = "email";
    /**
     * CLPIU_DISTRICT_ENG and CLPIU_DISTICT_NEP have the same text as DUBDC_DISTRICT_ENG and
     * DUBDC_DISTRICT_NEP, which makeCLPIUOfficeTable uses, so inserts and reads through these
     * names hit the columns that table really has.
     */
    public static final String CLPIU_DISTRICT_ENG = "district_english";
    public static final String CLPIU_DISTICT_NEP = "district_nepali";

    /**
     * Nothing is opened here: SQLiteOpenHelper creates or upgrades the file only when
     * getWritableDatabase is first called.
     */
    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }


    // onCreate Table is called to create all the tables.
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Creates all sixteen tables. Each statement wraps a make… column list in create table,
        // the same text the drop… methods use, so a table rebuilt later matches one from a fresh
        // install.
        db.execSQL("create table " + TABLE_NAME_MASON_DISTRICT
                + " ( " + makeMasonDistrictTable() + " );");

        db.execSQL("create table " + TABLE_NAME_ENGINEER_DISTRICT
                + " ( " + makeEngineerDistrictTable() + " );");

        db.execSQL("create table " + TABLE_NAME_MASAON
                + " ( " + makeMasonTable() + " );");

        db.execSQL("create table " + TABLE_NAME_INBOX
                + " ( " + makeInboxTable() + " );");

        db.execSQL("create table " + TABLE_NAME_VIDEO
                + " ( " + makeVideoTable() + " );");

        db.execSQL("create table " + TABLE_NAME_ENGINEER
                + " ( " + makeContactTable() + " );");

        db.execSQL("create table " + TABLE_NAME_NEWS
                + " ( " + makeNewsFeedTable() + " );");

        db.execSQL("create table " + TABLE_NAME_HASH
                + " ( " + makeHashTable() + " );");

        db.execSQL("create table " + TABLE_NAME_DISTRICT_OFFICE
                + " ( " + makeDistrictOfficeTable() + " );");

        db.execSQL("create table " + TABLE_NAME_CLPIU_OFFICE
                + " ( " + makeCLPIUOfficeTable() + " );");

        db.execSQL("create table " + TABLE_NAME_DUBDC_OFFICE
                + " ( " + makeDUBDCOfficeTable() + " );");

        db.execSQL("create table " + TABLE_NAME_NRA
                + " ( " + makeNRATable() + " );");

        db.execSQL("create table " + TABLE_NAME_FAQ
                + " ( " + makeFAQTable() + " );");

        db.execSQL("create table " + TABLE_NAME_HRRP
                + " ( " + makeHRRP_Table() + " );");

        db.execSQL("create table " + TABLE_NAME_CLPIU_ENG
                + " ( " + makeCLPIU_Eng_Table() + " );");

        // These statements have no IF NOT EXISTS, so a table added here also needs a DROP line in
        // onUpgrade, or an upgrade that runs onCreate would fail on a table that is still there.
        db.execSQL("create table " + TABLE_NAME_PDF_URL_HASH
                + " ( " + makePDFUrlHashTable() + " );");


    }

    /**
     * Any rise in DATABASE_VERSION wipes every stored row: all sixteen tables are dropped and
     * rebuilt empty whatever the old and new versions are, so content must be inserted again after
     * an upgrade.
     */
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // on upgrade drop older tables

        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_MASON_DISTRICT);
        // IF EXISTS lets each drop succeed on an older file that never had that table.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_ENGINEER_DISTRICT);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_MASAON);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_INBOX);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_VIDEO);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_ENGINEER);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_NEWS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_HASH);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_DISTRICT_OFFICE);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_CLPIU_OFFICE);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_DUBDC_OFFICE);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_NRA);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_FAQ);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_HRRP);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_CLPIU_ENG);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_PDF_URL_HASH);

        // Create all the tables again
        onCreate(db);
    }

    /**
     * Only forwards to SQLiteOpenHelper, whose default reaction to a stored version above
     * DATABASE_VERSION is to throw, so opening a newer database file with this code fails instead
     * of wiping it.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        super.onDowngrade(db, oldVersion, newVersion);
    }

    /*########################################### Mason Trainers District Table ################################################### */
    /***
     * Insert the mason district into the database
     *
     * @param districtNepali  District name in Nepali
     * @param districtEnglish District name in English
     * @return True/False depending on the success of the insertion
     */
    public boolean insertMasonDistrictIntoDatabase(String districtNepali, String districtEnglish) {
        // The mason district table has no UNIQUE constraint, so two calls with the same names
        // store two rows and both appear in return_MasonDistrictList.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(DISTRICT_NEPALI, districtNepali);
        values.put(DISTRICT_ENGLISH, districtEnglish);

        long status = db.insert(TABLE_NAME_MASON_DISTRICT, null, values);

        db.close(); // Closing database connection

        // SQLiteDatabase.insert reports a failed row as -1 rather than throwing, so false here is
        // the only sign of a failure.
        return status != -1;
    }

    /***
     * Return the list of all the mason districts from the database, ordered by the Nepali name
     *
     * @return ArrayList of District_DataList object containing the district name in English and Nepali
     */
    public ArrayList<District_DataList> return_MasonDistrictList() {
        ArrayList<District_DataList> districtsList = new ArrayList<>();

        SQLiteDatabase db = this.getWritableDatabase();

        // ORDER BY on the Nepali TEXT column uses SQLite's default binary comparison of the stored
        // strings, not a language-aware collation.
        String SQL = "SELECT * FROM " + TABLE_NAME_MASON_DISTRICT + " ORDER BY "
                + DISTRICT_NEPALI + " ASC;";

        Cursor cursor = db.rawQuery(SQL, null);

        // moveToFirst is false on an empty table, so the method returns an empty list rather than
        // a list with one blank entry.
        if (cursor.moveToFirst()) {
            do {

                District_DataList district = new District_DataList();

                // Position 1 is DISTRICT_NEPALI and 2 is DISTRICT_ENGLISH per
                // makeMasonDistrictTable; DISTRICT_ID at position 0 is not read.
                district.setDistrict_nepali(cursor.getString(1));
                district.setDistrict_english(cursor.getString(2));
                districtsList.add(district);

            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return districtsList;
    }

    /***
     * Removes all the data in the mason district table
     */
    public void dropMasonDistrictTable() {
        SQLiteDatabase db = this.getWritableDatabase();

        // Dropping and recreating, rather than deleting rows, also restarts DISTRICT_ID numbering,
        // because SQLite discards the AUTOINCREMENT counter of a dropped table.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_MASON_DISTRICT);
        db.execSQL("create table " + TABLE_NAME_MASON_DISTRICT + " ( " + makeMasonDistrictTable() + " );");

        db.close();
    }

    /*########################################### Engineer District Table ################################################### */
    /***
     * Store a District of District Engineering Office in database
     *
     * @param districtNepali  District Name in Nepali
     * @param districtEnglish District Name in English
     * @return True/False depending on the success of the insertion
     */
    public boolean insertEngineerDistrictIntoDatabase(String districtNepali, String districtEnglish) {
        // DISTRICT_NEPALI is UNIQUE in this table, so a row whose Nepali name is already stored
        // fails: insert returns -1, this method returns false and the earlier row is kept.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(DISTRICT_NEPALI, districtNepali);
        values.put(DISTRICT_ENGLISH, districtEnglish);

        long status = db.insert(TABLE_NAME_ENGINEER_DISTRICT, null, values);

        db.close(); // Closing database connection

        return status != -1;
    }

    /**
     * Check whether the given hash is stored in the hash table
     *
     * @param hash Hash value to look up
     * @return True if exactly one matching hash exists
     */
    public boolean doesHashExist(String hash) {
        // Looks up by the hash value, not by the primary-key file name, and succeeds only for
        // exactly one match: a count of 0 gives false, and so does the same hash stored under two
        // file names, which counts 2.
        SQLiteDatabase db = this.getWritableDatabase();

        // The hash is bound through ?, so quotes or other special characters in it need no
        // escaping.
        String countQuery = "Select * from " + TABLE_NAME_HASH + " WHERE " + HASH_MD5 + " = ?";

        Cursor cursor = db.rawQuery(countQuery, new String[]{hash});
        int count = cursor.getCount();
        cursor.close();
        db.close();

        return count == 1;//Data exist
    }

    /***
     * Return the list of all the engineer district names, ordered by the Nepali name
     *
     * @return ArrayList of District_DataList object containing the district names
     */
    public ArrayList<District_DataList> return_EngineerDistrictList() {
        Timber.e("return_EngineerDistrictList was called");
        ArrayList<District_DataList> districtsList = new ArrayList<>();

        SQLiteDatabase db = this.getWritableDatabase();

        // Reads the same positions as return_MasonDistrictList because makeEngineerDistrictTable
        // lists the same three columns in the same order; with DISTRICT_NEPALI UNIQUE here, each
        // Nepali name appears once.
        String SQL = "SELECT * " + " FROM " + TABLE_NAME_ENGINEER_DISTRICT + " ORDER BY " + DISTRICT_NEPALI + " ASC;";


        Cursor cursor = db.rawQuery(SQL, null);

        if (cursor.moveToFirst()) {
            do {

                District_DataList district = new District_DataList();

                district.setDistrict_nepali(cursor.getString(1));
                district.setDistrict_english(cursor.getString(2));

                districtsList.add(district);

            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return districtsList;
    }

    /**
     * Return the distinct office district names from the NRA contact table
     *
     * @return ArrayList of District_DataList object containing the district names
     */
    public ArrayList<District_DataList> return_OfficeDistrictList() {
        ArrayList<District_DataList> officeList = new ArrayList<District_DataList>();
        SQLiteDatabase db = this.getWritableDatabase();
        // The first argument true makes this a SELECT DISTINCT over the Nepali and English
        // district pair, so ten NRA contacts in one district give one entry, while one district
        // stored with two English spellings gives two.
        Cursor cursor = db.query(true, TABLE_NAME_NRA, new String[]{NRA_DISTRICT_NEPALI,NRA_DISTRICT_ENGLISH},null,null,null,null,null,null);
        if (cursor.moveToFirst()) {
            do {
                District_DataList districtDataList = new District_DataList();

                // Columns are looked up by name because the distinct query returns only two
                // columns, whose positions differ from the table's layout.
                districtDataList.setDistrict_nepali(cursor.getString(cursor.getColumnIndex(NRA_DISTRICT_NEPALI)));
                districtDataList.setDistrict_english(cursor.getString(cursor.getColumnIndex(NRA_DISTRICT_ENGLISH)));

                officeList.add(districtDataList);


            } while (cursor.moveToNext());

        }
        cursor.close();
        db.close();

        return officeList;
    }

    /**
     * Empties the DUBDC table by rebuilding it from makeDUBDCOfficeTable, leaving the columns
     * insertDUBDCOffice and return_DubdcOfficeContact expect.
     */
    public void dropDUBDCOfficeTable() {
        SQLiteDatabase db = this.getWritableDatabase();

        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_DUBDC_OFFICE);
        db.execSQL("create table " + TABLE_NAME_DUBDC_OFFICE + " ( " + makeDUBDCOfficeTable() + " );");

        db.close();
    }

    /**
     * Rebuilds the CLPIU engineer table, the same table dropCLPIU_Table rebuilds; either call
     * leaves it empty with the layout of makeCLPIU_Eng_Table.
     */
    public void dropCLPUIEng() {
        SQLiteDatabase db = this.getWritableDatabase();

        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_CLPIU_ENG);
        db.execSQL("create table " + TABLE_NAME_CLPIU_ENG + " ( " + makeCLPIU_Eng_Table() + " );");

        db.close();
    }


    /**
     * Rebuilds the HRRP table empty; rows come back only through insertHRRP_Table.
     */
    public void dropHRRP() {
        SQLiteDatabase db = this.getWritableDatabase();

        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_HRRP);
        db.execSQL("create table " + TABLE_NAME_HRRP + " ( " + makeHRRP_Table() + " );");

        db.close();
    }

    /***
     * Removes all the data in the engineer district table
     */
    public void dropEngineerDistrictTable() {
        // After the rebuild the UNIQUE check on DISTRICT_NEPALI starts from an empty table, so a
        // full district list can be inserted again as long as the list itself repeats no Nepali
        // name.
        SQLiteDatabase db = this.getWritableDatabase();

        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_ENGINEER_DISTRICT);
        db.execSQL("create table " + TABLE_NAME_ENGINEER_DISTRICT + " ( " + makeEngineerDistrictTable() + " );");

        db.close();
    }

    /**
     * Rebuilds the CLPIU office table from makeCLPIUOfficeTable, whose district columns are
     * declared through the DUBDC constants.
     */
    public void dropCLPUIOfficeTable() {
        SQLiteDatabase db = this.getWritableDatabase();

        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_CLPIU_OFFICE);
        db.execSQL("create table " + TABLE_NAME_CLPIU_OFFICE + " ( " + makeCLPIUOfficeTable() + " );");

        db.close();
    }

/*########################################### Message Inbox Table ################################################### */

    /***
     * Insert message json into the database
     *
     * @param html     The main body of the message in HTML format
     * @param date     The date of the message
     * @param question Question linked with the message(if any)
     * @param time     Time of broadcast
     * @param imageURL URL of the FULL image, if the HTML has an image embedded in it
     * @param thumbURL URL of the THUMB image of FULL image, if the HTML has an image embedded in it
     * @return True/False depending on the success of the insertion
     */
    public boolean insertMessageIntoDatabase(String html, String date, String question, String time, String imageURL, String thumbURL) {
        // Each call adds a row with the next INBOX_ID; nothing checks for an identical message
        // already stored, so repeated calls store copies.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(MESSAGE, html);
        values.put(MESSAGE_DATE, date);
        values.put(MESSAGE_QUESTION, question);
        values.put(MESSAGE_TIME, time);
        values.put(MESSAGE_IMAGE_URL, imageURL);
        values.put(MESSAGE_THUMB_URL, thumbURL);

        long status = db.insert(TABLE_NAME_INBOX, null, values);

        db.close(); // Closing database connection

        return status != -1;
    }

    /***
     * Return the list of all the messages from the database in the order of appearance
     *
     * @return ArrayList of MessageHelper object containing corresponding data
     */
    public ArrayList<MessageHelper> return_Messages() {
        ArrayList<MessageHelper> messageList = new ArrayList<>();

        SQLiteDatabase db = this.getWritableDatabase();

        // where 1 is true for every row, so all messages are returned; there is no ORDER BY, so
        // the order is SQLite's scan order, which for this rowid table normally follows insertion.
        String SQL = "SELECT * FROM " + TABLE_NAME_INBOX + " where 1 ;";

        Cursor cursor = db.rawQuery(SQL, null);

        if (cursor.moveToFirst()) {
            do {
                MessageHelper message = new MessageHelper();

                // Positions 1 to 6 are MESSAGE, MESSAGE_DATE, MESSAGE_QUESTION, MESSAGE_TIME,
                // MESSAGE_IMAGE_URL and MESSAGE_THUMB_URL as laid out by makeInboxTable; INBOX_ID
                // at 0 is skipped.
                message.setMessage(cursor.getString(1));
                message.setDate(cursor.getString(2));
                message.setQuestion(cursor.getString(3));
                message.setTime(cursor.getString(4));
                message.setImageUrl(cursor.getString(5));
                message.setThumbUrl(cursor.getString(6));


                messageList.add(message);

            } while (cursor.moveToNext());
        }

        db.close();
        cursor.close();

        return messageList;
    }

    /***
     * Removes all the data in the message table
     */
    public void dropMessageTable() {
        // Empties the inbox and restarts INBOX_ID numbering by dropping and recreating the table.
        SQLiteDatabase db = this.getWritableDatabase();

        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_INBOX);
        db.execSQL("create table " + TABLE_NAME_INBOX + " ( " + makeInboxTable() + " );");

        db.close();
    }


    /***
     * Removes all the data in the Hash Table
     */
    public void dropHashTable() {
        // Empties the hash table; afterwards doesHashExist returns false for every hash until
        // insertHash stores it again.
        SQLiteDatabase db = this.getWritableDatabase();

        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_HASH);
        db.execSQL("create table " + TABLE_NAME_HASH + " ( " + makeHashTable() + " );");

        db.close();
    }

    /**
     * Insert Hash into the Hash Table
     *
     * @param hash object of the type Hash
     */
    public void insertHash(Hash hash) {
        // Uses insertOrThrow, unlike the other inserts, so a file name already present violates
        // the HASH_NAME primary key and raises SQLException to the caller instead of returning -1.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put(HASH_NAME, hash.getFilename());
        values.put(HASH_MD5, hash.getHash());

        // Inserting Row
        db.insertOrThrow(TABLE_NAME_HASH, null, values);

        db.close(); // Closing database connection

    }


    /*########################################### Masons Table ################################################### */
    public void insertMasonsIntoDatabase(ArrayList<MasonModel> mason_model) {
        // All rows go in inside one transaction, which avoids a separate commit per row; if any
        // statement throws, endTransaction runs without setTransactionSuccessful and rolls back
        // every mason inserted by this call.
        SQLiteDatabase db = this.getWritableDatabase();

        db.beginTransaction();
        try {
            // One ContentValues object is reused for all rows; each pass puts the same 32 keys, so
            // every value from the previous mason is overwritten and nothing carries over, not
            // even a null.
            ContentValues values = new ContentValues();
            {
                // An empty list commits an empty transaction and inserts nothing.
                for (MasonModel masonModel : mason_model) {
                    values.put(DISTRICT_ENG, masonModel.getDistrictEng());
                    values.put(DISTRICT_NEP, masonModel.getDistrictNp());
                    values.put(VDC_ENG, masonModel.getVdcMunicipalityEng());
                    values.put(VDC_NEP, masonModel.getVdcMunicipalityNp());
                    values.put(WARD_ENG, masonModel.getWardNoEng());
                    values.put(WARD_NEP, masonModel.getWardNoNp());
                    values.put(ADDRESS_ENG, masonModel.getAddressEng());
                    values.put(ADDRESS_NEP, masonModel.getAddressNp());

                    values.put(TRAINING_TYPE_ENG, masonModel.getTrainingTypeEng());
                    values.put(TRAINING_TYPE_NEP, masonModel.getTrainingTypeNp());
                    values.put(CURRICULUM_ENG, masonModel.getCurriculumEng());
                    values.put(CURRICULUM_NEP, masonModel.getCurriculumNp());
                    values.put(CITIZENSIHP_NO_ENG, masonModel.getCitizenshipNoEng());
                    values.put(CITIZENSIHP_NO_NEP, masonModel.getCitizenshipNoNp());
                    values.put(FULL_NAME_ENG, masonModel.getFullNameEng());
                    values.put(FULL_NAME_NEP, masonModel.getFullNameNp());
                    values.put(AGE_ENG, masonModel.getAgeEng());
                    values.put(AGE_NEP, masonModel.getAgeNp());
                    values.put(GENDER_ENG, masonModel.getGenderEng());
                    values.put(GENDER_NEP, masonModel.getGenderNp());
                    values.put(CAST_ENG, masonModel.getCastEng());
                    values.put(CAST_NEP, masonModel.getCastleNp());
                    values.put(CONTACT_NO_ENG, masonModel.getContactNoEng());
                    values.put(CONTACT_NO_NEP, masonModel.getContactNoNp());
                    values.put(ACA_QUALIFI_ENG, masonModel.getAcademicQualificationEng());
                    values.put(ACA_QUALIFI_NEP, masonModel.getAcademicQualificationNp());
                    values.put(EXPERIENCE_ENG, masonModel.getExperienceEng());
                    values.put(EXPERIENCE_NEP, masonModel.getExperienceNp());
                    values.put(COMMENTS_ENG, masonModel.getCommentsEng());
                    values.put(COMMENTS_NEP, masonModel.getCommentsNp());

                    // Photo and trainer are put by name, so their order here does not need to
                    // match the table, where TRAINED_BY comes before PHOTO_PATH.
                    values.put(PHOTO_PATH, masonModel.getPhoto());
                    values.put(TRAINED_BY, masonModel.getTrainedBy());


                    // Inserting into the Mason Table
                    db.insert(TABLE_NAME_MASAON, null, values);
                }
            }
            // Reached only if every insert returned without throwing. An insert that fails returns
            // -1 without throwing, so such a row is skipped while the others still commit.
            db.setTransactionSuccessful();

        } finally {
            // endTransaction in finally commits when the transaction was marked successful and
            // rolls back otherwise; it has to run before close so the database is not closed
            // inside an open transaction.
            db.endTransaction();
        }

        db.close();
    }

    /**
     * Returns the stored SET_ENGLISH_ON flag from the default shared preferences, and true when
     * the flag has never been written; returnMasonsList filters on the Nepali VDC column whenever
     * this is true.
     */
    private boolean isNepaliSelected() {

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getBoolean("SET_ENGLISH_ON", true);

    }

    /**
     * Matches the given name against exactly one VDC column chosen by isNepaliSelected, so a name
     * in the other language finds no rows; the name is bound as an argument, not concatenated into
     * the SQL.
     */
    public ArrayList<MasonModel> returnMasonsList(String vdc_municipality_name) {

        ArrayList<MasonModel> masonsList = new ArrayList<>();
        String SQL;
        if (isNepaliSelected()) {
            SQL = "SELECT * FROM " + TABLE_NAME_MASAON + " where " + VDC_NEP + " =? " ;
        } else {
            SQL = "SELECT * FROM " + TABLE_NAME_MASAON + " where " + VDC_ENG + " =? " ;
        }

        Timber.d(" SQL query for Mason %s ", SQL);
        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor = db.rawQuery(SQL, new String[]{vdc_municipality_name});
        if (cursor.moveToFirst()) {
            do {
                MasonModel mason = new MasonModel();

                // Positions follow makeMasonTable: 1 and 2 district, 3 and 4 VDC, on to 29 and 30
                // comments. A column added or moved in makeMasonTable shifts these and has to be
                // mirrored here and in returnDistrictVDCs.
                mason.setDistrictEng(cursor.getString(1));
                mason.setDistrictNp(cursor.getString(2));
                mason.setVdcMunicipalityEng(cursor.getString(3));
                mason.setVdcMunicipalityNp(cursor.getString(4));
                mason.setWardNoEng(cursor.getString(5));
                mason.setWardNoNp(cursor.getString(6));
                mason.setAddressEng(cursor.getString(7));
                mason.setAddressNp(cursor.getString(8));
                mason.setTrainingTypeEng(cursor.getString(9));
                mason.setTrainingTypeNp(cursor.getString(10));
                mason.setCurriculumEng(cursor.getString(11));
                mason.setCurriculumNp(cursor.getString(12));
                mason.setCitizenshipNoEng(cursor.getString(13));
                mason.setCitizenshipNoNp(cursor.getString(14));

                mason.setFullNameEng(cursor.getString(15));
                mason.setFullNameNp(cursor.getString(16));
                mason.setAgeEng(cursor.getString(17));
                mason.setAgeNp(cursor.getString(18));
                mason.setGenderEng(cursor.getString(19));
                mason.setGenderNp(cursor.getString(20));
                mason.setCastEng(cursor.getString(21));
                mason.setCastleNp(cursor.getString(22));
                mason.setContactNoEng(cursor.getString(23));
                mason.setContactNoNp(cursor.getString(24));
                mason.setAcademicQualificationEng(cursor.getString(25));
                mason.setAcademicQualificationNp(cursor.getString(26));
                mason.setExperienceEng(cursor.getString(27));
                mason.setExperienceNp(cursor.getString(28));
                mason.setCommentsEng(cursor.getString(29));
                mason.setCommentsNp(cursor.getString(30));
                // The photo comes from 32 and the trainer from 31 because makeMasonTable declares
                // TRAINED_BY before PHOTO_PATH, the reverse of the setter order here.
                mason.setPhoto(cursor.getString(32));
                mason.setTrainedBy(cursor.getString(31));

                masonsList.add(mason);

            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return masonsList;
    }

    /**
     * Returns one MasonModel per distinct Nepali VDC in a district; the district may be given in
     * English or Nepali because both district columns are compared with the same bound value.
     */
    public ArrayList<MasonModel> returnDistrictVDCs(String district) {

        ArrayList<MasonModel> masonsList = new ArrayList<>();

        String condition = DISTRICT_NEP + " =? " + " OR " + DISTRICT_ENG + " =? ";

        SQLiteDatabase db = this.getWritableDatabase();

        // groupBy VDC_NEP collapses all masons of a VDC into one row. For the columns that are not
        // grouped, SQLite takes the values of one row of the group, so three masons in one VDC
        // give one model whose personal fields describe just one of them.
        Cursor cursor = db.query(false, TABLE_NAME_MASAON, null, condition, new String[]{district, district}, VDC_NEP, null, null, null);

        if (cursor.moveToFirst()) {
            do {
                MasonModel mason = new MasonModel();

                // Same positional mapping as returnMasonsList, including the photo at 32 and the
                // trainer at 31.
                mason.setDistrictEng(cursor.getString(1));
                mason.setDistrictNp(cursor.getString(2));

                mason.setVdcMunicipalityEng(cursor.getString(3));
                mason.setVdcMunicipalityNp(cursor.getString(4));
                mason.setWardNoEng(cursor.getString(5));

                mason.setWardNoNp(cursor.getString(6));
                mason.setAddressEng(cursor.getString(7));
                mason.setAddressNp(cursor.getString(8));
                mason.setTrainingTypeEng(cursor.getString(9));
                mason.setTrainingTypeNp(cursor.getString(10));

                mason.setCurriculumEng(cursor.getString(11));
                mason.setCurriculumNp(cursor.getString(12));
                mason.setCitizenshipNoEng(cursor.getString(13));
                mason.setCitizenshipNoNp(cursor.getString(14));

                mason.setFullNameEng(cursor.getString(15));
                mason.setFullNameNp(cursor.getString(16));
                mason.setAgeEng(cursor.getString(17));
                mason.setAgeNp(cursor.getString(18));
                mason.setGenderEng(cursor.getString(19));

                mason.setGenderNp(cursor.getString(20));
                mason.setCastEng(cursor.getString(21));
                mason.setCastleNp(cursor.getString(22));
                mason.setContactNoEng(cursor.getString(23));
                mason.setContactNoNp(cursor.getString(24));

                mason.setAcademicQualificationEng(cursor.getString(25));
                mason.setAcademicQualificationNp(cursor.getString(26));
                mason.setExperienceEng(cursor.getString(27));
                mason.setExperienceNp(cursor.getString(28));

                mason.setCommentsEng(cursor.getString(29));
                mason.setCommentsNp(cursor.getString(30));

                mason.setPhoto(cursor.getString(32));
                mason.setTrainedBy(cursor.getString(31));

                masonsList.add(mason);

            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return masonsList;
    }

    /**
     * Deletes only rows whose DISTRICT_NEP equals the argument, so the Nepali district name is
     * required and an English name deletes nothing; the table and its MASON_KEY counter stay in
     * place.
     */
    public void dropMasonFromDistrict(String district) {
        SQLiteDatabase db = this.getWritableDatabase();

        db.execSQL("DELETE FROM " + TABLE_NAME_MASAON + " WHERE " + DISTRICT_NEP + " = ?", new Object[]{district});

        db.close();
    }
    /*########################################### Photo and Video Table ################################################### */

    /***
     * Insert Photo and Video details into respective table
     *
     * @param titleEn  Title of Photo or Video in English
     * @param titleNp  Title of Photo or Video in Nepali
     * @param descEn   Description of Photo or Video in English
     * @param descNp   Description of Photo or Video in Nepali
     * @param url      URL of the Photo or Video
     * @param thumbURL URL of the thumbnail
     * @return True/False depending on the success of the insertion
     */
    public boolean insertVideoIntoDatabase(String titleEn, String titleNp, String descEn, String descNp, String url, String thumbURL) {
        // Adds one photo or video row with the next VIDEO_ID; rows are read back by position, so
        // the put order here does not matter but makeVideoTable's column order does.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(VIDEO_TITLE_EN, titleEn);
        values.put(VIDEO_TITLE_NP, titleNp);
        values.put(VIDEO_DESC_EN, descEn);
        values.put(VIDEO_DESC_NP, descNp);
        values.put(VIDEO_URL, url);
        values.put(VIDEO_THUMBNAIL, thumbURL);

        long status = db.insert(TABLE_NAME_VIDEO, null, values);

        return status != -1;
    }

    /***
     * Return the list of all the photos/videos from the database in the order of appearance
     *
     * @return ArrayList of VideoList_Model object containing corresponding data
     */
    public ArrayList<VideoList_Model> return_VideosList() {
        ArrayList<VideoList_Model> videoList = new ArrayList<>();

        SQLiteDatabase db = this.getWritableDatabase();

        String SQL = "SELECT * FROM " + TABLE_NAME_VIDEO + " where 1 ;";

        Cursor cursor = db.rawQuery(SQL, null);

        if (cursor.moveToFirst()) {
            do {

                VideoList_Model video = new VideoList_Model();

                // Positions 1 to 6 follow makeVideoTable: English and Nepali title, English and
                // Nepali description, URL, thumbnail.
                video.setTitle_en(cursor.getString(1));
                video.setTitle_np(cursor.getString(2));
                video.setDescription_en(cursor.getString(3));
                video.setDescription_np(cursor.getString(4));
                video.setVideo_url(cursor.getString(5));
                video.setThumb(cursor.getString(6));

                videoList.add(video);

            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return videoList;
    }

    /***
     * Removes entire tuples in the video table
     */
    public void dropVideoTable() {
        // Empties the video table and restarts VIDEO_ID numbering.
        SQLiteDatabase db = this.getWritableDatabase();

        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_VIDEO);
        db.execSQL("create table " + TABLE_NAME_VIDEO + " ( " + makeVideoTable() + " );");

        db.close();
    }

    /*########################################### Engineer Contact Table ################################################### */

    /***
     * Insert Engineer Contact details into the database
     *
     * @param nameNep     Name of the person in Nepali
     * @param nameEng     Name of the person in English
     * @param vdcMuniNep  VDC/Municipality name in Nepali
     * @param vdcMuniEng  VDC/Municipality name in English
     * @param districtNep District name in Nepali
     * @param districtEng District name in English
     * @param contactNep  Contact number in Nepali
     * @param contactEng  Contact number in English
     * @param thumbnail   URL of the thumbnail image of the person
     * @return True/False depending on the success of the insertion
     */
    public boolean insertContactIntoDatabase(String nameNep, String nameEng, String vdcMuniNep,
                                             String vdcMuniEng, String districtNep, String districtEng,
                                             String contactNep, String contactEng, String thumbnail) {

        // Each call adds a row; an engineer inserted twice appears twice in both
        // returnEngContactList and returnEngFromDistrict.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(CONTACT_NAME_NEP, nameNep);
        values.put(CONTACT_NAME_ENG, nameEng);
        values.put(CONTACT_VDC_MUNI_NEP, vdcMuniNep);
        values.put(CONTACT_VDC_MUNI_ENG, vdcMuniEng);
        values.put(CONTACT_DISTRICT_NEP, districtNep);
        values.put(CONTACT_DISTRICT_ENG, districtEng);
        values.put(CONTACT_CONTACT_NEP, contactNep);
        values.put(CONTACT_CONTACT_ENG, contactEng);
        values.put(CONTACT_THUMBNAIL, thumbnail);

        long status = db.insert(TABLE_NAME_ENGINEER, null, values);

        db.close(); // Closing database connection

        return status != -1;
    }

    /***
     * Return the list of all the engineers from the database in the order of appearance
     *
     * @return ArrayList of EngContactModel object containing corresponding data
     */
    public ArrayList<EngContactModel> returnEngContactList() {
        ArrayList<EngContactModel> engContactList = new ArrayList<>();

        SQLiteDatabase db = this.getWritableDatabase();

        String SQL = "SELECT * FROM " + TABLE_NAME_ENGINEER + " where 1 ;";

        Cursor cursor = db.rawQuery(SQL, null);

        if (cursor.moveToFirst()) {
            do {

                EngContactModel engContact = new EngContactModel();

                // Positions follow makeContactTable, Nepali before English in each pair, with the
                // thumbnail last at 9; swapping a pair in makeContactTable would swap the
                // languages handed to the model.
                engContact.setEngNameNep(cursor.getString(1));
                engContact.setEngNameEng(cursor.getString(2));
                engContact.setEngVdcMuniNep(cursor.getString(3));
                engContact.setEngVdcMuniEng(cursor.getString(4));
                engContact.setEngDistrictNep(cursor.getString(5));
                engContact.setEngDistrictEng(cursor.getString(6));
                engContact.setEngContactNep(cursor.getString(7));
                engContact.setEngContactEng(cursor.getString(8));
                engContact.setThumbNail(cursor.getString(9));

                engContactList.add(engContact);

            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return engContactList;
    }


    /***
     * Returns the list of all the engineers from the database within a specific district
     *
     * @param district Name of District
     * @return engContactList
     */
    public ArrayList<EngContactModel> returnEngFromDistrict(String district) {

        ArrayList<EngContactModel> engContactList = new ArrayList<>();

        // Both district columns are compared with the same bound value, so the lookup works
        // whether the caller passes the Nepali or the English district name.
        String condition = CONTACT_DISTRICT_NEP + " =? " + " OR " + CONTACT_DISTRICT_ENG + " =? ";

        SQLiteDatabase db = this.getWritableDatabase();


        // No DISTINCT and no grouping, so every stored engineer row in the district yields one
        // model; passing null for the columns selects all of them, which keeps the positional
        // reads below valid.
        Cursor cursor = db.query(false, TABLE_NAME_ENGINEER, null, condition, new String[]{district, district}, null, null, null, null);

        if (cursor.moveToFirst()) {
            do {

                EngContactModel engContact = new EngContactModel();

                engContact.setEngNameNep(cursor.getString(1));
                engContact.setEngNameEng(cursor.getString(2));
                engContact.setEngVdcMuniNep(cursor.getString(3));
                engContact.setEngVdcMuniEng(cursor.getString(4));
                engContact.setEngDistrictNep(cursor.getString(5));
                engContact.setEngDistrictEng(cursor.getString(6));
                engContact.setEngContactNep(cursor.getString(7));
                engContact.setEngContactEng(cursor.getString(8));
                engContact.setThumbNail(cursor.getString(9));

                engContactList.add(engContact);

            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return engContactList;
    }

    /***
     * Removes entire contact tuples in the table
     */
    public void dropContactTable() {
        // Empties the engineer contact table and restarts CONTACT_ID numbering.
        SQLiteDatabase db = this.getWritableDatabase();

        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_ENGINEER);
        db.execSQL("create table " + TABLE_NAME_ENGINEER + " ( " + makeContactTable() + " );");

        db.close();
    }

    /*########################################### News Feed Table ################################################### */

    /***
     * Insert details of News Feed into the Database
     *
     * @param titleEn Title in English
     * @param titleNp Title in Nepali
     * @param descEn  Description in English
     * @param descNp  Description in Nepali
     * @param dateEn  Date in English
     * @param dateNp  Date in Nepali
     * @param timeEn  Time in English
     * @param timeNp  Time in Nepali
     * @param thumb   URL of the thumbnail of News Feed
     * @return True/False depending on the success of the insertion
     */
    public boolean insertNewsFeedIntoDatabase(String titleEn, String titleNp, String descEn,
                                              String descNp, String dateEn, String dateNp,
                                              String timeEn, String timeNp, String thumb) {
        // Each call adds a row; return_NewsFeedList orders rows by NEWS_DATE_NP, and the unsorted
        // reader follows storage order.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(NEWS_TITLE_EN, titleEn);
        values.put(NEWS_TITLE_NP, titleNp);
        values.put(NEWS_DESC_EN, descEn);
        values.put(NEWS_DESC_NP, descNp);
        values.put(NEWS_DATE_EN, dateEn);
        values.put(NEWS_DATE_NP, dateNp);
        values.put(NEWS_TIME_EN, timeEn);
        values.put(NEWS_TIME_NP, timeNp);
        values.put(NEWS_THUMB, thumb);

        long status = db.insert(TABLE_NAME_NEWS, null, values);

        db.close(); // Closing database connection

        return status != -1;
    }

    /***
     * Return the list of all the news/events from the database, newest Nepali date first
     *
     * @return ArrayList of NewsAndEventsModel object containing corresponding data
     */
    public ArrayList<NewsAndEventsModel> return_NewsFeedList() {
        ArrayList<NewsAndEventsModel> newsAndEventsList = new ArrayList<>();

        SQLiteDatabase db = this.getWritableDatabase();

        // NEWS_DATE_NP is TEXT, so DESC sorts by string comparison, character by character: a
        // stored '9' sorts above '10' because '9' is greater than '1'. Newest-first holds only for
        // dates written in a fixed-width, largest-unit-first form.
        String SQL = "SELECT * FROM " + TABLE_NAME_NEWS + " ORDER BY " +  NEWS_DATE_NP + " DESC;";

        Cursor cursor = db.rawQuery(SQL, null);

        if (cursor.moveToFirst()) {
            do {
                NewsAndEventsModel news = new NewsAndEventsModel();

                // Same positional layout as return_NewsFeedListUnsorted: titles 1-2, descriptions
                // 3-4, dates 5-6, times 7-8, thumbnail 9.
                news.setNews_title_en(cursor.getString(1));
                news.setNews_title_np(cursor.getString(2));
                news.setNews_desc_en(cursor.getString(3));
                news.setNews_desc_np(cursor.getString(4));
                news.setNews_date_en(cursor.getString(5));
                news.setNews_date_np(cursor.getString(6));
                news.setNews_time_en(cursor.getString(7));
                news.setNews_time_np(cursor.getString(8));
                news.setmThumbnail(cursor.getString(9));

                newsAndEventsList.add(news);

            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return newsAndEventsList;
    }

    /**
     * Same rows and mapping as return_NewsFeedList but without ORDER BY, so rows come in SQLite's
     * scan order, which for this rowid table normally follows insertion.
     */
    public ArrayList<NewsAndEventsModel> return_NewsFeedListUnsorted() {
        ArrayList<NewsAndEventsModel> newsAndEventsList = new ArrayList<>();

        SQLiteDatabase db = this.getWritableDatabase();

        String SQL = "SELECT * FROM " + TABLE_NAME_NEWS + " where 1 ;";

        Cursor cursor = db.rawQuery(SQL, null);

        if (cursor.moveToFirst()) {
            do {
                NewsAndEventsModel news = new NewsAndEventsModel();

                news.setNews_title_en(cursor.getString(1));
                news.setNews_title_np(cursor.getString(2));
                news.setNews_desc_en(cursor.getString(3));
                news.setNews_desc_np(cursor.getString(4));
                news.setNews_date_en(cursor.getString(5));
                news.setNews_date_np(cursor.getString(6));
                news.setNews_time_en(cursor.getString(7));
                news.setNews_time_np(cursor.getString(8));
                news.setmThumbnail(cursor.getString(9));

                newsAndEventsList.add(news);

            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return newsAndEventsList;
    }

    /***
     * Removes the entire tuples in News Feed table
     */
    public void dropNewsFeedTable() {
        // Empties the news table and restarts NEWS_ID numbering.
        SQLiteDatabase db = this.getWritableDatabase();

        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_NEWS);
        db.execSQL("create table " + TABLE_NAME_NEWS + " ( " + makeNewsFeedTable() + " );");

        db.close();
    }

    /*########################################### District Offices Table ################################################### */

    /***
     * Insert details of District Offices into the Database
     *
     * @param districtNp Office District name in Nepali
     * @param postNp Post in Nepali
     * @param headNp Head Name in Nepali
     * @param fullNameNp Full Name in Nepali
     * @param mobileNoNp Mobile No in Nepali
     * @param telephoneNoNp Telephone No in Nepali
     * @param faxNoNp FAX No in Nepali
     * @param thumb URL of the thumbnail of Head of Office
     * @return True/False depending on the success of the insertion
     */
    public boolean insertDistrictOfficesIntoDatabase(String districtNp, String postNp, String headNp,
                                                     String fullNameNp, String mobileNoNp, String telephoneNoNp,
                                                     String faxNoNp, String thumb) {
        // Only Nepali values and a thumbnail are stored; this table has no English columns.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(OFFICE_DISTRICT_NP, districtNp);
        values.put(OFFICE_POST_NP, postNp);
        values.put(OFFICE_HEAD_NP, headNp);
        values.put(OFFICE_FULL_NAME_NP, fullNameNp);
        values.put(OFFICE_MOBILE_NO_NP, mobileNoNp);
        values.put(OFFICE_TELEPHONE_NO_NP, telephoneNoNp);
        values.put(OFFICE_FAX_NO_NP, faxNoNp);
        values.put(OFFICE_THUMB, thumb);

        long status = db.insert(TABLE_NAME_DISTRICT_OFFICE, null, values);

        db.close(); // Closing database connection

        return status != -1;
    }

    /**
     * Returns one entry per distinct Nepali district that has an office; the English name stays
     * unset because the table has no English district column.
     */
    public ArrayList<District_DataList> return_DistrictOfficeListDistrict() {

        ArrayList<District_DataList> list = new ArrayList<District_DataList>();

        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor;
        // Grouping by OFFICE_DISTRICT_NP while selecting only that column works like DISTINCT; the
        // result has no explicit sort.
        cursor = db.query(false, TABLE_NAME_DISTRICT_OFFICE, new String[]{OFFICE_DISTRICT_NP}, null, null, OFFICE_DISTRICT_NP, null, null, null);

        if (cursor.moveToFirst()) {
            do {
                District_DataList districtDataList = new District_DataList();
                districtDataList.setDistrict_nepali(cursor.getString(cursor.getColumnIndex(OFFICE_DISTRICT_NP)));
                list.add(districtDataList);

            } while (cursor.moveToNext());

        }

        // Logged after the loop; the count is the number of distinct districts, the same as the
        // list size.
        Log.d("NAXA", "" + cursor.getCount());

        cursor.close();
        db.close();

        return list;
    }

    /***
     * Return Office Details for each districts from the database
     * @return An Array List of DistrictOfficesModel holding the necessary information
     */
    public ArrayList<DistrictOfficesModel> return_DistrictOfficeList() {
        // Returns every office row; no district filter is applied here.
        ArrayList<DistrictOfficesModel> districtOfficeList = new ArrayList<>();

        SQLiteDatabase db = this.getWritableDatabase();

        String SQL = "SELECT * FROM " + TABLE_NAME_DISTRICT_OFFICE + " where 1 ;";

        Cursor cursor = db.rawQuery(SQL, null);

        if (cursor.moveToFirst()) {
            do {
                DistrictOfficesModel office = new DistrictOfficesModel();

                // Positions 1 to 8 follow makeDistrictOfficeTable after OFFICE_ID at 0.
                office.setDistrictNp(cursor.getString(1));
                office.setPostNp(cursor.getString(2));
                office.setOfficeHeadNp(cursor.getString(3));
                office.setFullNameNp(cursor.getString(4));
                office.setMobileNoNp(cursor.getString(5));
                office.setTelephoneNoNp(cursor.getString(6));
                office.setFaxNoNp(cursor.getString(7));
                office.setThumbnail(cursor.getString(8));

                districtOfficeList.add(office);

            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return districtOfficeList;
    }

    /***
     * Removes the entire tuples in District Office table
     */
    public void dropDistrictOfficeTable() {
        // Empties the district office table and restarts OFFICE_ID numbering.
        SQLiteDatabase db = this.getWritableDatabase();

        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_DISTRICT_OFFICE);
        db.execSQL("create table " + TABLE_NAME_DISTRICT_OFFICE + " ( " + makeDistrictOfficeTable() + " );");

        db.close();
    }

    /**
     * Filters on the Nepali district column only, so the Nepali name is required; every column is
     * read by name, so makeDUBDCOfficeTable's column order can change without touching this
     * method.
     */
    public List<DubdcOfficeContact> return_DubdcOfficeContact(String district) {
        List<DubdcOfficeContact> list = new ArrayList<DubdcOfficeContact>();

        SQLiteDatabase db = this.getWritableDatabase();

        // Every returned row has the same DUBDC_DISTRICT_NEP value, so this ORDER BY does not
        // decide the order among them.
        String SQL = "SELECT * FROM " + TABLE_NAME_DUBDC_OFFICE + " where " + DUBDC_DISTRICT_NEP + "=? "
                + "ORDER BY " + DUBDC_DISTRICT_NEP;

        Cursor cursor = db.rawQuery(SQL, new String[]{district});

        if (cursor.moveToFirst()) {
            do {
                DubdcOfficeContact dubdcOfficeContact = new DubdcOfficeContact();
                dubdcOfficeContact.setDistrictEnglish(cursor.getString(cursor.getColumnIndex(DUBDC_DISTRICT_ENG)));
                dubdcOfficeContact.setDistrictNepali(cursor.getString(cursor.getColumnIndex(DUBDC_DISTRICT_NEP)));
                dubdcOfficeContact.setFaxNo(cursor.getString(cursor.getColumnIndex(DUBDC_FAX_NO)));
                dubdcOfficeContact.setMobileNo(cursor.getString(cursor.getColumnIndex(DUBDC_MOBILE_NO)));
                dubdcOfficeContact.setPostNepali(cursor.getString(cursor.getColumnIndex(DUBDC_POST_NEP)));
                dubdcOfficeContact.setPostEnglish(cursor.getString(cursor.getColumnIndex(DUBDC_POST_ENG)));
                dubdcOfficeContact.setPostEnglish(cursor.getString(cursor.getColumnIndex(DUBDC_POST_ENG)));
                dubdcOfficeContact.setPhoneNo(cursor.getString(cursor.getColumnIndex(DUBDC_PHONE_NO)));
                dubdcOfficeContact.setNameEnglish(cursor.getString(cursor.getColumnIndex(DUBDC_NAME_ENG)));
                dubdcOfficeContact.setNameNepali(cursor.getString(cursor.getColumnIndex(DUBDC_NAME_NEP)));

                list.add(dubdcOfficeContact);

            } while (cursor.moveToNext());

        }
        cursor.close();
        db.close();

        return list;
    }

    /**
     * Inserts the list without a surrounding transaction, so each row is committed on its own and
     * rows stored before an exception stay stored; an empty list inserts nothing.
     */
    public void insertDUBDCOffice(List<DubdcOfficeContact> list) {

        SQLiteDatabase db = this.getWritableDatabase();

        // One ContentValues object is reused; each pass puts the same nine keys, so no value from
        // the previous contact reaches the next row.
        ContentValues values = new ContentValues();

        for (DubdcOfficeContact dubdcOfficeContact : list) {
            values.put(DUBDC_DISTRICT_ENG, dubdcOfficeContact.getDistrictEnglish());
            values.put(DUBDC_DISTRICT_NEP, dubdcOfficeContact.getDistrictNepali());
            values.put(DUBDC_FAX_NO, dubdcOfficeContact.getFaxNo());
            values.put(DUBDC_MOBILE_NO, dubdcOfficeContact.getMobileNo());
            values.put(DUBDC_NAME_ENG, dubdcOfficeContact.getNameEnglish());
            values.put(DUBDC_NAME_NEP, dubdcOfficeContact.getNameNepali());
            values.put(DUBDC_POST_NEP, dubdcOfficeContact.getPostNepali());
            values.put(DUBDC_POST_ENG, dubdcOfficeContact.getPostEnglish());
            values.put(DUBDC_PHONE_NO, dubdcOfficeContact.getPhoneNo());
            db.insert(TABLE_NAME_DUBDC_OFFICE, null, values);
        }

        db.close();
    }

    /**
     * Empties the NRA contact table, which also empties the list from return_OfficeDistrictList,
     * since that list is derived from these rows.
     */
    public void dropNRAContact() {
        SQLiteDatabase db = this.getWritableDatabase();

        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_NRA);
        db.execSQL("create table " + TABLE_NAME_NRA + " ( " + makeNRATable() + " );");

        db.close();
    }

    /**
     * Stores each contact as one row without a surrounding transaction; the ten keys put on the
     * reused ContentValues are the same on every pass, so no value carries over.
     */
    public void insertNRAContact(List<NRAContact> list) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        for (NRAContact nraContact : list) {
            values.put(NRA_DISTRICT_ENGLISH, nraContact.getDistrictEnglish());
            values.put(NRA_DISTRICT_NEPALI, nraContact.getDistrictNepali());
            values.put(NRA_MOBILE_ENG, nraContact.getMobileNoEnglish());
            values.put(NRA_MOBILE_NEP, nraContact.getMobileNoNepali());
            values.put(NRA_NAME_ENG, nraContact.getNameEnglish());
            values.put(NRA_NAME_NEP, nraContact.getNameNepali());
            values.put(NRA_PHONE_ENG, nraContact.getPhoneNoEnglish());
            values.put(NRA_PHONE_NEP, nraContact.getPhoneNoNepali());
            values.put(NRA_POST_ENG, nraContact.getPostEnglish());
            values.put(NRA_POST_NEP, nraContact.getPostNepali());

            db.insert(TABLE_NAME_NRA, null, values);

        }
        db.close();

    }


    /**
     * Writes through the CLPIU constants, whose district names equal the DUBDC columns
     * makeCLPIUOfficeTable declares; ten keys are put on each pass of the reused ContentValues,
     * and rows commit one by one.
     */
    public void insertCLPUIOffice(List<ClpuiContact> list) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        for (ClpuiContact clpContact : list) {
            values.put(CLPIU_DISTICT_NEP, clpContact.getDistrictNepali());
            values.put(CLPIU_DISTRICT_ENG, clpContact.getDistrictEnglish());
            values.put(CLPIU_CHIEF_ENG, clpContact.getChiefNameEnglish());
            values.put(CLPIU_CHIEF_NEP, clpContact.getChiefNameNepali());
            // The contact's getMobileNo goes to the chief's mobile column and getContactNo to the
            // focal person's mobile column; return_CLPUIOfficeContact reads them back the same
            // way.
            values.put(CLPIU_CHIEF_MOBILE_NO, clpContact.getMobileNo());
            values.put(CLPIU_CHIEF_PHONE_NO, clpContact.getPhoneNo());
            values.put(CLPIU_FOCAL_PERSON_ENG, clpContact.getFocalPersonEnglish());
            values.put(CLPIU_FOCAL_PERSON_NEP, clpContact.getFocalPersonNepali());
            values.put(CLPIU_FOCAL_PERSON_MOBILE_NO, clpContact.getContactNo());
            values.put(CLPIU_FOCAL_EMAIL, clpContact.getEmailAddress());

            db.insert(TABLE_NAME_CLPIU_OFFICE, null, values);
        }

        db.close();
    }

    /**
     * Filters on the Nepali district only and reads each column by name, returning one
     * ClpuiContact per stored office row in that district.
     */
    public List<ClpuiContact> return_CLPUIOfficeContact(String district) {
        List<ClpuiContact> list = new ArrayList<ClpuiContact>();

        SQLiteDatabase db = this.getWritableDatabase();

        String SQL = "SELECT * FROM " + TABLE_NAME_CLPIU_OFFICE + " where " + CLPIU_DISTICT_NEP + "=?";

        Cursor cursor = db.rawQuery(SQL, new String[]{district});

        if (cursor.moveToFirst()) {
            do {
                ClpuiContact clpuiContact = new ClpuiContact();

                clpuiContact.setMobileNo(cursor.getString(cursor.getColumnIndex(CLPIU_CHIEF_MOBILE_NO)));
                clpuiContact.setDistrictNepali(cursor.getString(cursor.getColumnIndex(CLPIU_DISTICT_NEP)));
                clpuiContact.setDistrictEnglish(cursor.getString(cursor.getColumnIndex(CLPIU_DISTRICT_ENG)));
                clpuiContact.setChiefNameEnglish(cursor.getString(cursor.getColumnIndex(CLPIU_CHIEF_ENG)));
                clpuiContact.setChiefNameNepali(cursor.getString(cursor.getColumnIndex(CLPIU_CHIEF_NEP)));
                clpuiContact.setMobileNo(cursor.getString(cursor.getColumnIndex(CLPIU_CHIEF_MOBILE_NO)));
                clpuiContact.setPhoneNo(cursor.getString(cursor.getColumnIndex(CLPIU_CHIEF_PHONE_NO)));
                clpuiContact.setFocalPersonEnglish(cursor.getString(cursor.getColumnIndex(CLPIU_FOCAL_PERSON_ENG)));
                clpuiContact.setFocalPersonNepali(cursor.getString(cursor.getColumnIndex(CLPIU_FOCAL_PERSON_NEP)));
                clpuiContact.setContactNo(cursor.getString(cursor.getColumnIndex(CLPIU_FOCAL_PERSON_MOBILE_NO)));
                clpuiContact.setEmailAddress(cursor.getString(cursor.getColumnIndex(CLPIU_FOCAL_EMAIL)));

                list.add(clpuiContact);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return list;
    }

    /**
     * Returns the NRA contacts of one district, matched on the Nepali district name only; the
     * entries of return_OfficeDistrictList carry that Nepali name.
     */
    public List<NRAContact> return_NRAContact(String district) {

        List<NRAContact> list = new ArrayList<NRAContact>();
        SQLiteDatabase db = this.getWritableDatabase();
        String SQL = "SELECT * FROM " + TABLE_NAME_NRA + " where " + NRA_DISTRICT_NEPALI + "=?";
        Cursor cursor = db.rawQuery(SQL, new String[]{district});

        if (cursor.moveToFirst()) {
            do {
                NRAContact nraContact = new NRAContact();
                nraContact.setDistrictEnglish(cursor.getString(cursor.getColumnIndex(NRA_DISTRICT_ENGLISH)));
                nraContact.setDistrictNepali(cursor.getString(cursor.getColumnIndex(NRA_DISTRICT_NEPALI)));
                nraContact.setMobileNoEnglish(cursor.getString(cursor.getColumnIndex(NRA_MOBILE_ENG)));
                nraContact.setMobileNoNepali(cursor.getString(cursor.getColumnIndex(NRA_MOBILE_NEP)));
                nraContact.setNameEnglish(cursor.getString(cursor.getColumnIndex(NRA_NAME_ENG)));
                nraContact.setNameNepali(cursor.getString(cursor.getColumnIndex(NRA_NAME_NEP)));
                nraContact.setPhoneNoEnglish(cursor.getString(cursor.getColumnIndex(NRA_PHONE_ENG)));
                nraContact.setPhoneNoNepali(cursor.getString(cursor.getColumnIndex(NRA_PHONE_NEP)));
                nraContact.setPostEnglish(cursor.getString(cursor.getColumnIndex(NRA_POST_ENG)));
                nraContact.setPostNepali(cursor.getString(cursor.getColumnIndex(NRA_POST_NEP)));

                list.add(nraContact);
            } while (cursor.moveToNext());
        }
        // Logs the row count next to the requested district, which shows when a district name
        // matched nothing.
        Log.e("Orphic", "" + cursor.getCount() + " " + district);
        cursor.close();
        db.close();
        return list;
    }

    /**
     * Empties the FAQ table by rebuilding it from makeFAQTable.
     */
    public void dropFAQTable() {
        SQLiteDatabase db = this.getWritableDatabase();

        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_FAQ);
        db.execSQL("create table " + TABLE_NAME_FAQ + " ( " + makeFAQTable() + " );");

        db.close();
    }

    /**
     * Adds one FAQ row; the table has no key or UNIQUE column, so repeated inserts keep every
     * copy.
     */
    public boolean insertFAQTable(String cat, String cat_np, String icon, String question) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put(FAQ_CATAGORY, cat);
        values.put(FAQ_CATAGORY_NP, cat_np);
        values.put(FAQ_ICON, icon);
        values.put(FAQ_QUESTION, question);

        long status = db.insert(TABLE_NAME_FAQ, null, values);

        db.close(); // Closing database connection

        return status != -1;
    }

    /**
     * Returns every FAQ row, read by column name, in SQLite's scan order since there is no ORDER
     * BY.
     */
    public ArrayList<FAQ> return_FAQList() {
        ArrayList<FAQ> faqs = new ArrayList<>();

        SQLiteDatabase db = this.getWritableDatabase();

        String SQL = "SELECT * FROM " + TABLE_NAME_FAQ + " where 1 ;";

        Cursor cursor = db.rawQuery(SQL, null);

        if (cursor.moveToFirst()) {
            do {
                FAQ faq = new FAQ();

                faq.setCategory(cursor.getString(cursor.getColumnIndex(FAQ_CATAGORY)));
                faq.setCategory_np(cursor.getString(cursor.getColumnIndex(FAQ_CATAGORY_NP)));
                faq.setIcon(cursor.getString(cursor.getColumnIndex(FAQ_ICON)));
                faq.setQuestionString(cursor.getString(cursor.getColumnIndex(FAQ_QUESTION)));

                faqs.add(faq);

            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return faqs;
    }

    /**
     * Stores one HRRP contact in both languages; with no key column, nothing stops duplicates, and
     * return_HRRP_List returns every stored copy.
     */
    public boolean insertHRRP_Table(String name_en, String dist_en, String position_en, String phone_en, String name_np, String dist_np, String position_np, String phone_np) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put(HRRP_NAME_EN, name_en);
        values.put(HRRP_DIST_EN, dist_en);
        values.put(HRRP_POSITION_EN, position_en);
        values.put(HRRP_PHONE_EN, phone_en);

        values.put(HRRP_NAME_NP, name_np);
        values.put(HRRP_DIST_NP, dist_np);
        values.put(HRRP_POSITION_NP, position_np);
        values.put(HRRP_PHONE_NP, phone_np);

        long status = db.insert(TABLE_NAME_HRRP, null, values);

        db.close(); // Closing database connection

        return status != -1;
    }

    /**
     * Returns all HRRP rows with no district filter; columns are read by name.
     */
    public ArrayList<HRRP_Model> return_HRRP_List() {
        ArrayList<HRRP_Model> hrrp = new ArrayList<>();

        SQLiteDatabase db = this.getWritableDatabase();

        String SQL = "SELECT * FROM " + TABLE_NAME_HRRP + " where 1 ;";

        Cursor cursor = db.rawQuery(SQL, null);

        if (cursor.moveToFirst()) {
            do {
                HRRP_Model lis = new HRRP_Model();

                lis.setName_en(cursor.getString(cursor.getColumnIndex(HRRP_NAME_EN)));
                lis.setDistrict_en(cursor.getString(cursor.getColumnIndex(HRRP_DIST_EN)));
                lis.setPosition_en(cursor.getString(cursor.getColumnIndex(HRRP_POSITION_EN)));
                lis.setContact_en(cursor.getString(cursor.getColumnIndex(HRRP_PHONE_EN)));
                lis.setName_np(cursor.getString(cursor.getColumnIndex(HRRP_NAME_NP)));
                lis.setDistrict_np(cursor.getString(cursor.getColumnIndex(HRRP_DIST_NP)));

                lis.setPosition_np(cursor.getString(cursor.getColumnIndex(HRRP_POSITION_NP)));
                lis.setContact_np(cursor.getString(cursor.getColumnIndex(HRRP_PHONE_NP)));

                hrrp.add(lis);

            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return hrrp;
    }

    /**
     * Rebuilds the same CLPIU engineer table as dropCLPUIEng, leaving it empty.
     */
    public void dropCLPIU_Table() {
        SQLiteDatabase db = this.getWritableDatabase();

        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_CLPIU_ENG);
        db.execSQL("create table " + TABLE_NAME_CLPIU_ENG + " ( " + makeCLPIU_Eng_Table() + " );");
        db.close();
    }

    /**
     * The English post is the fourth argument and the Nepali post the last, while
     * makeCLPIU_Eng_Table stores the Nepali post first; values are put by name, so only the call
     * site has to keep the argument order right.
     */
    public boolean insertCLPIU_Table(String name_en, String district_en, String phone_en, String post_En, String name_np, String district_np, String phone_np, String post_np) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put(CLPIU_ENG_NAME_EN, name_en);
        values.put(CLPIU_ENG_DISTRICT_EN, district_en);
        values.put(CLPIU_ENG_PHONE_EN, phone_en);
        values.put(CLPIU_POST_ENG, post_En);

        values.put(CLPIU_ENG_NAME_NP, name_np);
        values.put(CLPIU_ENG_DISTRICT_NP, district_np);
        values.put(CLPIU_ENG_PHONE_NP, phone_np);
        values.put(CLPIU_POST_NEP, post_np);

        long status = db.insert(TABLE_NAME_CLPIU_ENG, null, values);

        db.close(); // Closing database connection

        return status != -1;
    }

    public ArrayList<District_DataList> return_CLPIU_Eng_DistrictList() {
        ArrayList<District_DataList> clpiu = new ArrayList<>();

        SQLiteDatabase db = this.getWritableDatabase();

        // SELECT DISTINCT over the Nepali/English district pair gives one entry per pair present
        // among the engineers; five engineers spread over two districts yield two entries.
        Cursor cursor = db.query(true, TABLE_NAME_CLPIU_ENG, new String[]{CLPIU_ENG_DISTRICT_NP, CLPIU_ENG_DISTRICT_EN}, null, null, null, null, null, null);


        if (cursor.moveToFirst()) {
            do {

                District_DataList temp = new District_DataList();

                temp.setDistrict_nepali(cursor.getString(cursor.getColumnIndex(CLPIU_ENG_DISTRICT_NP)));
                temp.setDistrict_english(cursor.getString(cursor.getColumnIndex(CLPIU_ENG_DISTRICT_EN)));

                clpiu.add(temp);

            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return clpiu;
    }

    /**
     * Finds engineers of one post in one district. Each part of the WHERE is an OR over both
     * language columns, so an English post with a Nepali district still matches; that is why each
     * argument is bound twice.
     */
    public ArrayList<CLPIU_Eng_Model> return_CLPIU_Eng_List(String district, String position) {
        ArrayList<CLPIU_Eng_Model> clpiu = new ArrayList<>();

        SQLiteDatabase db = this.getWritableDatabase();

        // Position and district may be given in either language
        String SQL = "SELECT * FROM " + TABLE_NAME_CLPIU_ENG +
                " where (" + CLPIU_POST_ENG + " = ? OR " + CLPIU_POST_NEP + " = ?) " +
                "AND (" + CLPIU_ENG_DISTRICT_EN + " = ? OR " + CLPIU_ENG_DISTRICT_NP + " = ?)";

        // String.valueOf turns a null argument into the text "null", so the bind array never holds
        // null, which rawQuery rejects; such a call matches only rows storing that text.
        String positionArg = String.valueOf(position);
        String districtArg = String.valueOf(district);

        Cursor cursor = db.rawQuery(SQL, new String[]{positionArg, positionArg, districtArg, districtArg});

        if (cursor.moveToFirst()) {
            do {
                CLPIU_Eng_Model lis = new CLPIU_Eng_Model();

                lis.setClpui_eng_name_en(cursor.getString(cursor.getColumnIndex(CLPIU_ENG_NAME_EN)));
                lis.setClpui_eng_district_en(cursor.getString(cursor.getColumnIndex(CLPIU_ENG_DISTRICT_EN)));
                lis.setClpui_eng_phone_en(cursor.getString(cursor.getColumnIndex(CLPIU_ENG_PHONE_EN)));

                lis.setClpui_eng_name_np(cursor.getString(cursor.getColumnIndex(CLPIU_ENG_NAME_NP)));
                lis.setClpui_eng_district_np(cursor.getString(cursor.getColumnIndex(CLPIU_ENG_DISTRICT_NP)));

                lis.setClpui_eng_phone_np(cursor.getString(cursor.getColumnIndex(CLPIU_ENG_PHONE_NP)));
                lis.setClpui_eng_post_en(cursor.getString(cursor.getColumnIndex(CLPIU_POST_ENG)));
                lis.setClpui_eng_post_np(cursor.getString(cursor.getColumnIndex(CLPIU_POST_NEP)));

                clpiu.add(lis);

            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return clpiu;
    }

    /**
     * Lists the posts present in one district, one entry per Nepali post because of GROUP BY
     * CLPIU_POST_NEP; the English post of each entry comes from one row of its group, and the
     * other model fields stay unset.
     */
    public ArrayList<CLPIU_Eng_Model> return_CLPIU_EngPosition_List(String district) {
        ArrayList<CLPIU_Eng_Model> clpiu = new ArrayList<>();

        SQLiteDatabase db = this.getWritableDatabase();

        String SQL = "SELECT " + CLPIU_POST_NEP + "," + CLPIU_POST_ENG + " FROM " + TABLE_NAME_CLPIU_ENG +
                " where (" + CLPIU_ENG_DISTRICT_NP + " = ? OR " + CLPIU_ENG_DISTRICT_EN + " = ?) " +
                "GROUP BY " + CLPIU_POST_NEP + " ";

        String districtArg = String.valueOf(district);

        Cursor cursor = db.rawQuery(SQL, new String[]{districtArg, districtArg});

        if (cursor.moveToFirst()) {
            do {
                CLPIU_Eng_Model lis = new CLPIU_Eng_Model();

                lis.setClpui_eng_post_en(cursor.getString(cursor.getColumnIndex(CLPIU_POST_ENG)));
                lis.setClpui_eng_post_np(cursor.getString(cursor.getColumnIndex(CLPIU_POST_NEP)));

                clpiu.add(lis);

            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return clpiu;
    }

    /**
     * The primary key is the file name column, not the hash: storing the same file name twice
     * fails, which insertHash turns into an exception.
     */
    private String makeHashTable() {
        return HASH_NAME + " VARCHAR PRIMARY KEY, " + HASH_MD5 + " VARCHAR ";
    }

    /**
     * Keyed by the hash, so insertPDFUrlHashIntoDatabase fails for a hash already stored and
     * getPDFUrlHshFromDatabase gets at most one row.
     */
    private String makePDFUrlHashTable() {
        return PDF_URL_HASH_NAME + " VARCHAR PRIMARY KEY, " + PDF_URL + " VARCHAR ";
    }

    /**
     * A hash already present violates the primary key; insert then returns -1 and this method
     * returns false, leaving the stored link unchanged.
     */
    public boolean insertPDFUrlHashIntoDatabase(String hash, String url) {
        boolean isInserted = true;

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(PDF_URL_HASH_NAME, hash);
        values.put(PDF_URL, url);

        long status = db.insert(TABLE_NAME_PDF_URL_HASH, null, values);

        // insert returns the new rowid or -1, and rowids in this table start at 1, so a status
        // below 1 means the row was not stored.
        if (status < 1) {
            isInserted = false;
        }

        db.close(); // Closing database connection

        return isInserted; // Returns whether the insertion is successful (True) OR not (False)
    }

    /**
     * Returns Download URL if a hash exists in a given table
     *
     * @param hash - Hash value of the PDF Download URL
     * @return - Download URL corresponding to the hash value
     */
    public String getPDFUrlHshFromDatabase(String hash) {

        // Starts as an empty string and stays so when no row has the hash, so an empty result
        // means not found rather than null.
        String downloadLink = "";

        String SQL = "SELECT " + PDF_URL + " FROM " + TABLE_NAME_PDF_URL_HASH + " WHERE "
                + PDF_URL_HASH_NAME + " = ? ";


        SQLiteDatabase db = this.getWritableDatabase();

        // String.valueOf turns a null hash into the text "null", so binding never receives null.
        Cursor cursor = db.rawQuery(SQL, new String[]{String.valueOf(hash)});

        if (cursor.moveToFirst()) {
            // The select names one column, so the link is column 0; the hash is the primary key,
            // so there is no second row to consider.
            downloadLink = cursor.getString(0);
        }
        Log.d("sendData", "getPDFUrlHshFromDatabase: " + cursor.getCount());
        Log.d("sendData", "getPDFUrlHshFromDatabase: " + SQL);


        cursor.close();
        db.close();

        return downloadLink;
    }


    /*########################################### Make Table Functions ################################################### */
    public String makeCLPIUOfficeTable() {
        // Column list for the CLPIU office table. Its district columns use the DUBDC constants,
        // whose text equals the CLPIU district names used by the insert and read methods; there is
        // no id column, and reads go by name.
        return
                DUBDC_DISTRICT_ENG + " TEXT ," +
                        DUBDC_DISTRICT_NEP + " TEXT ," +
                        CLPIU_CHIEF_ENG + " TEXT ," +
                        CLPIU_CHIEF_NEP + " TEXT ," +
                        CLPIU_CHIEF_PHONE_NO + " TEXT ," +
                        CLPIU_CHIEF_MOBILE_NO + " TEXT ," +
                        CLPIU_FOCAL_PERSON_ENG + " TEXT ," +
                        CLPIU_FOCAL_PERSON_NEP + " TEXT ," +
                        CLPIU_FOCAL_PERSON_MOBILE_NO + " TEXT ," +
                        CLPIU_FOCAL_EMAIL + " TEXT ";
    }

    /**
     * CLPIU engineer layout: six name, district and phone columns, then the Nepali and English
     * posts; every reader uses names, so this order can change without breaking them.
     */
    public String makeCLPIU_Eng_Table() {
        return CLPIU_ENG_NAME_EN + " TEXT ,"
                + CLPIU_ENG_DISTRICT_EN + " TEXT ,"
                + CLPIU_ENG_PHONE_EN + " TEXT ,"
                + CLPIU_ENG_NAME_NP + " TEXT ,"
                + CLPIU_ENG_DISTRICT_NP + " TEXT ,"
                + CLPIU_ENG_PHONE_NP + " TEXT ,"
                + CLPIU_POST_NEP + " TEXT" +
                "," + CLPIU_POST_ENG + " TEXT";
    }

    /**
     * This order is the contract for returnEngContactList and returnEngFromDistrict, which read by
     * position: id 0, Nepali and English name 1-2, VDC 3-4, district 5-6, contact 7-8, thumbnail
     * 9.
     */
    public String makeContactTable() {
        return CONTACT_ID + " INTEGER PRIMARY KEY AUTOINCREMENT ," +
                CONTACT_NAME_NEP + " TEXT ," +
                CONTACT_NAME_ENG + " TEXT ," +
                CONTACT_VDC_MUNI_NEP + " TEXT ," +
                CONTACT_VDC_MUNI_ENG + " TEXT ," +
                CONTACT_DISTRICT_NEP + " TEXT ," +
                CONTACT_DISTRICT_ENG + " TEXT ," +
                CONTACT_CONTACT_NEP + " TEXT ," +
                CONTACT_CONTACT_ENG + " TEXT ," +
                CONTACT_THUMBNAIL + " TEXT";
    }

    /**
     * DUBDC layout with no id column; every read and write of this table goes through column
     * names.
     */
    public String makeDUBDCOfficeTable() {
        return DUBDC_DISTRICT_ENG + " TEXT ," +
                DUBDC_DISTRICT_NEP + " TEXT ," +
                DUBDC_MOBILE_NO + " TEXT ," +
                DUBDC_NAME_ENG + " TEXT ," +
                DUBDC_NAME_NEP + " TEXT ," +
                DUBDC_POST_ENG + " TEXT ," +
                DUBDC_FAX_NO + " TEXT ," +
                DUBDC_PHONE_NO + " TEXT ," +
                DUBDC_POST_NEP + " TEXT";
    }

    /**
     * This order fixes return_DistrictOfficeList's positions: district 1, post 2, head 3, full
     * name 4, mobile 5, telephone 6, fax 7, thumbnail 8.
     */
    public String makeDistrictOfficeTable() {
        return OFFICE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT ," +
                OFFICE_DISTRICT_NP + " TEXT ," +
                OFFICE_POST_NP + " TEXT ," +
                OFFICE_HEAD_NP + " TEXT ," +
                OFFICE_FULL_NAME_NP + " TEXT ," +
                OFFICE_MOBILE_NO_NP + " TEXT ," +
                OFFICE_TELEPHONE_NO_NP + " TEXT ," +
                OFFICE_FAX_NO_NP + " TEXT ," +
                OFFICE_THUMB + " TEXT";
    }

    /**
     * Same three columns as makeMasonDistrictTable, except DISTRICT_NEPALI is UNIQUE here, which
     * makes insertEngineerDistrictIntoDatabase return false for a repeated Nepali name.
     */
    public String makeEngineerDistrictTable() {
        return DISTRICT_ID + " INTEGER PRIMARY KEY AUTOINCREMENT ," +
                DISTRICT_NEPALI + " TEXT UNIQUE," +
                DISTRICT_ENGLISH + " TEXT";
    }

    /**
     * No key or id column; return_FAQList reads these four columns by name.
     */
    public String makeFAQTable() {
        return FAQ_CATAGORY + " TEXT ," +
                FAQ_CATAGORY_NP + " TEXT ," +
                FAQ_ICON + " TEXT ," +
                FAQ_QUESTION + " TEXT ";
    }

    /**
     * English columns first, then Nepali; return_HRRP_List reads them by name.
     */
    public String makeHRRP_Table() {
        return HRRP_NAME_EN + " TEXT ," +
                HRRP_DIST_EN + " TEXT ," +
                HRRP_POSITION_EN + " TEXT ," +
                HRRP_PHONE_EN + " TEXT ," +
                HRRP_NAME_NP + " TEXT ," +
                HRRP_DIST_NP + " TEXT ," +
                HRRP_POSITION_NP + " TEXT ," +
                HRRP_PHONE_NP + " TEXT ";
    }

    /**
     * AUTOINCREMENT keeps INBOX_ID growing without reuse while the table exists; dropMessageTable
     * resets it.
     */
    public String makeInboxTable() {
        return INBOX_ID + " INTEGER PRIMARY KEY AUTOINCREMENT ," +
                MESSAGE + " TEXT ," +
                MESSAGE_DATE + " TEXT ," +
                MESSAGE_QUESTION + " TEXT ," +
                MESSAGE_TIME + " TEXT ," +
                MESSAGE_IMAGE_URL + " TEXT ," +
                MESSAGE_THUMB_URL + " TEXT";
    }

    /**
     * Same layout as the engineer district table but without UNIQUE on the Nepali name, so
     * duplicate districts are accepted.
     */
    public String makeMasonDistrictTable() {
        return DISTRICT_ID + " INTEGER PRIMARY KEY AUTOINCREMENT ," +
                DISTRICT_NEPALI + " TEXT ," +
                DISTRICT_ENGLISH + " TEXT";
    }

    /**
     * Position contract for returnMasonsList and returnDistrictVDCs: MASON_KEY 0, paired columns
     * 1-30, TRAINED_BY 31, PHOTO_PATH 32. An installed table only gets a changed layout when a
     * DATABASE_VERSION rise runs onUpgrade.
     */
    public String makeMasonTable() {
        return MASON_KEY + " INTEGER PRIMARY KEY AUTOINCREMENT ," +
                DISTRICT_ENG + " TEXT ," +
                DISTRICT_NEP + " TEXT ," +
                VDC_ENG + " TEXT ," +
                VDC_NEP + " TEXT ," +
                WARD_ENG + " TEXT ," +
                WARD_NEP + " TEXT ," +
                ADDRESS_ENG + " TEXT ," +
                ADDRESS_NEP + " TEXT ," +
                TRAINING_TYPE_ENG + " TEXT ," +
                TRAINING_TYPE_NEP + " TEXT ," +
                CURRICULUM_ENG + " TEXT ," +
                CURRICULUM_NEP + " TEXT ," +
                CITIZENSIHP_NO_ENG + " TEXT ," +
                CITIZENSIHP_NO_NEP + " TEXT ," +
                FULL_NAME_ENG + " TEXT ," +
                FULL_NAME_NEP + " TEXT ," +
                AGE_ENG + " TEXT ," +
                AGE_NEP + " TEXT ," +
                GENDER_ENG + " TEXT ," +
                GENDER_NEP + " TEXT ," +
                CAST_ENG + " TEXT ," +
                CAST_NEP + " TEXT ," +
                CONTACT_NO_ENG + " TEXT ," +
                CONTACT_NO_NEP + " TEXT ," +
                ACA_QUALIFI_ENG + " TEXT ," +
                ACA_QUALIFI_NEP + " TEXT ," +
                EXPERIENCE_ENG + " TEXT ," +
                EXPERIENCE_NEP + " TEXT ," +
                COMMENTS_ENG + " TEXT ," +
                COMMENTS_NEP + " TEXT ," +
                TRAINED_BY + " TEXT ," +
                PHOTO_PATH + " TEXT";
    }

    /**
     * Ten text columns with no id; every access to the NRA table goes by name.
     */
    public String makeNRATable() {
        return NRA_DISTRICT_ENGLISH + " TEXT ," +
                NRA_DISTRICT_NEPALI + " TEXT ," +
                NRA_MOBILE_ENG + " TEXT ," +
                NRA_MOBILE_NEP + " TEXT ," +
                NRA_NAME_ENG + " TEXT ," +
                NRA_NAME_NEP + " TEXT ," +
                NRA_PHONE_ENG + " TEXT ," +
                NRA_PHONE_NEP + " TEXT ," +
                NRA_POST_ENG + " TEXT ," +
                NRA_POST_NEP + " TEXT ";
    }

    /**
     * Position contract for both news readers: id 0, titles 1-2, descriptions 3-4, dates 5-6,
     * times 7-8, thumbnail 9.
     */
    public String makeNewsFeedTable() {
        return NEWS_ID + " INTEGER PRIMARY KEY AUTOINCREMENT ," +
                NEWS_TITLE_EN + " TEXT ," +
                NEWS_TITLE_NP + " TEXT ," +
                NEWS_DESC_EN + " TEXT ," +
                NEWS_DESC_NP + " TEXT ," +
                NEWS_DATE_EN + " TEXT ," +
                NEWS_DATE_NP + " TEXT ," +
                NEWS_TIME_EN + " TEXT ," +
                NEWS_TIME_NP + " TEXT ," +
                NEWS_THUMB + " TEXT";
    }

    /**
     * Position contract for return_VideosList: id 0, titles 1-2, descriptions 3-4, URL 5,
     * thumbnail 6.
     */
    public String makeVideoTable() {
        return VIDEO_ID + " INTEGER PRIMARY KEY AUTOINCREMENT ," +
                VIDEO_TITLE_EN + " TEXT ," +
                VIDEO_TITLE_NP + " TEXT ," +
                VIDEO_DESC_EN + " TEXT ," +
                VIDEO_DESC_NP + " TEXT ," +
                VIDEO_URL + " TEXT ," +
                VIDEO_THUMBNAIL + " TEXT";
    }
}
