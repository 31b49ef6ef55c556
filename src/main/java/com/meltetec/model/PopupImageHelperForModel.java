/*
 * Holds one int in a static field shared app-wide; it reads 0 until it is set.
 */
package com.meltetec.model;

public class PopupImageHelperForModel {

    private static int image;

    public static int getImage() {
        return image;
    }

    public static void setImage(int image) {
        PopupImageHelperForModel.image = image;
    }
}
