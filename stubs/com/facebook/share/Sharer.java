/*
 * Stand-in for the Facebook SDK (a sign-in and sharing service, not rebuilt here): what a share
 * reports on success.
 */
package com.facebook.share;

public interface Sharer {

    class Result {
    }
}
