/*
 * Gson envelope of the HRRP contacts answer: a numeric status, which HRRP_Team_Activity accepts
 * only when it equals 200, and the contacts under "data".
 */
package com.meltetec.hrrp_contacts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class HRRP_BASE_URL_MODEL {

    @SerializedName("status") @Expose
    private int status;

    @SerializedName("data") @Expose
    private List<HRRP_Model> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<HRRP_Model> getData() {
        return data;
    }

    public void setData(List<HRRP_Model> data) {
        this.data = data;
    }
}
