/*
 * Temporary placeholder: the dashboard names this screen, which joins the build with its own issue;
 * that issue deletes this file.
 */
package com.meltetec.questionanswer.activities.retrofit_activities;

public class RetrofitActivity extends android.app.Activity {
}
