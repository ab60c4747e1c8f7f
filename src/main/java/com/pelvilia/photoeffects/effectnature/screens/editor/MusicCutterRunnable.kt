/*
 * Loops the music cutter preview over the range chosen on the seek bar.
 */
package com.pelvilia.photoeffects.effectnature.screens.editor

import android.media.MediaPlayer
import android.os.Build

class MusicCutterRunnable(private val editor: EditorActivity) : Runnable {

    override fun run() {
        val seekBarState = editor.musicCutterDialogBinding.rangeBar.rangeSeekBarState
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            editor.mediaPlayerSoundForCutter?.seekTo(seekBarState[0].value.toLong(), MediaPlayer.SEEK_CLOSEST)
        } else {
            editor.mediaPlayerSoundForCutter?.seekTo(seekBarState[0].value.toInt())
        }
        // Reposts itself after the range length. For example, a start of 2000 and an end of 5000
        // seeks to 2000 and reruns after 3000 ms, and it keeps repeating until removed from
        // myHandler.
        editor.myHandler.postDelayed(this, (seekBarState[1].value - seekBarState[0].value).toLong())
    }
}
