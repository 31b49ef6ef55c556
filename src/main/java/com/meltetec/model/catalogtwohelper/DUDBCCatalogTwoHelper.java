/*
 * Root of the second catalogue's object tree: it holds ModelNumber entries, each with CheckList
 * topics of TopicDetail lines, and every one of these classes is Serializable, so the whole tree
 * can be passed as one extra. Setters store what they are given with no checks or copies.
 */
package com.meltetec.model.catalogtwohelper;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One technology of the second design catalogue: its id (which picks its description), icon, short
 * and long names and its models.
 */
public class DUDBCCatalogTwoHelper implements Serializable {

    private String id;
    private String icon;
    private String structuralTypeShort;
    private String structuralTypeLong;
    /**
     * A list of models despite the singular name; getModelNumber returns this stored list itself,
     * so changes made through it show here.
     */
    private ArrayList<ModelNumber> modelNumber;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getStructuralTypeShort() {
        return structuralTypeShort;
    }

    public void setStructuralTypeShort(String structuralTypeShort) {
        this.structuralTypeShort = structuralTypeShort;
    }

    public String getStructuralTypeLong() {
        return structuralTypeLong;
    }

    public void setStructuralTypeLong(String structuralTypeLong) {
        this.structuralTypeLong = structuralTypeLong;
    }

    public ArrayList<ModelNumber> getModelNumber() {
        return modelNumber;
    }

    public void setModelNumber(ArrayList<ModelNumber> modelNumber) {
        this.modelNumber = modelNumber;
    }
}
