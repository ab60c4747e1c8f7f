/*
 * Lists music tracks with their name, artist and duration, filters them by name, and plays the
 * tapped track as a looping preview. swapData fills both the full list and the shown list, and
 * filter rebuilds the shown list from the full one. A tap creates that row's MediaPlayer and moves
 * selectedPosition. The "selection" rebinds that follow start the selected row's player and stop
 * the player of the row that lost the selection. When a holder is recycled, its player is released
 * as well.
 */
package com.pelvilia.photoeffects.effectnature.screens.editor.adapter

import android.graphics.Color
import android.media.MediaPlayer
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.jaygoo.widget.SeekBarUtils
import com.pelvilia.photoeffects.effectnature.R
import com.pelvilia.photoeffects.effectnature.databinding.EditorMusicItemBinding
import com.pelvilia.photoeffects.effectnature.entities.MusicEntity
import com.pelvilia.photoeffects.effectnature.utils.loadImage
import java.io.File
import java.util.Locale

class AlbumMusicAdapter constructor() : RecyclerView.Adapter<AlbumMusicAdapter.AlbumMusicViewHolder>() {

    /**
     * Rows currently shown. Positions, including selectedPosition, index into this list.
     */
    private val musics: MutableList<MusicEntity> = mutableListOf()
    /**
     * The full list from the last swapData call, which filter rebuilds musics from.
     */
    private val unfilteredMusics: MutableList<MusicEntity> = mutableListOf()
    /**
     * Set to -1 when no row is selected.
     */
    private var selectedPosition: Int = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlbumMusicViewHolder {
        return AlbumMusicViewHolder(EditorMusicItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int {
        return musics.size
    }

    override fun onBindViewHolder(holder: AlbumMusicViewHolder, position: Int) {
        holder.bind(musics[position])
    }

    /**
     * Rebinds both the old and the new row so only one row is highlighted and only the selected
     * row's player keeps running. The payload rebinds each row in its own holder, which keeps the
     * player that a tap created.
     */
    fun changeSelectedPosition(newPosition: Int) {
        val oldPosition = selectedPosition
        selectedPosition = newPosition
        if (oldPosition != -1) {
            notifyItemChanged(oldPosition, "selection")
        }
        if (selectedPosition != -1) {
            notifyItemChanged(selectedPosition, "selection")
        }
    }

    fun getSelectedPosition(): Int {
        return this.selectedPosition
    }

    fun filter(text: String) {
        // The selection is cleared first, while the old position still refers to the old list, so
        // that row is rebound and its player is stopped.
        changeSelectedPosition(-1)
        musics.clear()
        if (text.isEmpty()) {
            musics.addAll(unfilteredMusics)
        } else {
            // Case-insensitive substring match on the name. For example, "rain" matches "Summer
            // Rain".
            musics.addAll(unfilteredMusics.filter { it.name!!.lowercase(Locale.getDefault()).contains(text.lowercase(Locale.getDefault())) })
        }
        notifyDataSetChanged()
    }

    fun swapData(list: List<MusicEntity>) {
        musics.clear()
        musics.addAll(list)
        unfilteredMusics.clear()
        unfilteredMusics.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Returns the entry at the selected position in the filtered list, so the result depends on
     * the current filter.
     */
    fun getSelectedMusic(): MusicEntity? {
        return if (selectedPosition == -1) {
            null
        } else {
            musics[selectedPosition]
        }
    }

    /**
     * Stops the player so that a recycled holder does not keep playing its previous track.
     */
    override fun onViewRecycled(holder: AlbumMusicViewHolder) {
        super.onViewRecycled(holder)
        holder.stopPlayer()
    }

    inner class AlbumMusicViewHolder(private val binding: EditorMusicItemBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Stays null until the row is tapped, and is set back to null by stopPlayer.
         */
        var mediaPlayer: MediaPlayer? = null

        fun bind(music: MusicEntity) {
            with(binding) {
                // When the selected row is rebound, its existing player is started only if it is
                // not already playing. Every other row that is rebound releases its player.
                if (selectedPosition == adapterPosition) {
                    layoutRoot.setBackgroundColor(Color.parseColor("#606060"))
                    if (mediaPlayer != null && mediaPlayer?.isPlaying == false) {
                        mediaPlayer?.start()
                    }
                } else {
                    stopPlayer()
                    layoutRoot.setBackgroundColor(layoutRoot.resources.getColor(R.color.black_2D3436))
                }
                // The player is created lazily and kept across taps. Changing the selection then
                // rebinds this row, and that rebind is what starts playback.
                layoutRoot.setOnClickListener {
                    if (mediaPlayer == null) {
                        val uri = Uri.fromFile(File(music.path))
                        mediaPlayer = MediaPlayer.create(itemView.context, uri)
                        mediaPlayer?.isLooping = true
                        mediaPlayer?.setVolume(1.0f, 1.0f)
                    }
                    changeSelectedPosition(adapterPosition)
                }

                with(this.textSong) {
                    text = music.name
                }
                with(this.textArtist) {
                    // Any artist name that contains "unknown", in any case, is shown as "Unknown".
                    text = if (music.artist!!.lowercase(Locale.getDefault()).contains("unknown")) "Unknown" else music.artist
                }
                with(this.textDuration) {
                    val duration = SeekBarUtils.stringForTime(music.duration)
                    // A duration that formats as "00:00" is shown as "00:01".
                    text = if (duration.equals("00:00", ignoreCase = true)) "00:01" else duration
                }

                with(this.imageAvatar) {
                    // Only a placeholder and a scale type are passed here, with no track-specific
                    // image.
                    this.loadImage(
                        placeHolder = R.drawable.ic_edit_music_deactivated,
                        scaleType = ImageView.ScaleType.CENTER_CROP
                    )
                }
            }
        }

        /**
         * Any player the holder has, playing or only prepared, is stopped and released.
         */
        fun stopPlayer() {
            if (mediaPlayer != null) {
                mediaPlayer?.stop()
                mediaPlayer?.release()
                mediaPlayer = null
            }
        }
    }
}
