/*
 * Gson record of one district office contact. Apart from id and thumbnail, every field is the
 * Nepali (_np) form: district, post, office head, full name, and the mobile, telephone and fax
 * numbers. All values, the id and the numbers included, are kept as strings exactly as the JSON
 * gives them.
 */
package com.meltetec.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DistrictOfficesModel {

    /**
     * id is a string, so comparing two ids needs equals rather than ==.
     */
    @SerializedName("id") @Expose
    private String id;

    @SerializedName("district_np") @Expose
    private String districtNp;

    @SerializedName("post_np") @Expose
    private String postNp;

    @SerializedName("office_head_np") @Expose
    private String officeHeadNp;

    @SerializedName("full_name_np") @Expose
    private String fullNameNp;

    /**
     * The three numbers stay strings, keeping leading zeros and separators as sent; a missing key
     * leaves its field null.
     */
    @SerializedName("mobile_no_np") @Expose
    private String mobileNoNp;

    @SerializedName("telephone_no_np") @Expose
    private String telephoneNoNp;

    @SerializedName("fax_no_np") @Expose
    private String faxNoNp;

    /**
     * thumbnail is held as the raw string from the JSON, and nothing here loads or checks it.
     */
    @SerializedName("thumbnail") @Expose
    private String thumbnail;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDistrictNp() {
        return districtNp;
    }

    public void setDistrictNp(String districtNp) {
        this.districtNp = districtNp;
    }

    public String getPostNp() {
        return postNp;
    }

    public void setPostNp(String postNp) {
        this.postNp = postNp;
    }

    public String getOfficeHeadNp() {
        return officeHeadNp;
    }

    public void setOfficeHeadNp(String officeHeadNp) {
        this.officeHeadNp = officeHeadNp;
    }

    public String getFullNameNp() {
        return fullNameNp;
    }

    public void setFullNameNp(String fullNameNp) {
        this.fullNameNp = fullNameNp;
    }

    public String getMobileNoNp() {
        return mobileNoNp;
    }

    public void setMobileNoNp(String mobileNoNp) {
        this.mobileNoNp = mobileNoNp;
    }

    public String getTelephoneNoNp() {
        return telephoneNoNp;
    }

    public void setTelephoneNoNp(String telephoneNoNp) {
        this.telephoneNoNp = telephoneNoNp;
    }

    public String getFaxNoNp() {
        return faxNoNp;
    }

    public void setFaxNoNp(String faxNoNp) {
        this.faxNoNp = faxNoNp;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }
}
