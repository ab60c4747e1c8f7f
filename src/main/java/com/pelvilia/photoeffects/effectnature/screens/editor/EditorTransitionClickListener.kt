/*
 * Opens the transition picker the same way EditorEffectClickListener opens effects, but puts the
 * magic adapter in transition mode and scrolls to the saved transition position. Music is released
 * and the video view is reset before the user starts browsing transitions.
 */
package com.pelvilia.photoeffects.effectnature.screens.editor

import android.view.View
import com.pelvilia.photoeffects.effectnature.databinding.EditorActivityBinding

class EditorTransitionClickListener(private val binding: EditorActivityBinding, private val editor: EditorActivity) :
    View.OnClickListener {

    override fun onClick(view: View) {
        view.isSelected = true // highlight this view
        editor.magicAdapter.onClickTransitions()
        editor.slideEndToHide(binding.layoutEdit)
        editor.slideEndToShow(binding.listMagic)
        editor.slideBottomToHide(binding.menuLayout)
        editor.slideBottomToShow(binding.layoutOk)
        // scroll to selected position
        binding.listMagic.scrollToPosition(editor.magicAdapter.transitionSelectedPosition)
        // stop music
        editor.releaseMusic()
        editor.reInitData4VideoView()
    }
}
