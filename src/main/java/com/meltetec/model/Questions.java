/*
 * One FAQ entry holding question and answer in two languages, the _np keys giving the second,
 * filled by Gson from the annotated keys. Being Serializable with only String fields, it can
 * travel whole as an Intent extra or inside a Bundle.
 */
package com.meltetec.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Questions implements Serializable {

    @SerializedName("question") @Expose
    private String question;

    @SerializedName("answer") @Expose
    private String answer;

    @SerializedName("question_np") @Expose
    private String question_np;

    @SerializedName("answer_np") @Expose
    private String answer_np;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getQuestion_np() {
        return question_np;
    }

    public void setQuestion_np(String question_np) {
        this.question_np = question_np;
    }

    public String getAnswer_np() {
        return answer_np;
    }

    public void setAnswer_np(String answer_np) {
        this.answer_np = answer_np;
    }
}
