/*
 * Stand-in for the YouTube Android Player API (not served here): why a player could not be had.
 * The stand-in player always initializes, so it never reports one.
 */
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
}
