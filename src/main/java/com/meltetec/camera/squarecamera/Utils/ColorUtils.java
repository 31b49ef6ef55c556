package com.meltetec.camera.squarecamera.Utils;

import android.graphics.Bitmap;
import android.graphics.Color;

public class ColorUtils {

    private static final int SAMPLES = 32;

    /**
     * The colour most of the picture has: the pixels on a grid of up to 32x32 points are sorted
     * into groups of near colours (16 steps per channel), and the average of the largest group is
     * returned, opaque.
     */
    public static int getDominantColor(Bitmap bitmap) {
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] counts = new int[4096];
        long[][] sums = new long[4096][3];
        int best = 0;
        for (int i = 0; i < SAMPLES; i++) {
            for (int j = 0; j < SAMPLES; j++) {
                int pixel = bitmap.getPixel(i * width / SAMPLES, j * height / SAMPLES);
                int r = Color.red(pixel), g = Color.green(pixel), b = Color.blue(pixel);
                int group = (r >> 4) << 8 | (g >> 4) << 4 | b >> 4;
                counts[group]++;
                sums[group][0] += r;
                sums[group][1] += g;
                sums[group][2] += b;
                if (counts[group] > counts[best]) {
                    best = group;
                }
            }
        }
        int n = counts[best];
        return Color.rgb((int) (sums[best][0] / n), (int) (sums[best][1] / n), (int) (sums[best][2] / n));
    }
}
