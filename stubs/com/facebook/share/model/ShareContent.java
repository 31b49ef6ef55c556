/*
 * Stand-in for the Facebook SDK (a sign-in and sharing service, not rebuilt here): what can be
 * shared.
 */
package com.facebook.share.model;

public abstract class ShareContent {
}
