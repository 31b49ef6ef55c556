/*
 * Gson record of one district name: the JSON key "district" fills the English name and
 * "district_np" the Nepali one, and each is left null when its key is absent.
 */
package com.meltetec.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class District {

    @SerializedName("district") @Expose
    private String enDistrictName;

    @SerializedName("district_np") @Expose
    private String npDistrictName;

    public String getEnDistrictName() {
        return enDistrictName;
    }

    public void setEnDistrictName(String enDistrictName) {
        this.enDistrictName = enDistrictName;
    }

    public String getNpDistrictName() {
        return npDistrictName;
    }

    public void setNpDistrictName(String npDistrictName) {
        this.npDistrictName = npDistrictName;
    }
}
