/*
 * Opens the effect picker by marking the tapped tab selected and switching the shared magic
 * adapter to effects. The edit layout and menu slide out so the magic list and OK bar can show,
 * and music stops while the video view is reset.
 */
package com.pelvilia.photoeffects.effectnature.screens.editor

import android.view.View
import com.pelvilia.photoeffects.effectnature.databinding.EditorActivityBinding

class EditorEffectClickListener(private val binding: EditorActivityBinding, private val editor: EditorActivity) :
    View.OnClickListener {

    override fun onClick(view: View) {
        view.isSelected = true
        editor.magicAdapter.onClickEffects()
        editor.slideEndToHide(binding.layoutEdit)
        editor.slideEndToShow(binding.listMagic)
        editor.slideBottomToHide(binding.menuLayout)
        editor.slideBottomToShow(binding.layoutOk)
        // Brings the previously chosen effect into view.
        binding.listMagic.scrollToPosition(editor.magicAdapter.effectSelectedPosition)
        // stop music
        editor.releaseMusic()
        editor.reInitData4VideoView()
    }
}
