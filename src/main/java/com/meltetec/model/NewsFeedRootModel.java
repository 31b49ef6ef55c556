package com.meltetec.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class NewsFeedRootModel {

    @SerializedName("code") @Expose
    private String code;

    @SerializedName("data") @Expose
    private List<NewsAndEventsModel> engContactModelList;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<NewsAndEventsModel> getEngContactModelList() {
        return engContactModelList;
    }

    public void setEngContactModelList(List<NewsAndEventsModel> engContactModelList) {
        this.engContactModelList = engContactModelList;
    }
}
