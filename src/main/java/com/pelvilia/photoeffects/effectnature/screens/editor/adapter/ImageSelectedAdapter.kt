/*
 * Shows a list of media images in a RecyclerView and tracks at most one highlighted item through
 * selectedPosition. Taps only change the highlight after enableSelectItem has been called. A tap
 * on the highlighted item clears it, a tap on any other item moves it there, and each such tap
 * reports the item's position to the listener. restoreSelectedPosition turns tapping off and
 * clears the highlight, and swapData replaces the list and resets the highlight.
 */
package com.pelvilia.photoeffects.effectnature.screens.editor.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.pelvilia.photoeffects.effectnature.R
import com.pelvilia.photoeffects.effectnature.databinding.EditorImageSelectedItemBinding
import com.pelvilia.photoeffects.effectnature.entities.MediaEntity
import com.pelvilia.photoeffects.effectnature.utils.loadImage

class ImageSelectedAdapter(
    private val mediaList: MutableList<MediaEntity> = mutableListOf(),
    private val onSelectedImageListener: OnSelectedImageListener
) :
    RecyclerView.Adapter<ImageSelectedAdapter.ImageSelectedViewHolder>() {

    /**
     * NO_POSITION (-1) means nothing is highlighted; bind compares this value with each holder's
     * adapterPosition.
     */
    var selectedPosition: Int = RecyclerView.NO_POSITION
    /**
     * Can only be changed through enableSelectItem and restoreSelectedPosition, so taps do nothing
     * until enableSelectItem runs.
     */
    var isSelectItem = false
        private set

    inner class ImageSelectedViewHolder(private val binding: EditorImageSelectedItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Stroke width for the highlighted card, read once when each holder is created.
         */
        private val _1dp = itemView.context.resources.getDimensionPixelSize(R.dimen._1dp)

        fun bind(media: MediaEntity) {

            // Clicking toggles the selection of this item while selection is enabled
            binding.layoutRoot.setOnClickListener {
                if (isSelectItem){
                    // Example: with item 2 highlighted, tapping item 5 redraws rows 2 and 5, and
                    // tapping item 5 again sets NO_POSITION.
                    val preSelectedPosition = selectedPosition
                    selectedPosition =
                        if (selectedPosition == adapterPosition) {
                            RecyclerView.NO_POSITION
                        } else {
                            adapterPosition
                        }
                    // Skips redrawing an old row when nothing was highlighted before.
                    if (preSelectedPosition != RecyclerView.NO_POSITION) {
                        notifyItemChanged(preSelectedPosition)
                    }
                    notifyItemChanged(selectedPosition)
                    // The listener gets the tapped position even when the tap cleared the
                    // highlight.
                    onSelectedImageListener.onSelectedImage(adapterPosition)
                }
            }

            // The highlight is set again on every bind because holders are reused at other
            // positions.
            if (selectedPosition == this.adapterPosition) {
                binding.cardView.strokeWidth = _1dp
                binding.imageForeground.visibility = View.VISIBLE
            } else {
                binding.cardView.strokeWidth = 0
                binding.imageForeground.visibility = View.GONE
            }

            binding.imageView.loadImage(media.imageRealPath, scaleType = ImageView.ScaleType.CENTER_CROP)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageSelectedViewHolder =
        ImageSelectedViewHolder(
            EditorImageSelectedItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun getItemCount(): Int = mediaList.size

    override fun onBindViewHolder(holder: ImageSelectedViewHolder, position: Int) {
        holder.bind(mediaList[position])
    }

    fun swapData(data: List<MediaEntity>) {
        // Resets first so an old index cannot highlight an unrelated item in the new list.
        selectedPosition = RecyclerView.NO_POSITION
        this.mediaList.clear()
        this.mediaList.addAll(data)
        notifyDataSetChanged()
    }

    fun enableSelectItem() {
        isSelectItem = true
    }

    /**
     * Ends selection mode, so taps stop toggling and the previously highlighted row, if any, is
     * redrawn without the highlight.
     */
    fun restoreSelectedPosition() {
        isSelectItem = false
        val preSelectedPosition = selectedPosition
        selectedPosition = RecyclerView.NO_POSITION
        if (preSelectedPosition != RecyclerView.NO_POSITION) {
            notifyItemChanged(preSelectedPosition)
        }
    }

}
