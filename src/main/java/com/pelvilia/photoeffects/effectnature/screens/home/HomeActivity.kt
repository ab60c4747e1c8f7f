/*
 * The home screen shows an ad banner, two horizontal lists of saved items and drafts, and buttons
 * that open a slideshow type dialog, an image picker or the full saved and draft lists. Each time
 * the screen resumes, ResumeListsLoader reloads the lists. Taps on list items first request
 * storage permission by awaiting TedRx2Permission inside a lifecycle coroutine, and only a grant
 * leads to the player or the editor. Picker results come back through onActivityResult: a single
 * picked image goes to MainActivity, and a gallery selection becomes a new SessionEntity that
 * opens the drag-and-drop screen.
 */
package com.pelvilia.photoeffects.effectnature.screens.home

import android.Manifest
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.gms.ads.AdRequest
import com.pelvilia.photoeffects.effectnature.R
import com.pelvilia.photoeffects.effectnature.databinding.HomeActivityBinding
import com.pelvilia.photoeffects.effectnature.databinding.SelectTypeSlideShowVideoTypeDialogBinding
import com.pelvilia.photoeffects.effectnature.entities.MediaEntity
import com.pelvilia.photoeffects.effectnature.entities.SessionEntity
import com.pelvilia.photoeffects.effectnature.naturepredata.MainActivity
import com.pelvilia.photoeffects.effectnature.naturepredata.picture_picker.view.ImageSelectorActivity
import com.pelvilia.photoeffects.effectnature.screens.base.BaseActivity
import com.pelvilia.photoeffects.effectnature.screens.home.adapter.HomeDraftAdapter
import com.pelvilia.photoeffects.effectnature.screens.home.adapter.HomeSavedAdapter
import com.pelvilia.photoeffects.effectnature.utils.getRealPathFromURI
import com.pelvilia.photoeffects.effectnature.utils.navigateDragDropActivity
import com.pelvilia.photoeffects.effectnature.utils.navigateEditorActivity
import com.pelvilia.photoeffects.effectnature.utils.navigatePlayerActivity
import com.pelvilia.photoeffects.effectnature.utils.PrefUtils
import com.pelvilia.photoeffects.effectnature.utils.REQUEST_GALLERY
import com.tedpark.tedpermission.rx2.TedRx2Permission
import com.zhihu.matisse.Matisse
import java.io.File
import kotlinx.coroutines.rx2.await

class HomeActivity : BaseActivity<HomeActivityBinding>(), HomeSavedAdapter.OnClickSavedItemListener,
    HomeDraftAdapter.OnClickDraftItemListener {

    /**
     * Runs block only when both storage permissions are granted, and keeps view unclickable until
     * the request has finished.
     */
    private fun requestPermissionReadWrite(view: View, block: () -> Unit) {
        // Blocks repeated taps until the permission request has finished
        view.isClickable = false
        val permissions = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

        try {
            // launchWhenCreated holds the body until the lifecycle is at least CREATED, and await
            // suspends on the Rx request until the user answers.
            lifecycleScope.launchWhenCreated {
                TedRx2Permission.with(this@HomeActivity)
                    .setPermissions(*permissions)
                    .setDeniedMessage(R.string.reject_permission)
                    .request()
                    .await()
                    .isGranted.let {
                        // The view is made clickable again whether or not permission was granted,
                        // and before block runs, so a denial leaves the button usable.
                        view.isClickable = true
                        if (it) block()
                    }
            }
        } catch (e: Exception) {
            // If launching fails, this path also restores clickability so the view is not left
            // disabled.
            view.isClickable = true
            Log.e(this::class.java.simpleName, "", e)
        }
    }

    /**
     * Adds spaceWidth only before the first item and after the last, so inner items get no extra
     * gap. With 4 items, position 0 gets a left offset and position 3 a right one; a single item
     * gets both.
     */
    private inner class LeftRightMarginDecoration(private val spaceWidth: Int = R.dimen._5dp.getDimen()) :
        RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position = parent.getChildAdapterPosition(view)

            // A view without an adapter position, such as one being removed, keeps zero offsets.
            if (position == RecyclerView.NO_POSITION) {
                return
            }

            if (position == 0) {
                outRect.left = spaceWidth
            }

            // state.itemCount is the count for the current layout pass, so the trailing space
            // follows the last item even while items are added or removed.
            if (position == state.itemCount - 1) {
                outRect.right = spaceWidth
            }

        }

    }

    /**
     * Both adapters are created on first use in onCreate and get this activity as their click
     * listener.
     */
    internal val savedAdapter by lazy {
        HomeSavedAdapter(this)
    }

    internal val draftAdapter by lazy {
        HomeDraftAdapter(this)
    }

    override fun getLayoutResource(): Int = R.layout.home_activity

    override fun isFFmpegRunning(): Boolean = false

    /**
     * Inflated once and reused; setting lifecycleOwner lets LiveData bound in the dialog layout
     * follow this activity's lifecycle.
     */
    internal val selectTypeSlideShowVideoTypeDialogBinding by lazy {
        SelectTypeSlideShowVideoTypeDialogBinding.inflate(LayoutInflater.from(this)).apply {
            lifecycleOwner = this@HomeActivity
        }
    }

    /**
     * The creator is called through its invoke operator to build the dialog, and lazy delays this
     * until the first tap on llSlideShow.
     */
    private val selectTypeSlideShowVideoTypeDialog: MaterialDialog by lazy {
        SelectTypeSlideShowVideoTypeDialogCreator(this)()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding.apply {
            adView.loadAd(AdRequest.Builder().build())

            // Both lists scroll horizontally and share the same edge-margin decoration.
            rcvSaved.apply {
                layoutManager =
                    LinearLayoutManager(this@HomeActivity, LinearLayoutManager.HORIZONTAL, false)
                isNestedScrollingEnabled = true
                addItemDecoration(LeftRightMarginDecoration())
                adapter = savedAdapter
            }

            rcvDraft.apply {
                layoutManager =
                    LinearLayoutManager(this@HomeActivity, LinearLayoutManager.HORIZONTAL, false)
                isNestedScrollingEnabled = true
                addItemDecoration(LeftRightMarginDecoration())
                adapter = draftAdapter
            }

            llSlideShow.setOnClickListener {
                // The isShowing check stops a second tap from showing the same dialog instance
                // again while it is open.
                if (!selectTypeSlideShowVideoTypeDialog.isShowing) {
                    selectTypeSlideShowVideoTypeDialog.show()
                }
            }
            llVideoMaker.setOnClickListener(ImagePickClickListener(this@HomeActivity))
            textMoreSaved.setOnClickListener(MySavedClickListener(this@HomeActivity))
            textMoreDraft.setOnClickListener(MyDraftClickListener(this@HomeActivity))
        }
    }

    override fun onResume() {
        super.onResume()

        // Reloading on every resume keeps the lists current after saving or drafting in other
        // screens; launchWhenResumed suspends the load when the activity leaves the resumed state.
        lifecycleScope.launchWhenResumed {
            ResumeListsLoader(this@HomeActivity).load()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // ImageSelectorActivity results are matched first; any other request code is handled only
        // when the result is RESULT_OK.
        when (requestCode) {

            ImageSelectorActivity.REQUEST_IMAGE -> {
                if (resultCode == RESULT_OK) {
                    // On RESULT_OK, EXTRA_RESULT is expected to hold a list of path strings. Only
                    // the first entry is passed on.
                    val list = data!!.getSerializableExtra(ImageSelectorActivity.EXTRA_RESULT) as ArrayList<String>
                    if (list != null && list.size > 0) {
                        val intent = Intent(this, MainActivity::class.java)
                        // MainActivity receives the chosen path under the extra key
                        // "addEffectPicture".
                        intent.putExtra("addEffectPicture", list[0])
                        this.startActivity(intent)
                    } else {
                        Toast.makeText(
                            this,
                            this.getString(R.string.can_not_get_this_picture),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
            else -> {
                if (resultCode == RESULT_OK) {
                    when (requestCode) {
                        REQUEST_GALLERY -> {
                            // One timestamp serves as the session value and as the base for each
                            // media createdTime. Adding the index keeps selection order distinct:
                            // three picks at 1000 get 1000, 1001 and 1002.
                            val currentTime = System.currentTimeMillis()
                            val list = Matisse.obtainResult(data)?.map {
                                getRealPathFromURI(it)
                            }?.mapIndexed { index, s ->
                                MediaEntity(s, createdTime = currentTime + index)
                            }
                            // A null result from Matisse or an empty selection returns without
                            // creating a session.
                            if (list.isNullOrEmpty()) return

                            val session =
                                SessionEntity(
                                    currentTime,
                                    list
                                )

                            // storageRatioMode is applied before the session leaves this screen;
                            // the draft path calls restoreRatioMode before reopening a saved
                            // session.
                            session.storageRatioMode()
                            navigateDragDropActivity(session)

                        }
                    }
                }
            }
        }


    }


    private fun requestPermissionReadWrite(block: () -> Unit) {
        val permissions = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

        try {
            lifecycleScope.launchWhenCreated {
                TedRx2Permission.with(this@HomeActivity)
                    .setPermissions(*permissions)
                    .setDeniedMessage(R.string.reject_permission)
                    .request()
                    .await()
                    .isGranted.let {
                        if (it) block()
                    }
            }
        } catch (e: Exception) {
            Log.e(this::class.java.simpleName, "", e)
        }
    }

    /**
     * After storage permission is granted, the saved file's absolute path is passed to the player
     * screen.
     */
    override fun onClickSavedItem(file: File, position: Int) {
        val permissions = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

        try {
            lifecycleScope.launchWhenCreated {
                TedRx2Permission.with(this@HomeActivity)
                    .setPermissions(*permissions)
                    .setDeniedMessage(R.string.reject_permission)
                    .request()
                    .await()
                    .isGranted.let {
                        if (it) navigatePlayerActivity(file.absolutePath)
                    }
            }
        } catch (e: Exception) {
            Log.e(this::class.java.simpleName, "", e)
        }
    }

    /**
     * After storage permission is granted, loads the draft session saved in preferences under the
     * folder's name and reopens it in the editor.
     */
    override fun onClickDraftItem(folder: File, position: Int) {
        val permissions = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

        try {
            lifecycleScope.launchWhenCreated {
                TedRx2Permission.with(this@HomeActivity)
                    .setPermissions(*permissions)
                    .setDeniedMessage(R.string.reject_permission)
                    .request()
                    .await()
                    .isGranted.let {
                        if (it) {
                            // The empty default makes a folder without stored JSON fail parsing,
                            // so no session is opened.
                            val json = PrefUtils.get(folder.name, "")
                            var session: SessionEntity? = null

                            // A parse exception is swallowed and leaves session null, so a corrupt
                            // draft does nothing instead of crashing.
                            try {
                                session = sessionAdapter.fromJson(json)
                            } catch (e: Exception) {
                            }

                            session?.restoreRatioMode()
                            // The editor is opened with false as its second argument only when a
                            // session was parsed.
                            session?.let { s ->
                                navigateEditorActivity(s, false)
                            }
                        }
                    }
            }
        } catch (e: Exception) {
            Log.e(this::class.java.simpleName, "", e)
        }
    }
}
