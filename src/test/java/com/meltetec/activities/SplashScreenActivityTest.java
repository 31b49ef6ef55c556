/*
 * Tests the launcher's splash. Online, it starts DownloadService and waits for results delivered
 * to onReceiveResult, then opens exactly one next screen: MainActivity, or AskPermissionActivity
 * when a permission is missing. Offline, or when SurakshitGhar.isAppInBackground is set, it skips
 * the download and opens MainActivity at once. Started activities and services are read from
 * Robolectric's queues on the application, where each get call removes the entry it returns.
 */
package com.meltetec.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;

import com.meltetec.MainActivity;
import com.meltetec.host.AppHost;
import com.meltetec.receiver.SurakshitGhar;
import com.meltetec.services.DownloadService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    private final AppHost host = new AppHost(true);

    @After
    public void tearDown() {
        // isAppInBackground is a static flag that would otherwise carry into the next test.
        SurakshitGhar.isAppInBackground = false;
    }

    /** The splash as the launcher starts it online: the download is running, nothing opened yet. */
    private SplashScreenActivity onlineSplash() {
        // setup runs create, start and resume, which is when the splash decides whether to
        // download.
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        assertEquals(DownloadService.class.getName(), shadowOf(host.app).getNextStartedService().getComponent().getClassName());
        // peek leaves the queue untouched, unlike the get call in nextScreen.
        assertNull(shadowOf(host.app).peekNextStartedActivity());
        return splash;
    }

    private String nextScreen() {
        Intent next = shadowOf(host.app).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void oneLaunchOpensExactlyOneNextScreenWhateverResultsArrive() {
        SplashScreenActivity splash = onlineSplash();

        // Two errors and a finish arrive, yet the second nextScreen returns null, so only one
        // screen is ever opened.
        splash.onReceiveResult(DownloadService.DOWNLOAD_STATUS_ERROR, new Bundle());
        splash.onReceiveResult(DownloadService.DOWNLOAD_STATUS_ERROR, new Bundle());
        splash.onReceiveResult(DownloadService.DOWNLOAD_STATUS_FINISHED, new Bundle());

        assertEquals(MainActivity.class.getName(), nextScreen());
        assertNull(nextScreen());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aDeniedPermissionLeadsToThePermissionPage() {
        shadowOf(host.app).denyPermissions(Manifest.permission.CAMERA);
        SplashScreenActivity splash = onlineSplash();

        splash.onReceiveResult(DownloadService.DOWNLOAD_STATUS_FINISHED, new Bundle());

        assertEquals(AskPermissionActivity.class.getName(), nextScreen());
        assertNull(nextScreen());
    }

    @Test
    public void progressMovesTheBarWithoutLeaving() {
        SplashScreenActivity splash = onlineSplash();
        Bundle progress = new Bundle();
        // A running status carries a progress value that sets the bar directly; 3 gives a bar at
        // 3.
        progress.putInt(DownloadService.DOWNLOAD_PROGRESS, 3);

        splash.onReceiveResult(DownloadService.DOWNLOAD_STATUS_RUNNING, progress);

        assertEquals(3, ((android.widget.ProgressBar) splash.findViewById(com.meltetec.R.id.splash_progress_bar)).getProgress());
        assertNull(nextScreen());
    }

    @Test
    public void offlineGoesStraightToTheDashboardWithoutDownloading() {
        host.setOnline(false);
        // CAMERA is denied, yet offline still opens MainActivity, so the permission check belongs
        // to the online path.
        shadowOf(host.app).denyPermissions(Manifest.permission.CAMERA);

        Robolectric.buildActivity(SplashScreenActivity.class).setup();

        assertEquals(MainActivity.class.getName(), nextScreen());
        assertNull(shadowOf(host.app).getNextStartedService());
    }

    @Test
    public void backFromTheBackgroundSkipsTheDownload() {
        SurakshitGhar.isAppInBackground = true;

        Robolectric.buildActivity(SplashScreenActivity.class).setup();

        assertEquals(MainActivity.class.getName(), nextScreen());
        assertNull(nextScreen());
        assertNull(shadowOf(host.app).getNextStartedService());
    }

    @Test
    public void allowingOnThePermissionPageOpensTheDashboard() {
        AppHost fresh = new AppHost(false);
        fresh.setOnline(false);
        fresh.startByName(AskPermissionActivity.class.getName());

        // Allowing on the permission page leads on to MainActivity.
        fresh.tap("अनुमति दिनुहोस्");

        assertTrue(fresh.top() instanceof MainActivity);
    }
}
