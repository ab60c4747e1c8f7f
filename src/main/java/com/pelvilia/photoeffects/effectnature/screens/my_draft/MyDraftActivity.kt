/*
 * Lists saved drafts with edit and delete actions. Drafts are reloaded into MyDraftAdapter on
 * every resume. Edit rebuilds a session from JSON stored in PrefUtils under the folder's name and
 * opens the editor. Delete goes through a confirmation dialog that passes the tapped position back
 * to the adapter.
 */
package com.pelvilia.photoeffects.effectnature.screens.my_draft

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
import com.pelvilia.photoeffects.effectnature.databinding.MyDraftActivityBinding
import com.pelvilia.photoeffects.effectnature.screens.base.BaseActivity
import com.pelvilia.photoeffects.effectnature.screens.my_draft.adapter.MyDraftAdapter
import com.pelvilia.photoeffects.effectnature.utils.PrefUtils
import com.pelvilia.photoeffects.effectnature.utils.getMyDraftFiles
import com.pelvilia.photoeffects.effectnature.utils.navigateEditorActivity

import java.io.File

class MyDraftActivity : BaseActivity<MyDraftActivityBinding>(), MyDraftAdapter.OnClickEditVideoSavedItemListener, MyDraftAdapter.OnClickDeleteVideoSavedItemListener {
    private val myDraftAdapter: MyDraftAdapter by lazy { MyDraftAdapter(this, this) }
    /**
     * The binding is inflated once and reused, so the same OK button and its tag persist across
     * every showing of the dialog.
     */
    private val deleteVideoDialogBinding by lazy { DeleteVideoDialogBinding.inflate(LayoutInflater.from(this)).also { it.lifecycleOwner = this } }
    private val deleteVideoDialog: MaterialDialog by lazy {
        MaterialDialog(this).apply {
            lifecycleOwner(this@MyDraftActivity)
            customView(view = deleteVideoDialogBinding.root)
            cornerRadius(res = R.dimen._10dp)
            // Auto dismissal is off, so each custom button must call dismiss itself, as both
            // handlers below do.
            noAutoDismiss()
            deleteVideoDialogBinding.layoutCancel.setOnClickListener { dismiss() }
            // The OK button's tag holds the adapter position of the draft to delete
            deleteVideoDialogBinding.layoutOk.setOnClickListener { dismiss().also { myDraftAdapter.deleteDraft(deleteVideoDialogBinding.layoutOk.tag as Int) } }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(dataBinding) {
            adView.loadAd(AdRequest.Builder().build())
            listDraft.layoutManager = LinearLayoutManager(this@MyDraftActivity)
            listDraft.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    // Views with no adapter position, such as ones being removed, get no inset.
                    if (parent.getChildAdapterPosition(view) == RecyclerView.NO_POSITION) return
                    outRect.left = R.dimen._7_5dp.getDimen()
                    outRect.right = R.dimen._7_5dp.getDimen()
                }
            })
            listDraft.adapter = myDraftAdapter
            buttonClose.setOnClickListener { onBackPressed() }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading here rather than in onCreate picks up drafts that were created or changed
        // while the screen was in the background.
        lifecycleScope.launchWhenResumed {
            val list = getMyDraftFiles()
            myDraftAdapter.swapData(list)
        }
    }

    override fun onClickEdit(folder: File, position: Int) {
        // A missing key yields an empty string, and any parse error becomes null, so tapping an
        // unreadable draft does nothing.
        val json = PrefUtils.get(folder.name, "")
        val session = try {
            sessionAdapter.fromJson(json)
        } catch (e: Exception) {
            null
        }
        if (session != null) {
            session.restoreRatioMode()
            navigateEditorActivity(session, true)
        }
    }

    override fun onClickDelete(folder: File, position: Int) {
        if (!deleteVideoDialog.isShowing) {
            // The position is stored before show so the OK handler deletes the row that was
            // tapped. The isShowing check keeps a second tap from overwriting it while the dialog
            // is open.
            deleteVideoDialogBinding.layoutOk.tag = position
            deleteVideoDialog.show()
        }
    }

    override fun getLayoutResource(): Int {
        return R.layout.my_draft_activity
    }

    override fun isFFmpegRunning(): Boolean = false
}
