/*
 * Writes debug lines to the Android log under the tag Shree, one overload for a design record and
 * one for a form upload, with the fields joined by commas.
 */
package com.meltetec.questionanswer.helper_class;

import android.util.Log;

import com.meltetec.questionanswer.data.FormUploadPojo;
import com.meltetec.questionanswer.server_response.Datum;

public class Dumpper {

    /**
     * The design code is printed twice, once in the list and again after "and".
     */
    public static void dump(Datum datum){
        Log.i("Shree", datum.getTechnology() + ", " + datum.getBand() + ", " + datum.getPillarsNo() + ", " + datum.getAttic() + ", " + datum.getStoreyNo() + ", " + datum.getRoomsNo() + ", " + datum.getPorch() + ", " + datum.getCode() + ", " + datum.getRoomLength() + ", " + datum.getRoomWidth() + ", " + datum.getRoof() + " and " + datum.getCode());
    }

    /**
     * The fields are joined by string concatenation, so a null field shows up as the text null.
     */
    public static void dump(FormUploadPojo uploadFormData){
        Log.i("Shree", "Form: " + uploadFormData.getUser_id() + ", " + uploadFormData.getTsc() + ", " + uploadFormData.getDate() +
                ", " + uploadFormData.getWard() + ", " + uploadFormData.getSerial() +
                ", " + uploadFormData.getOwner_name() + ", " + uploadFormData.getPurpose() +
                ", " + uploadFormData.getPhone() + ", " + uploadFormData.getBuilding() +
                ", " + uploadFormData.getComments());

    }
}
