/*
 * Checks, under Robolectric with native graphics, that the activity AppHost starts by class name
 * stores one point for each touch on its drawing surface and paints it. Three taps on row 200
 * reach the content view's first child, and then the test reads the stored point count and the
 * pixels of the HostSurfaceView shadow's frame.
 */
package com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.meltetec.host.AppHost;
import com.meltetec.host.HostSurfaceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TestActivityTest {

    @Test
    public void startedByNameItDrawsADotWhereTouched() {
        TestActivity activity = (TestActivity) new AppHost(true).startByName("com.TestActivity");
        // Assumes the drawing surface is the first child of the content root, so wrapping it in
        // another view breaks this cast.
        SurfaceView drawing = (SurfaceView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);

        // x takes the values 40, 80 and 120, so three down events are sent.
        for (int x = 40; x <= 120; x += 40) {
            long now = SystemClock.uptimeMillis();
            // Only ACTION_DOWN is sent, with no MOVE or UP, so the check relies on a down alone
            // adding a point.
            drawing.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 200, 0));
        }

        assertEquals(3, activity.pointLinkedList.size());
        // Shadow.extract returns the HostSurfaceView shadow of this SurfaceView, and the pixel
        // checks below read its frame.
        HostSurfaceView surface = Shadow.extract(drawing);
        assertEquals(Color.RED, surface.frame.getPixel(120, 200));
        // (40, 194) lies six pixels above the first touch and must stay black.
        assertEquals(Color.BLACK, surface.frame.getPixel(40, 194));
        // the third touch joins the stored points to it
        assertNotEquals(Color.BLACK, surface.frame.getPixel(60, 200));
    }
}
