/*
 * Handles the confirm button of the export-type dialog, reaching the editor through the callback
 * owner. If HD is chosen and a rewarded ad is loaded, it pauses the video and shows the ad with
 * the editor's adCallback instead of exporting straight away.
 */
package com.pelvilia.photoeffects.effectnature.screens.editor

import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.pelvilia.photoeffects.effectnature.databinding.SelectTypeExportDialogBinding
import com.pelvilia.photoeffects.effectnature.utils.navigateExportActivity

class ExportTypeClickListener(private val binding: SelectTypeExportDialogBinding, private val dialog: MaterialDialog, private val owner: SelectTypeExportDialogCallback) : View.OnClickListener {

    override fun onClick(view: View) {
        if (binding.radioHd.isChecked && owner.editor.rewardedVideoAd.isLoaded) {
            if (owner.editor.rewardedVideoAd.isLoaded) {
                // pause video
                owner.editor.pauseVideo()
                // show rewarded video ad
                owner.editor.rewardedVideoAd.show(owner.editor, owner.editor.adCallback)
            } else {
                owner.editor.navigateExportActivity(owner.editor.session, binding.radioHd.isChecked)
            }
        } else {
            // This branch is reached for standard quality, or for HD when no ad is loaded, and
            // opens the export screen with the session and the HD flag.
            owner.editor.navigateExportActivity(owner.editor.session, binding.radioHd.isChecked)
        }
    }
}
