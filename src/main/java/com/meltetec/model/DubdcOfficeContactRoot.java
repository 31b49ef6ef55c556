/*
 * Gson envelope for a list of DubdcOfficeContact: an integer code and the entries under "data",
 * left null when that key is missing.
 */
package com.meltetec.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class DubdcOfficeContactRoot {

    @SerializedName("code") @Expose
    private int code;

    @SerializedName("data") @Expose
    private ArrayList<DubdcOfficeContact> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ArrayList<DubdcOfficeContact> getData() {
        return data;
    }

    public void setData(ArrayList<DubdcOfficeContact> data) {
        this.data = data;
    }
}
