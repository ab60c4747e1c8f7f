package com.pelvilia.photoeffects.effectnature.screens.editor

/**
 * Holds the editor so the music cutter's listeners can reach its range bar, player and times.
 */
class MusicCutterDialogScope(val activity: EditorActivity)
