package com.pelvilia.photoeffects.effectnature.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import com.pelvilia.photoeffects.effectnature.R

/**
 * Screen root that can lay a progress overlay over its content while long work runs.
 */
class LoadingViewLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Added on first use, so it lies above the children inflated from the layout. Being clickable,
     * it takes every touch meant for the content below while it shows.
     */
    private val loadingView: View by lazy {
        FrameLayout(context).apply {
            // Dims the content under the spinner.
            setBackgroundColor(ContextCompat.getColor(context, R.color.black_overlay))
            isClickable = true
            isFocusable = true
            addView(ProgressBar(context), LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }.also {
            addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
    }

    fun showLoading() {
        loadingView.visibility = View.VISIBLE
        // Also covers children added after the overlay was created.
        loadingView.bringToFront()
    }

    fun hideLoading() {
        // GONE takes it out of layout, so touches reach the content again.
        loadingView.visibility = View.GONE
    }
}
