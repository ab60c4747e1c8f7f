/*
 * Plays one saved video file, taken from a path in the launching intent, with the screen kept on
 * and playback looped. It also shows an ad banner and close, share and delete controls. onCreate
 * sets up the player and buttons, and onStop, onResume and onDestroy pause, restart and tear down
 * the player with the activity. Delete asks for confirmation in a dialog, then removes the file
 * and leaves the screen.
 */
package com.pelvilia.photoeffects.effectnature.screens.player

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.brightcove.player.event.EventType
import com.brightcove.player.model.DeliveryType
import com.brightcove.player.model.Video
import com.google.android.gms.ads.AdRequest
import com.pelvilia.photoeffects.effectnature.R
import com.pelvilia.photoeffects.effectnature.databinding.DeleteVideoDialogBinding
import com.pelvilia.photoeffects.effectnature.databinding.PlayerActivityBinding
import com.pelvilia.photoeffects.effectnature.screens.base.BaseActivity
import com.pelvilia.photoeffects.effectnature.utils.shareVideo
import com.pelvilia.photoeffects.effectnature.utils.tryDeleteFile
import java.io.File

class PlayerActivity : BaseActivity<PlayerActivityBinding>() {
    /**
     * The dialog is created the first time Delete is tapped and reused afterwards. Because of
     * noAutoDismiss, it stays open until one of its own buttons dismisses it.
     */
    private val deleteVideoDialog by lazy {
        val actionBinding = DeleteVideoDialogBinding.inflate(LayoutInflater.from(this))
            .apply {
                lifecycleOwner = this@PlayerActivity
            }
        MaterialDialog(this).apply {
            lifecycleOwner(this@PlayerActivity)
            customView(view = actionBinding.root)
            cornerRadius(res = R.dimen._10dp)
            noAutoDismiss()
            actionBinding.layoutCancel.setOnClickListener {
                this.dismiss()
            }
            actionBinding.layoutOk.setOnClickListener {
                // Confirming closes the dialog first, then deletes the file at path and leaves, so
                // this screen is not left showing a deleted file.
                this.dismiss()
                tryDeleteFile(path)
                onBackPressed()
            }
        }
    }

    override fun getLayoutResource(): Int {
        return R.layout.player_activity
    }

    /**
     * Always reports false to BaseActivity for this screen.
     */
    override fun isFFmpegRunning(): Boolean {
        return false
    }

    /**
     * Read lazily from EXTRA_PATH. The same value is used for playback, sharing and deletion.
     */
    private val path by lazy {
        intent.getStringExtra(EXTRA_PATH)
    }

    companion object {
        const val EXTRA_PATH = "EXTRA_PATH"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding.apply {

            adView.loadAd(AdRequest.Builder().build())
            videoView.apply {
                setKeepScreenOn(true)
                setMediaController(null)
                // Suppress the video still and restart playback when it completes
                eventEmitter.on(EventType.ANY) {
                    when (it.type) {
                        EventType.SET_VIDEO_STILL -> {
                            it.preventDefault()
                            it.stopPropagation()
                        }
                        EventType.COMPLETED -> {
                            start()
                        }
                    }
                }
                // Wraps the local path as a file URI and queues it as MP4 before playback starts.
                add(Video.createVideo(Uri.fromFile(File(path)).toString(), DeliveryType.MP4))
                start()
            }
            buttonClose.setOnClickListener {
                onBackPressed()
            }
            textShare.setOnClickListener {
                this@PlayerActivity.shareVideo(path)
            }
            layoutDelete.setOnClickListener {
                // Checking isShowing keeps repeated taps from showing the dialog again while it is
                // already open.
                if (!deleteVideoDialog.isShowing)
                    deleteVideoDialog.show()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        dataBinding.videoView.apply {
            // Pauses only when the player reports that it can, so stopping a player that cannot
            // pause does nothing.
            if (canPause())
                pause()
        }
    }

    override fun onResume() {
        super.onResume()
        dataBinding.videoView.apply {
            // Restarts playback when returning from onStop. On first launch, onCreate has already
            // called start, and this check avoids calling start again while playback is running.
            if (!isPlaying)
                start()
        }
    }
    override fun onDestroy() {
        // The player is cleared and stopped before super.onDestroy, while the binding and view are
        // still in place.
        dataBinding.videoView.apply {
            clear()
            stopPlayback()
        }
        super.onDestroy()
    }
}
