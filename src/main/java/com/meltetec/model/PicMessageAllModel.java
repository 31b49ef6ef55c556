/*
 * Gson target whose only field takes the data key as one String, not as an object or list.
 */
package com.meltetec.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PicMessageAllModel {

    @SerializedName("data") @Expose
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
