package com.pelvilia.photoeffects.effectnature.utils

import android.view.View
import androidx.core.view.isVisible
import androidx.databinding.BindingAdapter

object BindingExtension {

    /**
     * `app:visible` in a layout: true shows the view, false removes it from the layout (GONE).
     */
    @JvmStatic
    @BindingAdapter("visible")
    fun setVisible(view: View, visible: Boolean) {
        view.isVisible = visible
    }
}
