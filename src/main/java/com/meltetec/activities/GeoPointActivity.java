/*
 * Gets a single GPS fix for the caller. If fine location permission is missing it is requested
 * first; otherwise, or once it is granted, GPS updates start with no minimum time or distance. The
 * first fix is returned as LOCATION_RESULT with RESULT_OK and the activity finishes. A refusal
 * finishes it without setting a result. onDestroy unregisters the listener.
 */
package com.meltetec.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import com.meltetec.R;
import com.belraren.BaseActivity;

/**
 * Waits for a GPS fix and returns it to the caller as the extra LOCATION_RESULT, "lat lon".
 * Back, or a refused location permission, returns no result.
 */
public class GeoPointActivity extends BaseActivity implements LocationListener {

    /**
     * The key under which the caller reads the result. For example, latitude 27.7 and longitude
     * 85.3 give "27.7 85.3".
     */
    public static final String LOCATION_RESULT = "LOCATION_RESULT";

    /**
     * The request code that onRequestPermissionsResult matches to find this screen's own
     * permission request.
     */
    private static final int LOCATION_PERMISSION = 2032;

    private LocationManager locationManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_geo_point);
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION);
        } else {
            requestLocation();
        }
    }

    /**
     * Called only once the permission is known to be granted, which is why the lint check is
     * suppressed.
     */
    @SuppressWarnings("MissingPermission")
    private void requestLocation() {
        // Zero minimum time and distance make the first available fix trigger onLocationChanged.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == LOCATION_PERMISSION) {
            // An empty result array, as when the request is interrupted, is treated as a refusal
            // and finishes the screen.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestLocation();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        Intent result = new Intent();
        // The doubles are joined with one space, latitude first.
        result.putExtra(LOCATION_RESULT, location.getLatitude() + " " + location.getLongitude());
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops further fixes from reaching this finished activity.
        locationManager.removeUpdates(this);
        super.onDestroy();
    }

    /**
     * These three callbacks are required by LocationListener and do nothing here.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
