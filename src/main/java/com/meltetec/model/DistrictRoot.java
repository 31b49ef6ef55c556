/*
 * Gson envelope of the district list: a string code and the District entries, read from the "data"
 * key into districtList. Because code is a String, it must be compared with equals.
 */
package com.meltetec.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class DistrictRoot {

    @SerializedName("code") @Expose
    private String code;

    @SerializedName("data") @Expose
    private ArrayList<District> districtList;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public ArrayList<District> getDistrictList() {
        return districtList;
    }

    public void setDistrictList(ArrayList<District> districtList) {
        this.districtList = districtList;
    }
}
