/*
 * Pairs a display name with a drawable resource id; the name-only constructor stores 0 as the
 * picture.
 */
package com.meltetec.questionanswer.data;

public class SpinnerWithPictureData {
    private String name;
    private int picture;

    public SpinnerWithPictureData(String name, int picture) {
        this.name = name;
        this.picture = picture;
    }

    public SpinnerWithPictureData(String name) {
        this.name = name;
        this.picture = 0;
    }

    public String getName() {
        return name;
    }

    public int getPicture() {
        return picture;
    }
}
