/*
 * Closes the export-type dialog when its view is tapped, with no other effect.
 */
package com.pelvilia.photoeffects.effectnature.screens.editor

import android.view.View
import com.afollestad.materialdialogs.MaterialDialog

class MaterialDialogDismissListener(private val dialog: MaterialDialog, private val owner: SelectTypeExportDialogCallback) : View.OnClickListener {

    override fun onClick(view: View) {
        dialog.dismiss()
    }
}
