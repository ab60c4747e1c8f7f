/*
 * Shows one category of editor options at a time (transitions, effects, filters, frames or music)
 * in one RecyclerView. The onClick methods swap the contents of the shared magics list. Each
 * category keeps its own selected index, which stays set while other categories are shown. Those
 * indexes are positions in the category lists, and they match row positions because magics always
 * holds a whole category list starting at row 0. Taps, tracking calls and the getById lookups all
 * move these indexes, and bind reads them to draw the selection.
 */
package com.pelvilia.photoeffects.effectnature.features.editor.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.pelvilia.photoeffects.effectnature.R
import com.pelvilia.photoeffects.effectnature.databinding.EditorMagicItemBinding
import com.pelvilia.photoeffects.effectnature.entities.EffectEntity
import com.pelvilia.photoeffects.effectnature.entities.FilterEntity
import com.pelvilia.photoeffects.effectnature.entities.FrameEntity
import com.pelvilia.photoeffects.effectnature.entities.MagicEntity
import com.pelvilia.photoeffects.effectnature.entities.MusicEntity
import com.pelvilia.photoeffects.effectnature.entities.TransitionEntity
import com.pelvilia.photoeffects.effectnature.utils.loadImage

/**
 * magics is the list that is shown. It is cleared and refilled in place, so a list passed in by
 * the caller is changed too.
 */
class MagicAdapter(
    private val magics: MutableList<MagicEntity> = arrayListOf(),
    private val onClickMagicListener: OnClickMagicListener,
) :
    RecyclerView.Adapter<MagicAdapter.MagicViewHolder>() {
    /**
     * 0 is the index a null tracking call, or a second tap on the selected row, falls back to.
     * Only musicSelectedPosition has a private setter, so the other four can be set from outside.
     */
    var transitionSelectedPosition = 0
    var effectSelectedPosition = 0
    var filterSelectedPosition = 0
    var musicSelectedPosition = 0
        private set
    var frameSelectedPosition = 0
    /**
     * Built once on first use from the entity catalogues. Selected indexes and the getById lookups
     * refer to positions in these lists.
     */
    private val transitions by lazy {
        TransitionEntity.transitions.map {
            MagicEntity(
                magic = it,
                type = MagicEntity.MagicType.TRANSITION
            )
        }
    }

    private val effects by lazy {
        EffectEntity.effects.map { MagicEntity(magic = it, type = MagicEntity.MagicType.EFFECT) }
    }

    private val filters by lazy {
        FilterEntity.getFilters().map { MagicEntity(magic = it, type = MagicEntity.MagicType.FILTER) }
    }

    private val frames by lazy {
        FrameEntity.frames.map { MagicEntity(magic = it, type = MagicEntity.MagicType.FRAME) }
    }

    /**
     * Filled only by setMusic and addMyMusic, not lazily. It stays empty until setMusic is called.
     */
    private val musics = arrayListOf<MagicEntity>()

    /**
     * The parent is passed only for layout params. attachToRoot is false because RecyclerView
     * attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MagicViewHolder {
        return MagicViewHolder(
            EditorMagicItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return magics.size
    }

    override fun onBindViewHolder(holder: MagicViewHolder, position: Int) {
        holder.bind(magics[position])
    }

    /**
     * Selected indexes are not reset, so the choice made earlier in this category is drawn again
     * after the full redraw.
     */
    fun onClickTransitions() {
        magics.clear()
        magics.addAll(transitions)
        notifyDataSetChanged()
    }

    fun onClickEffects() {
        magics.clear()
        magics.addAll(effects)
        notifyDataSetChanged()
    }

    fun onClickFilters() {
        magics.clear()
        magics.addAll(filters)
        notifyDataSetChanged()
    }

    fun onClickFrames() {
        magics.clear()
        magics.addAll(frames)
        notifyDataSetChanged()
    }

    /**
     * Nothing is redrawn here; onClickMusic must be called to show the list. An own-music entry
     * (-2) added earlier is dropped, and musicSelectedPosition is left as it was.
     */
    fun setMusic(musicEntities: List<MusicEntity>) {
        musics.clear()
        // Id -1 is the leading default (no music) entry
        musics.add(0, MagicEntity(MusicEntity(-1, "", "", ""), MagicEntity.MagicType.MUSIC))
        musics.addAll(musicEntities.map { MagicEntity(it, MagicEntity.MagicType.MUSIC) })
    }

    fun addMyMusic(music: MusicEntity, isFromDraft: Boolean = false) {
        // Ids are matched before the copy to -2 below. A track that is already listed is only
        // reselected, its row and the one selected before are redrawn, and the list is left
        // unchanged.
        if (musics.any { it.magic.id == music.id }) {
            notifyItemChanged(musicSelectedPosition)
            musicSelectedPosition = musics.indexOfFirst { it.magic.id ==  music.id }
            notifyItemChanged(musicSelectedPosition)
            return
        }
        // Id -2 marks the user's own music; only one such entry is kept, at the end
        val musicMagic = MagicEntity(music.copy(id = -2), MagicEntity.MagicType.MUSIC)
        // On an empty list lastOrNull gives null, which is not -2, so the entry is appended.
        // Otherwise a second own track overwrites the first at the end.
        if (musics.lastOrNull()?.let { it.magic.id } == -2) {
            musics[musics.size - 1] = musicMagic
        } else {
            musics.add(musicMagic)
        }
        // The own-music entry becomes the selection whether it was appended or replaced.
        musicSelectedPosition = musics.size - 1
        // When restoring a draft, the selection is recorded but the music list is not swapped into
        // view.
        if (isFromDraft.not()) {
            onClickMusic()
        }
    }

    fun onClickMusic() {
        magics.clear()
        magics.addAll(musics)
        notifyDataSetChanged()
    }

    /**
     * Finds the index by id in the full transition list. Only the old and new rows are redrawn,
     * for example old 3 and new 5 redraw rows 3 and 5. If the index is unchanged, nothing is
     * redrawn.
     */
    fun trackingTransition(transition: TransitionEntity?) {
        val oldSelected = transitionSelectedPosition
        transitionSelectedPosition =
            if (transition == null) 0 else transitions.indexOfFirst { it.magic.id == transition.id }
        if (oldSelected == 0 && transitionSelectedPosition == 0 || oldSelected == transitionSelectedPosition) {
            return
        }
        notifyItemChanged(oldSelected)
        notifyItemChanged(transitionSelectedPosition)
    }

    fun trackingEffect(effect: EffectEntity?) {
        val oldSelected = effectSelectedPosition
        effectSelectedPosition =
            if (effect == null) 0 else effects.indexOfFirst { it.magic.id == effect.id }
        if (oldSelected == 0 && effectSelectedPosition == 0 || oldSelected == effectSelectedPosition) {
            return
        }
        notifyItemChanged(oldSelected)
        notifyItemChanged(effectSelectedPosition)
    }

    /**
     * Index 0 counts as no frame, so null is returned instead of frames[0].
     */
    fun getSelectedFrame(): FrameEntity? {
        return if (frameSelectedPosition == 0) null else frames[frameSelectedPosition].magic as FrameEntity
    }

    /**
     * A match also moves frameSelectedPosition, but no row is redrawn. An unknown id returns null
     * and keeps the old selection.
     */
    fun getFrameById(id: Int) : FrameEntity? {
        return frames.find {
            it.magic.id == id
        }?.apply {
            frameSelectedPosition = frames.indexOf(this)
        }?.magic as FrameEntity?
    }

    /**
     * getOrNull returns null for an index outside the list. Unlike frames, index 0 returns
     * filters[0].
     */
    fun getSelectedFilter() = filters.getOrNull(filterSelectedPosition)?.magic as? FilterEntity?

    fun getFilterById(id: Int): FilterEntity? {
        return filters.find {
            it.magic.id == id
        }?.apply {
            filterSelectedPosition = filters.indexOf(this)
        }?.magic as FilterEntity?
    }

    /**
     * A successful lookup also moves musicSelectedPosition. The id -2 finds the own-music entry.
     * Several asset tracks share an id, so the asset path tells them apart.
     */
    fun getMusicById(id: Int, assetsPath: String): MusicEntity? {
        // The cast to MusicEntity holds because this list is filled only with MusicEntity values.
        return musics.find {
            it.magic.id == id && (it.magic as MusicEntity).assetsPath == assetsPath
        }?.apply {
            musicSelectedPosition = musics.indexOf(this)
        }?.magic as MusicEntity?
    }

    inner class MagicViewHolder(private val binding: EditorMagicItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Stroke width used to outline the selected row.
         */
        private val _2dp =
            itemView.context.resources.getDimensionPixelSize(R.dimen._2dp)

        fun bind(magic: MagicEntity) {

            // Default entries show a fixed drawable. All other entries load their thumbnail,
            // center-cropped.
            if (magic.magic.isDefault()) {
                binding.imageView.setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.ic_magic_default
                    )
                )
            } else {
                binding.imageView.loadImage(magic.magic.thumb, scaleType = ImageView.ScaleType.CENTER_CROP)
            }
            // Picks the selected index for this row's type and sets the label visibility. Theme
            // rows get NO_POSITION, so they match only a row that has no adapter position.
            val selectedPosition = when (magic.type) {
                MagicEntity.MagicType.TRANSITION -> {
                    binding.textMyMusic.isVisible = false
                    binding.textThemeMaxImage.isVisible = false
                    transitionSelectedPosition
                }

                MagicEntity.MagicType.EFFECT -> {
                    binding.textMyMusic.isVisible = false
                    binding.textThemeMaxImage.isVisible = false
                    effectSelectedPosition
                }

                MagicEntity.MagicType.FILTER -> {
                    binding.textMyMusic.isVisible = false
                    binding.textThemeMaxImage.isVisible = false
                    filterSelectedPosition
                }

                MagicEntity.MagicType.FRAME -> {
                    binding.textMyMusic.isVisible = false
                    binding.textThemeMaxImage.isVisible = false
                    frameSelectedPosition
                }

                MagicEntity.MagicType.MUSIC -> {
                    // The "my music" label is shown only on the user's own track.
                    binding.textMyMusic.isVisible = magic.magic.id == -2
                    binding.textThemeMaxImage.isVisible = false
                    musicSelectedPosition
                }

                MagicEntity.MagicType.THEME -> RecyclerView.NO_POSITION
            }
            // Example: filterSelectedPosition 2. Row 2 hides the overlay and gets the 2dp stroke.
            // Every other row shows the overlay with no stroke.
            if (selectedPosition != adapterPosition) {
                binding.viewStateSelected.isVisible = true
                binding.layoutRoot.strokeWidth = 0
            } else {
                binding.viewStateSelected.isVisible = false
                binding.layoutRoot.strokeWidth = _2dp
            }
            // A tap toggles the selection. For example, with 3 selected, tapping row 5 sets 5 and
            // redraws rows 3 and 5. Tapping row 5 again falls back to 0 and redraws rows 5 and 0.
            // For themes, previous and current stay 0, so only row 0 is redrawn.
            binding.layoutRoot.setOnClickListener {
                var previous = 0
                var current = 0
                when (magic.type) {
                    MagicEntity.MagicType.TRANSITION -> {
                        previous = transitionSelectedPosition
                        transitionSelectedPosition =
                            if (transitionSelectedPosition != adapterPosition) adapterPosition else 0
                        current = transitionSelectedPosition
                    }

                    MagicEntity.MagicType.EFFECT -> {
                        previous = effectSelectedPosition
                        effectSelectedPosition =
                            if (effectSelectedPosition != adapterPosition) adapterPosition else 0
                        current = effectSelectedPosition
                    }

                    MagicEntity.MagicType.FRAME -> {
                        previous = frameSelectedPosition
                        frameSelectedPosition =
                            if (frameSelectedPosition != adapterPosition) adapterPosition else 0
                        current = frameSelectedPosition
                    }

                    MagicEntity.MagicType.FILTER -> {
                        previous = filterSelectedPosition
                        filterSelectedPosition =
                            if (filterSelectedPosition != adapterPosition) adapterPosition else 0
                        current = filterSelectedPosition
                    }

                    MagicEntity.MagicType.MUSIC -> {
                        previous = musicSelectedPosition
                        musicSelectedPosition =
                            if (musicSelectedPosition != adapterPosition) adapterPosition else 0
                        current = musicSelectedPosition
                    }

                    MagicEntity.MagicType.THEME -> {}
                }
                notifyItemChanged(previous)
                notifyItemChanged(current)
                // Runs after the index update, so the listener already sees the new selection. It
                // is also called when a tap deselects, and it is given the tapped entity and its
                // current adapterPosition.
                onClickMagicListener.onClickMagic(magic.magic, adapterPosition)
            }
        }
    }
}
