/*
 * Gson target for the news feed answer: the data key fills newsAndEventsModelList, so the Java
 * name differs from the key, and code is kept as a String; the list stays null when data is
 * absent.
 */
package com.meltetec.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class NewsFeedRootModel {

    @SerializedName("code") @Expose
    private String code;

    @SerializedName("data") @Expose
    private List<NewsAndEventsModel> newsAndEventsModelList;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<NewsAndEventsModel> getNewsAndEventsModelList() {
        return newsAndEventsModelList;
    }

    public void setNewsAndEventsModelList(List<NewsAndEventsModel> newsAndEventsModelList) {
        this.newsAndEventsModelList = newsAndEventsModelList;
    }
}
