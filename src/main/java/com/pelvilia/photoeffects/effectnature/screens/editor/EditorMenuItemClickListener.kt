/*
 * Handles the four bottom-menu tabs (edit, frame, filter, music) by retitling the screen and
 * swapping which panels are visible. The frame, filter and music handlers each put the shared
 * magic adapter into their mode, slide the magic list in from the start, and scroll it to that
 * mode's own remembered position, so each mode keeps a separate selection. The edit handler
 * instead hides the magic list and re-enables picking items in the image adapter. The other three
 * restore the adapter's saved selection.
 */
package com.pelvilia.photoeffects.effectnature.screens.editor

import android.view.View
import com.pelvilia.photoeffects.effectnature.R
import com.pelvilia.photoeffects.effectnature.databinding.EditorActivityBinding
import com.pelvilia.photoeffects.effectnature.view.MenuLayout

class EditorMenuItemClickListener(private val binding: EditorActivityBinding, private val editor: EditorActivity) :
    MenuLayout.OnClickMenuItemListener {

    /**
     * This is the only handler here that re-enables image selection, and it leaves the magic
     * adapter's mode unchanged.
     */
    override fun onClickEditLayout(view: View) {
        editor.setCustomTitle(R.string.edit)
        editor.slideStartToHide(binding.listMagic)
        editor.slideEndToShow(binding.layoutEdit)
        editor.slideBottomToShow(binding.listImage)
        editor.slideTopToHide(binding.layoutTitleMusic)
        // enable selected position
        editor.imageSelectedAdapter.enableSelectItem()
    }

    override fun onClickFrameLayout(view: View) {
        editor.setCustomTitle(R.string.frame)
        editor.magicAdapter.onClickFrames()
        editor.slideEndToHide(binding.layoutEdit)
        editor.slideStartToShow(binding.listMagic)
        editor.slideBottomToShow(binding.listImage)
        editor.slideTopToHide(binding.layoutTitleMusic)
        // scroll to selected position
        binding.listMagic.scrollToPosition(editor.magicAdapter.frameSelectedPosition)
        // restore the the selected position
        editor.imageSelectedAdapter.restoreSelectedPosition()
    }

    override fun onClickFilterLayout(view: View) {
        editor.setCustomTitle(R.string.filter)
        editor.magicAdapter.onClickFilters()
        editor.slideEndToHide(binding.layoutEdit)
        editor.slideStartToShow(binding.listMagic)
        editor.slideBottomToShow(binding.listImage)
        editor.slideTopToHide(binding.layoutTitleMusic)
        // scroll to selected position
        binding.listMagic.scrollToPosition(editor.magicAdapter.filterSelectedPosition)
        // restore the the selected position
        editor.imageSelectedAdapter.restoreSelectedPosition()
    }

    override fun onClickMusicLayout(view: View) {
        editor.setCustomTitle(R.string.music)
        // Shows the chosen song's name, or the please-select prompt when no music has been
        // selected yet.
        editor.titleMusicLiveData.value = editor.selectedMusic?.name ?: editor.pleaseSelectOneSong
        editor.magicAdapter.onClickMusic()
        // Music mode swaps the image strip for the music title bar, unlike frame and filter, which
        // keep the image strip shown.
        editor.slideTopToHide(binding.listImage)
        editor.slideBottomToShow(binding.layoutTitleMusic)
        binding.textTitleMusic.isSelected = true
        editor.slideEndToHide(binding.layoutEdit)
        editor.slideStartToShow(binding.listMagic)
        // scroll to selected position
        binding.listMagic.scrollToPosition(editor.magicAdapter.musicSelectedPosition)
        // restore the the selected position
        editor.imageSelectedAdapter.restoreSelectedPosition()
    }
}
