/*
 * Closes the effect or transition picker and returns to the edit view. It clears the tab
 * highlights, restores and re-enables the image adapter's selection, reverses the slide animations
 * of the opening listeners, and restarts music once the slides finish.
 */
package com.pelvilia.photoeffects.effectnature.screens.editor

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.pelvilia.photoeffects.effectnature.databinding.EditorActivityBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class EditorBackClickListener(private val binding: EditorActivityBinding, private val editor: EditorActivity) :
    View.OnClickListener {

    override fun onClick(view: View) {
        // Both tabs are cleared because either one may have opened the picker.
        binding.layoutTransition.isSelected = false
        binding.layoutEffect.isSelected = false
        // restore the the selected position
        editor.imageSelectedAdapter.restoreSelectedPosition()
        // enable selected position
        editor.imageSelectedAdapter.enableSelectItem()
        editor.slideEndToHide(binding.listMagic)
        editor.slideEndToShow(binding.layoutEdit)
        editor.slideBottomToHide(binding.layoutOk)
        editor.slideBottomToShow(binding.menuLayout)
        // The SLIDE_DURATION delay lets the slide animations run before music restarts.
        editor.lifecycleScope.launch{
            // Runs in lifecycleScope, so destroying the activity during the delay cancels the job
            // and playMusic is skipped.
            delay(EditorActivity.SLIDE_DURATION)
            editor.playMusic()
        }
    }
}
