/*
 * Shows saved video files as rows with a thumbnail loaded from each file's path, a play button and
 * a delete button. Taps are passed to the two listener interfaces along with the file and its
 * position, so the caller decides what play and delete do. The adapter keeps its own list, which
 * swapData replaces and deleteVideo shrinks.
 */
package com.pelvilia.photoeffects.effectnature.screens.my_saved.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.pelvilia.photoeffects.effectnature.databinding.MySavedItemBinding
import com.pelvilia.photoeffects.effectnature.utils.loadImage
import java.io.File

class MySavedAdapter(private val onClickPlayVideoSavedItemListener: OnClickPlayVideoSavedItemListener, private val onClickDeleteVideoSavedItemListener: OnClickDeleteVideoSavedItemListener) :
    RecyclerView.Adapter<MySavedAdapter.SavedViewHolder>() {
    /**
     * Holds a private copy of the files, because swapData copies entries in rather than keeping
     * the caller's list.
     */
    private val list: MutableList<File> = mutableListOf()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SavedViewHolder {
        return SavedViewHolder(MySavedItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: SavedViewHolder, position: Int) {
        holder.bind(list[position])
    }


    fun swapData(list: List<File>) {
        // The flag is read before clearing. For example, going from 0 files to 3 inserts positions
        // 0 to 2, while any swap from a non-empty list refreshes every row.
        val isEmptyList = this.list.isEmpty()
        this.list.apply {
            clear()
            addAll(list)
        }

        if (isEmptyList) {
            notifyItemRangeInserted(0, list.size)
        } else {
            notifyDataSetChanged()
        }
    }

    /**
     * Removes the file from storage, then the entry, then notifies so later rows shift up. The
     * position must be a valid index.
     */
    fun deleteVideo(position: Int) {
        list[position].delete()
        list.removeAt(position)
        notifyItemRemoved(position)
    }

    inner class SavedViewHolder(private val binding: MySavedItemBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The listeners are reattached on every bind. Each captures the file, but the position is
         * read when the row is tapped.
         */
        fun bind(file: File) {
            binding.imageAvatar.loadImage(url = file.absolutePath, scaleType = ImageView.ScaleType.CENTER_CROP)
            binding.buttonPlay.setOnClickListener {
                onClickPlayVideoSavedItemListener.onClickPlay(file, adapterPosition)
            }
            binding.buttonDelete.setOnClickListener {
                // A row that is being removed or rebound has no position; its tap is ignored.
                if (adapterPosition != RecyclerView.NO_POSITION)
                    onClickDeleteVideoSavedItemListener.onClickDelete(file, adapterPosition)
            }
        }
    }

    interface OnClickPlayVideoSavedItemListener {
        fun onClickPlay(file: File, position: Int)
    }

    interface OnClickDeleteVideoSavedItemListener {
        fun onClickDelete(file: File, position: Int)
    }
}
