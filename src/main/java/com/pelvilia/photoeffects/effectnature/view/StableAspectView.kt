/*
 * Keeps the width spec as given and replaces the height spec according to a type read from the
 * first styleable attribute or set through setType. Unknown types, including the default 0, keep
 * the given height spec.
 */
package com.pelvilia.photoeffects.effectnature.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.pelvilia.photoeffects.effectnature.R

/**
 * [View] whose height follows its width at a portrait, square or landscape ratio.
 */
class StableAspectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var type = 0

    init {
        context.obtainStyledAttributes(attrs, R.styleable.StableAspectView, 0, 0).apply {
            try {
                type = getInteger(0, 0)
            } finally {
                recycle()
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var newHeightMeasureSpec = heightMeasureSpec
        when (type) {
            PORTRAIT -> {
                // A width of 720 gives an exact height of 720 * 16 / 9 = 1280.
                val width = MeasureSpec.getSize(widthMeasureSpec)
                newHeightMeasureSpec =
                    MeasureSpec.makeMeasureSpec(width * 16 / 9, MeasureSpec.EXACTLY)
            }
            // Copies the whole width spec, mode included, so an AT_MOST width also yields an
            // AT_MOST height of the same size.
            SQUARE -> newHeightMeasureSpec = widthMeasureSpec
            LANDSCAPE -> {
                val width = MeasureSpec.getSize(widthMeasureSpec)
                newHeightMeasureSpec =
                    MeasureSpec.makeMeasureSpec(width * 9 / 16, MeasureSpec.EXACTLY)
            }
        }
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec)
    }

    fun setType(type: Int) {
        this.type = type
        // A new measure pass applies the new ratio.
        requestLayout()
    }

    companion object {
        /**
         * These constants are private, so callers of setType must pass the raw values 1, 2 or 3.
         */
        private const val PORTRAIT = 1
        private const val SQUARE = 2
        private const val LANDSCAPE = 3
    }
}
