package com.meltetec.questionanswer.helper_class;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a row of dashes under a horizontal list that snaps to one item at a time (the design
 * cards of FormResultBottomSheet): one dash per item, the dash of the item shown in full colour.
 */
public class LinePagerIndicatorDecorationQuestion extends RecyclerView.ItemDecoration {

    private static final int ACTIVE = 0xFF1565C0;
    private static final int INACTIVE = 0x551565C0;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = (int) (16 * parent.getResources().getDisplayMetrics().density);
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        float dp = parent.getResources().getDisplayMetrics().density;
        int count = parent.getAdapter().getItemCount();
        float dash = 16 * dp;
        float gap = 4 * dp;
        float x = (parent.getWidth() - count * dash - (count - 1) * gap) / 2f;
        float y = parent.getHeight() - 8 * dp;
        int shown = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        paint.setStrokeWidth(2 * dp);
        for (int i = 0; i < count; i++) {
            paint.setColor(i == shown ? ACTIVE : INACTIVE);
            canvas.drawLine(x, y, x + dash, y, paint);
            x += dash + gap;
        }
    }
}
