/*
 * Endpoint addresses and response status strings kept as compile-time constants. Nothing computes
 * them at runtime. The PDF links are each built by joining a shared prefix, a document id and a
 * shared suffix. Several constants repeat the same address under different names, so a change to
 * one endpoint may need to be made in more than one place.
 */
package com.meltetec.model;

public class UrlClass {

    public static final String YOUTUBE_VIDEOS_LINK = "http://portal.example/app/ws/getvideos";
    public static final String LOGIN_URL = "https://registry.example/api/login";
    public static final String DATA_CHECK_URL = "http://registry.example/api/count";
    public static final String TSC_NAMES = "http://registry.example/api/tscs";


    /**
     * The query string caps the result at 75 entries; raise the number here if a larger page is
     * needed.
     */
    public static final String TSC_LIBRARY_URL = "http://registry.example/api/libraries?limit=75";
    /**
     * Holds the same string as YOUTUBE_VIDEOS_LINK.
     */
    public static final String SERVER_VIDEOS_LINK = "http://portal.example/app/ws/getvideos";
    public static final String FAQ_URL = "http://portal.example/app/ws/getfaq";
    public static final String DISTRICT_OFFICES_CONTACT_URL = "http://portal.example/app/ws/getcontacts";
    public static final String CLPIU_CONTACTS="http://portal.example/app/ws/getclpiuoffices";
    public static final String CLPIU_ENG_CONTACT_URL="http://portal.example/app/ws/getclpiueng";
    public static final String DISTRICT_ENGIEER_LIST_URL = "http://portal.example/app/ws/getengdistrict";
    public static final String DISTRICT_MASON_LIST_URL = "http://portal.example/app/ws/getmasonsdistrict";
    public static final String ENGI_CONTACT_DETAILS = "http://portal.example/app/ws/eng_contact";
    public static final String SEND_FORM_AND_TOKEN_URL = "http://portal.example/app/ws/enter_message";
    public static final String SEND_NEWS_FEED_URL = "http://portal.example/app/ws/getnews";
    public static final String CHECK_TOKEN_ONLINE_URL = "http://portal.example/app/ws/check_token";
    /**
     * Ends in a slash, so anything appended to it should not start with one.
     */
    public static final String JICA_PDF = "http://portal.example/app/pdf/";
    public static final String HRRP_CONTACT_URL = "http://portal.example/app/ws/gethrrpcontacts";
    public static final String HASH_LINK = "http://portal.example/app/ws/gethash";
    public static final String DUBDC_CONTACTS = "http://portal.example/app/ws/getdudbcoffices";
    public static final String NRA_CONTACTS = "http://portal.example/app/ws/getnraoffices";
    /**
     * Many of the portal endpoints above begin with this same prefix, but they are written out in
     * full rather than built from it.
     */
    public static final String BASE_URL = "http://portal.example/app/ws/";
    /**
     * HTTP 201 (Created), kept as a String, so any comparison has to be against text and not an
     * int.
     */
    public static final String INSERT_SUCESS="201";
    /**
     * HTTP 409 (Conflict), also kept as a String.
     */
    public static final String ERROR_DUPLICATE_INSERT="409";
    public static final String BASE_URL2 = "http://portal.example/app/ApiController/";
    public static final String BASE_URL3 = "http://registry.example/api/";
    public static final String BASE_URL4 = "http://mobile.example/api/";
    public static final String urlDONATION = "http://portal.example/app/ReliefPackage";
    /**
     * Holds the same string as FAQ_URL.
     */
    public static final String urlFAQ = "http://portal.example/app/ws/getfaq";

    /*PDF LINKS*/

    public static final String PDF_BASE_URL = "https://drive.google.com/file/d/";
    /**
     * Each PDF link here is PDF_BASE_URL followed by a document id; the ones below also add
     * PDF_END_URL.
     */
    public static final String PDF_5 = PDF_BASE_URL + "0B4kATbbcU1A1aG9sSldRdE5qcUk";
    public static final String PDF_END_URL = "/view?usp=sharing";
    public static final String PDF_6 = PDF_BASE_URL + "0B4kATbbcU1A1OVRnNENxWnJKRTA" + PDF_END_URL;
    public static final String PDF_7 = PDF_BASE_URL + "0B4kATbbcU1A1RzU4SWFHUkFIN0U" + PDF_END_URL;
    public static final String PDF_8 = PDF_BASE_URL + "0B4kATbbcU1A1TVVJMi1QNDkwUVU" + PDF_END_URL;
    public static final String PDF_9 = PDF_BASE_URL + "0B4kATbbcU1A1akFrYjZlMlFKOUk" + PDF_END_URL;
    public static final String PDF_10 = PDF_BASE_URL + "0B4kATbbcU1A1UUlOZUg1V1ZYd2c" + PDF_END_URL;
    public static final String PDF_11 = PDF_BASE_URL + "0B4kATbbcU1A1eE1YdFpsUjdMbGc" + PDF_END_URL;
    public static final String PDF_13 = PDF_BASE_URL + "0B4kATbbcU1A1aG9PZEFTa25oZTQ" + PDF_END_URL;
    public static final String PDF_15 = PDF_BASE_URL + "0B4kATbbcU1A1WlNJamtRLW54X2c" + PDF_END_URL;
    public static final String PDF_16 = PDF_BASE_URL + "0B4kATbbcU1A1eUdGQ18yaTA1aVE" + PDF_END_URL;


}
