/*
 * Gson record of one FAQ category with English and Nepali names, an icon string and its questions.
 * The questions are held either as the parsed questions list or as JSON text in questionString.
 */
package com.meltetec.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

/**
 * One FAQ category. questionString holds the questions as the stored JSON text.
 */
public class FAQ {

    @SerializedName("category") @Expose
    private String category;

    @SerializedName("category_np") @Expose
    private String category_np;

    @SerializedName("icon") @Expose
    private String icon;

    private String questionString;

    @SerializedName("questions") @Expose
    private ArrayList<Questions> questions;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCategory_np() {
        return category_np;
    }

    public void setCategory_np(String category_np) {
        this.category_np = category_np;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getQuestionString() {
        return questionString;
    }

    public void setQuestionString(String questionString) {
        this.questionString = questionString;
    }

    public ArrayList<Questions> getQuestions() {
        return questions;
    }

    public void setQuestions(ArrayList<Questions> questions) {
        this.questions = questions;
    }
}
