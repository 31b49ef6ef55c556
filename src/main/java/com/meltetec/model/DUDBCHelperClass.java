package com.meltetec.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One structural category of the first design catalogue, as read from its asset file: the drawable
 * named by icon, its short and long names, its checklist and its models (the lists travel in Intents).
 */
public class DUDBCHelperClass implements Serializable {

    private String id;
    private String icon;
    private String structural_type_short;
    private String structural_type_long;
    private ArrayList<CheckList> checkLists;
    private ArrayList<Model_number> model_numbers;

    public void setId(String id) {
        this.id = id;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getStructural_type_short() {
        return structural_type_short;
    }

    public void setStructural_type_short(String structural_type_short) {
        this.structural_type_short = structural_type_short;
    }

    public String getStructural_type_long() {
        return structural_type_long;
    }

    public void setStructural_type_long(String structural_type_long) {
        this.structural_type_long = structural_type_long;
    }

    public ArrayList<CheckList> getCheckLists() {
        return checkLists;
    }

    public void setCheckLists(ArrayList<CheckList> checkLists) {
        this.checkLists = checkLists;
    }

    public ArrayList<Model_number> getModel_numbers() {
        return model_numbers;
    }

    public void setModel_numbers(ArrayList<Model_number> model_numbers) {
        this.model_numbers = model_numbers;
    }
}
