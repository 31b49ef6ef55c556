/*
 * Describes one queued offline form: its row id, payload text, upload code and status.
 * OfflineFromDao builds it with the no-arg constructor and then fills it through the string
 * setters.
 */
package com.meltetec.questionanswer.data;

public class OfflineFormPojo {
    private int id;
    private String data;
    private String uploadCode;
    private String status;

    public OfflineFormPojo(int id, String data, String uploadCode, String status) {
        this.id = id;
        this.data = data;
        this.uploadCode = uploadCode;
        this.status = status;
    }

    public OfflineFormPojo(){

    }


    /**
     * The id is stored as an int, so setId's Integer.parseInt throws NumberFormatException on
     * non-numeric text.
     */
    public String getId() {
        return Integer.toString(id);
    }

    public void setId(String id) {
        this.id = Integer.parseInt(id);
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * Parses the stored text on each call, so a null or non-numeric upload code throws
     * NumberFormatException.
     */
    public int getUploadCode() {
        return Integer.parseInt(uploadCode);
    }

    public void setUploadCode(String uploadCode) {
        this.uploadCode = uploadCode;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
