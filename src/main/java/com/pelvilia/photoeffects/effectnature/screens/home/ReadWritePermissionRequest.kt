/*
 * Requests the given permissions through TedPermission's Rx2 builder and suspends until the user
 * answers. It runs the callback only when the result reports them granted, and a denial leads to
 * no further action here.
 */
package com.pelvilia.photoeffects.effectnature.screens.home

import androidx.appcompat.app.AppCompatActivity
import com.tedpark.tedpermission.rx2.TedRx2Permission
import com.pelvilia.photoeffects.effectnature.R
import kotlinx.coroutines.rx2.await

class ReadWritePermissionRequest(
    private val activity: AppCompatActivity,
    private val permissions: Array<String>,
    private val block: () -> Unit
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
    }
}
