package com.meltetec.model;

/**
 * One download link of a step: its id, address and title.
 */
public class StepsDownloadUrls {

    private String id;
    private String url;
    private String title;

    public void setId(String id) {
        this.id = id;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
