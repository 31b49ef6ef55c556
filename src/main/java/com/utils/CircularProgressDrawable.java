/*
 * A Drawable that draws a fixed 270-degree arc. Once started, it rotates the arc by rescheduling a
 * Runnable on itself through its callback. mAngle is the only state the animation changes, and
 * mRunning keeps start from booking a second chain of frames.
 */
package com.utils;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/**
 * An indeterminate progress ring: a three-quarter arc of the given colour and stroke width that
 * turns while started.
 */
public class CircularProgressDrawable extends Drawable implements Animatable {

    private static final long FRAME_MILLIS = 16;
    /**
     * 6 degrees every 16 ms makes 60 frames per turn, about 0.96 seconds.
     */
    private static final float DEGREES_PER_FRAME = 6;
    private static final float SWEEP = 270;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcBounds = new RectF();
    private final float mBorderWidth;
    private float mAngle;
    private boolean mRunning;

    private final Runnable mTurn = new Runnable() {
        @Override
        public void run() {
            // The modulo keeps the angle below 360, e.g. 354 + 6 gives 0.
            mAngle = (mAngle + DEGREES_PER_FRAME) % 360;
            invalidateSelf();
            // Each frame books the next, so the chain runs until stop unschedules it. scheduleSelf
            // does nothing when no callback (such as a hosting View) is set, so the arc turns only
            // while hosted.
            scheduleSelf(this, SystemClock.uptimeMillis() + FRAME_MILLIS);
        }
    };

    public CircularProgressDrawable(int color, float borderWidth) {
        mBorderWidth = borderWidth;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(borderWidth);
        mPaint.setColor(color);
    }

    @Override
    public void draw(Canvas canvas) {
        // The arc starts at mAngle, measured clockwise from the 3 o'clock position, and sweeps 270
        // degrees without joining the centre.
        canvas.drawArc(mArcBounds, mAngle, SWEEP, false, mPaint);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // the stroke is centred on the arc's line: keep it inside the bounds
        float inset = mBorderWidth / 2f + 0.5f;
        // For example, a 4 px stroke gives an inset of 2.5 px on each side.
        mArcBounds.set(bounds.left + inset, bounds.top + inset, bounds.right - inset, bounds.bottom - inset);
    }

    @Override
    public void start() {
        // Without this guard, a second start would book a second chain of frames alongside the
        // first.
        if (mRunning) {
            return;
        }
        mRunning = true;
        scheduleSelf(mTurn, SystemClock.uptimeMillis() + FRAME_MILLIS);
    }

    @Override
    public void stop() {
        mRunning = false;
        // Removes the pending frame so the chain ends; the invalidate redraws the arc at the angle
        // where it stopped.
        unscheduleSelf(mTurn);
        invalidateSelf();
    }

    @Override
    public boolean isRunning() {
        return mRunning;
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // TRANSLUCENT, because the arc covers only part of its bounds and its edges are
        // anti-aliased.
        return PixelFormat.TRANSLUCENT;
    }
}
