/*
 * Carries the path a server reply returns, filled by Gson from the JSON key path.
 */
package com.meltetec.questionanswer.server_response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BoqResponse {

    @SerializedName("path") @Expose
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
