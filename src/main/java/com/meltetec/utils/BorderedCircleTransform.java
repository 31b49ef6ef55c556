/*
 * A Picasso Transformation. transform cuts the source to a centred square, paints it as a circle,
 * strokes a white ring and returns a new bitmap. key names that result for Picasso's cache.
 */
package com.meltetec.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Crops a picture to the circle in its middle and rings it with a white border.
 */
public class BorderedCircleTransform implements Transformation {

    private static final float BORDER = 4f;

    @Override
    public Bitmap transform(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        // Takes the centred square: a 200x100 source gives size 100, cut from x 50, y 0.
        Bitmap squared = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        float radius = size / 2f;

        Paint picture = new Paint(Paint.ANTI_ALIAS_FLAG);
        picture.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawCircle(radius, radius, radius, picture);

        Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(BORDER);
        border.setColor(Color.WHITE);
        // The ring's radius is pulled in by half the 4-pixel stroke, so the stroke, centred on its
        // path, stays inside the bitmap.
        canvas.drawCircle(radius, radius, radius - BORDER / 2, border);

        // Picasso wants the source recycled when a new bitmap is returned
        if (squared != source) {
            // The circle is already drawn, so the square copy is no longer needed.
            squared.recycle();
        }
        source.recycle();
        return result;
    }

    @Override
    public String key() {
        // A fixed key shared by every picture transformed this way, as the transform has no
        // settings to tell apart.
        return "bordered-circle";
    }
}
