/*
 * Runs the listeners' permission step as one suspending call. It suspends until the given
 * permissions are answered and runs block only on grant.
 */
package com.pelvilia.photoeffects.effectnature.screens.home

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.tedpark.tedpermission.rx2.TedRx2Permission
import com.pelvilia.photoeffects.effectnature.R
import kotlinx.coroutines.rx2.await

internal suspend fun requestReadWritePermission(
    activity: AppCompatActivity,
    permissions: Array<String>,
    block: () -> Unit,
    view: View,
) {
    TedRx2Permission.with(activity)
        .setDeniedMessage(R.string.reject_permission)
        .setPermissions(*permissions)
        .request()
        .await()
        .run {
            if (isGranted) {
                block()
            }
        }
    // This runs after any answer, so a caller that disabled the view gets it back.
    view.isClickable = true
}
