/*
 * Runs the launch screen. It hides the status bar, then either goes straight to the dashboard or
 * starts DownloadService and waits for its results. The service reports back through a
 * DownloadResultReceiver whose callback target is this activity. Result code 0 advances a progress
 * bar, while codes 1 and 2 end the splash and route to either the permission-request screen or the
 * dashboard. Every exit path finishes this activity, and isFinishing() is the shared check that
 * stops a second navigation.
 */
package com.meltetec.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.meltetec.MainActivity;
import com.meltetec.R;
import com.meltetec.receiver.DownloadResultReceiver;
import com.meltetec.receiver.SurakshitGhar;
import com.meltetec.services.DownloadService;
import com.meltetec.utils.Connectivity;
import com.google.firebase.analytics.FirebaseAnalytics;

public class SplashScreenActivity extends Activity implements DownloadResultReceiver.Receiver {


    /**
     * Assigned only when a download is started; updateProgressBar depends on it being set before
     * the first progress result arrives.
     */
    private ProgressBar downloadProgressBar;

    /**
     * Kept in a field so the receiver stays referenced from this activity while the service runs.
     */
    private DownloadResultReceiver downloadReceiver;

    Context context = this;
    private String TAG = "SplashScreen";
    private ProgressBar circularProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideStatusBar();
        setContentView(R.layout.splash_activity);
        // Must follow setContentView, because prepareProgressBar looks up the bar in the inflated
        // layout.
        startDownloadIfNetwork();
    }

    private void animateSlogan() {

        ImageView imageView = (ImageView) findViewById(R.id.logo);
        Animation animMove = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.move);
        imageView.startAnimation(animMove);

        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.splash_background);
        Animation animFadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
        relativeLayout.startAnimation(animFadeIn);

        TextView textView = (TextView) findViewById(R.id.textView);
        Animation animFadeInSlow = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in_slow);
        textView.startAnimation(animFadeInSlow);

        TextView textView2 = (TextView) findViewById(R.id.textView2);
        Animation animFadeIn2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in_slow);
        textView2.startAnimation(animFadeIn2);

        TextView textView3 = (TextView) findViewById(R.id.textView3);
        Animation animFadeInVerySlow = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in_very_slow);
        textView3.startAnimation(animFadeInVerySlow);

    }

    private void hideStatusBar() {
        if (Build.VERSION.SDK_INT < 16) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    private void startDownloadIfNetwork() {
        // This call may already navigate away and finish. The isFinishing() check that follows
        // then stops the download from starting as well.
        skipDownloadIfAppWasInPause();
        if (isFinishing()) {
            return;
        }
        // When offline, the download is skipped entirely and the user goes straight to the
        // dashboard.
        if (Connectivity.isConnected(getApplicationContext())) {
            startDownloadService();
            prepareProgressBar();
        } else {
            toAppDashboard();
        }
    }

    private void skipDownloadIfAppWasInPause() {
        // This flag lives in SurakshitGhar; when it is set, the download and progress screen are
        // bypassed.
        if (SurakshitGhar.isAppInBackground) {
            toAppDashboard();
        }
    }

    private void toAskPermissionPage() {
        Intent intent = new Intent(this, AskPermissionActivity.class);
        overridePendingTransition(0, 0);
        // Finishing removes the splash from the back stack, so Back on the next screen does not
        // return here.
        finish();
        startActivity(intent);
    }

    private void toAppDashboard() {
        Intent intent = new Intent(this, MainActivity.class);
        overridePendingTransition(0, 0);
        finish();
        startActivity(intent);
    }

    private void startDownloadService() {
        // The Handler is bound to the main looper, the UI thread's message queue.
        downloadReceiver = new DownloadResultReceiver(new Handler(getMainLooper()));
        // Results are routed to this activity's onReceiveResult.
        downloadReceiver.setReceiver(this);

        Intent intent = new Intent(Intent.ACTION_SYNC, null, this, DownloadService.class);

        String url = "";
        intent.putExtra("url", url);
        // The receiver travels as an extra so the service has a way to send result codes back to
        // this screen.
        intent.putExtra("receiver", downloadReceiver);
        intent.putExtra("requestId", 101);

        startService(intent);
    }

    private void prepareProgressBar() {
        downloadProgressBar = (ProgressBar) findViewById(R.id.splash_progress_bar);

    }

    private void updateProgressBar(int progress) {
        // The maximum is reset on every update to the service's API count, so progress counts
        // finished calls. For example, with a count of 8, a progress of 2 fills a quarter of the
        // bar.
        downloadProgressBar.setMax(DownloadService.TOTAL_NUMBER_OF_APIs);
        downloadProgressBar.setProgress(progress);
        Log.i(TAG, progress + " out of " + DownloadService.TOTAL_NUMBER_OF_APIs);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reports the screen name to Firebase Analytics each time the splash comes to the
        // foreground.
        FirebaseAnalytics.getInstance(this).setCurrentScreen(this, "Splash Screen", null);
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        // The next screen is opened once; results that arrive after that are ignored.
        if (isFinishing()) {
            return;
        }
        //Checking the API Level
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        //Checking the permission status
        int phone_state_per = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE);
        // All five permission states are read for every result code, including progress updates,
        // although only codes 1 and 2 use them.
        int location_per = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION);
        int camera_per = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA);
        int read_storage_per = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
        int write_storage_per = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);


        // Result codes other than 0, 1 and 2 pass through the switch with no effect.
        switch (resultCode) {
            case 0:
                String val = resultData.getString("Running");
                int progressBarValue = resultData.getInt("Progress");
                updateProgressBar(progressBarValue);

                break;
            case 1:

                // Calling finish() before routing makes isFinishing() true, so any later result
                // returns at the top of this method. The navigation helpers call finish again,
                // which changes nothing further.
                finish();
                // Runtime permissions exist from API 23 (M). Below that level they are granted at
                // install, so the dashboard opens directly.
                if (currentapiVersion >= Build.VERSION_CODES.M) {
                    // Permissions are checked in a fixed order, and the first denied one sends the
                    // user to AskPermissionActivity. Because every denied branch goes to the same
                    // page, a single denial is enough, and the dashboard opens only when all five
                    // are granted.
                    if (phone_state_per == PackageManager.PERMISSION_DENIED) {
                        this.toAskPermissionPage();

                    } else if (location_per == PackageManager.PERMISSION_DENIED) {
                        this.toAskPermissionPage();
                    } else if (camera_per == PackageManager.PERMISSION_DENIED) {
                        this.toAskPermissionPage();
                    } else if (read_storage_per == PackageManager.PERMISSION_DENIED) {
                        this.toAskPermissionPage();
                    } else if (write_storage_per == PackageManager.PERMISSION_DENIED) {
                        this.toAskPermissionPage();
                    } else {
                        this.toAppDashboard();
                    }

                } else {
                    this.toAppDashboard();
                }
                break;
            case 2:
                val = resultData.getString(Intent.EXTRA_TEXT);
                // Routing is the same as for code 1; the text extra is read but does not change
                // where the user goes.
                finish();
                if (currentapiVersion >= Build.VERSION_CODES.M) {
                    if (phone_state_per == PackageManager.PERMISSION_DENIED) {

                        this.toAskPermissionPage();
                    } else if (location_per == PackageManager.PERMISSION_DENIED) {
                        this.toAskPermissionPage();
                    } else if (camera_per == PackageManager.PERMISSION_DENIED) {
                        this.toAskPermissionPage();
                    } else if (read_storage_per == PackageManager.PERMISSION_DENIED) {
                        this.toAskPermissionPage();
                    } else if (write_storage_per == PackageManager.PERMISSION_DENIED) {
                        this.toAskPermissionPage();
                    } else {
                        this.toAppDashboard();
                    }
                } else {
                    this.toAppDashboard();
                }


                break;
        }
    }

    private void showToast(String toastMessage) {
        Toast.makeText(getApplicationContext(), toastMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
