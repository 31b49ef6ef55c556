/*
 * Temporary placeholder: the dashboard names this screen, which joins the build with its own issue;
 * that issue deletes this file.
 */
package com.meltetec.camera.squarecamera.squarecamera;

public class CameraActivity extends android.app.Activity {
}
