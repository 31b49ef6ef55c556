/*
 * Temporary placeholder: the dashboard names this screen, which joins the build with its own issue;
 * that issue deletes this file.
 */
package com.meltetec.activities;

public class AudioDetailActivity extends android.app.Activity {
}
