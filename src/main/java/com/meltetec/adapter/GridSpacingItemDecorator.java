/*
 * Adds grid spacing to a RecyclerView by setting each child's offsets from its adapter position.
 * The column is the position modulo spanCount. Left and right insets are split so two adjacent
 * cells together leave exactly `spacing` between them.
 */
package com.meltetec.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecorator extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    public GridSpacingItemDecorator(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);

        int column = position % spanCount;

        if (includeEdge) {
            // Example with spanCount 2 and spacing 16: column 0 gets left 16 and right 8, and
            // column 1 gets left 8 and right 16. Both outer edges and the middle gap come to 16.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;

            // The first row alone gets top spacing. Every row gets bottom spacing, which also acts
            // as the gap between rows.
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // Example with spanCount 2 and spacing 16: column 0 gets right 8 and column 1 gets
            // left 8. Outer sides get 0, and only rows after the first get top spacing.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
