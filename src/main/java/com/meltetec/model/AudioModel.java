package com.meltetec.model;

/**
 * One row of the audio list: its name, its length as h:m:s and the transcript handed to the player.
 */
public class AudioModel {

    private String name;
    private String audioLength;
    private String descr;

    public void setName(String name) {
        this.name = name;
    }

    public String getAudioLength() {
        return audioLength;
    }

    public void setAudioLength(String audioLength) {
        this.audioLength = audioLength;
    }

    public String getDescr() {
        return descr;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }
}
