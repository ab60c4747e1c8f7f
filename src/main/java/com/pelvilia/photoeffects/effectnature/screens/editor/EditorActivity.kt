package com.pelvilia.photoeffects.effectnature.screens.editor

import android.content.Intent
import android.database.Cursor
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.pelvilia.photoeffects.effectnature.entities.MediaEntity
import com.pelvilia.photoeffects.effectnature.entities.MusicEntity
import com.pelvilia.photoeffects.effectnature.utils.ImageExtension
import com.pelvilia.photoeffects.effectnature.utils.ffmpeg.FFmpegCommandGenerator
import com.yalantis.ucrop.UCrop
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import kotlin.math.round

class EditorActivity : AppCompatActivity() {

    /**
     * Steps the cursor forward and yields it, or null once it runs past the last row, which ends a
     * sequence built on it.
     */
    private class CursorNextLambda(private val cursor: Cursor) : () -> Cursor? {
        override fun invoke(): Cursor? {
            return if (cursor.moveToNext()) cursor else null
        }
    }

    private class MusicEntityMapper(private val assetsMusicSize: Int) :
        (Int, Cursor) -> MusicEntity? {
        /**
         * Columns are read by position: 0 title, 1 path, 2 id, 3 duration. Rows with an empty or
         * null path are dropped.
         */
        override fun invoke(index: Int, c: Cursor): MusicEntity? {
            val title = c.getString(0) ?: ""
            val path = c.getString(1) ?: ""
            val id = c.getString(2) ?: ""
            val duration = c.getLong(3)
            return if (path.isNotEmpty()) {
                // The index is offset by assetsMusicSize so these ids follow the asset tracks
                // without overlapping them.
                MusicEntity(index + assetsMusicSize, title, path, "", id, duration)
            } else {
                null
            }
        }
    }

    class RewardAdLoadCallback : RewardedAdLoadCallback() {
        override fun onRewardedAdFailedToLoad(p0: Int) {
            super.onRewardedAdFailedToLoad(p0)
            // Code to be executed when the rewarded ad fails to load.
            Log.e("TAG", "onRewardedAdFailedToLoad>>")
        }

        override fun onRewardedAdLoaded() {
            super.onRewardedAdLoaded()
            Log.e("TAG", "onRewardedAdLoaded>>")
            // Code to be executed when the ad finishes loading.
        }
    }

    private class MusicCutterDismissListener(
        private val dialog: MaterialDialog,
        private val owner: MusicCutterDialogScope
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            dialog.dismiss()
        }
    }

    private class MusicCutterConfirmListener(
        private val dialog: MaterialDialog,
        private val owner: MusicCutterDialogScope
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            val rangeBar = owner.activity.getMusicCutterDialogBinding().rangeBar
            // Index 0 is the left thumb and index 1 is the right thumb.
            val values = rangeBar.rangeSeekBarState
            owner.activity.musicStartTime = values[0].value
            owner.activity.musicEndTime = values[1].value
            dialog.dismiss()
        }
    }

    /**
     * Fits the cropped image inside the selected output frame, centers it over a blurred copy of
     * the same image and saves the result over media.imageCroppedPath.
     */
    private suspend fun Intent.getNewPathAfterUseUCrop(
        media: MediaEntity
    ): String? = coroutineScope {
        val resultWidth = UCrop.getOutputImageWidth(this@getNewPathAfterUseUCrop)
        val resultHeight = UCrop.getOutputImageHeight(this@getNewPathAfterUseUCrop)

        val widthByCrop: Int
        var heightByCrop: Int
        if (FFmpegCommandGenerator.ratioEditorMode == FFmpegCommandGenerator.RatioEditorMode.PORTRAIT) {
            widthByCrop = FFmpegCommandGenerator.widthSelected
            // Integer math, so the height is truncated. Example: width 720 from a 1000x1500 crop
            // gives 720*1500/1000 = 1080.
            heightByCrop = widthByCrop * resultHeight / resultWidth
        } else {
            heightByCrop =
                round((FFmpegCommandGenerator.widthSelected * resultHeight / resultWidth).toFloat()).toInt()
            // Too tall for the frame, so fit by height and scale the width down to keep the crop's
            // aspect ratio.
            if (heightByCrop > FFmpegCommandGenerator.heightSelected) {
                widthByCrop =
                    round((FFmpegCommandGenerator.heightSelected * resultWidth / resultHeight).toFloat()).toInt()
                heightByCrop = FFmpegCommandGenerator.heightSelected
            } else {
                widthByCrop = FFmpegCommandGenerator.widthSelected
            }
        }
        // Half of the spare space on each side centers the image. Example: a frame 1080 wide with
        // an image 720 wide gives left 180.
        val leftByCrop = (FFmpegCommandGenerator.widthSelected - widthByCrop) / 2
        val topByCrop = (FFmpegCommandGenerator.heightSelected - heightByCrop) / 2

        // The blurred background and the sized foreground are decoded in parallel on IO. Both must
        // finish before the overlay.
        val blurBitmapDef = async(Dispatchers.IO) {
            val bitmapBlur = ImageExtension.scaleBitmap(media.imageCroppedPath, this@EditorActivity)
            bitmapBlur?.let {
                ImageExtension.blur(it, this@EditorActivity)
            }
        }
        val displayBitmapDef = async(Dispatchers.IO) {
            ImageExtension.scaleBitmap(
                media.imageCroppedPath,
                this@EditorActivity,
                widthByCrop,
                heightByCrop
            )
        }

        val blurBitmap = blurBitmapDef.await()
        val displayBitmap = displayBitmapDef.await()
        // If the overlay returns null, nothing is saved and the previous file stays in place.
        withContext(Dispatchers.IO) {
            val bitmapOverlay = ImageExtension.overlay(displayBitmap, blurBitmap, leftByCrop, topByCrop)
            bitmapOverlay?.let {
                ImageExtension.saveToFile(it, media.imageCroppedPath)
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
            // Removing the callback before posting it leaves at most one pending run, even after
            // several quick drags.
            owner.activity.myHandler.removeCallbacks(owner.activity.runnableMusicCutter)
            owner.activity.myHandler.post(owner.activity.runnableMusicCutter)
        }

    }
}
