/*
 * Stand-in for com.imagezoom.ImageAttacher (a zoom helper copied into apps as source; no registry
 * serves it): it fits the ImageView's picture in the view, lets two fingers zoom it between MIN_ZOOM
 * and MAX_ZOOM times that size and one finger drag it, through the view's image matrix, and tells
 * its listeners of each matrix change and of taps on the picture. A picture set later (an image
 * loader's) is fitted anew when it is drawn.
 */
package com.imagezoom;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

public class ImageAttacher implements View.OnTouchListener, ViewTreeObserver.OnPreDrawListener {

    public static float MAX_ZOOM = 3.0f;
    public static float MIN_ZOOM = 1.0f;

    public interface OnMatrixChangedListener {
        void onMatrixChanged(RectF rect);
    }

    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }

    private final ImageView imageView;
    /** Fits the picture in the view; zoom is the user's zoom and drag on top of it. */
    private final Matrix base = new Matrix();
    private final Matrix zoom = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private OnMatrixChangedListener matrixListener;
    private OnPhotoTapListener photoTapListener;
    private Drawable fitted;
    private int fittedWidth;
    private int fittedHeight;

    public ImageAttacher(ImageView imageView) {
        this.imageView = imageView;
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setOnTouchListener(this);
        imageView.getViewTreeObserver().addOnPreDrawListener(this);
        scaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float[] values = new float[9];
                zoom.getValues(values);
                float scale = values[Matrix.MSCALE_X];
                float wanted = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, scale * detector.getScaleFactor()));
                zoom.postScale(wanted / scale, wanted / scale, detector.getFocusX(), detector.getFocusY());
                apply();
                return true;
            }
        });
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (!scaleDetector.isInProgress()) {
                    zoom.postTranslate(-dx, -dy);
                    apply();
                }
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                RectF rect = displayRect();
                if (photoTapListener != null && rect != null && rect.contains(e.getX(), e.getY())) {
                    photoTapListener.onPhotoTap(ImageAttacher.this.imageView,
                            (e.getX() - rect.left) / rect.width(), (e.getY() - rect.top) / rect.height());
                }
                return true;
            }
        });
    }

    public void setOnMatrixChangeListener(OnMatrixChangedListener listener) {
        matrixListener = listener;
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    public boolean onPreDraw() {
        Drawable drawable = imageView.getDrawable();
        if (drawable != fitted || imageView.getWidth() != fittedWidth || imageView.getHeight() != fittedHeight) {
            fitted = drawable;
            fittedWidth = imageView.getWidth();
            fittedHeight = imageView.getHeight();
            base.reset();
            zoom.reset();
            if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
                base.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                        new RectF(0, 0, fittedWidth, fittedHeight), Matrix.ScaleToFit.CENTER);
            }
            apply();
        }
        return true;
    }

    /** The picture's bounds on the view as now shown; null without a sized picture. */
    private RectF displayRect() {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return null;
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        shown().mapRect(rect);
        return rect;
    }

    /** Shows base then zoom, keeping the picture centred where it is smaller than the view, else without gaps at its edges. */
    private void apply() {
        RectF rect = displayRect();
        if (rect != null) {
            float dx = keepIn(rect.left, rect.right, imageView.getWidth());
            float dy = keepIn(rect.top, rect.bottom, imageView.getHeight());
            zoom.postTranslate(dx, dy);
            rect.offset(dx, dy);
        }
        imageView.setImageMatrix(shown());
        if (rect != null && matrixListener != null) {
            matrixListener.onMatrixChanged(rect);
        }
    }

    private Matrix shown() {
        Matrix shown = new Matrix(base);
        shown.postConcat(zoom);
        return shown;
    }

    private static float keepIn(float start, float end, int size) {
        if (end - start <= size) {
            return (size - (end - start)) / 2 - start;
        }
        if (start > 0) {
            return -start;
        }
        return end < size ? size - end : 0;
    }
}
