/*
 * Temporary placeholder: the news detail opens this screen, which joins the build with the
 * catalogue issue; delete this file when the real FullImgeViewActivity joins.
 */
package com.meltetec.activities;

public class FullImgeViewActivity extends android.app.Activity {
}
