/*
 * Lists saved videos under a banner ad, with play and confirm-to-delete actions. Each resume
 * reloads the files and swaps them into the adapter. A play click opens the player with the file's
 * absolute path. A delete click stores the row position in the OK button's tag and shows the
 * dialog, and OK then asks the adapter to delete that position. The adapter, the dialog and its
 * binding are created lazily once per activity instance and reused for every deletion.
 */
package com.pelvilia.photoeffects.effectnature.screens.my_saved

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.google.android.gms.ads.AdRequest
import com.pelvilia.photoeffects.effectnature.R
import com.pelvilia.photoeffects.effectnature.databinding.DeleteVideoDialogBinding
import com.pelvilia.photoeffects.effectnature.databinding.MySavedActivityBinding
import com.pelvilia.photoeffects.effectnature.screens.base.BaseActivity
import com.pelvilia.photoeffects.effectnature.screens.my_saved.adapter.MySavedAdapter
import com.pelvilia.photoeffects.effectnature.utils.getMySavedFiles
import com.pelvilia.photoeffects.effectnature.utils.navigatePlayerActivity
import java.io.File

class MySavedActivity : BaseActivity<MySavedActivityBinding>(),
    MySavedAdapter.OnClickPlayVideoSavedItemListener,
    MySavedAdapter.OnClickDeleteVideoSavedItemListener {

    /**
     * The binding is inflated once, so the same view is the dialog's content each time it is
     * shown.
     */
    private val deleteVideoDialogBinding: DeleteVideoDialogBinding by lazy {
        DeleteVideoDialogBinding.inflate(LayoutInflater.from(this))
            .apply {
                lifecycleOwner = this@MySavedActivity
            }
    }

    private val deleteVideoDialog: MaterialDialog by lazy {
        MaterialDialog(this).apply {
            lifecycleOwner(this@MySavedActivity)
            customView(view = deleteVideoDialogBinding.root)
            cornerRadius(res = R.dimen._10dp)
            // With auto-dismiss off, button taps do not close the dialog, so each listener below
            // calls dismiss itself.
            noAutoDismiss()

            deleteVideoDialogBinding.run {
                layoutCancel.setOnClickListener {
                    dismiss()
                }
                layoutOk.setOnClickListener {
                    dismiss()

                    // The tag holds the adapter position set in onClickDelete
                    mySavedAdapter.deleteVideo(layoutOk.tag as Int)
                }
            }
        }
    }

    private val mySavedAdapter: MySavedAdapter by lazy {
        MySavedAdapter(this, this)
    }

    override fun getLayoutResource(): Int {
        return R.layout.my_saved_activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        dataBinding.run {
            adView.loadAd(AdRequest.Builder().build())

            listSaved.layoutManager = LinearLayoutManager(this@MySavedActivity)
            // Adds equal left and right padding to each row. Views with no adapter position, such
            // as ones being animated out, get no offset.
            listSaved.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    val adapterPosition = parent.getChildAdapterPosition(view)

                    if (adapterPosition == RecyclerView.NO_POSITION) {
                        return
                    }

                    outRect.left = R.dimen._7_5dp.getDimen()
                    outRect.right = R.dimen._7_5dp.getDimen()
                }
            })
            listSaved.adapter = mySavedAdapter

            buttonClose.setOnClickListener {
                onBackPressed()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // The block runs only while the activity is resumed. Because onResume runs on every return
        // to this screen, files added or removed elsewhere appear then.
        lifecycleScope.launchWhenResumed {
            val videos = this@MySavedActivity.getMySavedFiles()

            mySavedAdapter.swapData(videos)
        }
    }

    override fun onClickPlay(file: File, position: Int) {
        navigatePlayerActivity(
            file.absolutePath
        )
    }

    override fun onClickDelete(file: File, position: Int) {
        // A second delete tap while the dialog is open is ignored, so the stored position cannot
        // change mid-confirmation.
        if (deleteVideoDialog.isShowing) {
            return
        }

        deleteVideoDialogBinding.layoutOk.tag = position
        deleteVideoDialog.show()
    }

    override fun isFFmpegRunning(): Boolean {
        return false
    }
}
