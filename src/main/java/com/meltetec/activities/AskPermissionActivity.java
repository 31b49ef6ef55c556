/*
 * Shows an explanatory permission screen. When its button is tapped, it asks the system for seven
 * permissions in one request under code 1012. The system's answer arrives in
 * onRequestPermissionsResult, which opens the main activity if the first permission in the
 * request, fine location, was granted. Otherwise it shows a non-cancelable dialog whose only
 * button finishes this activity.
 */
package com.meltetec.activities;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.meltetec.MainActivity;
import com.meltetec.R;
import com.belraren.BaseActivity;

public class AskPermissionActivity extends BaseActivity {


    /**
     * Ties the request in requestMultiplePermission to the matching case in
     * onRequestPermissionsResult, so the two uses must stay the same constant.
     */
    private static final int MULTIPLE_PERMISSION_CODE = 1012;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_permission);



        // load the animation
        Animation animFadeIn = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.blinking_animation);

        TextView mPermissionTiltle = (TextView) findViewById(R.id.permission_alert1);
        mPermissionTiltle.setText(getString(R.string.title_permissions));
        // One Animation instance drives both the title and the warning title, so the two blink in
        // step.
        mPermissionTiltle.startAnimation(animFadeIn);

        TextView mPermissionDesc = (TextView) findViewById(R.id.permission_alert2);
        mPermissionDesc.setText(getString(R.string.description_permissions));


        TextView mPermissionTiltleWarning = (TextView) findViewById(R.id.permission_alert3);
        mPermissionTiltleWarning.setText(getString(R.string.title_permission_final_warning));
        mPermissionTiltleWarning.startAnimation(animFadeIn);

        TextView mPermissionDescWarning = (TextView) findViewById(R.id.permission_alert4);
        mPermissionDescWarning.setText(getString(R.string.description_permissions_final));


        /**
         * Button to ask permissions
         */
        Button mRequestPermission = (Button) findViewById(R.id.btnAllowPermission);

        // The button is the only path to the request; opening the screen does not ask for anything
        // by itself.
        mRequestPermission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestMultiplePermission();
            }
        });

    }


    /**
     * Method to request multiple permissions
     */
    private void requestMultiplePermission() {

        // In the request below, ACCESS_FINE_LOCATION is listed first, and
        // onRequestPermissionsResult checks only index 0. Reordering the array therefore changes
        // which permission decides the outcome.
        ActivityCompat.shouldShowRequestPermissionRationale(
                this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Request permission. It's possible this can be auto answered if device policy
        // sets the permission in a given state or the user denied the permission
        // previously and chose neverAskagain
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.INTERNET, Manifest.permission.CALL_PHONE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                MULTIPLE_PERMISSION_CODE);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MULTIPLE_PERMISSION_CODE:
                // Only the first result is checked. For example, location granted with camera
                // denied still opens MainActivity. An empty result array, which the system returns
                // when the request is interrupted, falls through to the dialog.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // This activity is not finished here, so it stays on the back stack beneath
                    // MainActivity.
                    startActivity(new Intent(AskPermissionActivity.this, MainActivity.class));
                } else {

                    AlertDialog.Builder builder = new AlertDialog.Builder(AskPermissionActivity.this);
                    builder.setIcon(R.drawable.ic_alert);
                    builder.setTitle("अब एप बन्द हुनेछ |\n कृपया फेरि एप खोलेर प्रयास गर्नुहोस् |");
                    // A non-cancelable dialog ignores back presses and outside taps, so the
                    // positive button is the only way out.
                    builder.setCancelable(false);
                    builder.setPositiveButton("हुन्छ |", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // finish ends just this activity.
                            finish();
                        }
                    });

                    // Dialog telling the user the app will close
                    AlertDialog dialog = builder.create();
                    dialog.show();

                }
                // Any other request code matches no case and is ignored.
                break;
        }
    }
}
