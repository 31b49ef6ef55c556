/*
 * View that shows an animated CircularProgressDrawable in a fixed blue and runs the animation only
 * while the view is visible. The view registers as the drawable's callback, stretches the drawable
 * over its whole area in onSizeChanged and draws it after its own content. verifyDrawable accepts
 * it so the drawable's invalidation requests redraw this view.
 */
package com.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class MaterialProgressBar extends View {

    private CircularProgressDrawable mDrawable = new CircularProgressDrawable(Color.parseColor("#1E88E5"),3);

    public MaterialProgressBar(Context context) {
        this(context, null);
    }

    public MaterialProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mDrawable.setCallback(this);

        // A view that starts out visible has no visibility change to react to, so the animation is
        // started here.
        if (getVisibility() == VISIBLE) {
            mDrawable.start();
        }
    }

    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Drawn after super.draw, so it appears on top of the background.
        mDrawable.draw(canvas);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        // mDrawable is assigned only after View's constructor returns, so a visibility callback
        // made inside that constructor would find it null.
        if (mDrawable != null) {
            if (visibility == VISIBLE) {
                mDrawable.start();
            } else {
                mDrawable.stop();
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int old_w, int old_h) {
        super.onSizeChanged(w, h, old_w, old_h);
        // The bounds fill the whole view; for example, a 48x48 px view gives bounds 0,0,48,48.
        mDrawable.setBounds(0, 0, w, h);
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // Without this check, invalidations from the drawable's animation would not redraw this
        // view.
        return who == mDrawable || super.verifyDrawable(who);
    }
}
