/*
 * Plain holder for one message: its text, the question it belongs to, date and time as separate
 * strings, and image and thumbnail URLs, all stored exactly as set with no parsing or checks.
 */
package com.meltetec.model;

public class MessageHelper {

    private String message;

    private String date;

    private String question;

    /**
     * Kept apart from date and as text, so no ordering, format or time zone is applied here.
     */
    private String time;

    private String imageUrl;

    private String thumbUrl;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }
}
