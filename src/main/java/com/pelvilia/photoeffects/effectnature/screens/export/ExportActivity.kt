/*
 * Exports an editing session to one MP4 with ffmpeg on the IO dispatcher, then previews it in a
 * Brightcove video view and lets the user share or save it. onCreate wires the UI and starts two
 * coroutines: the export pipeline, and a timed ticker that raises progressLiveData by one at a
 * time up to 99. When the pipeline ends, its finally block cancels the ticker and, on success,
 * sets 100. donePath always names the newest output; each ffmpeg step writes a new timestamped
 * file in the session's editor folder, and the code deletes inputs it no longer needs. Saving
 * copies donePath into the done folder, scans it into the media store, deletes the editor folder
 * and finishes with RESULT_OK.
 */
package com.pelvilia.photoeffects.effectnature.screens.export

import android.annotation.SuppressLint
import android.app.Activity
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.MediaController
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.arthenica.mobileffmpeg.FFprobe
import com.brightcove.player.event.EventType
import com.brightcove.player.model.DeliveryType
import com.brightcove.player.model.Video
import com.brightcove.player.view.BrightcoveExoPlayerTextureVideoView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.pelvilia.photoeffects.effectnature.R
import com.pelvilia.photoeffects.effectnature.databinding.ExportActivityBinding
import com.pelvilia.photoeffects.effectnature.entities.SessionEntity
import com.pelvilia.photoeffects.effectnature.screens.base.BaseActivity
import com.pelvilia.photoeffects.effectnature.utils.deleteEditorFolderPath
import com.pelvilia.photoeffects.effectnature.utils.ffmpeg.FFmpegCommandGenerator
import com.pelvilia.photoeffects.effectnature.utils.ffmpeg.ffmpegExecuteIO
import com.pelvilia.photoeffects.effectnature.utils.getDoneFolderPath
import com.pelvilia.photoeffects.effectnature.utils.getEditorFolderPath
import com.pelvilia.photoeffects.effectnature.utils.shareVideo
import com.pelvilia.photoeffects.effectnature.utils.showToastSuccess
import com.pelvilia.photoeffects.effectnature.utils.tryDeleteFile
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ExportActivity : BaseActivity<ExportActivityBinding>() {


    private lateinit var interstitialAd: InterstitialAd
    /**
     * Set true by the start callback and false by the end callback of every ffmpegExecuteIO call,
     * and reported through isFFmpegRunning.
     */
    private var ffmpegRunning = false
    /**
     * The fake progress ticker; it cancels itself at 99 or is cancelled when the export coroutine
     * ends.
     */
    var job: Job? = null
    private val statusLiveData = MutableLiveData<String>()
    val progressLiveData = MutableLiveData(0)
    private val isDoneLiveData = MutableLiveData(false)
    val session: SessionEntity by lazy { intent.getParcelableExtra<SessionEntity>(EXTRA_SESSION) }
    /**
     * Per-session working folder keyed by session.createdTime; intermediate videos, info files and
     * cut music all go here.
     */
    private val myParentFolderPath: String by lazy {
        getEditorFolderPath(
            session.createdTime
        )
    }


    override fun getLayoutResource() = R.layout.export_activity
    val isHD: Boolean by lazy { intent.getBooleanExtra(EXTRA_IS_HD, false) }
    /**
     * Each read builds a path from the current millis, so two reads within the same millisecond
     * give the same path.
     */
    val genNewVideoPath get() = "$myParentFolderPath/${System.currentTimeMillis()}.mp4"
    /**
     * Empty until the export starts; playback, share and save all read whatever path it holds at
     * that moment.
     */
    var donePath: String = ""

    companion object {
        const val EXTRA_SESSION = "EXTRA_SESSION"
        const val EXTRA_IS_HD = "EXTRA_IS_HD"
    }

    override fun isFFmpegRunning() = ffmpegRunning

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        statusLiveData.value = getString(R.string.exporting)
        interstitialAd = InterstitialAd(this)
        interstitialAd.adUnitId = getString(R.string.ads_full)

        if (!interstitialAd.isLoaded)
            interstitialAd.loadAd(AdRequest.Builder().build())

        dataBinding.adView.loadAd(AdRequest.Builder().build())
        dataBinding.imageLogo.visibility = View.GONE
        dataBinding.statusLiveData = statusLiveData
        dataBinding.progressLiveData = progressLiveData
        dataBinding.isDoneLiveData = isDoneLiveData

        with(dataBinding.textPleaseStay) { isSelected = true }

        dataBinding.buttonClose.setOnClickListener {
            // Close and back only act once the video view is visible, which happens after a
            // successful export; while exporting they do nothing.
            if (dataBinding.videoView != null && dataBinding.videoView!!.isVisible)
                onBackPressed()
        }
        dataBinding.buttonShare.setOnClickListener {
            if (dataBinding.videoView == null || !dataBinding.videoView!!.isVisible)
                return@setOnClickListener

            dataBinding.buttonShare.isEnabled = false
            shareVideo(donePath)
            // Share is re-enabled after 200 ms so quick repeated taps start only one share.
            Handler().postDelayed(
                { dataBinding.buttonShare.isEnabled = true },
                200
            )

        }
        dataBinding.buttonSave.setOnClickListener {
            // The interstitial is shown only if already loaded, and the save starts either way.
            if (it.isVisible) {
                if (interstitialAd.isLoaded) {
                    interstitialAd.show()
                }
                saveVideo()
            }

        }
        // The logo works as a play overlay: tapping hides it and starts playback of the queued
        // video.
        dataBinding.imageLogo.setOnClickListener {
            if (dataBinding.videoView != null && dataBinding.videoView!!.isVisible) {
                dataBinding.imageLogo.visibility = View.GONE
                dataBinding.videoView!!.start()

            }
        }

        dataBinding.videoView!!.let { videoView ->
            videoView.keepScreenOn = true
            videoView.setMediaController(null as MediaController?)


            // SET_VIDEO_STILL has its default handling cancelled; COMPLETED on the last list item
            // appends the final video again and starts playback.
            videoView.eventEmitter.on(EventType.ANY) { event ->
                when (event.type) {
                    EventType.SET_VIDEO_STILL -> {
                        event.preventDefault()
                        event.stopPropagation()

                    }

                    EventType.COMPLETED -> {
                        if (videoView.currentIndex == videoView.list.lastIndex)
                            playFinalVideo(videoView, true)
                    }
                }
            }
        }
        // On success the video view is shown and the final video is queued without playing until
        // the logo is tapped.
        lifecycleScope.launch {
            try {
                // If this throws, the video view stays hidden, so the finally block skips the
                // 99/100 and done steps.
                generateVideoFromOtherMagic()
                dataBinding.imageLogo.visibility = View.VISIBLE
                dataBinding.imageLogoProcessing.visibility = View.GONE
                dataBinding.videoView!!.visibility = View.VISIBLE
                playFinalVideo(dataBinding.videoView!!, false)
            } finally {
                // The finally block runs on success and on failure. It stops the fake progress;
                // only a finished export, whose video view is shown, then jumps to 99 and 100 and
                // is marked done.
                job?.cancel()
                if (dataBinding.videoView!!.isVisible) {
                    progressLiveData.value = 99
                    delay(Random.nextLong(500))
                    statusLiveData.value = getString(R.string.success)
                    progressLiveData.value = 100
                    isDoneLiveData.value = true
                }
            }

        }

        // Each tick waits a random 0 to just under 2000 ms in HD (500 ms otherwise) and adds 1, so
        // going from 0 to 99 takes 99 ticks, about 99 s on average in HD.
        lifecycleScope.launchWhenCreated {
            job?.cancel()
            job = launch {
                while (job?.isActive == true) {
                    val value = progressLiveData.value!!
                    if (value < 99) {
                        delay(Random.nextLong(if (isHD) 2000 else 500))
                        progressLiveData.value = value + 1
                    } else {
                        cancel()
                        break
                    }
                }
            }
        }

    }

    override fun onStop() {
        super.onStop()
        // Playback is released on stop; onResume queues the video again.
        dataBinding.videoView!!.clear()
        dataBinding.videoView!!.stopPlayback()
    }

    override fun onResume() {
        super.onResume()
        // While the logo still shows, the user has not started playback, so the video is only
        // queued; otherwise it is queued and started.
        if (dataBinding.videoView != null && dataBinding.videoView!!.visibility == View.VISIBLE) {
            dataBinding.videoView!!.visibility = View.VISIBLE
            if (dataBinding.imageLogo.isVisible)
                playFinalVideo(dataBinding.videoView!!, false)
            else
                playFinalVideo(dataBinding.videoView!!, true)
        }

    }

    override fun onDestroy() {
        dataBinding.videoView!!.clear()
        dataBinding.videoView!!.stopPlayback()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Back is ignored until the export has finished.
        if (dataBinding.videoView != null && dataBinding.videoView!!.isVisible) {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }


    /**
     * Steps run in order: concat the clips, optionally apply the frame filter, then optionally cut
     * the music and merge it in. Each step reads the previous step's donePath.
     */
    private suspend fun generateVideoFromOtherMagic() = withContext(Dispatchers.IO) {
        donePath = genNewVideoPath
        // concat video
        val infoFilePath = getInfoFilePath()
        // Concatenates the clips listed in the info file into the first donePath.
        val concatCmd = FFmpegCommandGenerator.getConCatCmd(infoFilePath, donePath)
        ffmpegExecuteIO(
            concatCmd,
            { ffmpegRunning = true },
            { ffmpegRunning = false })
        tryDeleteFile(infoFilePath)
        // concat frame
        var donePathTemp = genNewVideoPath
        // The frame step runs only when the session returns a non-empty command; its output
        // replaces donePath and the unframed video is deleted.
        val filterFrameCmd =
            session.getFilterFrameCommand(this@ExportActivity, donePath, donePathTemp, isHD)
        if (filterFrameCmd.isNotEmpty()) {
            ffmpegExecuteIO(filterFrameCmd, { ffmpegRunning = true }, { ffmpegRunning = false })
            tryDeleteFile(donePath)
            donePath = donePathTemp
        }

        // cut music
        val (cutMusicPath, cutMusicExtension, cutMusicCmd) = getCutMusicCommand() ?: return@withContext
        ffmpegExecuteIO(cutMusicCmd, { ffmpegRunning = true }, { ffmpegRunning = false })

        // merge music to video
        donePathTemp = donePath
        donePath = genNewVideoPath
        // mp3 audio is stream-copied, and any other extension is re-encoded to aac.
        val isAacReencode = !cutMusicExtension.equals("mp3", true)
        // check duration
        val audioDurationMs = try {
            FFprobe.getMediaInformation(cutMusicPath).duration?.toLong() ?: 0
        } catch (e: Exception) {
            Log.e(
                ExportActivity::class.java.simpleName,
                "saveVideo: ",
                e
            )
            0
        }
        val videoDurationMs = try {
            FFprobe.getMediaInformation(donePathTemp).duration?.toLong() ?: 0
        } catch (e: Exception) {
            Log.e(
                ExportActivity::class.java.simpleName,
                "saveVideo: ",
                e
            )
            0
        }
        // mix video
        val mergeMusicCmd =
            if (audioDurationMs > videoDurationMs) {
                "-stream_loop -1 -i $donePathTemp -i $cutMusicPath -shortest -map 0:v -map 1:a -c:v copy -c:a ${if (isAacReencode) "aac" else "copy"} $donePath"
            } else {
                "-i $donePathTemp -stream_loop -1 -i $cutMusicPath -shortest -map 0:v -map 1:a -c:v copy -c:a ${if (isAacReencode) "aac" else "copy"} $donePath"
            }

        ffmpegExecuteIO(mergeMusicCmd, { ffmpegRunning = true }, { ffmpegRunning = false })
        // Both the cut music and the silent video are intermediates and are removed once merged.
        tryDeleteFile(cutMusicPath)
        tryDeleteFile(donePathTemp)

    }

    /**
     * Writes info.text in the working folder: the session's info text when there is no theme, or a
     * fixed single line when there is one. Returns the absolute path, or "" on IOException, which
     * is then passed to the concat command as is.
     */
    fun getInfoFilePath(): String {
        val fileName = "info.text"
        val exportPathFile = File(myParentFolderPath, fileName)
        var writer: FileWriter?
        try {
            writer = FileWriter(exportPathFile)
            if (session.theme == null)
                writer.append(session.getInfoText())
            else
                writer.append("file ''")
            writer.flush()
            writer.close()
            return exportPathFile.absolutePath
        } catch (e: IOException) {
            Log.e(javaClass.simpleName, "getInfoFile: ", e)
        }
        return ""
    }

    /**
     * Writes info_music.text with the session's music info for newDonePath and returns its
     * absolute path, or "" on IOException.
     */
    private fun getInfoMusicFilePath(newDonePath: String): String {
        val fileName = "info_music.text"
        val exportPathFile = File(myParentFolderPath, fileName)
        var writer: FileWriter?
        try {
            writer = FileWriter(exportPathFile)
            writer.append(session.getInfoMusicText(newDonePath))
            writer.flush()
            writer.close()
            return exportPathFile.absolutePath
        } catch (e: IOException) {
            Log.e(javaClass.simpleName, "getInfoFile: ", e)
        }
        return ""
    }


    /**
     * ffmpeg -i input.mp3 -ss 00:00:04.00 -to 00:00:08.00 -c copy out.mp3
     * */
    @SuppressLint("DefaultLocale")
    fun getCutMusicCommand(): Triple<String, String, String>? {
        if (session.music?.path.isNullOrEmpty())
            return null
        val originalMusicPath = session.music!!.path
        val originalMusicName = File(originalMusicPath).name
        val cutMusicExtension = originalMusicName.substringAfterLast(".", "mp3")
        val cutMusicPath = "$myParentFolderPath/${System.currentTimeMillis()}.$cutMusicExtension"
        val cmd = "-i \"${session.music!!.path}\"" +
                " -ss ${convertTime(session.musicStartTime?.toLong() ?: 0)}" +
                " -to ${
                    convertTime(
                        if (session.musicEndTime != null && session.musicEndTime != 0f)
                            session.musicEndTime!!.toLong()
                        else session.music!!.duration
                    )
                }" +
                " -c copy $cutMusicPath"
        return Triple(cutMusicPath, cutMusicExtension, cmd)
    }

    /**
     * Formats milliseconds as HH:MM:SS.mmm by subtracting whole larger units; 3723456 ms gives
     * 01:02:03.456.
     */
    private fun convertTime(durationMs: Long) = String.format(
        "%02d:%02d:%02d.%03d",
        TimeUnit.MILLISECONDS.toHours(durationMs),
        TimeUnit.MILLISECONDS.toMinutes(durationMs) - TimeUnit.HOURS.toMinutes(
            TimeUnit.MILLISECONDS
                .toHours(durationMs)
        ),
        TimeUnit.MILLISECONDS.toSeconds(durationMs) - TimeUnit.MINUTES.toSeconds(
            TimeUnit.MILLISECONDS
                .toMinutes(durationMs)
        ),
        durationMs % 1000
    )


    /**
     * Does nothing if donePath does not exist yet. The saved name reuses the source's millis-based
     * name, or the current time if the name is not a number.
     */
    private fun saveVideo() {
        lifecycleScope.launch {
            val sourceFile = File(donePath)
            if (sourceFile.exists() == false)
                return@launch
            val createdFileTime = sourceFile.nameWithoutExtension.toLongOrNull() ?: System.currentTimeMillis()

            dataBinding.layoutRoot.showLoading()
            val saveFile = File(getDoneFolderPath(), "${createdFileTime}.mp4")
            withContext(Dispatchers.IO) {
                // copyTo with overwrite true replaces any existing file of the same name in the
                // done folder.
                sourceFile.copyTo(saveFile, true)
            }
            MediaScannerConnection.scanFile(
                applicationContext,
                arrayOf(saveFile.absolutePath),
                null
            ) { _, _ ->

            }
            dataBinding.layoutRoot.hideLoading()
            showToastSuccess(R.string.successfully_saved)
            // The editor folder holding the intermediates is deleted only after the copy and scan
            // have been started, and then the activity finishes with RESULT_OK.
            deleteEditorFolderPath(session.createdTime)
            setResult(Activity.RESULT_OK, intent)
            finish()

        }
    }

    /**
     * Builds an MP4 Video from donePath's file URI and appends it to the view's list. Playback
     * starts only when setPlay is true; the Video is returned.
     */
    fun playFinalVideo(videoView: BrightcoveExoPlayerTextureVideoView, setPlay: Boolean): Video {
        val video = Video.createVideo(Uri.fromFile(File(donePath)).toString(), DeliveryType.MP4)
        videoView.add(video)
        if (setPlay)
            videoView.start()
        return video
    }


}
