/*
 * Opens the player on one clip and checks that its VideoView gets the file's URI and starts.
 * Sharing goes through a chooser whose inner intent carries a content URI under the provider's
 * saved path. Once the file is deleted through the dialog, sharing shows the cannot-share toast
 * instead.
 */
package com.pelvilia.photoeffects.effectnature.screens.player

import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.View
import com.pelvilia.photoeffects.effectnature.R
import com.pelvilia.photoeffects.effectnature.screens.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVideoView
import java.io.File

/** J8p: one saved video plays, is shared through the FileProvider and deleted; then it can no longer be shared. */
@RunWith(RobolectricTestRunner::class)
class PlayerTest {
    @Before
    fun host() = Host.start()

    @Test
    fun playShareDelete() {
        val video = Host.clip(File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "effectfx_nature/5.mp4"))
        val player = Robolectric.buildActivity(PlayerActivity::class.java,
            Intent(Host.app, PlayerActivity::class.java).putExtra("EXTRA_PATH", video.path)).setup().get()
        val view = shadowOf(player.dataBinding.videoView)
        assertEquals(Uri.fromFile(video).toString(), view.videoURIString)
        // START means playback began during setup, with no tap needed.
        assertEquals(ShadowVideoView.START, view.currentVideoState)

        player.dataBinding.textShare.performClick()
        // The share goes through a chooser, so the real share intent sits in its EXTRA_INTENT.
        val share = shadowOf(Host.app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The file under DCIM/effectfx_nature maps to the provider path saved/5.mp4.
        assertEquals("content://com.pelvilia.photoeffects.effectnature.provider/saved/5.mp4",
            share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM).toString())

        player.dataBinding.layoutDelete.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.layout_ok).performClick()
        assertFalse(video.exists())
        player.dataBinding.textShare.performClick()
        // With the file gone, share only shows this toast.
        assertEquals(player.getString(R.string.Cannot_share_video), ShadowToast.getTextOfLatestToast())
    }
}
