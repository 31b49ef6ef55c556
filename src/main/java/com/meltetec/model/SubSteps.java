/*
 * Serializable holder for one sub-step, made of an id, a description and a list of
 * SubStepsDownloadUrls. The getter hands back the list object itself, so any change made through
 * it also changes this sub-step. The setter swaps in the given list as it is.
 */
package com.meltetec.model;

import java.io.Serializable;
import java.util.ArrayList;

public class SubSteps implements Serializable {
    String rescue_installment_sub_steps_id,rescue_installment_sub_steps_description;
    /**
     * The list starts out empty rather than null, so a caller can add to it or loop over it before
     * the setter is ever called.
     */
    ArrayList<SubStepsDownloadUrls> subStepsDownloadUrlsList=new ArrayList<>();

    public String getRescue_installment_sub_steps_id() {
        return rescue_installment_sub_steps_id;
    }

    public void setRescue_installment_sub_steps_id(String rescue_installment_sub_steps_id) {
        this.rescue_installment_sub_steps_id = rescue_installment_sub_steps_id;
    }

    public String getRescue_installment_sub_steps_description() {
        return rescue_installment_sub_steps_description;
    }

    public void setRescue_installment_sub_steps_description(String rescue_installment_sub_steps_description) {
        this.rescue_installment_sub_steps_description = rescue_installment_sub_steps_description;
    }



    public ArrayList<SubStepsDownloadUrls> getSubStepsDownloadUrlsList() {
        return subStepsDownloadUrlsList;
    }

    public void setSubStepsDownloadUrlsList(ArrayList<SubStepsDownloadUrls> subStepsDownloadUrlsList) {
        this.subStepsDownloadUrlsList = subStepsDownloadUrlsList;
    }
}
