/*
 * Gson model of the CLPIU engineers' contact response: an integer "status" and the list of
 * CLPIU_Eng_Model entries under "data", with @SerializedName naming each JSON key.
 */
package com.meltetec.clpiu_eng_contacts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class CLPIU_ENG_BASE_URL_MODEL {

    @SerializedName("status") @Expose
    private int status;

    @SerializedName("data") @Expose
    private List<CLPIU_Eng_Model> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<CLPIU_Eng_Model> getData() {
        return data;
    }

    public void setData(List<CLPIU_Eng_Model> data) {
        this.data = data;
    }
}
