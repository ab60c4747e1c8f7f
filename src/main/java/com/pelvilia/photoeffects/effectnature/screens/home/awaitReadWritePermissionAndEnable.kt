package com.pelvilia.photoeffects.effectnature.screens.home

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.tedpark.tedpermission.rx2.TedRx2Permission
import com.pelvilia.photoeffects.effectnature.R
import kotlinx.coroutines.rx2.await

/**
 * @param permissions list permission save read and write storage external
 * @param block callback permission save to storage external is granted
 * @param view view event click set clickable after all event completed
 */
internal suspend fun awaitReadWritePermissionAndEnable(
    activity: AppCompatActivity,
    permissions: Array<String>,
    block: () -> Unit,
    view: View
) {
    // The caller is expected to disable the view before calling, so repeat taps cannot stack
    // dialogs.
    val result = TedRx2Permission.with(activity)
        .setDeniedMessage(R.string.reject_permission)
        .setPermissions(*permissions)
        .request()
        .await()

    // block runs only when every requested permission is granted.
    if (result.isGranted) {
        block()
    }
    // Restored whether or not permission was granted, so a denial never leaves the view dead;
    // skipped if await throws.
    view.isClickable = true
}
