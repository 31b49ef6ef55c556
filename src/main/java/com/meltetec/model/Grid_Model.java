package com.meltetec.model;

/**
 * One dashboard tile: its label and the drawable shown on it.
 */
public class Grid_Model {

    private String name;
    private int thumbnail;

    public Grid_Model(String name, int thumbnail) {
        this.name = name;
        this.thumbnail = thumbnail;
    }

    public String getName() {
        return name;
    }

    public int getThumbnail() {
        return thumbnail;
    }
}
