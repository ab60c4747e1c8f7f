/*
 * Checks that a SessionEntity draft keeps its values through a Moshi JSON round trip and a Parcel
 * round trip. Equality after each round trip rests on the entity's equals. The fixture sets the
 * filter, music, trim times, ratio and transition. Two more tests use real temp files. They check
 * that deleteVideoEdited on a reopened draft leaves the original clip on disk. They also check
 * that deleting a copy whose target folder cannot be made leaves the original's cropped image and
 * clip in place.
 */
package com.pelvilia.photoeffects.effectnature.entities

import android.os.Parcel
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SessionEntityTest {
    private val session = SessionEntity(
        1000L,
        listOf(MediaEntity("/a.png", createdTime = 1000L), MediaEntity("/b.png", createdTime = 1001L)),
        ratioEditorMode = 2,
        filter = FilterEntity.getFilters()[1] as FilterEntity,
        music = MusicEntity(3, "tone", "/tone.mp3", duration = 2000),
        musicStartTime = 100f,
        musicEndTime = 1500f,
        transitionSelectedPosition = 4
    )

    /** The draft JSON, read through the app's adapter set-up (BaseActivity.sessionAdapter). */
    private val adapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(SessionEntity::class.java)

    @Test
    fun sessionSurvivesJsonAndParcel() {
        assertEquals(session, adapter.fromJson(adapter.toJson(session)))

        val parcel = Parcel.obtain()
        session.writeToParcel(parcel, 0)
        // The read position must return to the start before the creator reads back what was
        // written.
        parcel.setDataPosition(0)
        assertEquals(session, SessionEntity.CREATOR.createFromParcel(parcel))
        parcel.recycle()
    }

    @Test
    fun reopenedDraftKeepsItsOriginalClip() {
        val clip = File.createTempFile("clip", ".mp4")
        // This mutates the shared fixture, which is safe here because JUnit builds a new test
        // instance for each test method.
        session.mediaList[0].videoRealPath = clip.absolutePath
        val reopened = adapter.fromJson(adapter.toJson(session))!!

        reopened.mediaList[0].deleteVideoEdited()

        assertTrue(clip.exists())
        // After the reopened draft drops its edited video, its video path is expected to fall back
        // to the original clip.
        assertEquals(clip.absolutePath, reopened.mediaList[0].videoPath)
    }

    @Test
    fun copyThatCannotBeWrittenKeepsNoneOfTheOriginalsFiles() {
        val original = MediaEntity("/a.png", File.createTempFile("crop", ".png").path, 1000L)
        original.videoRealPath = File.createTempFile("clip", ".mp4").path
        // A regular file used as a folder, so no path beneath it can be created and the copy
        // cannot be written.
        val notAFolder = File.createTempFile("full", "")

        original.newCopy("$notAFolder/draft", true).delete()

        assertTrue(File(original.imageCroppedPath).exists())
        assertTrue(File(original.videoRealPath).exists())
    }
}
