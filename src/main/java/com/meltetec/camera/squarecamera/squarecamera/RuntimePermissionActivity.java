/*
 * Handles one permission request as a round trip for a fragment. startActivity launches this
 * activity with the fragment's request code. onCreate answers at once if the permission is already
 * held and otherwise asks the system, and answer returns the outcome and finishes. No layout is
 * set.
 */
package com.meltetec.camera.squarecamera.squarecamera;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * Asks for one permission on behalf of a fragment, and answers the fragment's onActivityResult
 * with RESULT_OK and the boolean extra "requested_permission": whether it is granted.
 */
public class RuntimePermissionActivity extends AppCompatActivity {

    public static final String REQUESTED_PERMISSION = "requested_permission";
    private static final int REQUEST_PERMISSION = 1;

    public static void startActivity(Fragment fragment, int requestCode, String permission) {
        Intent intent = new Intent(fragment.getActivity(), RuntimePermissionActivity.class);
        intent.putExtra(REQUESTED_PERMISSION, permission);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String permission = getIntent().getStringExtra(REQUESTED_PERMISSION);
        // Checked on every onCreate, so an already granted permission is answered without a
        // dialog, including after a recreation.
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            answer(true);
        } else if (savedInstanceState == null) {
            ActivityCompat.requestPermissions(this, new String[]{permission}, REQUEST_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only one request is ever made, so requestCode is not checked; an empty result array, as
        // from an interrupted dialog, counts as denied.
        answer(grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
    }

    private void answer(boolean granted) {
        // RESULT_OK is sent for a denial too, so callers must read the boolean extra rather than
        // the result code.
        setResult(RESULT_OK, new Intent().putExtra(REQUESTED_PERMISSION, granted));
        finish();
    }
}
