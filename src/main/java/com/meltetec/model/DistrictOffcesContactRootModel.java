/*
 * Gson envelope of the district office contacts. The code arrives as a string, and the list of
 * DistrictOfficesModel comes from the "data" key although the Java field has a different name.
 */
package com.meltetec.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class DistrictOffcesContactRootModel {

    @SerializedName("code") @Expose
    private String code;

    @SerializedName("data") @Expose
    private List<DistrictOfficesModel> districtOfficesModelList;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<DistrictOfficesModel> getDistrictOfficesModelList() {
        return districtOfficesModelList;
    }

    public void setDistrictOfficesModelList(List<DistrictOfficesModel> districtOfficesModelList) {
        this.districtOfficesModelList = districtOfficesModelList;
    }
}
