package com.meltetec.host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The display's part for a SurfaceView, which Robolectric leaves without a surface: a valid
 * surface whose canvas draws into {@link #frame}, a picture of the view's size (registered for
 * every run in robolectric.properties).
 */
@Implements(SurfaceView.class)
public class HostSurfaceView extends ShadowSurfaceView {

    @RealObject
    private SurfaceView view;
    public Bitmap frame;
    private final Surface surface = new Surface() {
        @Override
        public boolean isValid() {
            return true;
        }
    };

    private final SurfaceHolder holder = new FakeSurfaceHolder() {
        @Override
        public Surface getSurface() {
            return surface;
        }

        @Override
        public Canvas lockCanvas() {
            if (frame == null) {
                frame = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
            }
            return new Canvas(frame);
        }

        @Override
        public Canvas lockCanvas(Rect dirty) {
            return lockCanvas();
        }
    };

    @Implementation
    @Override
    protected SurfaceHolder getHolder() {
        return holder;
    }
}
