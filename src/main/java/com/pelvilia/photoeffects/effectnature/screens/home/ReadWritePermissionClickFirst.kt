/*
 * Requests the given permissions through TedPermission's Rx2 builder and suspends until the answer
 * arrives. It runs the callback only when the result reports the permissions granted, and then
 * makes the view clickable again.
 */
package com.pelvilia.photoeffects.effectnature.screens.home

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.tedpark.tedpermission.rx2.TedRx2Permission
import com.pelvilia.photoeffects.effectnature.R
import kotlinx.coroutines.rx2.await

class ReadWritePermissionClickFirst(
    private val activity: AppCompatActivity,
    private val permissions: Array<String>,
    private val block: () -> Unit,
    private val view: View
) {

    suspend fun request() {
        val result = TedRx2Permission
            .with(activity)
            .setDeniedMessage(R.string.reject_permission)
            .setPermissions(*permissions)
            .request()
            .await()

        if (result.isGranted) {
            block()
        }
        // This runs after the grant check rather than inside it, so the view becomes clickable
        // again after a denial too.
        view.isClickable = true
    }
}
