/*
 * Drives DragDropActivity under Robolectric with real JPEG files from Host.photo, and checks the
 * adapter's media list as rows are dragged, duplicated, deleted and added through the Matisse
 * picker. Each session is built with 1000 as its first argument, and the files the screen makes
 * are looked for under filesDir/draft/1000. Host.start runs before every test, so DeviceImages is
 * registered and emptied before photos are added to it. In create mode, Next writes the cropped
 * images and then stops where the native library loads; Host.crash catches that failure. In edit
 * mode, Next finishes the screen and returns the new session as its result.
 */
package com.pelvilia.photoeffects.effectnature.screens.drag_drop

import android.app.Activity
import android.content.ContentUris
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import com.pelvilia.photoeffects.effectnature.R
import com.pelvilia.photoeffects.effectnature.entities.MediaEntity
import com.pelvilia.photoeffects.effectnature.entities.SessionEntity
import com.pelvilia.photoeffects.effectnature.screens.DeviceImages
import com.pelvilia.photoeffects.effectnature.screens.Host
import com.pelvilia.photoeffects.effectnature.screens.drag_drop.adapter.DragDropAdapter
import com.pelvilia.photoeffects.effectnature.utils.ffmpeg.FFmpegCommandGenerator
import com.zhihu.matisse.internal.entity.SelectionSpec
import com.zhihu.matisse.ui.MatisseActivity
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Order, delete, duplicate and add photos, then Next (create mode) or back to the editor (edit mode). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DragDropTest {
    /**
     * The photos are written when the test object is built, before Host.start runs. a and b are
     * 400x300, while c is 300x400, yet the first test expects every cropped image at 640x360.
     */
    private val a = Host.photo("a.jpg", Color.RED)
    private val b = Host.photo("b.jpg", Color.GREEN)
    private val c = Host.photo("c.jpg", Color.BLUE, 300, 400)
    /**
     * The tests pass the cropped-image path and the clip paths relative to this folder, so it must
     * match the 1000 given to each SessionEntity.
     */
    private val draft = File(Host.app.filesDir, "draft/1000")

    @Before
    fun host() {
        Host.start()
        // The ratio mode is a global on the generator object, so it is set before every test. The
        // 640x360 crops expected after Next depend on it being LANDSCAPE.
        FFmpegCommandGenerator.ratioEditorMode = FFmpegCommandGenerator.RatioEditorMode.LANDSCAPE
    }

    @Test
    fun arrangePhotosThenNextCropsThemUpToTheClipTemplates() {
        // createdTime 1 and 2 keep the two media distinct, because the file names of their crops
        // and clips are built from that value.
        val screen = open(SessionEntity(1000, listOf(MediaEntity(a, createdTime = 1), MediaEntity(b, createdTime = 2))))
        val list = screen.dataBinding.listImage
        // Dragging row 0 onto row 1 gives [b, a].
        drag(list, 0, 1)
        assertEquals(listOf(b, a), photos(list))
        // The duplicate goes in right after its source: row 1 (a) becomes a, a, so the list is [b,
        // a, a].
        menu(list, 1, "Duplicate")
        assertEquals(listOf(b, a, a), photos(list))
        // Deleting row 0 removes b, which leaves [a, a].
        menu(list, 0, "Delete")
        assertEquals(listOf(a, a), photos(list))

        // Host.start emptied the list, so c is the only file and the fake MediaStore gives it id
        // 1, the id used by selection(1) below.
        DeviceImages.files += c
        screen.dataBinding.buttonAddMorePictures.performClick()
        val pick = Host.startedForResult(screen, MatisseActivity::class.java)
        assertEquals(2393, pick.requestCode)
        assertEquals(58, SelectionSpec.getInstance().maxSelectable)
        // The result carries a content URI ending in 1. DeviceImages resolves it to c, and c is
        // appended after the two a rows.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, selection(1))
        assertEquals(listOf(a, a, c), photos(list))

        // The first tap on Next crops every photo and then fails at the library load. The lines
        // after it check each crop at 640x360, whatever the photo's own shape.
        Host.assertEndsAtTemplates(Host.crash { screen.dataBinding.layoutNavigateEditor.performClick() })
        (list.adapter as DragDropAdapter).mediaList.map { File(it.genImageCroppedPath(draft.path)) }
            .forEach { assertEquals(640 to 360, BitmapFactory.decodeFile(it.path).run { width to height }) }

        // Next again: the photos cropped on the first tap go on to their clips, with no error
        Host.assertEndsAtTemplates(Host.crash { screen.dataBinding.layoutNavigateEditor.performClick() })
        // Neither tap on Next may have put up an error toast.
        assertNull(ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun editModeReturnsTheNewOrderAndBackDropsTheCopies() {
        // The clip names use the createdTime values 1 and 2 given to the media below. ffmpeg makes
        // each as a one-second test pattern.
        val clips = listOf(1L, 2L).map { Host.clip(File(draft, "${it}_vid_original.mp4")) }
        val media = listOf(a, b).mapIndexed { i, photo ->
            MediaEntity(photo, createdTime = i + 1L).apply {
                // Each media already has a cropped copy and a clip when it arrives in edit mode.
                // copyTo fails if the target exists, so a fresh draft folder is needed.
                imageCroppedPath = File(photo).copyTo(File(genImageCroppedPath(draft.path))).path
                videoRealPath = clips[i].path
            }
        }
        // The edit flag changes what Next and back do with the media's files.
        val edit = open(SessionEntity(1000, media), edit = true)
        // Duplicating row 0 gives [a, a-copy, b]. Deleting row 2 then removes b.
        menu(edit.dataBinding.listImage, 0, "Duplicate")
        menu(edit.dataBinding.listImage, 2, "Delete")
        edit.dataBinding.layoutNavigateEditor.performClick()
        // Next finishes the screen asynchronously, so the test polls instead of checking right
        // away.
        Host.await { edit.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
        val session = shadowOf(edit).resultIntent.getParcelableExtra<SessionEntity>("EXTRA_SESSION")!!
        assertEquals(listOf(a, a), session.mediaList.map { it.imageRealPath })
        // The copy in row 1 has a clip file of its own on disk, and b's clip, clips[1], has been
        // deleted along with its row.
        assertTrue(File(session.mediaList[1].videoRealPath).exists())
        assertFalse(clips[1].exists())

        // The returned session is opened again in edit mode. A copy is made and then abandoned
        // with back.
        val back = open(session, edit = true)
        menu(back.dataBinding.listImage, 0, "Duplicate")
        val copy = (back.dataBinding.listImage.adapter as DragDropAdapter).mediaList[1]
        back.onBackPressed()
        // Back gives RESULT_CANCELED and removes only the new copy's clip. The clip of a,
        // clips[0], stays.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(back).resultCode)
        assertFalse(File(copy.videoRealPath).exists())
        assertTrue(clips[0].exists())

        // leaving while Next works keeps the session's files
        val left = build(session, edit = true).setup().also { Host.idle(100) }
        left.get().dataBinding.layoutNavigateEditor.performClick()
        left.get().onBackPressed()
        left.pause().stop().destroy()
        Host.idle(100)
        // Every clip the returned session refers to must still exist after that interruption.
        assertTrue(session.mediaList.all { File(it.videoRealPath).exists() })
    }

    @Test
    fun photoThatNoLongerExistsGivesNoVideo() {
        // The ".gone" suffix names a file that does not exist, so the screen has no image to make
        // a clip from.
        val screen = open(SessionEntity(1000, listOf(MediaEntity(a + ".gone", createdTime = 1))))
        screen.dataBinding.layoutNavigateEditor.performClick()
        Host.await { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(screen.getString(R.string.can_not_create_video), ShadowToast.getTextOfLatestToast())
        // After the failure, no other screen is started.
        assertNull(shadowOf(Host.app).nextStartedActivity)
    }

    /**
     * Setting up and then idling 100 ms lets the list lay out its rows before the tests look up
     * view holders by position.
     */
    private fun open(session: SessionEntity, edit: Boolean = false) = build(session, edit).setup().get().also { Host.idle(100) }

    /**
     * The intent carries the same two extras the editor and the home screen send: the session and
     * the edit-mode flag.
     */
    private fun build(session: SessionEntity, edit: Boolean) = Robolectric.buildActivity(DragDropActivity::class.java,
        Intent(Host.app, DragDropActivity::class.java).putExtra("EXTRA_SESSION", session).putExtra("EXTRA_IS_EDIT_MODE", edit))

    /**
     * This reads the adapter's own list, not the views, so it reflects the order the screen will
     * pass on.
     */
    private fun photos(list: RecyclerView) = (list.adapter as DragDropAdapter).mediaList.map { it.imageRealPath }

    /**
     * DeviceImages takes the URI's last segment as its id: id 1 is files[0], id 2 is files[1], and
     * so on.
     */
    private fun selection(id: Long) = Intent().putParcelableArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION,
        arrayListOf(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)))

    /** Picks [title] from the item's "more" menu. */
    private fun menu(list: RecyclerView, position: Int, title: String) {
        // The row must already be bound, or the !! fails. Tapping "more" shows a popup window, not
        // a view inside the list.
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.button_more).performClick()
        // The popup's list is found by searching its content view, because its depth inside the
        // popup is not fixed here.
        val menu = listIn(shadowOf(Host.app).latestPopupWindow.contentView)!!
        val titles = (0 until menu.adapter.count).map { (menu.adapter.getItem(it) as MenuItem).title.toString() }
        // The click goes to the index of the title as the adapter lists it, so it does not depend
        // on the menu's order.
        menu.performItemClick(null, titles.indexOf(title), 0)
        Host.idle(100)
    }

    /**
     * Depth-first search that returns the first ListView at or below view, or null if there is
     * none.
     */
    private fun listIn(view: View): ListView? = view as? ListView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { listIn(group.getChildAt(it)) } }

    /** Holds the item's drag handle and moves it onto the item at [to]. */
    private fun drag(list: RecyclerView, from: Int, to: Int) {
        // Both rows must be bound. The target is used only for its offset from the dragged row.
        val item = list.findViewHolderForAdapterPosition(from)!!.itemView
        val target = list.findViewHolderForAdapterPosition(to)!!.itemView
        val handle = item.findViewById<View>(R.id.button_drag_drop)
        // This is the centre of the handle in the list's coordinates. The handle's left and top
        // are added to the row's, taking the handle's offsets relative to the row.
        val x0 = item.left + handle.left + handle.width / 2f
        val y0 = item.top + handle.top + handle.height / 2f
        // The full move is the offset between the two rows. For example, rows 200 px apart give dy
        // 200.
        val dx = (target.left - item.left).toFloat()
        val dy = (target.top - item.top).toFloat()
        val time = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x0, y0, 0))
        // Ten moves 20 ms apart walk the handle across in even steps. With dy 200, step 5 is at y0
        // + 100.
        for (step in 1..10) {
            list.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 20, MotionEvent.ACTION_MOVE, x0 + dx * step / 10, y0 + dy * step / 10, 0))
            Host.idle(20)
        }
        // The release comes at +300 ms, after the last move at +200 ms, and at the target's
        // position.
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 300, MotionEvent.ACTION_UP, x0 + dx, y0 + dy, 0))
        // Idling 500 ms lets the drop and any row animation finish before the list is read.
        Host.idle(500)
    }
}
