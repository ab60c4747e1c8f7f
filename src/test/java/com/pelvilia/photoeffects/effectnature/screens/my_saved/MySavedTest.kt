/*
 * Checks that saved videos in the DCIM effectfx_nature folder are ordered by last-modified time,
 * newest first. Home's strip shows three of the four, and My Saved shows all four. Tapping a row
 * opens the player with that file's path. Deleting a row removes the file and the row, and a
 * second tap on the removed row's delete button deletes nothing more.
 */
package com.pelvilia.photoeffects.effectnature.screens.my_saved

import android.os.Environment
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelvilia.photoeffects.effectnature.R
import com.pelvilia.photoeffects.effectnature.screens.Host
import com.pelvilia.photoeffects.effectnature.screens.home.HomeActivity
import com.pelvilia.photoeffects.effectnature.screens.player.PlayerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Saved videos on Home's strip and in My Saved, newest first; play one, delete one. */
@RunWith(RobolectricTestRunner::class)
class MySavedTest {
    private val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "effectfx_nature")
    /**
     * Times are 1e9 × (5 − n) ms, so 1.mp4 gets 4e9 and is the newest, while 4.mp4 gets 1e9 and is
     * the oldest. The Long literal keeps 4e9 from overflowing Int.
     */
    private val videos = (1..4).map { Host.clip(File(folder, "$it.mp4")).apply { setLastModified(1_000_000_000L * (5 - it)) } }

    @Before
    fun host() = Host.start()

    @Test
    fun savedVideosNewestFirstPlayAndDelete() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val strip = home.dataBinding.rcvSaved
        // Only 3 of the 4 videos appear on Home's strip.
        await(strip, 3)
        strip.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        Host.grantStorage()
        // Position 0 is 1.mp4, the newest file.
        assertEquals(videos[0].path, Host.started(PlayerActivity::class.java).getStringExtra("EXTRA_PATH"))

        home.dataBinding.textMoreSaved.performClick()
        Host.grantStorage()
        val saved = Robolectric.buildActivity(MySavedActivity::class.java, Host.started(MySavedActivity::class.java)).setup().get()
        val list = saved.dataBinding.listSaved
        await(list, 4)
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.button_play).performClick()
        assertEquals(videos[1].path, Host.started(PlayerActivity::class.java).getStringExtra("EXTRA_PATH"))
        // The button is kept so it can be clicked again after its row is gone.
        val delete = list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.button_delete)
        delete.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.layout_ok).performClick()
        assertFalse(videos[1].exists())
        assertEquals(3, list.adapter!!.itemCount)

        // delete again on the row while it goes away, and confirm if asked: nothing else goes
        delete.performClick()
        // A second dialog may or may not open. takeIf skips the click when the latest dialog is no
        // longer showing.
        ShadowDialog.getLatestDialog().takeIf { it.isShowing }?.findViewById<View>(R.id.layout_ok)?.performClick()
        assertEquals(3, list.adapter!!.itemCount)
        // The three files that were not deleted must all still exist.
        assertTrue(listOf(videos[0], videos[2], videos[3]).all { it.exists() })
    }

    private fun await(list: RecyclerView, count: Int) =
        Host.await { list.adapter!!.itemCount == count && list.findViewHolderForAdapterPosition(0) != null }
}
