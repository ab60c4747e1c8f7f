/*
 * Handles a tap on the portrait slideshow option. It disables the tapped view and, in the
 * activity's lifecycle coroutine, awaits the storage read/write permission request. On grant, it
 * sets the shared FFmpegCommandGenerator ratio mode to portrait and opens the picture picker;
 * otherwise it only restores the view.
 */
package com.pelvilia.photoeffects.effectnature.screens.home

import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.tedpark.tedpermission.rx2.TedRx2Permission
import com.pelvilia.photoeffects.effectnature.R
import com.pelvilia.photoeffects.effectnature.utils.ffmpeg.FFmpegCommandGenerator
import com.pelvilia.photoeffects.effectnature.utils.navigatePicturePickerActivity
import kotlinx.coroutines.rx2.await

internal class SelectTypeSlideShowVideoTypeClickListener(
    private val activity: HomeActivity
) : View.OnClickListener {
    override fun onClick(view: View) {

        // Disabling the view blocks repeat taps from starting overlapping permission requests
        // until the coroutine finishes.
        view.isClickable = false

        val permissions = arrayOf(
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

        try {
            activity.lifecycleScope.launchWhenCreated {

                val result = TedRx2Permission.with(activity)
                    .setDeniedMessage(R.string.reject_permission)
                    .setPermissions(*permissions)
                    .request()
                    .await()

                if (result.isGranted) {
                    // The ratio mode is global state, so it is set before navigating to be in
                    // place when the picker opens.
                    FFmpegCommandGenerator.ratioEditorMode = FFmpegCommandGenerator.RatioEditorMode.PORTRAIT
                    activity.navigatePicturePickerActivity()
                }
                view.isClickable = true
            }
        } catch (e: Exception) {
            view.isClickable = true
            Log.e(activity.javaClass.simpleName, "", e)
        }
    }

}
