/*
 * Opens EditorActivity on a session of three photos and clips that mobile-ffmpeg writes into the
 * editor's draft folder. Each is a 640x480 colour frame, cropped to a 480x480 centre square and
 * looped into a 3-second clip. The session and a fully set-up activity are made when each test
 * instance is built, so every test starts on a resumed editor with the ratio mode set to SQUARE.
 * The tests tap menu tabs and list rows, idle the main looper after each tap, and check the
 * choices that land in editor.session. Fake MediaStore rows and ShadowMediaPlayer durations supply
 * the device's songs and track lengths.
 */
package com.pelvilia.photoeffects.effectnature.screens.editor

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.graphics.BitmapFactory
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.arthenica.mobileffmpeg.FFmpeg
import com.gun0912.tedpermission.TedPermissionActivity
import com.gun0912.tedpermission.provider.TedPermissionProvider
import com.pelvilia.photoeffects.effectnature.R
import com.pelvilia.photoeffects.effectnature.entities.EffectEntity
import com.pelvilia.photoeffects.effectnature.entities.FilterEntity
import com.pelvilia.photoeffects.effectnature.entities.MediaEntity
import com.pelvilia.photoeffects.effectnature.entities.MusicEntity
import com.pelvilia.photoeffects.effectnature.entities.SessionEntity
import com.pelvilia.photoeffects.effectnature.entities.TransitionEntity
import com.pelvilia.photoeffects.effectnature.screens.drag_drop.DragDropActivity
import com.pelvilia.photoeffects.effectnature.screens.drag_drop.adapter.DragDropAdapter
import com.pelvilia.photoeffects.effectnature.screens.editor.adapter.AlbumMusicAdapter
import com.pelvilia.photoeffects.effectnature.screens.export.ExportActivity
import com.pelvilia.photoeffects.effectnature.screens.home.HomeActivity
import com.pelvilia.photoeffects.effectnature.utils.ffmpeg.FFmpegCommandGenerator
import com.pelvilia.photoeffects.effectnature.utils.getEditorFolderPath
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.time.Duration

/** The editor as the app opens it: a session of three photos, each with its clip, made with ffmpeg. */
@RunWith(RobolectricTestRunner::class)
class EditorActivityTest {
    /**
     * The Robolectric application, used here for the draft folder, strings and the cache.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The ratio mode is set on the shared generator object before the session is built and before
     * storageRatioMode is called on it.
     */
    private val session = run {
        FFmpegCommandGenerator.ratioEditorMode = FFmpegCommandGenerator.RatioEditorMode.SQUARE
        // The time is both the session's createdTime and the base for each media's createdTime and
        // file names. For example, green is media 1 and its files are named with time + 1.
        val time = System.currentTimeMillis()
        val folder = app.getEditorFolderPath(time)
        SessionEntity(time, listOf("red", "green", "blue").mapIndexed { i, colour ->
            MediaEntity("$folder/$colour.jpg", "$folder/${time + i}_pic_original.png", time + i).apply {
                videoRealPath = "$folder/${time + i}_vid_original.mp4"
                // A single 640x480 frame of the named colour, saved as the original image.
                FFmpeg.execute("-f lavfi -i color=c=$colour:s=640x480 -frames:v 1 $imageRealPath")
                // ffmpeg's crop filter is centred when no x or y is given, so this keeps the
                // middle 480x480 of the 640x480 frame.
                FFmpeg.execute("-i $imageRealPath -vf crop=480:480 $imageCroppedPath")
                // Looping the still for 3 s at 25 fps gives a 75-frame clip, in yuv420p.
                FFmpeg.execute("-loop 1 -i $imageCroppedPath -t 3 -r 25 -pix_fmt yuv420p $videoRealPath")
            }
        }).apply { storageRatioMode() }
    }
    /**
     * setup() runs create, start and resume. controller is kept so one test can end the lifecycle
     * itself.
     */
    private val controller = Robolectric.buildActivity(
        EditorActivity::class.java, Intent(app, EditorActivity::class.java).putExtra("EXTRA_SESSION", session)
    ).setup()
    private val editor = controller.get()
    private val screen = editor.dataBinding

    /**
     * Every tap is followed by 400 ms of main-looper time, so posted work and animations settle.
     */
    private fun idle(ms: Long = 400) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * This polls up to 200 times, about 20 s in all, because some work runs off the main thread.
     * The last assert checks once more, so it fails with "timed out" only if the condition never
     * held.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(200) { if (condition()) return; idle(50); Thread.sleep(50) }
        assertTrue("timed out", condition())
    }

    private fun click(view: View) = view.performClick().also { idle() }

    /**
     * Menu tabs are looked up inside menuLayout, so ids of the same name elsewhere on the screen
     * are not hit.
     */
    private fun menu(id: Int) = click(screen.menuLayout.findViewById(id))

    private fun clickItem(list: RecyclerView, position: Int) = click(list.findViewHolderForAdapterPosition(position)!!.itemView)

    @Test
    fun menuTabsSwitchTheLists() {
        menu(R.id.menu_filter)
        assertTrue(screen.listMagic.isVisible && !screen.layoutEdit.isVisible)
        // In filter mode, the shared magic list holds exactly the filters.
        assertEquals(FilterEntity.getFilters().size, editor.magicAdapter.itemCount)
        assertEquals("Filter", screen.textTitle.text.toString())
        menu(R.id.menu_music)
        assertTrue(screen.layoutTitleMusic.isVisible && !screen.listImage.isVisible)
        // In music mode, the same adapter holds every asset track plus one more row.
        assertEquals(MusicEntity.getAssetsMusics().size + 1, editor.magicAdapter.itemCount)
        assertEquals(app.getString(R.string.please_select_one_song), screen.textTitleMusic.text.toString())
        menu(R.id.menu_edit)
        assertTrue(screen.layoutEdit.isVisible && screen.listImage.isVisible)
        assertFalse(screen.listMagic.isVisible || screen.layoutTitleMusic.isVisible)
    }

    @Test
    fun choicesAreMarkedInTheSession() {
        val medias = editor.session.mediaList
        // Row 1 becomes the current photo, so the transition chosen next belongs to medias[1]
        // only.
        clickItem(screen.listImage, 1)
        click(screen.layoutTransition)
        clickItem(screen.listMagic, 3)
        assertEquals(TransitionEntity.transitions[3], medias[1].transition)
        assertNull(medias[0].transition)
        // the clip cannot be made without the native templates, so the plain clip still plays
        assertEquals(medias[1].videoRealPath, medias[1].videoPath)
        click(screen.layoutOk)
        click(screen.layoutEffect)
        // An effect is set on every media, and the tests expect all transitions cleared at the
        // same time.
        clickItem(screen.listMagic, 2)
        assertTrue(medias.all { it.effect == EffectEntity.effects[2] && it.transition == null })
        click(screen.layoutOk)
        menu(R.id.menu_filter)
        clickItem(screen.listMagic, 4)
        assertEquals(FilterEntity.getFilters()[4], editor.session.filter)
        // Tapping the filter that is already chosen clears it again.
        clickItem(screen.listMagic, 4)
        assertNull(editor.session.filter)
        menu(R.id.menu_music)
        // Row 1 is the asset track "lovemoment". It must be in the cache as sound/lovemoment.mp3,
        // and the session's path must point at a file of the same length.
        clickItem(screen.listMagic, 1)
        val music = editor.session.music!!
        assertEquals("lovemoment", music.name)
        assertEquals(File(app.cacheDir, "sound/lovemoment.mp3").length(), File(music.path).length())
        assertEquals("lovemoment", screen.textTitleMusic.text.toString())
    }

    @Test
    fun cutterRangeReachesTheSession() {
        // Every media source now reports 30 s, so a newly chosen track's end time is its full
        // length.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(30_000, 0) }
        menu(R.id.menu_music)
        clickItem(screen.listMagic, 2)
        assertEquals(30_000f, editor.session.musicEndTime)
        click(screen.buttonEditMusic)
        // The range bar's values pass to the session only when OK is tapped.
        editor.musicCutterDialogBinding.rangeBar.setProgress(5_000f, 12_000f)
        click(editor.musicCutterDialogBinding.layoutOk)
        assertEquals(5_000f, editor.session.musicStartTime)
        assertEquals(12_000f, editor.session.musicEndTime)
    }

    /** The device's music as MediaStore answers the editor's query, in the columns it asks for. */
    class DeviceSongs : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
            MatrixCursor(projection).apply { addRow(arrayOf("Rain", "/sdcard/Music/rain.mp3", "Ann", 61_000L)) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @Test
    fun deviceSongIsAddedAsOwnMusic() {
        // Registered under MediaStore's authority for this test only, so the album dialog's query
        // reaches DeviceSongs.
        Robolectric.setupContentProvider(DeviceSongs::class.java, MediaStore.AUTHORITY)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(61_000, 0) }
        menu(R.id.menu_music)
        click(screen.buttonAlbumMusic)
        // The dialog shows only after its query, so the test waits for it.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        val songs = dialog.findViewById<RecyclerView>(R.id.list_musics)
        val row = songs.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Ann", row.findViewById<TextView>(R.id.text_artist).text.toString())
        click(row)
        // the tapped song plays, and closing the dialog releases its player
        val player = (songs.findViewHolderForAdapterPosition(0) as AlbumMusicAdapter.AlbumMusicViewHolder).mediaPlayer
        assertTrue(player?.isPlaying == true)
        click(dialog.findViewById(R.id.button_add))
        // Add must release the row's player, which Robolectric shows as the END state.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player!!).state)
        val music = editor.session.music!!
        // The device song enters the session with id -2 and its MediaStore path, and it plays to
        // its full 61 s.
        assertEquals(-2 to "/sdcard/Music/rain.mp3", music.id to music.path)
        assertEquals(61_000f, editor.session.musicEndTime)
        // The music list's selection moves to the index just past the asset tracks.
        assertEquals(MusicEntity.getAssetsMusics().size + 1, editor.magicAdapter.musicSelectedPosition)
    }

    @Test
    fun cropWritesTheFittedImage() {
        val media = editor.session.mediaList[0]
        click(screen.layoutCrop)
        // Crop opens uCrop. Its answer is made by hand below.
        val crop = shadowOf(editor).nextStartedActivity
        assertEquals(UCropActivity::class.java.name, crop.component?.className)
        // uCrop's part: a 1:2 crop written over the destination
        FFmpeg.execute("-y -f lavfi -i color=c=white:s=200x400 -frames:v 1 ${media.imageCroppedPath}")
        // The result gives the written image's size, 200x400, which the editor reads as the crop's
        // shape.
        val result = Intent().putExtra(UCrop.EXTRA_OUTPUT_IMAGE_WIDTH, 200).putExtra(UCrop.EXTRA_OUTPUT_IMAGE_HEIGHT, 400)
        shadowOf(editor).receiveResult(crop, Activity.RESULT_OK, result)
        // The overlay turns false once the cropped file has been rewritten.
        waitFor { screen.isVisibleOverlay!!.value == false }
        val fitted = BitmapFactory.decodeFile(media.imageCroppedPath)
        // The 200x400 crop comes back at 480x480, the same size as the SQUARE session's other
        // crops.
        assertEquals(480 to 480, fitted.width to fitted.height)
    }

    @Test
    fun orderRoundTripsThroughDragDrop() {
        val before = editor.session.mediaList
        click(screen.layoutOrder)
        val order = shadowOf(editor).nextStartedActivity
        // The order screen is opened in edit mode, so Next returns a session instead of making
        // clips.
        assertTrue(order.getBooleanExtra("EXTRA_IS_EDIT_MODE", false))
        val dragDrop = Robolectric.buildActivity(DragDropActivity::class.java, order).setup().get()
        (dragDrop.dataBinding.listImage.adapter as DragDropAdapter).onMove(0, 2)
        click(dragDrop.dataBinding.layoutNavigateEditor)
        assertTrue(dragDrop.isFinishing)
        // The drag-drop screen's code and intent are passed back to the editor as its activity
        // result.
        shadowOf(editor).receiveResult(order, shadowOf(dragDrop).resultCode, shadowOf(dragDrop).resultIntent)
        assertEquals(listOf(before[2], before[1], before[0]), editor.session.mediaList)
        // The editor's image list is rebuilt from the returned session, which still has three
        // photos.
        assertEquals(3, screen.listImage.adapter!!.itemCount)
    }

    @Test
    fun exportDialogOpensExportInHd() {
        click(screen.buttonDownload)
        val dialog = ShadowDialog.getLatestDialog()
        // HD is chosen on the radio button before Create, so the export intent must carry
        // EXTRA_IS_HD as true.
        dialog.findViewById<RadioButton>(R.id.radio_hd).isChecked = true
        click(dialog.findViewById(R.id.button_create))
        val export = shadowOf(editor).nextStartedActivity
        assertEquals(ExportActivity::class.java.name, export.component?.className)
        assertTrue(export.getBooleanExtra("EXTRA_IS_HD", false))
        // Export saved the video: the editor closes and writes no draft of it any more
        shadowOf(editor).receiveResult(export, Activity.RESULT_OK, Intent())
        assertTrue(editor.isFinishing)
    }

    @Test
    fun closingSavesADraftThatHomeReopens() {
        // Filter row 2 is chosen before closing, so the reopened draft can show that it was saved.
        menu(R.id.menu_filter)
        clickItem(screen.listMagic, 2)
        click(screen.buttonClose)
        assertTrue(editor.isFinishing)
        // The lifecycle is ended by hand, so the closed editor is fully torn down before home
        // reads the drafts.
        controller.pause().stop().destroy()

        Robolectric.setupContentProvider(TedPermissionProvider::class.java)
        // Home's storage request is granted in advance. TedPermission's provider must be set up
        // for it.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Drafts load asynchronously, and the one written on close is the only one expected.
        waitFor { home.dataBinding.rcvDraft.adapter!!.itemCount == 1 }
        clickItem(home.dataBinding.rcvDraft, 0)
        // Tapping the draft first starts TedPermission's activity. Running it lets the request
        // finish so the editor can be started.
        Robolectric.buildActivity(TedPermissionActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val reopened = Robolectric.buildActivity(EditorActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertEquals(session.createdTime, reopened.session.createdTime)
        assertEquals(FilterEntity.getFilters()[2], reopened.session.filter)
        // The reopened editor restores both the session's filter and the adapter's marked row, 2.
        assertEquals(2, reopened.magicAdapter.filterSelectedPosition)
    }
}
