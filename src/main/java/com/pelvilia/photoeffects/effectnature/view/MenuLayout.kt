package com.pelvilia.photoeffects.effectnature.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.pelvilia.photoeffects.effectnature.databinding.MenuLayoutBinding

/**
 * The editor's bottom menu: Edit, Frame, Filter and Music, each reported to [onClickMenuItemListener].
 */
class MenuLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Each callback receives the tapped item's own view, so one listener can tell the four menu
     * items apart.
     */
    interface OnClickMenuItemListener {
        fun onClickEditLayout(view: View)
        fun onClickFrameLayout(view: View)
        fun onClickFilterLayout(view: View)
        fun onClickMusicLayout(view: View)
    }

    /**
     * Bound on its own, so the screen holding this view skips the menu's views when it maps its
     * own ids.
     */
    private val binding = MenuLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Clicks before a listener is set do nothing.
     */
    var onClickMenuItemListener: OnClickMenuItemListener? = null

    /**
     * Each lambda reads onClickMenuItemListener at click time. A listener set or replaced after
     * inflation therefore takes effect without rebinding, and a null listener turns the click into
     * a no-op.
     */
    init {
        binding.menuEdit.setOnClickListener { onClickMenuItemListener?.onClickEditLayout(it) }
        binding.menuFrame.setOnClickListener { onClickMenuItemListener?.onClickFrameLayout(it) }
        binding.menuFilter.setOnClickListener { onClickMenuItemListener?.onClickFilterLayout(it) }
        binding.menuMusic.setOnClickListener { onClickMenuItemListener?.onClickMusicLayout(it) }
    }
}
