/*
 * Relative layout that derives one dimension from the other at a 16:9 ratio, with the ratio's
 * direction taken from the shared FFmpegCommandGenerator.ratioEditorMode at every measure pass.
 * The type, WIDTH or HEIGHT, comes from the first styleable attribute or from dependOn, which also
 * requests a new layout. Any other type passes both specs through unchanged. A change to
 * ratioEditorMode alone does not make this view measure again, since only dependOn requests layout
 * here.
 */
package com.pelvilia.photoeffects.effectnature.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.pelvilia.photoeffects.effectnature.R
import com.pelvilia.photoeffects.effectnature.utils.ffmpeg.FFmpegCommandGenerator

class StableAspectLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private var type: Int? = null

    init {
        context.obtainStyledAttributes(attrs, R.styleable.StableAspectLayout, 0, 0)
            .apply {
                try {
                    // Reads index 0 of the StableAspectLayout styleable; a missing attribute gives
                    // 0, which matches neither WIDTH nor HEIGHT.
                    type = getInteger(0, 0)
                } finally {
                    recycle()
                }
            }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var newWidthMeasureSpec = widthMeasureSpec
        var newHeightMeasureSpec = heightMeasureSpec

        when (type) {
            WIDTH -> {
                // The width is derived from the height's size: in LANDSCAPE mode a height of 900
                // gives an exact width of 900 * 16 / 9 = 1600.
                val width = View.MeasureSpec.getSize(heightMeasureSpec)
                val height: Int = when (FFmpegCommandGenerator.ratioEditorMode) {
                    FFmpegCommandGenerator.RatioEditorMode.LANDSCAPE -> ((width * 16) / 9)
                    FFmpegCommandGenerator.RatioEditorMode.PORTRAIT -> ((width * 9) / 16)
                    else -> heightMeasureSpec
                }
                newWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
            }
            HEIGHT -> {
                val width = View.MeasureSpec.getSize(widthMeasureSpec)
                val height = when (FFmpegCommandGenerator.ratioEditorMode) {
                    // Integer division truncates: a width of 1080 in LANDSCAPE mode gives 9720 /
                    // 16 = 607.
                    FFmpegCommandGenerator.RatioEditorMode.LANDSCAPE -> ((width * 9) / 16)
                    FFmpegCommandGenerator.RatioEditorMode.PORTRAIT -> ((width * 16) / 9)
                    else -> widthMeasureSpec
                }
                newHeightMeasureSpec =
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
            }
        }

        super.onMeasure(newWidthMeasureSpec, newHeightMeasureSpec)
    }

    fun dependOn(type: Int) {
        this.type = type
        // Changing the type needs a new measure pass.
        requestLayout()
    }

    companion object {
        const val WIDTH = 1
        const val HEIGHT = 2
    }
}
