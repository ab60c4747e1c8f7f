/*
 * Edits a saved slideshow session and previews it as a playlist of one clip per image, with the
 * chosen song looping underneath. Taps in the magic panels change the session: a transition or
 * effect sets the picked image's media, while a filter, frame or song applies to the whole
 * session. Per-image edits run FFmpeg commands in lifecycle coroutines behind an overlay, store
 * the new clip path on the media and rebuild the playlist. The session must be read from the
 * intent before anything else, since the lazy folder path, the adapters and the music range all
 * read it. Music is released and recreated around the cutter dialog, the crop screen and pauses.
 * Each stop writes the session as a draft unless export finished.
 */
package com.pelvilia.photoeffects.effectnature.screens.editor

import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.MediaController
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.arthenica.mobileffmpeg.Config.RETURN_CODE_SUCCESS
import com.brightcove.player.event.EventType
import com.brightcove.player.model.DeliveryType
import com.brightcove.player.model.Video
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdCallback
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.jaygoo.widget.SeekBarUtils
import com.pelvilia.photoeffects.effectnature.R
import com.pelvilia.photoeffects.effectnature.databinding.EditorActivityBinding
import com.pelvilia.photoeffects.effectnature.databinding.EditorMusicCutterDialogBinding
import com.pelvilia.photoeffects.effectnature.databinding.EditorMusicDialogBinding
import com.pelvilia.photoeffects.effectnature.databinding.SelectTypeExportDialogBinding
import com.pelvilia.photoeffects.effectnature.entities.EffectEntity
import com.pelvilia.photoeffects.effectnature.entities.FilterEntity
import com.pelvilia.photoeffects.effectnature.entities.FrameEntity
import com.pelvilia.photoeffects.effectnature.entities.Magic
import com.pelvilia.photoeffects.effectnature.entities.MediaEntity
import com.pelvilia.photoeffects.effectnature.entities.MusicEntity
import com.pelvilia.photoeffects.effectnature.entities.SessionEntity
import com.pelvilia.photoeffects.effectnature.entities.TransitionEntity
import com.pelvilia.photoeffects.effectnature.features.editor.adapter.MagicAdapter
import com.pelvilia.photoeffects.effectnature.features.editor.adapter.OnClickMagicListener
import com.pelvilia.photoeffects.effectnature.screens.base.BaseActivity
import com.pelvilia.photoeffects.effectnature.screens.editor.adapter.AlbumMusicAdapter
import com.pelvilia.photoeffects.effectnature.screens.editor.adapter.ImageSelectedAdapter
import com.pelvilia.photoeffects.effectnature.screens.editor.adapter.OnSelectedImageListener
import com.pelvilia.photoeffects.effectnature.utils.PrefUtils
import com.pelvilia.photoeffects.effectnature.utils.blur
import com.pelvilia.photoeffects.effectnature.utils.createBottomSheetMaterialDialog
import com.pelvilia.photoeffects.effectnature.utils.createMaterialDialog
import com.pelvilia.photoeffects.effectnature.utils.ffmpeg.FFmpegCommandGenerator
import com.pelvilia.photoeffects.effectnature.utils.ffmpeg.ffmpegExecuteIO
import com.pelvilia.photoeffects.effectnature.utils.getEditorFolderPath
import com.pelvilia.photoeffects.effectnature.utils.getFileFromAssets
import com.pelvilia.photoeffects.effectnature.utils.loadImage
import com.pelvilia.photoeffects.effectnature.utils.navigateDragDropActivity
import com.pelvilia.photoeffects.effectnature.utils.navigateExportActivity
import com.pelvilia.photoeffects.effectnature.utils.navigateUCropActivity
import com.pelvilia.photoeffects.effectnature.utils.overlay
import com.pelvilia.photoeffects.effectnature.utils.saveToFile
import com.pelvilia.photoeffects.effectnature.utils.scaleBitmap
import com.pelvilia.photoeffects.effectnature.utils.tryDeleteFile
import com.yalantis.ucrop.UCrop
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.round

/**
 * Receives taps from the magic panels through OnClickMagicListener and picks in the image strip
 * through OnSelectedImageListener; both are handled by reading the adapters' selected positions.
 */
class EditorActivity : BaseActivity<EditorActivityBinding>(), OnClickMagicListener, OnSelectedImageListener {

    companion object {
        /**
         * Key for the session parcel, both in the launching intent and in the DragDrop result
         * handled in onActivityResult.
         */
        const val EXTRA_SESSION = "EXTRA_SESSION"
        /**
         * Request codes matched in onActivityResult; only results with RESULT_OK are acted on.
         */
        internal const val REQUEST_DRAG_DROP = 2393
        internal const val REQUEST_EXPORT = 9323
        /**
         * Length in milliseconds of every slide animation run by the slide helpers.
         */
        internal const val SLIDE_DURATION = 300L
    }

    /**
     * Read from the intent in onCreate and replaced when DragDrop returns a reordered session;
     * panels, export and the draft all read this object.
     */
    lateinit var session: SessionEntity
        private set
    /**
     * Evaluated once on first use, so a session replaced later keeps writing clips into the folder
     * of the first session's created time.
     */
    private val myParentFolderPath: String by lazy { getEditorFolderPath(session.createdTime) }

    /**
     * Created in onCreate and public so that the editor's listener classes can reach the adapters.
     */
    lateinit var imageSelectedAdapter: ImageSelectedAdapter
    lateinit var magicAdapter: MagicAdapter
    private val albumMusicAdapter = AlbumMusicAdapter()

    /**
     * Bound to the layout in onCreate; setCustomTitle writes it.
     */
    private val title = MutableLiveData<String>()
    val titleMusicLiveData = MutableLiveData<String>()
    /**
     * True while FFmpeg renders, so the layout can show its overlay during the work.
     */
    private val isVisibleOverlay = MutableLiveData(false)
    /**
     * Lazy because resources cannot be read before the activity is attached.
     */
    val pleaseSelectOneSong: String by lazy { getString(R.string.please_select_one_song) }
    /**
     * Set only by selectMusic and restoreMagicSelection; null means no song, and playMusic then
     * plays nothing.
     */
    var selectedMusic: MusicEntity? = null
        private set

    /**
     * Replaced by each loadRewardedVideoAd call, so a new instance exists after every close.
     */
    lateinit var rewardedVideoAd: RewardedAd

    /**
     * HD export starts once the rewarded ad closes after its reward was earned; a new ad is then
     * loaded, since a rewarded ad shows only once.
     */
    val adCallback: RewardedAdCallback = object : RewardedAdCallback() {
        // Cleared on every close, so one earned reward allows exactly one HD export.
        private var isRewarded = false

        override fun onUserEarnedReward(reward: RewardItem) {
            isRewarded = true
        }

        override fun onRewardedAdClosed() {
            if (isRewarded) navigateExportActivity(session, true)
            isRewarded = false
            loadRewardedVideoAd()
        }
    }

    /**
     * Inflated again each time the cutter dialog opens; the confirm listener reads the range bar
     * of the open dialog through it.
     */
    lateinit var musicCutterDialogBinding: EditorMusicCutterDialogBinding
    /**
     * Separate from the preview player; it exists only while the cutter dialog is open and is
     * released on dismiss and in onDestroy.
     */
    var mediaPlayerSoundForCutter: MediaPlayer? = null
    /**
     * Bound to the main looper, so the cutter runnable runs on the UI thread where the players and
     * views live.
     */
    val myHandler = Handler(Looper.getMainLooper())
    /**
     * Posted when the cutter opens, reposted after each thumb drag, and removed on dismiss and in
     * onDestroy.
     */
    val runnableMusicCutter: Runnable = MusicCutterRunnable(this)

    /**
     * The cut range of the chosen song in milliseconds, kept in the session so that export and a
     * reopened draft use it.
     */
    var musicStartTime: Float
        get() = session.musicStartTime ?: 0f
        set(value) {
            session.musicStartTime = value
        }
    /**
     * A stored end of 0 is read by the cutter dialog as the song's full length.
     */
    var musicEndTime: Float
        get() = session.musicEndTime ?: 0f
        set(value) {
            session.musicEndTime = value
        }

    /**
     * The preview's looping song; playMusic recreates it and releaseMusic clears it, so at most
     * one exists.
     */
    private var mediaPlayerSound: MediaPlayer? = null
    /**
     * Flipped by the start and end callbacks of each FFmpeg run and reported to the base class
     * through isFFmpegRunning.
     */
    private var ffmpegRunning = false
    /**
     * Remembers which image was sent to the crop screen, because its result arrives later in
     * onActivityResult.
     */
    private var cropPosition = 0
    /** Set once Export saved the video and deleted the draft folder, so no draft is written again. */
    private var isExportSaved = false

    /**
     * Built once and reused by every opening of the device-music dialog.
     */
    private val albumMusicDialogBinding: EditorMusicDialogBinding by lazy {
        EditorMusicDialogBinding.inflate(layoutInflater).apply {
            listMusics.layoutManager = LinearLayoutManager(this@EditorActivity)
            // Filters the list again on each change of the search text.
            editSearch.doAfterTextChanged { albumMusicAdapter.filter(it.toString()) }
            buttonClose.setOnClickListener { albumMusicDialog.dismiss() }
            // Without a selection, Add only closes the dialog.
            buttonAdd.setOnClickListener {
                albumMusicAdapter.getSelectedMusic()?.let { music ->
                    magicAdapter.addMyMusic(music)
                    // the adapter lists the picked track as the own-music entry, id -2
                    selectMusic(music.copy(id = -2))
                }
                albumMusicDialog.dismiss()
            }
        }
    }
    /**
     * Created lazily on first show and bound to the activity's lifecycle.
     */
    private val albumMusicDialog: MaterialDialog by lazy {
        createBottomSheetMaterialDialog {
            customView(view = albumMusicDialogBinding.root, noVerticalPadding = true)
            lifecycleOwner(this@EditorActivity)
            // the rows are recycled, which stops the one playing, and the next opening starts unselected
            onDismiss {
                albumMusicAdapter.changeSelectedPosition(-1)
                albumMusicDialogBinding.listMusics.adapter = null
            }
        }
    }

    override fun getLayoutResource() = R.layout.editor_activity

    /**
     * The base class asks this to learn whether an FFmpeg command is still running.
     */
    override fun isFFmpegRunning() = ffmpegRunning

    override fun onCreate(savedInstanceState: Bundle?) {
        // Throws when the launching intent has no session, since every later step needs it.
        session = intent.getParcelableExtra(EXTRA_SESSION)!!
        // a draft may be opened after another ratio was chosen, and the sizes are process-wide
        session.restoreRatioMode()
        super.onCreate(savedInstanceState)

        dataBinding.title = title
        dataBinding.titleMusic = titleMusicLiveData
        dataBinding.isVisibleOverlay = isVisibleOverlay
        setCustomTitle(R.string.edit)

        dataBinding.adView.loadAd(AdRequest.Builder().build())
        loadRewardedVideoAd()

        // The adapter gets its own copy of the media list; after a reorder, swapData gives it the
        // new list.
        imageSelectedAdapter = ImageSelectedAdapter(session.mediaList.toMutableList(), this)
        magicAdapter = MagicAdapter(onClickMagicListener = this)
        // Each bundled asset track is cast to MusicEntity before the panel gets it.
        magicAdapter.setMusic(MusicEntity.getAssetsMusics().map { it as MusicEntity })
        // Must run before the title line below, because it restores selectedMusic from the
        // session.
        restoreMagicSelection()
        titleMusicLiveData.value = selectedMusic?.name ?: pleaseSelectOneSong

        dataBinding.apply {
            listImage.layoutManager = LinearLayoutManager(this@EditorActivity, RecyclerView.HORIZONTAL, false)
            listImage.adapter = imageSelectedAdapter
            listMagic.layoutManager = LinearLayoutManager(this@EditorActivity, RecyclerView.HORIZONTAL, false)
            listMagic.adapter = magicAdapter
            menuLayout.onClickMenuItemListener = EditorMenuItemClickListener(this, this@EditorActivity)
            layoutTransition.setOnClickListener(EditorTransitionClickListener(this, this@EditorActivity))
            layoutEffect.setOnClickListener(EditorEffectClickListener(this, this@EditorActivity))
            layoutOk.setOnClickListener(EditorBackClickListener(this, this@EditorActivity))
            layoutCrop.setOnClickListener { cropSelectedImage() }
            layoutOrder.setOnClickListener { navigateDragDropActivity(session) }
            buttonClose.setOnClickListener { onBackPressed() }
            buttonDownload.setOnClickListener { showSelectTypeExportDialog() }
            buttonAlbumMusic.setOnClickListener { showAlbumMusicDialog() }
            buttonEditMusic.setOnClickListener { showMusicCutterDialog() }
            // the bar shows where the preview is; the playlist has no seeking across its clips
            seekBar.isEnabled = false
        }
        // the Edit tab is the first one shown, and it lets an image be picked
        imageSelectedAdapter.enableSelectItem()
        // Overlays come first, then the video view's listeners, then the playlist, and the song
        // starts last.
        showFrameAndFilter()
        initVideoView()
        reInitData4VideoView()
        playMusic()
    }

    /** Music released for the transition or effect panel stays off until the panel is left. */
    override fun onResume() {
        super.onResume()
        // Restarts both players that onPause paused; a null preview player stays silent.
        dataBinding.videoView.start()
        mediaPlayerSound?.start()
    }

    override fun onPause() {
        // Pauses before super so video and music stop at once when the screen leaves the front.
        pauseVideo()
        super.onPause()
    }

    /**
     * Leaving the editor keeps the project as a draft: the session JSON goes under its created
     * time, the name of its folder, which Home and My Drafts list and reopen.
     */
    override fun onStop() {
        super.onStop()
        if (!isExportSaved) {
            // Written on every stop, so the saved draft is the state at the last time the screen
            // left view.
            PrefUtils.put(session.createdTime.toString(), sessionAdapter.toJson(session))
        }
    }

    override fun onDestroy() {
        // Releases both players and stops the cutter runnable, so nothing keeps playing after the
        // screen is gone.
        releaseMusic()
        myHandler.removeCallbacks(runnableMusicCutter)
        mediaPlayerSoundForCutter?.release()
        mediaPlayerSoundForCutter = null
        // Clears the playlist before stopping playback.
        dataBinding.videoView.clear()
        dataBinding.videoView.stopPlayback()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results of any request change nothing.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            // Only the crop result's intent is needed; the image is the one remembered in
            // cropPosition.
            UCrop.REQUEST_CROP -> data?.let { onImageCropped(it) }
            // DragDrop in edit mode answers with the reordered session
            REQUEST_DRAG_DROP -> data?.getParcelableExtra<SessionEntity>(EXTRA_SESSION)?.let {
                // The adapter gets the new order, and the folder path keeps its first value.
                session = it
                imageSelectedAdapter.swapData(session.mediaList)
                // a transition into the next image is made again with the new next image
                renderEditedVideos(session.mediaList.filter { media -> media.transition?.needTwoImage == true })
            }
            // Export saved the video and deleted the draft folder: the project is done
            REQUEST_EXPORT -> {
                isExportSaved = true
                finish()
            }
        }
    }

    fun setCustomTitle(@StringRes titleRes: Int) {
        title.value = getString(titleRes)
    }

    override fun onSelectedImage(position: Int) {
        // the panels show the choices of the picked image, or the defaults when none is picked
        val media = session.mediaList.getOrNull(imageSelectedAdapter.selectedPosition)
        magicAdapter.trackingTransition(media?.transition)
        magicAdapter.trackingEffect(media?.effect)
    }

    /**
     * A tap on the row that was already chosen clears the choice, so the adapter's position tells
     * whether the tapped item was chosen or cleared.
     */
    override fun onClickMagic(magic: Magic, magicPosition: Int) {
        // A default row always gives null. For example, if a transition at panel position 3 is
        // tapped and the adapter then reports 3 as selected, that transition is chosen; if it
        // reports another position, the choice is cleared.
        when (magic) {
            is TransitionEntity -> {
                val chosen = if (magicAdapter.transitionSelectedPosition == magicPosition && !magic.isDefault()) magic else null
                // The panel position is kept in the session so that restoreMagicSelection shows
                // the same row when the draft reopens.
                session.transitionSelectedPosition = magicAdapter.transitionSelectedPosition
                // a clip is made from its image by one command: a transition replaces an effect
                editSelectedMedia { it.transition = chosen; it.effect = null }
            }
            is EffectEntity -> {
                val chosen = if (magicAdapter.effectSelectedPosition == magicPosition && !magic.isDefault()) magic else null
                session.effectSelectedPosition = magicAdapter.effectSelectedPosition
                editSelectedMedia { it.effect = chosen; it.transition = null }
            }
            is FilterEntity -> {
                // Filter and frame belong to the session, not to an image, so no clip is rendered;
                // only the overlay images change.
                session.filter = if (magicAdapter.filterSelectedPosition == magicPosition && !magic.isDefault()) magic else null
                session.filterSelectedPosition = magicAdapter.filterSelectedPosition
                showFrameAndFilter()
            }
            is FrameEntity -> {
                session.frame = if (magicAdapter.frameSelectedPosition == magicPosition && !magic.isDefault()) magic else null
                session.frameSelectedPosition = magicAdapter.frameSelectedPosition
                showFrameAndFilter()
            }
            is MusicEntity -> selectMusic(if (magicAdapter.musicSelectedPosition == magicPosition && !magic.isDefault()) magic else null)
        }
    }

    /**
     * Puts the song in the session with its whole length as the cut range. Export reads the song
     * from a file, so an asset track is first copied out of the assets.
     */
    private fun selectMusic(music: MusicEntity?) {
        // The asset is copied out each time the song is picked; if the copy fails, path becomes
        // empty.
        music?.run {
            if (assetsPath.isNotEmpty()) path = getFileFromAssets(assetsPath)?.absolutePath ?: ""
            // When the length is unknown it is measured with a throwaway player; create returns
            // null for an unplayable file, and duration then stays 0.
            if (duration == 0L) {
                MediaPlayer.create(this@EditorActivity, Uri.fromFile(File(path)))?.let {
                    duration = it.duration.toLong()
                    it.release()
                }
            }
        }
        // Each pick resets the cut range to the whole song: a 180000 ms song gets start 0 and end
        // 180000.
        selectedMusic = music
        session.music = music
        session.musicDuration = music?.duration?.toFloat()
        musicStartTime = 0f
        musicEndTime = music?.duration?.toFloat() ?: 0f
        titleMusicLiveData.value = music?.name ?: pleaseSelectOneSong
        // Restarts the preview with the new song, or only releases the old one when the song is
        // null.
        playMusic()
    }

    /**
     * Copies the saved panel positions back into the adapter and rebuilds the saved song's panel
     * entry: id -2 is re-added as the own track, and any other id is looked up among the listed
     * tracks.
     */
    private fun restoreMagicSelection() {
        magicAdapter.transitionSelectedPosition = session.transitionSelectedPosition
        magicAdapter.effectSelectedPosition = session.effectSelectedPosition
        magicAdapter.filterSelectedPosition = session.filterSelectedPosition
        magicAdapter.frameSelectedPosition = session.frameSelectedPosition
        session.music?.let { music ->
            if (music.id == -2) magicAdapter.addMyMusic(music, true) else magicAdapter.getMusicById(music.id, music.assetsPath)
            // the cache copy of an asset track may have been cleared since
            if (music.assetsPath.isNotEmpty()) music.path = getFileFromAssets(music.assetsPath)?.absolutePath ?: ""
            // Setting only the field keeps the saved cut range; selectMusic would reset it to the
            // full length.
            selectedMusic = music
        }
    }

    /** The change goes to the picked image, or to every image when none is picked. */
    private fun editSelectedMedia(change: (MediaEntity) -> Unit) {
        // NO_POSITION gives null here, so for example with five images and none picked, all five
        // are changed and rendered in turn.
        val selected = session.mediaList.getOrNull(imageSelectedAdapter.selectedPosition)
        val medias = if (selected != null) listOf(selected) else session.mediaList
        // The change mutates the media objects of the session list in place, so the session holds
        // the new choice at once.
        medias.forEach(change)
        renderEditedVideos(medias)
    }

    private fun renderEditedVideos(medias: List<MediaEntity>) {
        // Runs in the activity's lifecycle scope, so it stops when the activity is destroyed.
        lifecycleScope.launch {
            isVisibleOverlay.value = true
            // Renders one media at a time, and reloads the playlist only once all of them have
            // finished.
            medias.forEach { renderEditedVideo(it) }
            isVisibleOverlay.value = false
            reInitData4VideoView()
        }
    }

    /**
     * Makes the clip of the media's transition or effect; without either, or when the command
     * cannot be made, the clip made from the image alone plays.
     */
    private suspend fun renderEditedVideo(media: MediaEntity) {
        // This runs before the early return, so it also happens when the media has neither a
        // transition nor an effect.
        media.deleteVideoEdited()
        val transition = media.transition
        val effect = media.effect
        // The output goes into this session's folder, named by the media.
        val resultPath = media.getVideoEditedName(myParentFolderPath)
        // A failure while building the command is logged, and the media keeps no edited path.
        val cmd = try {
            // When both are set, the transition wins.
            when {
                transition != null -> FFmpegCommandGenerator.getTransitionCmd(
                    media.imageCroppedPath,
                    getFileFromAssets(transition.effect)?.absolutePath ?: "",
                    // the transition leads to the next image; the last image leads to itself
                    (session.mediaList.getOrNull(session.mediaList.indexOf(media) + 1) ?: media).imageCroppedPath,
                    resultPath,
                    transition.id
                )
                effect != null -> FFmpegCommandGenerator.getAddEffectToImageCmd(
                    media.imageCroppedPath,
                    getFileFromAssets(effect.path)?.absolutePath ?: "",
                    resultPath,
                    effect.keepRatio
                )
                else -> return
            }
        } catch (e: Throwable) {
            Log.e(javaClass.simpleName, "renderEditedVideo: ", e)
            return
        }
        // The edited path is set only on success; after any other return code, the preview keeps
        // the plain clip.
        if (ffmpegExecuteIO(cmd, { ffmpegRunning = true }, { ffmpegRunning = false }) == RETURN_CODE_SUCCESS) {
            media.videoEditedPath = resultPath
        }
    }

    private fun showFrameAndFilter() {
        // Null clears the overlay, so removing a filter or frame also removes its image from the
        // preview.
        session.filter?.let { dataBinding.imageFilter.loadImage(it.path) } ?: dataBinding.imageFilter.setImageDrawable(null)
        session.frame?.let { dataBinding.imageFrame.loadImage(it.thumb) } ?: dataBinding.imageFrame.setImageDrawable(null)
    }

    private fun cropSelectedImage() {
        // With no image picked, the first image is cropped; an empty list returns on the next
        // line.
        cropPosition = imageSelectedAdapter.selectedPosition.takeIf { it != RecyclerView.NO_POSITION } ?: 0
        val media = session.mediaList.getOrNull(cropPosition) ?: return
        // Paused before the crop screen opens, so the preview and music do not play behind it.
        pauseVideo()
        navigateUCropActivity(media.imageRealPath, media.imageCroppedPath)
    }

    /**
     * UCrop wrote the crop over the image's cropped file; it is fitted into the output frame and
     * its clips are made again from it.
     */
    private fun onImageCropped(data: Intent) {
        // A list shortened since the crop started gives null, and the result is then dropped.
        val media = session.mediaList.getOrNull(cropPosition) ?: return
        // The overlay stays up until the fitted image exists and its plain clip is made.
        lifecycleScope.launch {
            isVisibleOverlay.value = true
            data.getNewPathAfterUseUCrop(media)
            // A new timestamped name keeps the old clip until the new one succeeds; only then is
            // the old one deleted.
            val videoPath = "$myParentFolderPath/${media.createdTime}_vid_original_${System.currentTimeMillis()}.mp4"
            val cmd = try {
                FFmpegCommandGenerator.getDragAndDropScreenCmd(media.imageCroppedPath, videoPath, FFmpegCommandGenerator.scale, 0)
            } catch (e: Throwable) {
                Log.e(javaClass.simpleName, "onImageCropped: ", e)
                null
            }
            // If the command cannot be built or fails, the media keeps its earlier plain clip.
            if (cmd != null && ffmpegExecuteIO(cmd, { ffmpegRunning = true }, { ffmpegRunning = false }) == RETURN_CODE_SUCCESS) {
                tryDeleteFile(media.videoRealPath)
                media.videoRealPath = videoPath
            }
            // the image before it may lead into this image
            val previous = session.mediaList.getOrNull(cropPosition - 1)?.takeIf { it.transition?.needTwoImage == true }
            // For example, cropping image 2 re-renders image 1 only if its transition needs two
            // images, then image 2.
            renderEditedVideos(listOfNotNull(previous, media))
        }
    }

    private fun showSelectTypeExportDialog() {
        // A new binding and dialog are built on each opening, so no state carries over between
        // exports.
        val binding = SelectTypeExportDialogBinding.inflate(layoutInflater)
        val dialog = createMaterialDialog {
            customView(view = binding.root)
            lifecycleOwner(this@EditorActivity)
        }
        val callback = SelectTypeExportDialogCallback(this)
        binding.buttonCreate.setOnClickListener(ExportTypeClickListener(binding, dialog, callback))
        binding.buttonCancel.setOnClickListener(MaterialDialogDismissListener(dialog, callback))
        dialog.show()
    }

    private fun loadRewardedVideoAd() {
        // A new ad object is needed for each showing; load results reach RewardAdLoadCallback,
        // which only logs them.
        rewardedVideoAd = RewardedAd(this, getString(R.string.ads_reward))
        rewardedVideoAd.loadAd(AdRequest.Builder().build(), RewardAdLoadCallback())
    }

    /** The device's songs are read each time, so songs added meanwhile are listed. */
    private fun showAlbumMusicDialog() {
        // The query runs on IO; the adapter is attached only after the data arrives, because
        // dismissing the dialog detached it.
        lifecycleScope.launch {
            albumMusicAdapter.swapData(loadDeviceMusics())
            albumMusicDialogBinding.listMusics.adapter = albumMusicAdapter
            albumMusicDialog.show()
        }
    }

    private suspend fun loadDeviceMusics(): List<MusicEntity> = withContext(Dispatchers.IO) {
        // The selection IS_MUSIC != "0" keeps only rows flagged as music, sorted by title; use
        // closes the cursor, and a null cursor gives an empty list.
        contentResolver.query(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
            arrayOf(
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.DURATION
            ),
            "${MediaStore.Audio.Media.IS_MUSIC} != ?",
            arrayOf("0"),
            MediaStore.Audio.Media.TITLE
        )?.use { cursor ->
            generateSequence(CursorNextLambda(cursor))
                .mapIndexedNotNull(MusicEntityMapper(MusicEntity.getAssetsMusics().size))
                .toList()
        } ?: emptyList()
    }

    /**
     * The cutter plays the range between its two thumbs over and over; OK keeps the range in the
     * session, and the preview music restarts from it.
     */
    private fun showMusicCutterDialog() {
        // Opens only when a song is chosen.
        val music = selectedMusic ?: return
        // Stops the preview song so only the cutter's player is heard.
        releaseMusic()
        musicCutterDialogBinding = EditorMusicCutterDialogBinding.inflate(layoutInflater)
        val dialog = createMaterialDialog {
            customView(view = musicCutterDialogBinding.root)
            // Outside taps do not close it, so only Cancel or OK end the dialog.
            cancelOnTouchOutside(false)
            lifecycleOwner(this@EditorActivity)
        }
        val scope = MusicCutterDialogScope(this)
        with(musicCutterDialogBinding) {
            textTitleMusic.text = music.name
            // The bar spans the whole song in milliseconds; a 200000 ms song with no saved end
            // shows thumbs at 0 and 200000.
            rangeBar.setRange(0f, music.duration.toFloat())
            rangeBar.setProgress(musicStartTime, if (musicEndTime > 0f) musicEndTime else music.duration.toFloat())
            rangeBar.setOnRangeChangedListener(MusicCutterRangeListener(dialog, scope))
            layoutCancel.setOnClickListener(MusicCutterDismissListener(dialog, scope))
            layoutOk.setOnClickListener(MusicCutterConfirmListener(dialog, scope))
        }
        // create returns null for an unplayable file, and the dialog then opens silent.
        mediaPlayerSoundForCutter = MediaPlayer.create(this, Uri.fromFile(File(music.path)))?.apply { start() }
        myHandler.post(runnableMusicCutter)
        // Every way of closing ends here: the runnable stops, the cutter player is freed and the
        // preview restarts from the kept start.
        dialog.onDismiss {
            myHandler.removeCallbacks(runnableMusicCutter)
            mediaPlayerSoundForCutter?.release()
            mediaPlayerSoundForCutter = null
            playMusic()
        }
        dialog.show()
    }

    /** Plays the chosen song from the start of its cut range, in a loop. */
    fun playMusic() {
        // Releases first, so repeated calls never leave two songs playing.
        releaseMusic()
        val music = selectedMusic ?: return
        mediaPlayerSound = MediaPlayer.create(this, Uri.fromFile(File(music.path)))?.apply {
            isLooping = true
            // The player starts at the cut start.
            seekTo(musicStartTime.toInt())
            start()
        }
    }

    fun releaseMusic() {
        mediaPlayerSound?.release()
        mediaPlayerSound = null
    }

    fun pauseVideo() {
        // The guard keeps pause from being called when the view cannot pause.
        if (dataBinding.videoView.canPause()) dataBinding.videoView.pause()
        mediaPlayerSound?.pause()
    }

    private fun initVideoView() {
        dataBinding.videoView.let { videoView ->
            videoView.setMediaController(null as MediaController?)
            videoView.eventEmitter.on(EventType.ANY) { event ->
                when (event.type) {
                    // The still-image event is consumed so its default handling does not run.
                    EventType.SET_VIDEO_STILL -> {
                        event.preventDefault()
                        event.stopPropagation()
                    }
                    // the preview plays the whole slideshow over and over, with its music
                    EventType.COMPLETED -> if (videoView.currentIndex == videoView.list.lastIndex) {
                        reInitData4VideoView()
                        playMusic()
                    }
                }
            }
        }
        // Polls every 100 ms and is suspended while the screen is not resumed.
        lifecycleScope.launchWhenResumed {
            while (true) {
                // Position is the clip index times DURATION_ONE_VIDEO plus the time in the current
                // clip: index 2 at 500 ms gives 2 × DURATION_ONE_VIDEO + 500. An index of -1
                // before loading counts as 0.
                val position = dataBinding.videoView.currentIndex.coerceAtLeast(0) * SessionEntity.DURATION_ONE_VIDEO +
                        dataBinding.videoView.currentPosition
                dataBinding.seekBar.progress = position
                dataBinding.textStart.text = SeekBarUtils.stringForTime(position.toLong())
                delay(100)
            }
        }
    }

    /** Loads the clips of the session, edited ones where made, and plays them from the first. */
    fun reInitData4VideoView() {
        // The bar counts every clip as DURATION_ONE_VIDEO long, so its max is the image count
        // times that.
        val duration = session.mediaList.size * SessionEntity.DURATION_ONE_VIDEO
        dataBinding.seekBar.max = duration
        dataBinding.seekBar.progress = 0
        dataBinding.textStart.text = SeekBarUtils.stringForTime(0)
        dataBinding.textEnd.text = SeekBarUtils.stringForTime(duration.toLong())
        dataBinding.videoView.let { videoView ->
            videoView.stopPlayback()
            videoView.clear()
            session.mediaList.forEach {
                // Each media gives one clip, in session order.
                videoView.add(Video.createVideo(Uri.fromFile(File(it.videoPath)).toString(), DeliveryType.MP4))
            }
            videoView.start()
        }
    }

    /**
     * Each helper slides a view from or to one screen length off its resting place: a start show
     * on a 1080-pixel-wide screen begins at x = -1080 and moves to 0 in 300 ms.
     */
    fun slideStartToShow(view: View) = view.slide(-view.resources.displayMetrics.widthPixels.toFloat(), 0f, true)

    fun slideStartToHide(view: View) = view.slide(-view.resources.displayMetrics.widthPixels.toFloat(), 0f, false)

    fun slideEndToShow(view: View) = view.slide(view.resources.displayMetrics.widthPixels.toFloat(), 0f, true)

    fun slideEndToHide(view: View) = view.slide(view.resources.displayMetrics.widthPixels.toFloat(), 0f, false)

    fun slideBottomToShow(view: View) = view.slide(0f, view.resources.displayMetrics.heightPixels.toFloat(), true)

    fun slideBottomToHide(view: View) = view.slide(0f, view.resources.displayMetrics.heightPixels.toFloat(), false)

    fun slideTopToHide(view: View) = view.slide(0f, -view.resources.displayMetrics.heightPixels.toFloat(), false)

    /**
     * Shows the view sliding in from the offset, or slides it out to the offset and hides it. A
     * slide still running is cancelled first, so the last call wins.
     */
    private fun View.slide(offsetX: Float, offsetY: Float, isShow: Boolean) {
        // A cancelled hide does not run its end action, so a show that interrupts a hide leaves
        // the view visible.
        animate().cancel()
        if (isShow) {
            translationX = offsetX
            translationY = offsetY
            isVisible = true
            animate().translationX(0f).translationY(0f).setDuration(SLIDE_DURATION).start()
        } else if (isVisible) {
            animate().translationX(offsetX).translationY(offsetY).setDuration(SLIDE_DURATION).withEndAction {
                isVisible = false
                // The offset is reset once hidden, so the view rests at its place while invisible.
                translationX = 0f
                translationY = 0f
            }.start()
        }
    }

    /**
     * Each step returns the same cursor moved one row on, so each row must be read before the next
     * step; the lazy sequence does that, and null ends it after the last row.
     */
    private class CursorNextLambda(private val cursor: Cursor) : () -> Cursor? {
        override fun invoke(): Cursor? {
            return if (cursor.moveToNext()) cursor else null
        }
    }

    /**
     * Ids start after the bundled tracks: with 10 asset tracks, the first device row gets id 10.
     * The index counts dropped rows too.
     */
    private class MusicEntityMapper(private val assetsMusicSize: Int) :
        (Int, Cursor) -> MusicEntity? {
        /**
         * Columns are read by position: 0 title, 1 path, 2 artist, 3 duration. Rows with an empty or
         * null path are dropped.
         */
        override fun invoke(index: Int, c: Cursor): MusicEntity? {
            val title = c.getString(0) ?: ""
            val path = c.getString(1) ?: ""
            val artist = c.getString(2) ?: ""
            val duration = c.getLong(3)
            return if (path.isNotEmpty()) {
                MusicEntity(index + assetsMusicSize, title, path, "", artist, duration)
            } else {
                null
            }
        }
    }

    /**
     * Only logs the outcome; showing the ad is left to code that holds rewardedVideoAd.
     */
    class RewardAdLoadCallback : RewardedAdLoadCallback() {
        override fun onRewardedAdFailedToLoad(errorCode: Int) {
            super.onRewardedAdFailedToLoad(errorCode)
            // Code to be executed when the rewarded ad fails to load.
            Log.e("TAG", "onRewardedAdFailedToLoad>>")
        }

        override fun onRewardedAdLoaded() {
            super.onRewardedAdLoaded()
            Log.e("TAG", "onRewardedAdLoaded>>")
            // Code to be executed when the ad finishes loading.
        }
    }

    /**
     * Closing runs the dismiss handler of showMusicCutterDialog, which restarts the preview with
     * the range unchanged.
     */
    private class MusicCutterDismissListener(
        private val dialog: MaterialDialog,
        private val owner: MusicCutterDialogScope
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            dialog.dismiss()
        }
    }

    /**
     * The range is stored before dismissing, because the dismiss handler restarts the preview from
     * the new start.
     */
    private class MusicCutterConfirmListener(
        private val dialog: MaterialDialog,
        private val owner: MusicCutterDialogScope
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            val rangeBar = owner.activity.musicCutterDialogBinding.rangeBar
            // Index 0 is the left thumb and index 1 the right one, both in milliseconds.
            val values = rangeBar.rangeSeekBarState
            owner.activity.musicStartTime = values[0].value
            owner.activity.musicEndTime = values[1].value
            dialog.dismiss()
        }
    }

    /**
     * Fits the crop inside the output frame and fills the rest with a blurred copy, then writes
     * the result over the cropped file.
     */
    private suspend fun Intent.getNewPathAfterUseUCrop(
        media: MediaEntity
    ): String? = coroutineScope {
        val resultWidth = this@getNewPathAfterUseUCrop.getIntExtra(UCrop.EXTRA_OUTPUT_IMAGE_WIDTH, -1)
        val resultHeight = this@getNewPathAfterUseUCrop.getIntExtra(UCrop.EXTRA_OUTPUT_IMAGE_HEIGHT, -1)

        val widthByCrop: Int
        // Integer math fits the width first. For a 720 by 1280 frame and a 1000 by 500 crop,
        // height = 720 × 500 / 1000 = 360, which fits, so width is 720, left 0 and top (1280 -
        // 360) / 2 = 460.
        var heightByCrop =
            round((FFmpegCommandGenerator.widthSelected * resultHeight / resultWidth).toFloat()).toInt()
        // Too tall means the height is fitted instead: a 500 by 1000 crop in a 720 by 720 frame
        // gives 1440, so width = 720 × 500 / 1000 = 360, left 180 and top 0.
        if (heightByCrop > FFmpegCommandGenerator.heightSelected) {
            widthByCrop =
                round((FFmpegCommandGenerator.heightSelected * resultWidth / resultHeight).toFloat()).toInt()
            heightByCrop = FFmpegCommandGenerator.heightSelected
        } else {
            widthByCrop = FFmpegCommandGenerator.widthSelected
        }
        val leftByCrop = (FFmpegCommandGenerator.widthSelected - widthByCrop) / 2
        val topByCrop = (FFmpegCommandGenerator.heightSelected - heightByCrop) / 2

        // The blurred background and the fitted image are decoded in parallel on IO.
        val blurBitmapDef = async(Dispatchers.IO) {
            media.imageCroppedPath.scaleBitmap(this@EditorActivity)?.let {
                it.blur(this@EditorActivity)
            }
        }
        val displayBitmapDef = async(Dispatchers.IO) {
            media.imageCroppedPath.scaleBitmap(
                this@EditorActivity,
                widthByCrop,
                heightByCrop
            )
        }

        val blurBitmap = blurBitmapDef.await()
        val displayBitmap = displayBitmapDef.await()
        withContext(Dispatchers.IO) {
            // If combining yields null, the file keeps what the crop screen wrote.
            displayBitmap.overlay(blurBitmap, leftByCrop, topByCrop)?.let {
                it.saveToFile(media.imageCroppedPath)
            }
        }
    }

    class MusicCutterRangeListener(
        private val dialog: MaterialDialog,
        private val owner: MusicCutterDialogScope
    ) : OnRangeChangedListener() {
        override fun onStopTrackingTouch(
            view: RangeSeekBar,
            leftValue: Float,
            rightValue: Float,
            isLeft: Boolean
        ) {
            // Removing before posting keeps a single copy queued, so the runnable restarts at once
            // after each thumb is released.
            owner.activity.myHandler.removeCallbacks(owner.activity.runnableMusicCutter)
            owner.activity.myHandler.post(owner.activity.runnableMusicCutter)
        }

    }
}
