/*
 * Gson target for the hash list answer: code is read as an int and data as the list of Hash
 * entries, each giving a file name, hash and URL.
 */
package com.meltetec.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class HashRoot {

    @SerializedName("code") @Expose
    private int code;

    @SerializedName("data") @Expose
    private List<Hash> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<Hash> getData() {
        return data;
    }

    public void setData(List<Hash> data) {
        this.data = data;
    }
}
