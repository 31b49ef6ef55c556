/*
 * Holds one contact record decoded by Gson, where each private String field is bound to a
 * snake_case key through @SerializedName and accessed through a getter and setter. Every value
 * except id, including the mobile and phone numbers, comes in _nepali and _english forms stored
 * side by side without conversion between them. Absent keys leave fields null.
 */
package com.meltetec.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NRAContact {

    @SerializedName("id") @Expose
    private String id;

    @SerializedName("district_nepali") @Expose
    private String districtNepali;

    @SerializedName("district_english") @Expose
    private String districtEnglish;

    @SerializedName("post_nepali") @Expose
    private String postNepali;

    @SerializedName("post_english") @Expose
    private String postEnglish;

    @SerializedName("name_nepali") @Expose
    private String nameNepali;

    @SerializedName("name_english") @Expose
    private String nameEnglish;

    /**
     * Numbers are kept as Strings in both forms, so leading zeros, plus signs and non-ASCII digits
     * pass through unchanged, and nothing here checks that the two forms match.
     */
    @SerializedName("mobile_no_english") @Expose
    private String mobileNoEnglish;

    @SerializedName("mobile_no_nepali") @Expose
    private String mobileNoNepali;

    @SerializedName("phone_no_english") @Expose
    private String phoneNoEnglish;

    @SerializedName("phone_no_nepali") @Expose
    private String phoneNoNepali;

    /**
     * Getters return the stored reference and setters replace it with no check, so setting null or
     * an empty string is accepted as is.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getPostNepali() {
        return postNepali;
    }

    public void setPostNepali(String postNepali) {
        this.postNepali = postNepali;
    }

    public String getPostEnglish() {
        return postEnglish;
    }

    public void setPostEnglish(String postEnglish) {
        this.postEnglish = postEnglish;
    }

    public String getNameNepali() {
        return nameNepali;
    }

    public void setNameNepali(String nameNepali) {
        this.nameNepali = nameNepali;
    }

    public String getNameEnglish() {
        return nameEnglish;
    }

    public void setNameEnglish(String nameEnglish) {
        this.nameEnglish = nameEnglish;
    }

    public String getMobileNoEnglish() {
        return mobileNoEnglish;
    }

    public void setMobileNoEnglish(String mobileNoEnglish) {
        this.mobileNoEnglish = mobileNoEnglish;
    }

    public String getMobileNoNepali() {
        return mobileNoNepali;
    }

    public void setMobileNoNepali(String mobileNoNepali) {
        this.mobileNoNepali = mobileNoNepali;
    }

    public String getPhoneNoEnglish() {
        return phoneNoEnglish;
    }

    public void setPhoneNoEnglish(String phoneNoEnglish) {
        this.phoneNoEnglish = phoneNoEnglish;
    }

    public String getPhoneNoNepali() {
        return phoneNoNepali;
    }

    public void setPhoneNoNepali(String phoneNoNepali) {
        this.phoneNoNepali = phoneNoNepali;
    }
}
