/*
 * Drives the photo-overlay screens under Robolectric with native graphics. The flows covered are
 * picking a photo and rendering it, refused saves and crops, saving, cutting device music into a
 * video, and listing saved videos. Test media are real files. photo() draws a JPEG into a new
 * media-store row, clip() and track() call the system ffmpeg, and probe() runs ffprobe on what the
 * app wrote. The app's encodes finish on another thread, so awaitStarted keeps idling the main
 * looper until the expected activity is started. DeviceMusic is registered as the media-store
 * provider only in the music browser test.
 */
package com.pelvilia.photoeffects.effectnature.naturepredata

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.GridView
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import com.pelvilia.photoeffects.effectnature.R
import com.pelvilia.photoeffects.effectnature.naturepredata.activity.MySavedActivity
import com.pelvilia.photoeffects.effectnature.naturepredata.activity.PlayVideoSavedActivity
import com.pelvilia.photoeffects.effectnature.naturepredata.picture_picker.view.ImageSelectorActivity
import com.pelvilia.photoeffects.effectnature.naturepredata.support.FileEntity
import com.pelvilia.photoeffects.naturedatapre.utils.FileUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.io.File

/** The photo-overlay screens end to end, with FFmpeg run for real on files the test makes. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NaturePhotoVideoTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun grantStorage() {
        // Both storage permissions are granted on the shadow application before each test, so the
        // screens' permission checks pass.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    @Test
    fun pickedPhotoWithFilterRendersVideo() {
        val photo = photo()
        val start = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        start.findViewById<View>(R.id.iv_add_effects).performClick()
        val pick = shadowOf(start).nextStartedActivityForResult
        // 66 is the request code StartActivity uses when it opens the picture picker.
        assertEquals(66, pick.requestCode)
        val picker = Robolectric.buildActivity(ImageSelectorActivity::class.java, pick.intent).setup().get()
        // Clicks the first picture in the picker grid. It must be the photo made above, since the
        // editor intent is later expected to carry its path.
        picker.findViewById<GridView>(R.id.gvPickerImages).performItemClick(null, 0, 0)
        picker.findViewById<View>(R.id.tvPickerDone).performClick()
        // The shadow hands the picker's result code and intent back to StartActivity for its
        // waiting request. StartActivity then starts the editor.
        shadowOf(start).receiveResult(pick.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        val editor = shadowOf(start).nextStartedActivity
        assertEquals(photo, editor.getStringExtra("addEffectPicture"))

        val main = Robolectric.buildActivity(MainActivity::class.java, editor).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(main.findViewById<View>(R.id.tvSave).isShown)
        val thumbs = main.findViewById<RecyclerView>(R.id.recyclerView)
        // Choosing the first effect thumbnail gives the save something to render. Without it the
        // save is refused, as the next test shows.
        thumbs.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ivThumb).performClick()
        main.findViewById<View>(R.id.tvSave).performClick()

        // the encodes run off the main thread: no turn of its looper lasts half the render
        val begin = System.nanoTime()
        // Holds the longest single looper turn reported by awaitStarted, in nanoseconds.
        var longest = 0L
        val video = awaitStarted(DetailVideoActivity::class.java) { longest = maxOf(longest, it) }.getStringExtra("url_video")!!
        assertTrue(longest < (System.nanoTime() - begin) / 2)
        // With nw=1:nk=1 ffprobe prints bare values one per line, so a file with one video stream
        // prints exactly "video".
        assertEquals("video", probe(video, "stream=codec_type"))
        // The render must run longer than five seconds even though its only input is one still
        // photo.
        assertTrue(probe(video, "format=duration").toDouble() > 5)
    }

    @Test
    fun noFilterOrIconChosenRendersNothing() {
        // No thumbnail is clicked here, so neither a filter nor an icon is set when save is
        // pressed.
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(app, MainActivity::class.java).putExtra("addEffectPicture", photo())).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        main.findViewById<View>(R.id.tvSave).performClick()
        assertEquals("Please, Choose filter or icon !", ShadowToast.getTextOfLatestToast())
        // No started activity means the save stopped at the toast.
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    @Test
    fun cropBeforeAnyPictureDoesNothing() {
        // The intent carries no picture path, so the crop button has no picture to work on and
        // must start nothing.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        main.findViewById<View>(R.id.btCrop).performClick()
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    @Test
    fun saveCopiesVideoToSavedFolder() {
        // A one-second test-pattern clip made in the working folder is opened on the detail screen
        // as its video.
        val video = clip(File(FileUtils.getPathSavePicture(app), "render.mp4"))
        val detail = detail(video)
        detail.findViewById<View>(R.id.tvSave).performClick()
        // single() fails unless the saved folder holds exactly one file. That file must equal the
        // source byte for byte.
        val saved = File(FileUtils.getPathSavePictureEnd(app)).listFiles()!!.single()
        assertTrue(saved.readBytes().contentEquals(File(video).readBytes()))
        assertEquals(View.GONE, detail.findViewById<View>(R.id.tvSave).visibility)
    }

    @Test
    fun musicFromDeviceIsCutIntoVideo() {
        val video = clip(File(FileUtils.getPathSavePicture(app), "render.mp4"))
        val track = track()
        val detail = detail(video)
        detail.findViewById<View>(R.id.tvOtherMusic).performClick()
        val browse = shadowOf(detail).nextStartedActivityForResult
        val browser = Robolectric.buildActivity(MusicBrowserActivity::class.java, browse.intent).setup().get()
        val files = browser.findViewById<ListView>(R.id.lvFiles)
        // Row 0 is built straight from the list adapter and its llIndex view clicked. This selects
        // the first music file without laying out the list.
        files.adapter.getView(0, null, files).findViewById<View>(R.id.llIndex).performClick()
        browser.findViewById<View>(R.id.tvDone).performClick()
        shadowOf(detail).receiveResult(browse.intent, shadowOf(browser).resultCode, shadowOf(browser).resultIntent)

        val dialog = ShadowDialog.getLatestDialog()
        // Trimming from 1 s to 3 s should give about 2 s of video with music. The check below
        // allows 0.3 s either way.
        dialog.findViewById<EditText>(R.id.edtStartSetSecond).setText("01")
        dialog.findViewById<EditText>(R.id.edtEndSecond).setText("03")
        dialog.findViewById<View>(R.id.btApply).performClick()
        dialog.findViewById<View>(R.id.btUseMusic).performClick()

        val final = awaitStarted(FinalActivity::class.java)
        val withMusic = final.getStringExtra("url_video")!!
        // Two bare lines mean exactly one video and one audio stream, in that order.
        assertEquals("video\naudio", probe(withMusic, "stream=codec_type"))
        assertEquals(2.0, probe(withMusic, "format=duration").toDouble(), 0.3)

        // saved, then back: the video stays in the saved folder
        val finalScreen = Robolectric.buildActivity(FinalActivity::class.java, final).setup().get()
        finalScreen.findViewById<View>(R.id.tvSave).performClick()
        finalScreen.onBackPressed()
        // The file written with music must still exist after back is pressed from the final
        // screen.
        assertTrue(File(withMusic).exists())
    }

    @Test
    fun rangeShorterThanASecondIsRefused() {
        val detail = detail(clip(File(FileUtils.getPathSavePicture(app), "render.mp4")))
        pickSound(detail, FileEntity(track(), "Tone"))
        val dialog = ShadowDialog.getLatestDialog()
        // Start and end both at 2 s give a zero-length range, below the one-second minimum the
        // dialog enforces.
        dialog.findViewById<EditText>(R.id.edtStartSetSecond).setText("02")
        dialog.findViewById<EditText>(R.id.edtEndSecond).setText("02")
        dialog.findViewById<View>(R.id.btApply).performClick()
        assertEquals("Duration must greater than 1 second", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun pickedSoundPlayersAreReleased() {
        val players = mutableListOf<ShadowMediaPlayer>()
        // Records every MediaPlayer created from here on, so the test can count the players that
        // opened the tone and read their states.
        ShadowMediaPlayer.setCreateListener { _, player -> players += player }
        val detail = detail(clip(File(FileUtils.getPathSavePicture(app), "render.mp4")))
        // a file the player cannot open is refused, the screen stays
        val broken = File(FileUtils.getPathSavePicture(app), "broken.mp3").apply { writeText("not audio") }
        pickSound(detail, FileEntity(broken.path, "Broken"))
        // No trim dialog appears, so the unreadable file was turned away before trimming began.
        assertEquals(null, ShadowDialog.getLatestDialog())
        assertTrue(!detail.isFinishing)

        // the trim preview's player replaces the picked one, which is released
        val tone = track()
        pickSound(detail, FileEntity(tone, "Tone"))
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.edtStartSetSecond).setText("01")
        dialog.findViewById<EditText>(R.id.edtEndSecond).setText("03")
        dialog.findViewById<View>(R.id.btApply).performClick()
        // Players are matched by data source, built the same way the shadow records one for a file
        // Uri.
        val toneSource = DataSource.toDataSource(app, Uri.fromFile(File(tone)))
        val tonePlayers = players.filter { it.dataSource == toneSource }
        // The tone was opened twice, once when picked and once by the trim preview. END is the
        // shadow state a player reaches after release().
        assertEquals(2, tonePlayers.size)
        assertEquals(ShadowMediaPlayer.State.END, tonePlayers[0].state)
    }

    @Test
    fun musicBrowserClosesItsQuery() {
        // Registers DeviceMusic under the media-store authority, so the browser's query reaches it
        // and the returned cursor can be checked after setup.
        val music = Robolectric.setupContentProvider(DeviceMusic::class.java, MediaStore.AUTHORITY)
        Robolectric.buildActivity(MusicBrowserActivity::class.java).setup()
        assertTrue(music.cursor!!.isClosed)
    }

    @Test
    fun savedGridListsAndOpensVideo() {
        val saved = clip(File(FileUtils.getPathSavePictureEnd(app), "1.mp4"))
        val start = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        // The single clip in the saved folder must appear as one item in the home screen's saved
        // list.
        assertEquals(1, start.findViewById<RecyclerView>(R.id.rcvMySaved).adapter!!.itemCount)
        start.findViewById<View>(R.id.tvSeeAll).performClick()
        val grid = Robolectric.buildActivity(MySavedActivity::class.java, shadowOf(start).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Tapping the first grid cell must start the player with the saved clip's path under
        // "link_video".
        grid.findViewById<RecyclerView>(R.id.recyclerview).findViewHolderForAdapterPosition(0)!!
            .itemView.findViewById<View>(R.id.rlThumb).performClick()
        val play = shadowOf(grid).nextStartedActivity
        assertEquals(PlayVideoSavedActivity::class.java.name, play.component!!.className)
        assertEquals(saved, play.getStringExtra("link_video"))
    }

    /** A photo in the device's pictures. */
    private fun photo(): String {
        // The path comes from the media store, so the picture picker, which lists device pictures,
        // can find the photo.
        val file = File(media(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "photo.jpg", "Pictures/"))
        // A flat-coloured 400x300 bitmap is enough to give a decodable JPEG.
        val bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(30, 120, 200)) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file.path
    }

    private fun clip(file: File): String {
        // lavfi testsrc generates a 1 s 320x240 test pattern. With -v error, ffmpeg prints only
        // errors, so run's output stays empty on success.
        run("/usr/bin/ffmpeg", "-v", "error", "-f", "lavfi", "-i", "testsrc=s=320x240:d=1", "-pix_fmt", "yuv420p", file.path)
        return file.path
    }

    /** A 4 s tone in the device's music, known to the media player as such. */
    private fun track(): String {
        val file = File(media(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "tone.mp3", "Music/"))
        // lavfi sine generates a 4 s 440 Hz tone, written as MP3 because of the file extension.
        run("/usr/bin/ffmpeg", "-v", "error", "-f", "lavfi", "-i", "sine=frequency=440:duration=4", file.path)
        // The shadow media player cannot read real files, so it is told this source lasts 4000 ms
        // with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.fromFile(file)), ShadowMediaPlayer.MediaInfo(4000, 0))
        return file.path
    }

    private fun pickSound(detail: DetailVideoActivity, sound: FileEntity) {
        detail.findViewById<View>(R.id.tvOtherMusic).performClick()
        val browse = shadowOf(detail).nextStartedActivityForResult
        // Skips the music browser by returning the sound with RESULT_OK as the "data" extra, the
        // form the browser itself returns.
        shadowOf(detail).receiveResult(browse.intent, Activity.RESULT_OK, Intent().putExtra("data", sound))
    }

    private fun detail(video: String) = Robolectric.buildActivity(DetailVideoActivity::class.java,
        Intent(app, DetailVideoActivity::class.java).putExtra("url_video", video)).setup().get()

    /** Adds a row to the media store (Robolectric's provider) and returns the file path it gives. */
    private fun media(collection: Uri, name: String, folder: String): String {
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, name)
            put(MediaStore.MediaColumns.RELATIVE_PATH, folder)
        }
        val row = app.contentResolver.insert(collection, values)!!
        // Robolectric's media store fills the DATA column with a file path for the new row. The
        // file itself is not created.
        val path = app.contentResolver.query(row, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)!!
            .use { it.moveToFirst(); it.getString(0) }
        // The parent folder is made here so callers can write the file at the returned path
        // straight away.
        File(path).parentFile!!.mkdirs()
        return path
    }

    private fun run(vararg command: String): String {
        // Merging stderr into stdout lets one read drain the process. The output becomes the
        // failure message when the exit code is not 0.
        val process = ProcessBuilder(*command).redirectErrorStream(true).start()
        val output = process.inputStream.bufferedReader().readText().trim()
        assertEquals(output, 0, process.waitFor())
        return output
    }

    private fun probe(path: String, entries: String) =
        run("/usr/bin/ffprobe", "-v", "error", "-show_entries", entries, "-of", "default=nw=1:nk=1", path)

    /**
     * Runs the main looper (FFmpeg works on an IO thread) until the app starts the activity;
     * [turn] hears how long each run of the looper took, in ns.
     */
    private fun awaitStarted(activity: Class<*>, turn: (Long) -> Unit = {}): Intent {
        // Polls up to 600 times with 100 ms sleeps, about a minute plus looper time, before
        // failing.
        repeat(600) {
            val begin = System.nanoTime()
            shadowOf(Looper.getMainLooper()).idle()
            turn(System.nanoTime() - begin)
            // Drains every started intent, so intents for other activities queued earlier do not
            // hide the one awaited.
            while (true) {
                val next = shadowOf(app).nextStartedActivity ?: break
                if (next.component?.className == activity.name) return next
            }
            Thread.sleep(100)
        }
        fail("${activity.simpleName} was not started")
        // fail always throws. This throw only gives the function an end the compiler accepts
        // without a return value.
        throw AssertionError()
    }
}

/** The device's music: one row; the cursor it hands out is kept. */
class DeviceMusic : ContentProvider() {
    /**
     * Keeps the last cursor handed out, so a test can check that the caller closed it.
     */
    var cursor: Cursor? = null

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
        MatrixCursor(projection).apply { addRow(projection!!.map { "tone" }); cursor = this }

    override fun getType(uri: Uri) = "audio/mpeg"
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}
