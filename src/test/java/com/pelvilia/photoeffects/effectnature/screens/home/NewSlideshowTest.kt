/*
 * Follows HomeActivity's two ways in: the slideshow flow, with its ratio dialog, storage request,
 * Matisse picker and hand-off to DragDropActivity, and the video maker's ImageSelectorActivity.
 * Host.start runs before each test, so DeviceImages is empty until a test adds its photos.
 * Host.grantStorage answers the permission request that each path makes before its picker opens.
 * Pickers are started for real from the intent Home sends, and their result is fed back to Home by
 * hand.
 */
package com.pelvilia.photoeffects.effectnature.screens.home

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.GridView
import androidx.recyclerview.widget.RecyclerView
import com.pelvilia.photoeffects.effectnature.R
import com.pelvilia.photoeffects.effectnature.entities.SessionEntity
import com.pelvilia.photoeffects.effectnature.naturepredata.MainActivity
import com.pelvilia.photoeffects.effectnature.naturepredata.picture_picker.view.ImageSelectorActivity
import com.pelvilia.photoeffects.effectnature.screens.DeviceImages
import com.pelvilia.photoeffects.effectnature.screens.Host
import com.pelvilia.photoeffects.effectnature.screens.drag_drop.DragDropActivity
import com.pelvilia.photoeffects.effectnature.utils.ffmpeg.FFmpegCommandGenerator
import com.zhihu.matisse.ui.MatisseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.zhihu.matisse.R as MatisseR

/** Home's ratio dialog, the storage request, the picker grid and the session handed to DragDrop; the video maker. */
@RunWith(RobolectricTestRunner::class)
class NewSlideshowTest {
    /**
     * This registers the fake MediaStore and the permission provider, and empties DeviceImages,
     * before each test.
     */
    @Before
    fun host() = Host.start()

    @Test
    fun ratioThenPickedPhotosOpenDragDrop() {
        val photos = listOf(Host.photo("a.jpg", Color.RED), Host.photo("b.jpg", Color.BLUE))
        // The photos take ids 1 and 2 in this order, which is also the order the session must list
        // them.
        DeviceImages.files += photos
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.dataBinding.llSlideShow.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // Each dialog row is paired with the scale the generator is expected to hold once that row
        // is chosen.
        val sizes = listOf(R.id.ll_select_pic_360x640 to "360:640", R.id.ll_select_pic_480x480 to "480:480",
            R.id.ll_select_pic_640x360 to "640:360")
        lateinit var pick: Intent
        // The same dialog is used for all three rows. Each choice asks for storage again and opens
        // the picker with request code 2393, and only the last intent, for 640:360, is kept.
        for ((row, scale) in sizes) {
            dialog.findViewById<View>(row).performClick()
            Host.grantStorage()
            assertEquals(scale, FFmpegCommandGenerator.scale)
            pick = Host.startedForResult(home, MatisseActivity::class.java).also { assertEquals(2393, it.requestCode) }.intent
        }

        // the picker grid lists the device's images; a tap on one and a check on the other reach the host
        val picker = Robolectric.buildActivity(MatisseActivity::class.java, pick).setup().get()
        val grid = picker.findViewById<RecyclerView>(MatisseR.id.recyclerview)
        // The grid fills asynchronously. Both rows must also be bound before their views can be
        // tapped.
        Host.await { grid.adapter!!.itemCount == 2 && grid.findViewHolderForAdapterPosition(1) != null }
        grid.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(MatisseR.id.media_thumbnail).performClick()
        Host.idle(50)
        // Only the check box is tapped on the second item. The apply label then has to count two
        // selected items.
        grid.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(MatisseR.id.check_view).performClick()
        val apply = picker.findViewById<Button>(MatisseR.id.button_apply)
        assertEquals(picker.getString(MatisseR.string.matisse_button_apply, 2), apply.text)
        apply.performClick()
        // The picker's own result is passed back to Home under the same pick intent.
        shadowOf(home).receiveResult(pick, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)

        // Home opens DragDrop with the picked photos in device order. The last ratio chosen,
        // 640:360, arrives as ratioEditorMode 1.
        val session = Host.started(DragDropActivity::class.java).getParcelableExtra<SessionEntity>("EXTRA_SESSION")!!
        assertEquals(photos, session.mediaList.map { it.imageRealPath })
        assertEquals(1, session.ratioEditorMode)
    }

    @Test
    fun videoMakerPickOpensThePhotoEffectScreen() {
        val photo = Host.photo("c.jpg", Color.GREEN)
        DeviceImages.files += photo
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.dataBinding.llVideoMaker.performClick()
        Host.grantStorage()
        // The video maker's picker is a different activity, ImageSelectorActivity, requested with
        // code 66.
        val pick = Host.startedForResult(home, ImageSelectorActivity::class.java).also { assertEquals(66, it.requestCode) }.intent
        val picker = Robolectric.buildActivity(ImageSelectorActivity::class.java, pick).setup().get()
        // Position 0 is the only image on the device, the one written just above.
        picker.findViewById<GridView>(R.id.gvPickerImages).performItemClick(null, 0, 0)
        picker.findViewById<View>(R.id.tvPickerDone).performClick()
        shadowOf(home).receiveResult(pick, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)

        // A single photo goes to MainActivity as a path string, not as a session.
        assertEquals(photo, Host.started(MainActivity::class.java).getStringExtra("addEffectPicture"))
    }

    @Test
    fun emptyPickOpensNothing() {
        // DeviceImages stays empty here, so no picker rows are involved.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.dataBinding.llSlideShow.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ll_select_pic_480x480).performClick()
        Host.grantStorage()
        val pick = Host.startedForResult(home, MatisseActivity::class.java).intent
        // An OK with an empty selection, and then a cancel with no data, must each start nothing.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, Intent().putParcelableArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION, arrayListOf()))
        shadowOf(home).receiveResult(pick, Activity.RESULT_CANCELED, null)
        Host.idle()
        assertNull(shadowOf(home).nextStartedActivity)
    }
}
