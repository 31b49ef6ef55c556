/*
 * Stand-in for the Facebook SDK (a sign-in and sharing service, not rebuilt here): the error a
 * login or a share reports.
 */
package com.facebook;

public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
