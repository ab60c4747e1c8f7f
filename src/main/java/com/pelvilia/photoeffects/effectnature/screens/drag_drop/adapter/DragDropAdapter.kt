/*
 * Shows the user's chosen images as a reorderable list in which each row loads its image and has a
 * menu button and a drag handle. The adapter works directly on the mediaList it is given: onMove
 * and addImage change that list and then send the matching RecyclerView notification. Deleting,
 * duplicating and starting a drag are passed to the OnImageSelectedListInteractor, so the owner
 * has to change the list and notify the adapter for those actions.
 */
package com.pelvilia.photoeffects.effectnature.screens.drag_drop.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import com.pelvilia.photoeffects.effectnature.R
import com.pelvilia.photoeffects.effectnature.databinding.DragDropImageItemBinding
import com.pelvilia.photoeffects.effectnature.entities.MediaEntity
import com.pelvilia.photoeffects.effectnature.utils.loadImage
import java.util.Collections

class DragDropAdapter constructor(
    val mediaList: MutableList<MediaEntity>,
    private val onImageSelectedListInteractor: OnImageSelectedListInteractor
) : RecyclerView.Adapter<DragDropAdapter.ImageViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return ImageViewHolder(DragDropImageItemBinding.inflate(layoutInflater, parent, false))
    }

    override fun getItemCount(): Int {
        return mediaList.size
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        holder.bind(mediaList[position])
    }

    /**
     * Swaps the two entries and reports the change as a move, so the row animates into place
     * rather than being rebound.
     */
    fun onMove(sourcePosition: Int, targetPosition: Int) {
        Collections.swap(mediaList, sourcePosition, targetPosition)
        notifyItemMoved(sourcePosition, targetPosition)
    }

    fun addImage(vararg images: String) {
        // New items are appended, so the inserted range starts at the old size. For example, with
        // 3 items, adding 2 reports an insert of positions 3 and 4.
        val oldItemCount = mediaList.size
        mediaList.addAll(images.mapIndexed { index, item ->
            // Offset each timestamp by its index so the new items stay distinct
            MediaEntity(item, createdTime = System.currentTimeMillis() + index)
        })
        notifyItemRangeInserted(oldItemCount, images.size)
    }

    inner class ImageViewHolder constructor(private val binding: DragDropImageItemBinding) : RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("ClickableViewAccessibility")
        fun bind(media: MediaEntity) {
            with(binding) {
                this.imageView.loadImage(
                    media.imageRealPath,
                    scaleType = ImageView.ScaleType.CENTER_CROP
                )
                this.buttonMore.setOnClickListener { showPopup(it) }
                // The drag starts as soon as the handle is pressed, with no long-press. Returning
                // false leaves the touch unconsumed, so the view's own touch handling still runs.
                this.buttonDragDrop.setOnTouchListener { view, event ->
                    when (event.actionMasked) {
                        MotionEvent.ACTION_DOWN -> {
                            onImageSelectedListInteractor.startDragImage(this@ImageViewHolder)
                        }
                    }
                    false
                }
            }
        }

        /**
         * adapterPosition is read when a menu item is clicked, not when the row is bound, so it
         * matches the row's position after any moves. Returning true marks the menu click as
         * handled.
         */
        internal fun showPopup(v: View) {
            val popup = PopupMenu(v.context, v)
            popup.menuInflater.inflate(R.menu.delete_duplicate_menu, popup.menu)
            popup.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.action_delete -> {
                        onImageSelectedListInteractor.deleteImage(adapterPosition)
                    }
                    R.id.action_duplicate -> {
                        onImageSelectedListInteractor.duplicateImage(adapterPosition)
                    }
                }
                return@setOnMenuItemClickListener true
            }
            popup.show()
        }
    }
}
