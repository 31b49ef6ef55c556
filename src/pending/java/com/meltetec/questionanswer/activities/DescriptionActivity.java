/*
 * Temporary placeholder: the dashboard names this screen, which joins the build with its own issue;
 * that issue deletes this file.
 */
package com.meltetec.questionanswer.activities;

public class DescriptionActivity extends android.app.Activity {
}
