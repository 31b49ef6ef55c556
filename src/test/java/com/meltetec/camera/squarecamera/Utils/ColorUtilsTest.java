/*
 * Pins ColorUtils.getDominantColor to return the most frequent colour in a bitmap rather than a
 * mean of its pixels.
 */
package com.meltetec.camera.squarecamera.Utils;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColorUtilsTest {

    @Test
    public void aOneColourPictureHasThatColour() {
        Bitmap picture = Bitmap.createBitmap(50, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(200, 120, 40));

        assertEquals(Color.rgb(200, 120, 40), ColorUtils.getDominantColor(picture));
    }

    @Test
    public void theColourOfMostOfThePictureWinsNotTheAverage() {
        int[] pixels = new int[100 * 100];
        for (int i = 0; i < pixels.length; i++) {
            // i % 100 is the column, so columns 0-69 get the blue shade and 70-99 yellow: 70%
            // against 30%, and an average would match neither colour.
            pixels[i] = i % 100 < 70 ? Color.rgb(20, 80, 200) : Color.YELLOW;
        }

        assertEquals(Color.rgb(20, 80, 200), ColorUtils.getDominantColor(Bitmap.createBitmap(pixels, 100, 100, Bitmap.Config.ARGB_8888)));
    }
}
