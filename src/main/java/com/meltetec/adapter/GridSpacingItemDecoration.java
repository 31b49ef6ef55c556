/*
 * Sets per-cell offsets for a grid RecyclerView whose items fill columns left to right. Every cell
 * gets close to the same total horizontal space taken away, and the gap between neighbouring cells
 * is always `spacing`. includeEdge chooses whether the outer edges also get `spacing`.
 */
package com.meltetec.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);

        // Assumes spanCount equals the grid's column count and that each item spans one column.
        int column = position % spanCount;

        if (includeEdge) {
            // Example with spanCount 4 and spacing 40: column 0 gets left 40 and right 10, and
            // column 1 gets left 30 and right 20. Each shared gap is therefore 10+30 = 40.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;

            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // Example with spanCount 4 and spacing 40: column 0 gets left 0 and right 30, and
            // column 3 gets left 30 and right 0. Only the outer edges get no gap.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
