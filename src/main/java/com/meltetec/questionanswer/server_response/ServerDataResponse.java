/*
 * Gson fills count from the JSON key count; a reply without that key leaves it 0.
 */
package com.meltetec.questionanswer.server_response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * How many designs the library holds.
 */
public class ServerDataResponse {

    @SerializedName("count")
    @Expose
    private int count;

    public int getCount() {
        return count;
    }
}
