/*
 * Pairs two strings, a name and a user id, which can both be changed through setters after
 * construction.
 */
package com.meltetec.questionanswer.data;

public class LoggedInPojo {
    private String tscName;
    private String userId;

    public LoggedInPojo(String tscName, String userId) {
        this.tscName = tscName;
        this.userId = userId;
    }

    public String getTscName() {
        return tscName;
    }

    public void setTscName(String tscName) {
        this.tscName = tscName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
