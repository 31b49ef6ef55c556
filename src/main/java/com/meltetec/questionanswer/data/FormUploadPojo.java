/*
 * Holds the ten string fields of a saved form, read only through getters. Gson fills them by field
 * name, so renaming a field stops it reading forms already saved under the old key.
 */
package com.meltetec.questionanswer.data;

/**
 * A house design form as saved offline (Gson, from OfflineFormPojo's data), its keys the upload's
 * part names.
 */
public class FormUploadPojo {
    /**
     * The underscores stay because each field name is itself the JSON key.
     */
    private String user_id;
    private String tsc;
    private String date;
    private String ward;
    private String serial;
    private String owner_name;
    private String purpose;
    private String phone;
    private String building;
    private String comments;

    public String getUser_id() {
        return user_id;
    }

    public String getTsc() {
        return tsc;
    }

    public String getDate() {
        return date;
    }

    public String getWard() {
        return ward;
    }

    public String getSerial() {
        return serial;
    }

    public String getOwner_name() {
        return owner_name;
    }

    public String getPurpose() {
        return purpose;
    }

    public String getPhone() {
        return phone;
    }

    public String getBuilding() {
        return building;
    }

    public String getComments() {
        return comments;
    }
}
