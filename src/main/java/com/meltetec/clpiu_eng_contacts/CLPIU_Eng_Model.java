/*
 * Holds one contact as Gson reads it from the download and as the database query returns it. It
 * has an id plus name, phone, district and post fields, each in an _en and an _np variant. Every
 * field is public and also has a plain getter and setter, so callers may use either.
 */
package com.meltetec.clpiu_eng_contacts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CLPIU_Eng_Model {
    @SerializedName("clpui_eng_id")
    @Expose
    public String clpui_eng_id;
    @SerializedName("clpui_eng_name_en")
    @Expose
    public String clpui_eng_name_en;
    @SerializedName("clpui_eng_phone_en")
    @Expose
    public String clpui_eng_phone_en;
    @SerializedName("clpui_eng_name_np")
    @Expose
    public String clpui_eng_name_np;
    @SerializedName("clpui_eng_district_en")
    @Expose
    public String clpui_eng_district_en;
    @SerializedName("clpui_eng_district_np")
    @Expose
    public String clpui_eng_district_np;
    @SerializedName("clpui_eng_phone_np")
    @Expose
    public String clpui_eng_phone_np;
    /**
     * The post fields are written to the local table, but the adapter shows only name, district
     * and phone.
     */
    @SerializedName("clpui_eng_post_en")
    @Expose
    public String clpui_eng_post_en;
    @SerializedName("clpui_eng_post_np")
    @Expose
    public String clpui_eng_post_np;

    public String getClpui_eng_id() {
        return clpui_eng_id;
    }

    public void setClpui_eng_id(String clpui_eng_id) {
        this.clpui_eng_id = clpui_eng_id;
    }

    public String getClpui_eng_name_en() {
        return clpui_eng_name_en;
    }

    public void setClpui_eng_name_en(String clpui_eng_name_en) {
        this.clpui_eng_name_en = clpui_eng_name_en;
    }

    public String getClpui_eng_phone_en() {
        return clpui_eng_phone_en;
    }

    public void setClpui_eng_phone_en(String clpui_eng_phone_en) {
        this.clpui_eng_phone_en = clpui_eng_phone_en;
    }

    /**
     * The adapter shows the _np name, district and phone when SET_ENGLISH_ON is true and the _en
     * ones otherwise.
     */
    public String getClpui_eng_name_np() {
        return clpui_eng_name_np;
    }

    public void setClpui_eng_name_np(String clpui_eng_name_np) {
        this.clpui_eng_name_np = clpui_eng_name_np;
    }

    public String getClpui_eng_district_en() {
        return clpui_eng_district_en;
    }

    public void setClpui_eng_district_en(String clpui_eng_district_en) {
        this.clpui_eng_district_en = clpui_eng_district_en;
    }

    public String getClpui_eng_district_np() {
        return clpui_eng_district_np;
    }

    public void setClpui_eng_district_np(String clpui_eng_district_np) {
        this.clpui_eng_district_np = clpui_eng_district_np;
    }

    public String getClpui_eng_phone_np() {
        return clpui_eng_phone_np;
    }

    public void setClpui_eng_phone_np(String clpui_eng_phone_np) {
        this.clpui_eng_phone_np = clpui_eng_phone_np;
    }

    public String getClpui_eng_post_en() {
        return clpui_eng_post_en;
    }

    public void setClpui_eng_post_en(String clpui_eng_post_en) {
        this.clpui_eng_post_en = clpui_eng_post_en;
    }

    public String getClpui_eng_post_np() {
        return clpui_eng_post_np;
    }

    public void setClpui_eng_post_np(String clpui_eng_post_np) {
        this.clpui_eng_post_np = clpui_eng_post_np;
    }
}
