/*
 * Holds five String values for one model entry, set only through setters after the no-argument
 * constructor. Because it implements Serializable with only String fields, Java serialization can
 * write the whole object. No serialVersionUID is declared, so the JVM computes one from the class
 * shape, and changing its members can make previously serialized copies unreadable.
 */
package com.meltetec.model;

import java.io.Serializable;

public class Model_number implements Serializable{

    private String model_icon;
    private String description;
    private String model_type;
    private String photo;
    private String table;

    public Model_number() {
    }


    public String getModel_icon() {
        return model_icon;
    }

    public void setModel_icon(String model_icon) {
        this.model_icon = model_icon;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getModel_type() {
        return model_type;
    }

    public void setModel_type(String model_type) {
        this.model_type = model_type;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getTable() {
        return table;
    }

    public void setTable(String table) {
        this.table = table;
    }

}
