package com.pelvilia.photoeffects.effectnature.view

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelvilia.photoeffects.effectnature.R

/**
 * Even spacing for a grid of [spanCount] columns: the same gap between columns, between rows and at
 * the outer edges.
 */
class GridLayoutMarginDecoration(context: Context, private val spanCount: Int) :
    RecyclerView.ItemDecoration() {

    /**
     * A column's right offset plus the next column's left offset always add up to this spacing.
     */
    private val spacing = context.resources.getDimensionPixelSize(R.dimen._5dp)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)

        // A view being removed has no adapter position and gets no offset.
        if (position == RecyclerView.NO_POSITION) {
            return
        }

        // Each column takes its share of the edge gaps, so all columns stay the same width.
        // Example: 3 columns, 5px: left/right are 5/2, 4/4, 2/5.
        val column = position % spanCount
        outRect.left = spacing - column * spacing / spanCount
        outRect.right = (column + 1) * spacing / spanCount
        // Only the first row gets a top gap. Every row gets a bottom gap, so rows sit one spacing
        // apart.
        if (position < spanCount) {
            outRect.top = spacing
        }
        outRect.bottom = spacing
    }
}
