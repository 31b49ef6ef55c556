package com.meltetec.model.catalogtwohelper;

import java.io.Serializable;

/**
 * One line of a checklist topic of the second catalogue.
 */
public class TopicDetail implements Serializable {

    private String detail;

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
