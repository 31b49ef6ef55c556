/*
 * Holds a name, an address and two drawable resource ids for one list row, with no setters after
 * construction.
 */
package com.meltetec.questionanswer.adapters_viewholders;

/**
 * Model holding the data shown by {@link BeforeAndAfterAdapter}
 *
 *         Before And After
 */
public class BeforeAndAfter {

    private String name;
    private String address;
    /**
     * Drawable resource ids; BeforeAndAfterAdapter treats 0 as no image and clears that image
     * view.
     */
    private int imageA;
    private int imageB;

    public BeforeAndAfter(String name, String address, int imageA, int imageB) {
        this.name = name;
        this.address = address;
        this.imageA = imageA;
        this.imageB = imageB;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public int getImageA() {
        return imageA;
    }

    public int getImageB() {
        return imageB;
    }
}
