/*
 * Shows one saved image file per row in a RecyclerView, uses each file's own path as its
 * thumbnail, and forwards taps to OnClickSavedItemListener. Data enters only through swapData,
 * which refills the adapter's private list.
 */
package com.pelvilia.photoeffects.effectnature.screens.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.pelvilia.photoeffects.effectnature.databinding.HomeSavedItemBinding
import com.pelvilia.photoeffects.effectnature.utils.loadImage

import java.io.File

class HomeSavedAdapter(private val onClickSavedItemListener: OnClickSavedItemListener) : RecyclerView.Adapter<HomeSavedAdapter.MySavedViewHolder>() {
    /**
     * This is a private copy of the files, replaced in full by each swapData call.
     */
    private val list: MutableList<File> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MySavedViewHolder {
        val binding = HomeSavedItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MySavedViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: MySavedViewHolder, position: Int) {
        holder.bind(list[position])
    }

    fun swapData(list: List<File>) {
        val notEmpty = this.list.isNotEmpty()
        this.list.clear()
        this.list.addAll(list)
        // Only a swap into an empty list is reported as a range insert of the new items; any other
        // swap invalidates the whole list, including one that shrinks it to zero.
        if (notEmpty) notifyDataSetChanged() else notifyItemRangeInserted(0, list.size)
    }

    inner class MySavedViewHolder(private val binding: HomeSavedItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(file: File) {
            binding.imageAvatar.loadImage(url = file.absolutePath, scaleType = ImageView.ScaleType.CENTER_CROP)
            // The position is taken at click time, so it matches the item's current place rather
            // than where it was when bound.
            binding.layoutRoot.setOnClickListener { onClickSavedItemListener.onClickSavedItem(file, adapterPosition) }
        }
    }

    interface OnClickSavedItemListener {
        fun onClickSavedItem(file: File, position: Int)
    }
}
