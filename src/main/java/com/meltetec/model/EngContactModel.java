/*
 * Carries one contact row for an engineer, which Gson decodes from JSON whose keys are named in
 * @SerializedName. District, VDC or municipality, name and contact number each come as an _np key
 * and a plain key. Fields are public and also have getters and setters, so callers can write them
 * either way with the same effect.
 */
package com.meltetec.model;

import com.google.gson.annotations.SerializedName;

public class EngContactModel   {
    @SerializedName("id")
    public String id;

    @SerializedName("district_np")

    public String engDistrictNep;

    @SerializedName("district")

    public String engDistrictEng;

    @SerializedName("vdc_municipality_np")

    public String engVdcMuniNep;

    @SerializedName("vdc_municipality")

    public String engVdcMuniEng;

    @SerializedName("engineer_name_np")

    public String engNameNep;

    @SerializedName("engineer_name")

    public String engNameEng;

    @SerializedName("engineer_contact_no_np")

    public String engContactNep;

    @SerializedName("engineer_contact_no")

    public String engContactEng;

    public String thumbNail;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEngDistrictNep() {
        return engDistrictNep;
    }

    public void setEngDistrictNep(String engDistrictNep) {
        this.engDistrictNep = engDistrictNep;
    }

    public String getEngDistrictEng() {
        return engDistrictEng;
    }

    public void setEngDistrictEng(String engDistrictEng) {
        this.engDistrictEng = engDistrictEng;
    }

    public String getEngVdcMuniNep() {
        return engVdcMuniNep;
    }

    public void setEngVdcMuniNep(String engVdcMuniNep) {
        this.engVdcMuniNep = engVdcMuniNep;
    }

    public String getEngVdcMuniEng() {
        return engVdcMuniEng;
    }

    public void setEngVdcMuniEng(String engVdcMuniEng) {
        this.engVdcMuniEng = engVdcMuniEng;
    }

    public String getEngNameNep() {
        return engNameNep;
    }

    public void setEngNameNep(String engNameNep) {
        this.engNameNep = engNameNep;
    }

    public String getEngNameEng() {
        return engNameEng;
    }

    public void setEngNameEng(String engNameEng) {
        this.engNameEng = engNameEng;
    }

    public String getEngContactNep() {
        return engContactNep;
    }

    public void setEngContactNep(String engContactNep) {
        this.engContactNep = engContactNep;
    }

    public String getEngContactEng() {
        return engContactEng;
    }

    public void setEngContactEng(String engContactEng) {
        this.engContactEng = engContactEng;
    }
    public String getThumbNail() {
        return thumbNail;
    }

    public void setThumbNail(String thumbNail) {
        this.thumbNail = thumbNail;
    }


}
