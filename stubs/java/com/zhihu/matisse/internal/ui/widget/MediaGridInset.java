// Stand-in for Matisse's MediaGridInset (com.zhihu.matisse.internal.ui.widget): equal gaps between grid cells.
package com.zhihu.matisse.internal.ui.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves spacing pixels between columns and between rows (and around the grid with includeEdge),
 * sharing each gap between its two cells so every cell keeps the same width. A cell spanning the
 * whole row counts as one wide column.
 */
public class MediaGridInset extends RecyclerView.ItemDecoration {

    private final int spanCount;

    private final int spacing;

    private final boolean includeEdge;

    public MediaGridInset(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        // Matisse takes the column as adapter position modulo spanCount; here the span index and
        // size are used.
        int first = params.getSpanIndex();
        int end = first + params.getSpanSize();
        int row = ((GridLayoutManager) parent.getLayoutManager()).getSpanSizeLookup()
                .getSpanGroupIndex(params.getViewLayoutPosition(), spanCount);
        if (includeEdge) {
            outRect.left = spacing - first * spacing / spanCount;
            outRect.right = end * spacing / spanCount;
            outRect.top = row == 0 ? spacing : 0;
            outRect.bottom = spacing;
        } else {
            outRect.left = first * spacing / spanCount;
            outRect.right = spacing - end * spacing / spanCount;
            outRect.top = row > 0 ? spacing : 0;
        }
    }
}
