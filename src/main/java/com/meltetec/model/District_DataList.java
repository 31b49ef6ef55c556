/*
 * Plain holder of one district's Nepali and English names, with a getter and a setter for each;
 * unlike District, it carries no Gson annotations.
 */
package com.meltetec.model;

public class District_DataList {

    private String district_nepali;

    private String district_english;

    public String getDistrict_nepali() {
        return district_nepali;
    }

    public void setDistrict_nepali(String district_nepali) {
        this.district_nepali = district_nepali;
    }

    public String getDistrict_english() {
        return district_english;
    }

    public void setDistrict_english(String district_english) {
        this.district_english = district_english;
    }
}
