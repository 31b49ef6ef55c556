/*
 * Plain holder for one donation card, set once through the constructor and read through getters,
 * with no setters. The Bitmap reference is stored as given, not copied.
 */
package com.meltetec.model;

import android.graphics.Bitmap;

/**
 * One donation card: its picture, headline and subheadline.
 */
public class DisplayDonation {

    private Bitmap image;
    private String headline;
    private String subhead;

    public DisplayDonation(Bitmap image, String headline, String subhead) {
        this.image = image;
        this.headline = headline;
        this.subhead = subhead;
    }

    public Bitmap getImage() {
        return image;
    }

    public String getHeadline() {
        return headline;
    }

    public String getSubhead() {
        return subhead;
    }
}
