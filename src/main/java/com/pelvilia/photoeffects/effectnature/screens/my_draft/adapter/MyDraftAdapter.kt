/*
 * Shows draft folders as RecyclerView rows, each with a cover image and edit and delete buttons. A
 * click passes the row's folder and current adapter position to one of the two listeners given at
 * construction. The adapter owns its list of folders. swapData replaces the whole list, and
 * deleteDraft removes one folder from disk and then its row.
 */
package com.pelvilia.photoeffects.effectnature.screens.my_draft.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.pelvilia.photoeffects.effectnature.databinding.MyDraftItemBinding
import com.pelvilia.photoeffects.effectnature.utils.loadImage
import java.io.File
import kotlin.io.deleteRecursively

class MyDraftAdapter(
    private val onClickEditVideoSavedItemListener: OnClickEditVideoSavedItemListener,
    private val onClickDeleteVideoSavedItemListener: OnClickDeleteVideoSavedItemListener
) : RecyclerView.Adapter<MyDraftAdapter.DraftViewHolder>() {

    private val list = mutableListOf<File>()

    interface OnClickEditVideoSavedItemListener {
        fun onClickEdit(folder: File, position: Int)
    }

    interface OnClickDeleteVideoSavedItemListener {
        fun onClickDelete(folder: File, position: Int)
    }

    inner class DraftViewHolder(private val binding: MyDraftItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(folder: File) {
            // The first .png inside the draft folder is used as its cover
            val coverImage =
                folder.listFiles()?.firstOrNull { it.absolutePath.endsWith(".png") }

            // If the folder holds no .png, or listFiles returns null because the path is not a
            // readable directory, the loader gets an empty string.
            binding.imageAvatar.loadImage(
                url = coverImage?.absolutePath ?: "",
                scaleType = ImageView.ScaleType.CENTER_CROP
            )

            binding.buttonEdit.setOnClickListener {
                // The position is read at click time, not bind time, so it follows later inserts
                // and removals. It is NO_POSITION (-1) while the row is being removed, and
                // deleteDraft ignores that value.
                onClickEditVideoSavedItemListener.onClickEdit(folder, adapterPosition)
            }

            binding.buttonDelete.setOnClickListener {
                onClickDeleteVideoSavedItemListener.onClickDelete(folder, adapterPosition)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DraftViewHolder {
        return DraftViewHolder(
            MyDraftItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: DraftViewHolder, position: Int) {
        holder.bind(list[position])
    }

    fun swapData(list: List<File>) {
        val currentList = this.list
        // Emptiness is read before clearing. Going from 0 to 5 folders gives
        // notifyItemRangeInserted(0, 5); replacing a non-empty list triggers a full refresh
        // instead.
        val isEmptyList = currentList.isEmpty()
        currentList.clear()
        currentList.addAll(list)
        if (isEmptyList) {
            notifyItemRangeInserted(0, list.size)
        } else {
            notifyDataSetChanged()
        }
    }

    fun deleteDraft(position: Int) {
        // Skips NO_POSITION. A position past the end makes list access throw
        // IndexOutOfBoundsException, which the catch below logs.
        if (position > -1) {
            try {
                // The folder is deleted from disk before the row goes, so if deletion fails or
                // throws, the list and the view stay unchanged.
                if (!this.list[position].deleteRecursively()) return
                this.list.removeAt(position)
                // Only the removed row is reported, so the rows below it shift without a full
                // rebind.
                notifyItemRemoved(position)
            } catch (e: Exception) {
                Log.e(this::class.java.simpleName, "deleteDraft: ", e)
            }
        }
    }
}
