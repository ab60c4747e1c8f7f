/*
 * Handles a tap that opens the image picker. The view is made unclickable, then a coroutine tied
 * to the activity's lifecycle asks for storage read and write permission and suspends until the
 * answer arrives. ImageSelectorActivity is started only when the permission is granted.
 */
package com.pelvilia.photoeffects.effectnature.screens.home

import android.Manifest
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.tedpark.tedpermission.rx2.TedRx2Permission
import com.pelvilia.photoeffects.effectnature.R
import com.pelvilia.photoeffects.effectnature.naturepredata.picture_picker.view.ImageSelectorActivity
import kotlinx.coroutines.rx2.await

internal class ImagePickClickListener(
    private val activity: HomeActivity,
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Blocked until the permission request has finished
        view.isClickable = false
        val permissions = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
        )
        try {
            // launchWhenCreated runs the block only while the activity is at least created, so
            // await suspends instead of blocking the main thread.
            activity.lifecycleScope.launchWhenCreated {
                TedRx2Permission.with(activity)
                    .setDeniedMessage(R.string.reject_permission)
                    .setPermissions(*permissions)
                    .request()
                    .await()
                    .run {
                        if (isGranted) {
                            ImageSelectorActivity.start(
                                activity, 1, 2,
                                false, false, false
                            )
                        }
                        // This runs after every answer, granted or denied, so a refusal does not
                        // leave the button dead.
                        view.isClickable = true
                    }
            }
        } catch (e: Exception) {
            // If launching throws, the view is re-enabled here and the error is logged, tagged
            // with the activity's class name.
            view.isClickable = true
            Log.e(activity::class.java.simpleName, "", e)
        }
    }
}
