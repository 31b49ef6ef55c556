/*
 * Stand-in for the Facebook SDK (a sign-in and sharing service, not rebuilt here): what a login
 * reports on success (the signed-in token is AccessToken.getCurrentAccessToken()).
 */
package com.facebook.login;

public class LoginResult {
}
