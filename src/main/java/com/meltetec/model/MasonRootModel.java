/*
 * Gson target for the mason list answer: the data key fills a list of MasonModel, and code is kept
 * as a String rather than parsed to a number as HashRoot does.
 */
package com.meltetec.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class MasonRootModel {

    @SerializedName("code") @Expose
    private String code;

    @SerializedName("data") @Expose
    private List<MasonModel> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<MasonModel> getData() {
        return data;
    }

    public void setData(List<MasonModel> data) {
        this.data = data;
    }
}
