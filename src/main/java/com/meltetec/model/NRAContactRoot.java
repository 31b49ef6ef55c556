/*
 * Gson target for the contact list answer: code is read as an int and data as a list of
 * NRAContact; a missing key leaves 0 or null.
 */
package com.meltetec.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class NRAContactRoot {

    @SerializedName("code") @Expose
    private int code;

    @SerializedName("data") @Expose
    private List<NRAContact> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<NRAContact> getData() {
        return data;
    }

    public void setData(List<NRAContact> data) {
        this.data = data;
    }
}
