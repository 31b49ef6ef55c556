/*
 * Serializable bean nested under DUDBCCatalogTwoHelper that holds one model's checklist topics.
 * Photo, table and icon are only strings here; turning them into a file or drawable is left to
 * whoever reads them.
 */
package com.meltetec.model.catalogtwohelper;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One model of the second catalogue: its name, photo file stem, BOQ table and icon drawables and
 * its own checklist.
 */
public class ModelNumber implements Serializable {

    private String modelType;
    private String photo;
    private String table;
    private String modelIcon;
    /**
     * Each model carries its own list of topics; null until setCheckList is called.
     */
    private ArrayList<CheckList> checkList;

    public String getModelType() {
        return modelType;
    }

    public void setModelType(String modelType) {
        this.modelType = modelType;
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

    public String getModelIcon() {
        return modelIcon;
    }

    public void setModelIcon(String modelIcon) {
        this.modelIcon = modelIcon;
    }

    public ArrayList<CheckList> getCheckList() {
        return checkList;
    }

    public void setCheckList(ArrayList<CheckList> checkList) {
        this.checkList = checkList;
    }
}
