/*
 * Shows a session's media as a reorderable grid where the user can drag, delete, duplicate and add
 * pictures, then prepares each picture for the editor. Each entity's image is scaled and saved on
 * IO threads, and its cropped path and video path are filled in. The paired crop and video paths
 * then go to FFmpeg in groups. The activity has two modes. In create mode it opens the editor with
 * only the entities that cropped successfully. In edit mode it writes the reordered list back into
 * the session and returns it as a result, and the two pending-delete lists decide which media
 * files are removed on confirm or cancel.
 */
package com.pelvilia.photoeffects.effectnature.screens.drag_drop

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.pelvilia.photoeffects.effectnature.R
import com.pelvilia.photoeffects.effectnature.databinding.DragDropActivityBinding
import com.pelvilia.photoeffects.effectnature.entities.MediaEntity
import com.pelvilia.photoeffects.effectnature.entities.SessionEntity
import com.pelvilia.photoeffects.effectnature.screens.base.BaseActivity
import com.pelvilia.photoeffects.effectnature.screens.drag_drop.adapter.DragDropAdapter
import com.pelvilia.photoeffects.effectnature.screens.drag_drop.adapter.OnImageSelectedListInteractor
import com.pelvilia.photoeffects.effectnature.utils.deleteEditorFolderPath
import com.pelvilia.photoeffects.effectnature.utils.getEditorFolderPath
import com.pelvilia.photoeffects.effectnature.utils.getRealPathFromURI
import com.pelvilia.photoeffects.effectnature.utils.navigateEditorActivity
import com.pelvilia.photoeffects.effectnature.utils.navigateEditorActivityWithResult
import com.pelvilia.photoeffects.effectnature.utils.navigateEditorActivityWithResultCancel
import com.pelvilia.photoeffects.effectnature.utils.navigatePicturePickerActivity
import com.pelvilia.photoeffects.effectnature.utils.REQUEST_GALLERY
import com.pelvilia.photoeffects.effectnature.utils.saveToFile
import com.pelvilia.photoeffects.effectnature.utils.scaleBitmap
import com.pelvilia.photoeffects.effectnature.utils.showToastError
import com.pelvilia.photoeffects.effectnature.utils.ffmpeg.FFmpegCommandGenerator
import com.pelvilia.photoeffects.effectnature.utils.ffmpeg.ffmpegExecuteIO
import com.pelvilia.photoeffects.effectnature.view.GridLayoutMarginDecoration
import com.zhihu.matisse.Matisse
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import kotlin.system.measureTimeMillis

class DragDropActivity : BaseActivity<DragDropActivityBinding>() {

    companion object {
        const val EXTRA_IS_EDIT_MODE = "EXTRA_IS_EDIT_MODE"
        const val EXTRA_SESSION = "EXTRA_SESSION"
    }

    /**
     * Drag flags allow all four directions and the swipe flags are 0, so items can only be dragged
     * and onSwiped is never reached.
     */
    private val touchHelper: ItemTouchHelper by lazy {
        ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(
            ItemTouchHelper.UP or
                    ItemTouchHelper.DOWN or
                    ItemTouchHelper.LEFT or
                    ItemTouchHelper.RIGHT,
            0
        ) {
            // Returning true accepts every move; the adapter reorders its own list, so the grid
            // order is the order later saved to the session.
            override fun onMove(
                recyclerView: RecyclerView,
                source: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                dragDropAdapter.onMove(source.adapterPosition, target.adapterPosition)
                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

            }

        })
    }

    /**
     * For example, landscape mode gives a 2-column grid and any other ratio gives 3; the same
     * count goes to the layout manager and the margin decoration.
     */
    private val spanCount: Int by lazy {
        when (FFmpegCommandGenerator.ratioEditorMode) {
            FFmpegCommandGenerator.RatioEditorMode.LANDSCAPE -> 2
            else -> 3
        }
    }

    private val isEditMode: Boolean by lazy {
        intent.getBooleanExtra(EXTRA_IS_EDIT_MODE, false)
    }
    private val session: SessionEntity by lazy {
        intent.getParcelableExtra(EXTRA_SESSION)
    }
    private val myParentFolderPath: String by lazy {
        getEditorFolderPath(session.createdTime)
    }

    override fun getLayoutResource() = R.layout.drag_drop_activity

    private lateinit var dragDropAdapter: DragDropAdapter
    /**
     * In edit mode, deleted entities wait here and their files are only removed once the edit is
     * confirmed, so a cancel leaves the session's media intact.
     */
    private val mediaToDeleteIfResultOkList = mutableListOf<MediaEntity>()
    /**
     * In edit mode, duplicates created here are removed on back press, because the returning
     * editor never learns of them.
     */
    private val mediaToDeleteIfResultCancelList = mutableListOf<MediaEntity>()

    private lateinit var interstitialAd: InterstitialAd

    // control run ffmpeg
    private var ffmpegRunning = false

    /**
     * Reports the flag that the FFmpeg start and finish callbacks toggle during
     * cropImageThenNavigateEditorActivity.
     */
    override fun isFFmpegRunning(): Boolean {
        return ffmpegRunning
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // adapter list
        dragDropAdapter =
            DragDropAdapter(session.mediaList.toMutableList(), object : OnImageSelectedListInteractor {
                override fun startDragImage(holder: DragDropAdapter.ImageViewHolder) {
                    touchHelper.startDrag(holder)
                }

                // The entity is taken before removeAt so it can still be queued for deletion after
                // it leaves the adapter list.
                override fun deleteImage(position: Int) {
                    val mediaEntity = dragDropAdapter.mediaList[position]
                    if (isEditMode) {
                        mediaToDeleteIfResultOkList.add(mediaEntity)
                    }
                    dragDropAdapter.mediaList.removeAt(position)
                    dragDropAdapter.notifyItemRemoved(position)
                }

                // The copy is inserted directly after its source, so duplicating position 2 puts
                // the new item at 3 and shifts later items down by one.
                override fun duplicateImage(position: Int) {
                    val duplicatedValue = dragDropAdapter.mediaList.get(position).newCopy(myParentFolderPath, isEditMode)
                    if (isEditMode) {
                        mediaToDeleteIfResultCancelList.add(duplicatedValue)
                    }
                    dragDropAdapter.mediaList.add(position + 1, duplicatedValue)
                    dragDropAdapter.notifyItemRangeInserted(position + 1, 1)
                }
            })


        // init ads
        interstitialAd = InterstitialAd(this)
        interstitialAd.adUnitId = getString(R.string.ads_full_first)

        // Loading starts here so the ad has time to be ready when it is shown after navigating to
        // the editor.
        if (!interstitialAd.isLoaded) {
            interstitialAd.loadAd(AdRequest.Builder().build())
        }

        // init
        dataBinding.apply {
            adView.loadAd(AdRequest.Builder().build())
            buttonClose.setOnClickListener { onBackPressed() }
            buttonAddMorePictures.setOnClickListener {
                // The request to the picker is capped by the current count, e.g. 55 items give a
                // limit of 5, and at 60 or more the button does nothing.
                val freeSpace = 60 - dragDropAdapter.itemCount
                if (freeSpace > 0) {
                    navigatePicturePickerActivity(freeSpace)
                }
            }
            layoutNavigateEditor.setOnClickListener {
                dataBinding.layoutRoot.showLoading()
                cropImageThenNavigateEditorActivity()
            }
            listImage.apply {
                layoutManager = GridLayoutManager(this@DragDropActivity, spanCount)
                adapter = dragDropAdapter
                addItemDecoration(GridLayoutMarginDecoration(this@DragDropActivity, spanCount))
                // With no item animator, the remove and insert notifications redraw at once
                // instead of animating.
                itemAnimator = null
                touchHelper.attachToRecyclerView(listImage)
            }
        }
    }

    /**
     * In edit mode only duplicates made on this screen are deleted; entries in the delete-on-OK
     * list are left untouched because the edit was not confirmed.
     */
    override fun onBackPressed() {
        if (isEditMode) {
            mediaToDeleteIfResultCancelList.forEach {
                it.delete()
            }
            navigateEditorActivityWithResultCancel()
        } else {
            super.onBackPressed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_GALLERY -> {
                    // Matisse returns content URIs, which are turned into file paths before the
                    // adapter adds them; a cancelled or empty pick adds nothing.
                    val paths = Matisse.obtainResult(data)?.map {
                        getRealPathFromURI(it)
                    }
                    if (!paths.isNullOrEmpty()) {
                        dragDropAdapter.addImage(*paths.toTypedArray())
                    }
                }
            }
        }
    }

    /**
     * Runs on the lifecycle scope, so leaving the activity cancels the work; the cancellation
     * exception is caught below like any failure.
     */
    private fun cropImageThenNavigateEditorActivity() {
        lifecycleScope.launch {
            try {
                val times = measureTimeMillis {
                    // remove cropped image path will crop again
                    val needCrop = dragDropAdapter.mediaList.filter { !isEditMode || it.imageCroppedPath.isEmpty() }
                    // In edit mode only entities whose cropped path is still empty are cropped
                    // here; the session's others keep their clips. In create mode every entity is
                    // cropped, so one cropped on an earlier tap still reaches finalList.
                    val finalList = needCrop.cropImage().awaitAll().filter { it.imageCroppedPath.isNotEmpty() }
                    // Checks for cancellation after cropping, before any FFmpeg command is built.
                    yield()
                    // run ffmpeg for at most 10 images at a time
                    finalList.chunked(10).forEach { chunk ->
                        val cmdList = chunk.mapIndexed { index, mediaEntity ->
                            FFmpegCommandGenerator.getDragAndDropScreenCmd(
                                mediaEntity.imageCroppedPath,
                                mediaEntity.videoRealPath,
                                FFmpegCommandGenerator.scale,
                                index
                            )
                        }

                        // Each chunk becomes a single joined command; e.g. 23 images run as groups
                        // of 10, 10 and 3, with the index passed to the generator restarting at 0
                        // in each group.
                        if (cmdList.isNotEmpty()) {
                            val groupCmd = cmdList.joinToString(" ")
                            ffmpegExecuteIO(groupCmd,
                                {
                                    ffmpegRunning = true
                                },
                                {
                                    ffmpegRunning = false
                                })
                        }
                        yield()
                    }
                    // Loading is hidden before the short delay and the navigation, so the spinner
                    // is gone when the next screen opens.
                    dataBinding.layoutRoot.hideLoading()
                    delay(300)
                    if (isEditMode) {
                        // Matches each processed entity back to the adapter's list so the cropped
                        // and video paths reach the list that is returned.
                        finalList.forEach { entityScreen ->
                            val entityEditor =
                                dragDropAdapter.mediaList.firstOrNull { it == entityScreen }
                            entityEditor?.let {
                                it.imageCroppedPath = entityScreen.imageCroppedPath
                                it.videoRealPath = entityScreen.videoRealPath
                            }
                        }
                        mediaToDeleteIfResultOkList.forEach {
                            it.delete()
                        }
                        // The full adapter list is returned, not just finalList, so entities that
                        // were cropped earlier keep their place and order.
                        session.mediaList = dragDropAdapter.mediaList
                        navigateEditorActivityWithResult(session)
                    } else {
                        // An empty finalList means no image could be scaled and saved, so the
                        // editor is not opened and an error toast is shown instead.
                        if (finalList.isNotEmpty()) {
                            session.mediaList = finalList
                            navigateEditorActivity(session, true)
                            if (interstitialAd.isLoaded) {
                                interstitialAd.show()
                            }
                        } else {
                            showToastError(R.string.can_not_create_video)
                        }
                    }
                }
                Log.e(this@DragDropActivity.javaClass.simpleName, "measureTimeMillis: $times ms")
            } catch (e: Exception) {
                // Any failure during cropping or FFmpeg ends up here, including a cancelled
                // coroutine.
                dataBinding.layoutRoot.hideLoading()
                // In edit mode the folder also holds the session's earlier media, so it stays.
                if (!isEditMode) deleteEditorFolderPath(session.createdTime)
                Log.e(this@DragDropActivity.javaClass.simpleName, "cropImageThenNavigateEditorActivity: ", e)
            }
        }
    }

    /**
     * coroutineScope returns only after every async child finishes, so the returned Deferreds are
     * already complete and awaitAll just collects them. If one child throws, the others are
     * cancelled and the exception propagates to the caller's catch.
     */
    private suspend fun List<MediaEntity>.cropImage(): List<Deferred<MediaEntity>> = coroutineScope {
        return@coroutineScope map { entity ->
            async(Dispatchers.IO) {
                // A null from scaleBitmap leaves the cropped path empty, which makes the caller's
                // filter drop that entity from finalList.
                entity.imageCroppedPath = entity.imageRealPath.scaleBitmap(this@DragDropActivity)?.let { bitmap ->
                    bitmap.saveToFile(entity.genImageCroppedPath(myParentFolderPath))
                } ?: ""
                // The path is derived from the entity's creation time; e.g. createdTime 42 gives
                // "<folder>/42_vid_original.mp4", and FFmpeg receives it next to the cropped
                // image.
                entity.videoRealPath = "$myParentFolderPath/${entity.createdTime}_vid_original.mp4"
                entity
            }
        }
    }
}
