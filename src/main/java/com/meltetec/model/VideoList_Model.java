/*
 * One video record that Gson fills from the server's JSON, or that callers build directly through
 * the full constructor. Each text field exists in two forms. The _en ones are read from the
 * server's unsuffixed "title" and "description" keys, and the _np ones are read under their own
 * names. isFromMemory travels with the record so callers can tell how it was obtained.
 */
package com.meltetec.model;

import com.google.gson.annotations.SerializedName;

public class VideoList_Model {
    /**
     * With no annotation, Gson matches each of these fields to a JSON key of exactly the same
     * name.
     */
    public String id, title_np, description_np, video_url, thumb, video_length, video_key;
    // the server names the English fields without a suffix
    @SerializedName("title")
    public String title_en;
    @SerializedName("description")
    public String description_en;
    /**
     * Has no annotation, so Gson would only set it from a key named "isFromMemory"; otherwise it
     * keeps its default of false.
     */
    public boolean isFromMemory;

    /**
     * When this no-arg constructor is present, Gson uses it to create the object before it fills
     * in the fields.
     */
    public VideoList_Model(){}

    /**
     * The parameter order is not the field order: each _en value comes before its _np value, and
     * isFromMemory comes before video_key. Because the types match, a swapped argument still
     * compiles.
     */
    public VideoList_Model(String id, String title_en, String title_np, String description_en, String description_np, String video_url, String thumb, String video_length, boolean isFromMemory, String video_key) {
        this.id = id;
        this.title_en = title_en;
        this.title_np = title_np;
        this.description_en = description_en;
        this.description_np = description_np;
        this.video_url = video_url;
        this.thumb = thumb;
        this.video_length = video_length;
        this.isFromMemory = isFromMemory;
        this.video_key = video_key;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle_en() {
        return title_en;
    }

    public void setTitle_en(String title_en) {
        this.title_en = title_en;
    }

    public String getTitle_np() {
        return title_np;
    }

    public void setTitle_np(String title_np) {
        this.title_np = title_np;
    }

    public String getDescription_en() {
        return description_en;
    }

    public void setDescription_en(String description_en) {
        this.description_en = description_en;
    }

    public String getDescription_np() {
        return description_np;
    }

    public void setDescription_np(String description_np) {
        this.description_np = description_np;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getVideo_length() {
        return video_length;
    }

    public void setVideo_length(String video_length) {
        this.video_length = video_length;
    }

    /**
     * The getter and setter follow the bean style, which drops the "is" prefix from the setter
     * name.
     */
    public boolean isFromMemory() {
        return isFromMemory;
    }

    public void setFromMemory(boolean fromMemory) {
        isFromMemory = fromMemory;
    }

    public void setVideo_key(String video_key)
    {
        this.video_key = video_key;
    }

    public String getVideo_key()
    {
        return video_key;
    }
}
