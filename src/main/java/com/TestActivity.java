/*
 * Shows a full-screen drawing surface that answers each finger press by clearing it, marking the
 * touch with a red dot, joining earlier stored points to it, then storing the touch. Points build
 * up in the activity's list while it lives.
 */
package com;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;

public class TestActivity extends Activity {


    /**
     * Touch points in press order; one is added per press and none are ever removed.
     */
    ArrayList<Point> pointLinkedList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new DrawingView(this));
    }

    //添加组件
    class DrawingView extends SurfaceView {
        private final Paint paint;
        private final SurfaceHolder surfaceHolder;

        public DrawingView(Context context) {
            super(context);
            this.surfaceHolder = this.getHolder();
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.RED);
            paint.setStyle(Paint.Style.FILL);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                Canvas canvas = surfaceHolder.lockCanvas();
                if (surfaceHolder.getSurface().isValid()) {
                    // Clearing to black first erases the previous frame, so each press shows only
                    // its own dot and lines.
                    canvas.drawColor(Color.BLACK);
                    canvas.drawCircle(event.getX(), event.getY(), 10, paint);
                }
                // The size counts only earlier touches, so lines are drawn from the third touch
                // onward, one from each stored point to this touch.
                if (pointLinkedList.size() > 1) {
                    for (int i = 0; i < pointLinkedList.size(); i++) {
                        canvas.drawLine(pointLinkedList.get(i).x, pointLinkedList.get(i).y, event.getX(), event.getY(), paint);
                    }
                }
                //添加点
                pointLinkedList.add(new Point(event.getX(), event.getY()));
                surfaceHolder.unlockCanvasAndPost(canvas);
            }
            // Returning false leaves the gesture unconsumed, so the view gets only the press and
            // none of the moves or lifts after it.
            return false;
        }
    }
}
