/*
 * Image view that always lays itself out as a square whose side is the smaller of the two sizes
 * the normal measurement produced.
 */
package com.meltetec.camera.squarecamera.squarecamera;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SquareImageView extends AppCompatImageView {
    public SquareImageView(Context context) {
    	super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The normal measure must run first so the measured sizes below reflect the parent's
        // constraints; a 400 by 300 result becomes 300 by 300.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Force a square using the smaller of the measured sides
        final int width = getMeasuredWidth(), height = getMeasuredHeight(), min = width > height ? height : width;
        setMeasuredDimension(min, min);
    }
}
