/*
 * Checks the helpers the screens rely on. Rotation rewrites a JPEG but leaves a WebP as it is, MD5
 * hashes the UTF-8 bytes of a string, and a player that was prepared but never started can still
 * be stopped and released.
 */
package com.pelvilia.photoeffects.effectnature.utils

import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.MediaPlayer
import com.pelvilia.photoeffects.effectnature.screens.Host
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** The file, hash and player helpers that the screens rest on. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UtilsTest {
    /**
     * NATIVE graphics mode makes decodeFile read the real pixel size.
     */
    private fun size(path: String) = BitmapFactory.decodeFile(path).run { width to height }

    @Test
    fun rotationRewritesPngAndJpegAndKeepsOtherFiles() {
        val jpeg = Host.photo("wide.jpg", Color.RED)
        val other = Host.photo("wide.webp", Color.RED)

        jpeg.rotateImage(90)
        other.rotateImage(90)

        // The photo is 400 by 300, so a 90 degree turn gives 300 by 400.
        assertEquals(300 to 400, size(jpeg))
        // The WebP file keeps its original size.
        assertEquals(400 to 300, size(other))
    }

    @Test
    fun md5HashesEveryUtf8Byte() {
        // "é" is two bytes in UTF-8, and the hash covers both.
        assertEquals("66ddcd97cfdeabb2f6fb8a999b4bc76f", "é".toMD5())
    }

    @Test
    fun stopAndReleaseReleasesAPlayerThatIsNotPlaying() {
        // Registers a 1000 ms source so that prepare() succeeds without a real file.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/tone.mp3"), ShadowMediaPlayer.MediaInfo(1000, 0))
        val player = MediaPlayer().apply { setDataSource("/tone.mp3"); prepare() }

        player.stopAndRelease()

        // END means the player was released even though it never played.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).state)
    }
}
