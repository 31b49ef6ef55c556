/*
 * Gson target for one news or event item whose texts each arrive twice, under an _en and an _np
 * key, so a caller picks the language by the getter it calls; id, dates, times and thumbnail all
 * stay strings as received.
 */
package com.meltetec.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewsAndEventsModel {

    /**
     * The JSON key is id; newsId is only the name that getNewsId and setNewsId expose.
     */
    @SerializedName("id") @Expose
    private String newsId;

    /**
     * The JSON keys are lowercase while these fields start with a capital; the SerializedName
     * values, not the field names, decide what is read, so a field can be renamed freely but each
     * key string must match the server's.
     */
    @SerializedName("news_title_en") @Expose
    private String News_title_en;

    @SerializedName("news_title_np") @Expose
    private String News_title_np;

    @SerializedName("news_desc_en") @Expose
    private String News_desc_en;

    @SerializedName("news_desc_np") @Expose
    private String News_desc_np;

    /**
     * Date and time come as separate unparsed strings, so combining or sorting them is left to the
     * caller.
     */
    @SerializedName("news_date_en") @Expose
    private String News_date_en;

    @SerializedName("news_date_np") @Expose
    private String News_date_np;

    @SerializedName("news_time_en") @Expose
    private String News_time_en;

    @SerializedName("news_time_np") @Expose
    private String News_time_np;

    @SerializedName("thumbnail") @Expose
    private String mThumbnail;

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public String getNews_title_en() {
        return News_title_en;
    }

    public void setNews_title_en(String News_title_en) {
        this.News_title_en = News_title_en;
    }

    public String getNews_title_np() {
        return News_title_np;
    }

    public void setNews_title_np(String News_title_np) {
        this.News_title_np = News_title_np;
    }

    public String getNews_desc_en() {
        return News_desc_en;
    }

    public void setNews_desc_en(String News_desc_en) {
        this.News_desc_en = News_desc_en;
    }

    public String getNews_desc_np() {
        return News_desc_np;
    }

    public void setNews_desc_np(String News_desc_np) {
        this.News_desc_np = News_desc_np;
    }

    public String getNews_date_en() {
        return News_date_en;
    }

    public void setNews_date_en(String News_date_en) {
        this.News_date_en = News_date_en;
    }

    public String getNews_date_np() {
        return News_date_np;
    }

    public void setNews_date_np(String News_date_np) {
        this.News_date_np = News_date_np;
    }

    public String getNews_time_en() {
        return News_time_en;
    }

    public void setNews_time_en(String News_time_en) {
        this.News_time_en = News_time_en;
    }

    public String getNews_time_np() {
        return News_time_np;
    }

    public void setNews_time_np(String News_time_np) {
        this.News_time_np = News_time_np;
    }

    /**
     * Accessor names follow the field mThumbnail, giving getmThumbnail, while the JSON key is
     * plain thumbnail.
     */
    public String getmThumbnail() {
        return mThumbnail;
    }

    public void setmThumbnail(String mThumbnail) {
        this.mThumbnail = mThumbnail;
    }
}
