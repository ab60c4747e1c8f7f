package com.pelvilia.photoeffects.effectnature.screens.home

import androidx.appcompat.app.AppCompatActivity
import com.tedpark.tedpermission.rx2.TedRx2Permission
import com.pelvilia.photoeffects.effectnature.R
import kotlinx.coroutines.rx2.await

/**
 * @param permissions list permission save read and write storage external
 * @param block callback permission save to storage external is granted
 */
internal suspend fun awaitReadWritePermissionOnly(
    activity: AppCompatActivity,
    permissions: Array<String>,
    block: () -> Unit
) {
    // Suspends until the user answers the dialog; the denied message comes from reject_permission.
    val result = TedRx2Permission.with(activity)
        .setDeniedMessage(R.string.reject_permission)
        .setPermissions(*permissions)
        .request()
        .await()

    // Denial is silent to the caller: block simply never runs.
    if (result.isGranted) {
        block()
    }
}
