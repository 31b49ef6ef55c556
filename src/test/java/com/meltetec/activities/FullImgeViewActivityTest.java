/*
 * Checks the full-image viewer: the picture first fits the view while keeping its aspect ratio,
 * and pinching zooms it up to twice that fitted scale and no further.
 */
package com.meltetec.activities;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltetec.R;
import com.meltetec.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FullImgeViewActivityTest {

    private static float scale(ImageView image) {
        float[] values = new float[9];
        // getValues fills the 3×3 matrix row by row; MSCALE_X picks out the horizontal scale.
        image.getImageMatrix().getValues(values);
        return values[Matrix.MSCALE_X];
    }

    @Test
    public void pinchingZoomsTheFittedImageUpToTheActivitysLimit() {
        AppHost host = new AppHost(true);
        Activity viewer = host.startByName(FullImgeViewActivity.class.getName());
        ImageView image = viewer.findViewById(R.id.iv_full_image);
        Drawable picture = image.getDrawable();
        // The smaller ratio fits the whole picture: a 1000×500 picture in a 500×500 view gives
        // min(0.5, 1.0) = 0.5.
        float fit = Math.min((float) image.getWidth() / picture.getIntrinsicWidth(), (float) image.getHeight() / picture.getIntrinsicHeight());
        assertEquals("पूरा तस्बिर", ((TextView) viewer.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(fit, scale(image), 0.01f);

        host.pinch(1.3f);
        float zoomed = scale(image);
        // A 1.3 pinch must raise the scale above 1.1 × fit while staying under the cap.
        assertEquals(true, zoomed > 1.1f * fit && zoomed < 2 * fit);
        host.pinch(4);
        // A 4× pinch is clamped to exactly 2 × fit.
        assertEquals(2 * fit, scale(image), 0.01f);
    }
}
