/*
 * Suspends until the storage permission request resolves, then runs block only if every permission
 * was granted.
 */
package com.pelvilia.photoeffects.effectnature.screens.home

import androidx.appcompat.app.AppCompatActivity
import com.tedpark.tedpermission.rx2.TedRx2Permission
import com.pelvilia.photoeffects.effectnature.R
import kotlinx.coroutines.rx2.await

/**
 * @param block callback permission save to storage external is granted
 */
internal suspend fun awaitReadWritePermission(
    activity: AppCompatActivity,
    permissions: Array<String>,
    block: () -> Unit
) {
    val result = TedRx2Permission.with(activity)
        .setDeniedMessage(R.string.reject_permission)
        .setPermissions(*permissions)
        .request()
        .await()

    // On denial nothing runs here, so any UI state the caller changed must be restored by the
    // caller.
    if (result.isGranted) {
        block()
    }

}
