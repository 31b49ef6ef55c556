package com.meltetec.model;

/**
 * One video of the getvideos answer: the same fields as VideoList_Model, read under the names
 * DownloadService uses.
 */
public class VideoDetail extends VideoList_Model {

    public String getTitle() {
        return title_en;
    }

    public String getTitleNp() {
        return title_np;
    }

    public String getDescription() {
        return description_en;
    }

    public String getDescriptionNp() {
        return description_np;
    }

    public String getVideoUrl() {
        return video_url;
    }
}
