/*
 * Shows one preview per draft folder in a RecyclerView and reports taps to the owner through
 * OnClickDraftItemListener. The owner supplies folders with swapData, and DraftViewHolder picks a
 * PNG inside each folder as its thumbnail.
 */
package com.pelvilia.photoeffects.effectnature.screens.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.pelvilia.photoeffects.effectnature.databinding.HomeDraftItemBinding
import com.pelvilia.photoeffects.effectnature.utils.loadImage

import java.io.File

class HomeDraftAdapter(private val onClickDraftItemListener: OnClickDraftItemListener) : RecyclerView.Adapter<HomeDraftAdapter.DraftViewHolder>() {
    /**
     * The adapter keeps its own copy of the folders, and swapData replaces its contents, so later
     * changes to the caller's list do not reach it.
     */
    private val list: MutableList<File> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DraftViewHolder {
        val binding = HomeDraftItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DraftViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: DraftViewHolder, position: Int) {
        holder.bind(list[position])
    }

    fun swapData(list: List<File>) {
        val notEmpty = this.list.isNotEmpty()
        this.list.clear()
        this.list.addAll(list)
        // Filling an empty list is reported as an insert of every new item, while any later swap
        // redraws the whole list.
        if (notEmpty) notifyDataSetChanged() else notifyItemRangeInserted(0, list.size)
    }

    inner class DraftViewHolder(private val binding: HomeDraftItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(folder: File) {
            // listFiles returns null when the folder cannot be listed, and its order is
            // unspecified, so with several PNGs the one shown may vary; with no match the URL
            // falls back to an empty string.
            val firstFile = folder.listFiles()?.find { it.absolutePath.endsWith(".png") }
            binding.imageAvatar.loadImage(url = firstFile?.absolutePath ?: "", scaleType = ImageView.ScaleType.CENTER_CROP)
            // adapterPosition is read when the tap happens, not at bind time.
            binding.layoutRoot.setOnClickListener { onClickDraftItemListener.onClickDraftItem(folder, adapterPosition) }
        }
    }

    interface OnClickDraftItemListener {
        fun onClickDraftItem(folder: File, position: Int)
    }
}
