/*
 * Base activity that hands itself to LocaleUtils.updateConfig when constructed and wraps runtime
 * permission checks so they also work below API 23. On those older devices, permissions are
 * granted at install and overlays are allowed, so these helpers skip the runtime calls there.
 */
package com.belraren;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {



    /**
     * Runs during construction, before onCreate or any other lifecycle callback.
     */
    public BaseActivity() {
        LocaleUtils.updateConfig(this);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * Below API 23 nothing is requested, so no permission result arrives for this requestCode.
     */
    public void requestPermissionsSafely(String[] permissions, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(permissions, requestCode);
        }
    }

    public boolean hasPermission(String permission) {
        // Below API 23 this reports true for any permission.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean isSystemAlertPermissionGranted(Context context) {
        // Settings.canDrawOverlays exists only from API 23, so older devices count as granted.
        return android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

}
