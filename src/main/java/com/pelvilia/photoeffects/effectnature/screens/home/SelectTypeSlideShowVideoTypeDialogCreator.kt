/*
 * Builds the slideshow video-type picker as a MaterialDialog showing the activity's binding root,
 * bound to the activity's lifecycle. The creator is itself a function type, so each invocation
 * builds a new dialog. Each of the three size rows gets its own click listener; the landscape and
 * square listeners receive this creator rather than the activity.
 */
package com.pelvilia.photoeffects.effectnature.screens.home

import android.view.WindowManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.afollestad.materialdialogs.callbacks.onShow
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.pelvilia.photoeffects.effectnature.R

internal typealias SlideShowVideoTypeDialog = SelectTypeSlideShowVideoTypeDialogCreator

internal class SelectTypeSlideShowVideoTypeDialogCreator(val activity: HomeActivity) : () -> MaterialDialog  {

	override fun invoke(): MaterialDialog {
		return MaterialDialog(activity).apply {
			window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
			lifecycleOwner(activity)
			with(activity.selectTypeSlideShowVideoTypeDialogBinding) {
				activity.run {
					customView(
						view = root
					)
					cornerRadius(res = R.dimen._10dp)
					// Together with the next line, neither button presses nor taps outside close
					// the dialog automatically.
					noAutoDismiss()
					cancelOnTouchOutside(false)

					llSelectPic360x640.setOnClickListener(SelectTypeSlideShowVideoTypeClickListener(activity))
					llSelectPic640x360.setOnClickListener(LandscapeClickListener(this@SelectTypeSlideShowVideoTypeDialogCreator))
					llSelectPic480x480.setOnClickListener(SquareClickListener(this@SelectTypeSlideShowVideoTypeDialogCreator))
				}
			}
			onShow {}
			onDismiss {}
		}
	}
}
