package com.pelvilia.photoeffects.effectnature.screens.export

import android.app.Activity
import android.content.Intent
import android.os.Environment
import androidx.lifecycle.MutableLiveData
import com.pelvilia.photoeffects.effectnature.R
import com.pelvilia.photoeffects.effectnature.entities.MediaEntity
import com.pelvilia.photoeffects.effectnature.entities.MusicEntity
import com.pelvilia.photoeffects.effectnature.entities.SessionEntity
import com.pelvilia.photoeffects.effectnature.screens.Host
import com.pelvilia.photoeffects.effectnature.utils.ffmpeg.ffmpegExecuteIO
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Export of a session without frame, filter or HD, its music cut, and Save. */
@RunWith(RobolectricTestRunner::class)
class ExportTest {
    private val draft = File(Host.app.filesDir, "draft/1000")
    /**
     * Two 1 s clips in the folder of session 1000.
     */
    private val clips = (1..2).map { Host.clip(File(draft, "${it}_vid_original.mp4")) }
    private val tone = File(Host.app.getExternalFilesDir(Environment.DIRECTORY_MUSIC), "tone.mp3").also {
        // A 4 s, 440 Hz tone as the session's music.
        Host.run("/usr/bin/ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "sine=frequency=440:duration=4", it.path)
    }
    private val session = SessionEntity(1000, clips.mapIndexed { i, clip ->
        MediaEntity("/photo$i.jpg", createdTime = i + 1L).apply { videoRealPath = clip.path }
    }, music = MusicEntity(3, "tone", tone.path, duration = 4000), musicStartTime = 1000f, musicEndTime = 3000f)

    @Before
    fun host() = Host.start()

    @Test
    fun exportEndsAtTheConcatTemplateThenSaveKeepsTheVideo() {
        lateinit var export: ExportActivity
        Host.assertEndsAtTemplates(Host.crash {
            export = Robolectric.buildActivity(ExportActivity::class.java, Intent(Host.app, ExportActivity::class.java)
                .putExtra("EXTRA_SESSION", session).putExtra("EXTRA_IS_HD", false)).setup().get()
        })
        // The concat list holds one "file '<path>'" line per clip, in session order.
        assertEquals(clips.joinToString("") { "file '${it.path}'\n" }, File(draft, "info.text").readText())
        // the failed render shows no success, no 100%, no Save and no preview
        assertNotEquals(export.getString(R.string.success), export.dataBinding.statusLiveData!!.value)
        assertNotEquals(100, export.progressLiveData.value)
        assertFalse(export.dataBinding.buttonSave.isShown)
        assertFalse(export.dataBinding.videoView!!.isShown)

        // the render cannot finish here (no templates), so its end is set by hand; Save does
        // nothing while the rendered file is missing
        (export.dataBinding.isDoneLiveData as MutableLiveData<Boolean>).value = true
        Host.idle()
        assertTrue(export.dataBinding.buttonSave.isShown)
        export.dataBinding.buttonSave.performClick()
        Host.idle(100)
        // Save with no rendered file leaves the screen open.
        assertFalse(export.isFinishing)

        // the music cut, a command of the code's own, runs for real; on a track that is gone it fails
        val (cut, _, command) = export.getCutMusicCommand()!!
        // ffmpegExecuteIO returns 0 when the command succeeds.
        assertEquals(0, runBlocking { ffmpegExecuteIO(command, {}, {}) })
        assertEquals(2.0, Host.duration(cut), 0.1)
        export.session.music!!.path = tone.path + ".gone"
        // With the track's path changed to a missing file, the cut command fails with a nonzero
        // code.
        assertNotEquals(0, runBlocking { ffmpegExecuteIO(export.getCutMusicCommand()!!.third, {}, {}) })

        // with the rendered file in place, Save copies it to DCIM/effectfx_nature and drops the draft
        val rendered = Host.clip(File(export.donePath))
        val bytes = rendered.readBytes()
        export.dataBinding.buttonSave.performClick()
        Host.await { export.isFinishing }
        val saved = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "effectfx_nature/${rendered.name}")
        assertTrue(saved.readBytes().contentEquals(bytes))
        // After Save, the whole draft folder is removed.
        assertFalse(draft.exists())
        assertEquals(Activity.RESULT_OK, shadowOf(export).resultCode)
    }
}
