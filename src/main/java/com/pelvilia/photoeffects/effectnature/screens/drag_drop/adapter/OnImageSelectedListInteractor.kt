/*
 * Receives drag-start, delete and duplicate requests from the drag-and-drop image rows.
 */
package com.pelvilia.photoeffects.effectnature.screens.drag_drop.adapter

interface OnImageSelectedListInteractor {

    fun startDragImage(holder: DragDropAdapter.ImageViewHolder)

    fun deleteImage(position: Int)

    fun duplicateImage(position: Int)
}
