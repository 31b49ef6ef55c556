/*
 * Gson record of one HRRP team member, with name, district, position and contact each in an
 * English (_en) and a Nepali (_np) form. HRRP_Team_Activity writes all eight values to the local
 * table, and its adapter shows one set or the other by language.
 */
package com.meltetec.hrrp_contacts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HRRP_Model {

    /**
     * The four _en fields are shown when SET_ENGLISH_ON is false; a key missing from the JSON
     * leaves its field null.
     */
    @SerializedName("name_en") @Expose
    private String name_en;

    @SerializedName("district_en") @Expose
    private String district_en;

    @SerializedName("position_en") @Expose
    private String position_en;

    @SerializedName("contact_en") @Expose
    private String contact_en;

    /**
     * The _np fields mirror the English ones one for one and are shown when SET_ENGLISH_ON is true
     * or unset.
     */
    @SerializedName("name_np") @Expose
    private String name_np;

    @SerializedName("district_np") @Expose
    private String district_np;

    @SerializedName("position_np") @Expose
    private String position_np;

    @SerializedName("contact_np") @Expose
    private String contact_np;

    public String getName_en() {
        return name_en;
    }

    public void setName_en(String name_en) {
        this.name_en = name_en;
    }

    public String getDistrict_en() {
        return district_en;
    }

    public void setDistrict_en(String district_en) {
        this.district_en = district_en;
    }

    public String getPosition_en() {
        return position_en;
    }

    public void setPosition_en(String position_en) {
        this.position_en = position_en;
    }

    public String getContact_en() {
        return contact_en;
    }

    public void setContact_en(String contact_en) {
        this.contact_en = contact_en;
    }

    public String getName_np() {
        return name_np;
    }

    public void setName_np(String name_np) {
        this.name_np = name_np;
    }

    public String getDistrict_np() {
        return district_np;
    }

    public void setDistrict_np(String district_np) {
        this.district_np = district_np;
    }

    public String getPosition_np() {
        return position_np;
    }

    public void setPosition_np(String position_np) {
        this.position_np = position_np;
    }

    public String getContact_np() {
        return contact_np;
    }

    public void setContact_np(String contact_np) {
        this.contact_np = contact_np;
    }
}
