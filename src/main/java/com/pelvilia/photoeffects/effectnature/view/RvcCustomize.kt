/*
 * RecyclerView that sets its adapter to null each time it is detached from a window, after the
 * base detach work has run.
 */
package com.pelvilia.photoeffects.effectnature.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class RvcCustomize @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) :
    RecyclerView(context, attrs, defStyle) {
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        adapter = null
    }
}
