/*
 * Holds one office contact record that Gson decodes from JSON. Each private String field is bound
 * to a snake_case key through @SerializedName and is read or replaced through a plain getter and
 * setter pair. Nothing is validated or converted, so a key absent from the JSON leaves its field
 * null, and numbers stay strings exactly as sent.
 */
package com.meltetec.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DubdcOfficeContact {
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
     * Mobile, phone and fax numbers are each bound to a single key with no separate Nepali and
     * English forms, unlike the district, post and name pairs above.
     */
    @SerializedName("mobile_no") @Expose
    private String mobileNo;

    @SerializedName("phone_no") @Expose
    private String phoneNo;



    @SerializedName("fax_no") @Expose
    private String faxNo;

    /**
     * Getters return the stored reference and setters replace it with no check, so null or an
     * empty string is kept as given.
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

    public String getFaxNo() {
        return faxNo;
    }

    public void setFaxNo(String faxNo) {
        this.faxNo = faxNo;
    }
}
