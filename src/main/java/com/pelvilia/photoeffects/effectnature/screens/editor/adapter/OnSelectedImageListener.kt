/*
 * Callback the adapter uses to report a tapped image's position.
 */
package com.pelvilia.photoeffects.effectnature.screens.editor.adapter

interface OnSelectedImageListener {
    fun onSelectedImage(position: Int)
}
