package com.meltetec.model;

/**
 * Time helpers of the audio player: a position in milliseconds as the player's time labels show it,
 * and a position as a share of the track.
 */
public class Audio_Utilities {

    /**
     * Minutes and two-digit seconds, with the hours in front only from one hour on: 65000 ms gives
     * "1:05", 3725000 ms gives "1:02:05".
     */
    public String milliSecondsToTimer(long milliseconds) {
        long seconds = milliseconds / 1000;
        long hours = seconds / 3600;
        long minutes = seconds / 60 % 60;
        String rest = (seconds % 60 < 10 ? ":0" : ":") + seconds % 60;
        return hours > 0 ? hours + (minutes < 10 ? ":0" : ":") + minutes + rest : minutes + rest;
    }

    /** The position as a whole percentage of the duration; 0 while the duration is unknown. */
    public int getProgressPercentage(long currentDuration, long totalDuration) {
        return totalDuration > 0 ? (int) (currentDuration * 100 / totalDuration) : 0;
    }
}
