/*
 * Checks that saved drafts appear newest first on Home's draft strip and in My Drafts, and that
 * each reopens the editor. Two draft folders are written, but only draft 2000 gets a stored
 * session. Opening draft 2000 from either screen must hand the editor that session and switch the
 * ratio mode to LANDSCAPE. Draft 1000 has no session, so its edit button starts nothing, and
 * deleting it removes its folder.
 */
package com.pelvilia.photoeffects.effectnature.screens.my_draft

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelvilia.photoeffects.effectnature.R
import com.pelvilia.photoeffects.effectnature.entities.MediaEntity
import com.pelvilia.photoeffects.effectnature.entities.SessionEntity
import com.pelvilia.photoeffects.effectnature.screens.Host
import com.pelvilia.photoeffects.effectnature.screens.editor.EditorActivity
import com.pelvilia.photoeffects.effectnature.screens.home.HomeActivity
import com.pelvilia.photoeffects.effectnature.utils.PrefUtils
import com.pelvilia.photoeffects.effectnature.utils.ffmpeg.FFmpegCommandGenerator
import com.pelvilia.photoeffects.effectnature.utils.ffmpeg.FFmpegCommandGenerator.RatioEditorMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Drafts on Home's strip and in My Drafts reopen into the editor with their ratio; one without JSON opens nothing; delete. */
@RunWith(RobolectricTestRunner::class)
class MyDraftTest {
    /**
     * Each draft is the folder draft/<time> holding one photo copied as <time>_pic_original.png,
     * for times 1000 and 2000.
     */
    private val drafts = listOf(1000L, 2000L).map { time ->
        File(Host.app.filesDir, "draft/$time").also { File(Host.photo("p.jpg", Color.RED)).copyTo(File(it, "${time}_pic_original.png")) }
    }

    @Before
    fun host() = Host.start()

    @Test
    fun draftsReopenWithTheirRatioAndDelete() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Only draft 2000 gets session JSON, stored under the key "2000". Draft 1000 keeps just
        // its image.
        PrefUtils.put("2000", home.sessionAdapter.toJson(SessionEntity(2000, listOf(MediaEntity("/p.png", createdTime = 1)), 1)))
        val strip = home.dataBinding.rcvDraft
        await(strip, 2)
        FFmpegCommandGenerator.ratioEditorMode = RatioEditorMode.SQUARE
        // Position 0 is draft 2000, because the assertion below expects createdTime 2000. Setting
        // SQUARE first proves that opening the draft changes the mode, rather than it being left
        // over.
        strip.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        Host.grantStorage()
        assertEditorOpensDraft2000()
        // Home stays open when the editor starts from its strip. My Drafts, by contrast, finishes.
        assertFalse(home.isFinishing)

        home.dataBinding.textMoreDraft.performClick()
        Host.grantStorage()
        // Builds My Drafts from the intent Home actually started, so Home's extras reach it.
        val screen = Robolectric.buildActivity(MyDraftActivity::class.java, Host.started(MyDraftActivity::class.java)).setup().get()
        val list = screen.dataBinding.listDraft
        await(list, 2)
        val row = { i: Int, id: Int -> list.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<View>(id).performClick() }
        row(1, R.id.button_edit)
        // Lets queued work run first, so the null below cannot come from a launch still pending.
        Host.idle()
        assertNull(shadowOf(Host.app).nextStartedActivity)
        row(1, R.id.button_delete)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.layout_ok).performClick()
        // Row 1 was draft 1000, so My Drafts also lists the newest first.
        assertFalse(drafts[0].exists())
        FFmpegCommandGenerator.ratioEditorMode = RatioEditorMode.SQUARE
        // After the delete, draft 2000 is the only row, at position 0.
        row(0, R.id.button_edit)
        assertEditorOpensDraft2000()
        assertTrue(screen.isFinishing)
    }

    private fun assertEditorOpensDraft2000() {
        assertEquals(2000L, Host.started(EditorActivity::class.java).getParcelableExtra<SessionEntity>("EXTRA_SESSION")!!.createdTime)
        assertEquals(RatioEditorMode.LANDSCAPE, FFmpegCommandGenerator.ratioEditorMode)
    }

    /**
     * Waits until the adapter holds count items and row 0 has a bound holder, so clicks hit a real
     * view.
     */
    private fun await(list: RecyclerView, count: Int) =
        Host.await { list.adapter!!.itemCount == count && list.findViewHolderForAdapterPosition(0) != null }
}
