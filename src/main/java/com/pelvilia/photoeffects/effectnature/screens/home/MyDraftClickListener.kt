/*
 * Handles a tap that leads to the drafts screen. The view is made unclickable, then a coroutine
 * tied to the activity's lifecycle requests storage read and write permission and suspends until
 * it is answered. navigateMyDraftActivity runs only if the permission was granted.
 */
package com.pelvilia.photoeffects.effectnature.screens.home

import android.Manifest
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.tedpark.tedpermission.rx2.TedRx2Permission
import com.pelvilia.photoeffects.effectnature.R
import com.pelvilia.photoeffects.effectnature.utils.navigateMyDraftActivity
import kotlinx.coroutines.rx2.await

internal class MyDraftClickListener(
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
            activity.lifecycleScope.launchWhenCreated {
                TedRx2Permission.with(activity)
                    .setDeniedMessage(R.string.reject_permission)
                    .setPermissions(*permissions)
                    .request()
                    .await()
                    .run {
                        if (isGranted) {
                            activity.navigateMyDraftActivity()
                        }
                        // This is reached on both grant and denial, so the button works again
                        // after any answer.
                        view.isClickable = true
                    }
            }
        } catch (e: Exception) {
            // If the launch itself throws, this keeps the view clickable and logs the error.
            view.isClickable = true
            Log.e(activity::class.java.simpleName, "", e)
        }
    }
}
