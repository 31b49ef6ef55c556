/*
 * Gson record of one district contact entry: the district in Nepali and English, the chief's name
 * in both languages with a mobile and a phone number, the focal person's name in both languages
 * with a mobile number, and an email. The Java names of the number fields do not match their JSON
 * keys, so check @SerializedName when mapping them.
 */
package com.meltetec.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClpuiContact {

    /**
     * The district names come in both languages; a key absent from the JSON leaves its field null.
     */
    @SerializedName("district_nepali") @Expose
    private String districtNepali;

    @SerializedName("district_english") @Expose
    private String districtEnglish;

    @SerializedName("chief_name_english") @Expose
    private String chiefNameEnglish;

    @SerializedName("chief_name_nepali") @Expose
    private String chiefNameNepali;

    /**
     * mobileNo and phoneNo both belong to the chief (chief_mobile_no, chief_phone_no). The numbers
     * are kept as strings, so leading zeros and separators survive.
     */
    @SerializedName("chief_mobile_no") @Expose
    private String mobileNo;

    @SerializedName("chief_phone_no") @Expose
    private String phoneNo;

    @SerializedName("focal_person_english") @Expose
    private String focalPersonEnglish;

    @SerializedName("focal_person_nepali") @Expose
    private String focalPersonNepali;

    /**
     * contactNo is the focal person's mobile number, read from focal_mobile_no.
     */
    @SerializedName("focal_mobile_no") @Expose
    private String contactNo;

    /**
     * There is a single email field, with no language variant.
     */
    @SerializedName("email") @Expose
    private String emailAddress;

    public String getDistrictNepali() {
        return districtNepali;
    }

    public void setDistrictNepali(String districtNepali) {
        this.districtNepali = districtNepali;
    }

    public String getDistrictEnglish() {
        return districtEnglish;
    }

    public void setDistrictEnglish(String districtEnglish) {
        this.districtEnglish = districtEnglish;
    }

    public String getChiefNameEnglish() {
        return chiefNameEnglish;
    }

    public void setChiefNameEnglish(String chiefNameEnglish) {
        this.chiefNameEnglish = chiefNameEnglish;
    }

    public String getChiefNameNepali() {
        return chiefNameNepali;
    }

    public void setChiefNameNepali(String chiefNameNepali) {
        this.chiefNameNepali = chiefNameNepali;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getFocalPersonEnglish() {
        return focalPersonEnglish;
    }

    public void setFocalPersonEnglish(String focalPersonEnglish) {
        this.focalPersonEnglish = focalPersonEnglish;
    }

    public String getFocalPersonNepali() {
        return focalPersonNepali;
    }

    public void setFocalPersonNepali(String focalPersonNepali) {
        this.focalPersonNepali = focalPersonNepali;
    }

    public String getContactNo() {
        return contactNo;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }
}
