/*
 * Gson envelope for a list of EngContactModel. The code is a string, so it is compared with
 * equals, and the entries are read from the "data" key into engContactModelList.
 */
package com.meltetec.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class EngContactRootModel {

    @SerializedName("code") @Expose
    private String code;

    @SerializedName("data") @Expose
    private List<EngContactModel> engContactModelList;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<EngContactModel> getEngContactModelList() {
        return engContactModelList;
    }

    public void setEngContactModelList(List<EngContactModel> engContactModelList) {
        this.engContactModelList = engContactModelList;
    }
}
