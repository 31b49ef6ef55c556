/*
 * Gson target for the video list answer: code is read as an int and data as VideoDetail entries,
 * whose VideoList_Model fields are then read through VideoDetail's getters.
 */
package com.meltetec.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class VideoDetailsRoot {

    @SerializedName("code") @Expose
    private int code;

    @SerializedName("data") @Expose
    private List<VideoDetail> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<VideoDetail> getData() {
        return data;
    }

    public void setData(List<VideoDetail> data) {
        this.data = data;
    }
}
