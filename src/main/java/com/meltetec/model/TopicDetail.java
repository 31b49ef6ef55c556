package com.meltetec.model;

import java.io.Serializable;

/**
 * One line of a checklist topic of the first catalogue.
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
