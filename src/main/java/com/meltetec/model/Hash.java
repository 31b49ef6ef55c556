package com.meltetec.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One mason list on the server: its file name, the hash of its content and the URL it is
 * fetched from.
 */
public class Hash {

    @SerializedName("filename") @Expose
    private String filename;

    @SerializedName("hash") @Expose
    private String hash;

    @SerializedName("url") @Expose
    private String url;

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
