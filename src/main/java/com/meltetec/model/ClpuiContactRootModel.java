/*
 * Gson envelope for a list of ClpuiContact: an integer code and the entries under "data". Unlike
 * DistrictRoot, the code here is an int, so it is compared as a number rather than as text.
 */
package com.meltetec.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class ClpuiContactRootModel {

    @SerializedName("code") @Expose
    private int code;

    @SerializedName("data") @Expose
    private ArrayList<ClpuiContact> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ArrayList<ClpuiContact> getData() {
        return data;
    }

    public void setData(ArrayList<ClpuiContact> data) {
        this.data = data;
    }
}
