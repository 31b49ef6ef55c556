/*
 * Temporary placeholder: the dashboard names this screen, which joins the build with its own issue;
 * that issue deletes this file.
 */
package com.meltetec.pdf_dowloads;

public class JicaPdfActivity extends android.app.Activity {
}
