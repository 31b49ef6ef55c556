/*
 * Gson envelope of the FAQ answer: an integer code and the FAQ categories under "data", with each
 * category's questions arriving in its questions list.
 */
package com.meltetec.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class FAQRoot {

    @SerializedName("code") @Expose
    private int code;

    @SerializedName("data") @Expose
    private List<FAQ> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<FAQ> getData() {
        return data;
    }

    public void setData(List<FAQ> data) {
        this.data = data;
    }
}
