/*
 * Suspends while asking for the given permissions and shows the denial message if they are
 * refused. Runs form only when the permissions are granted, then makes view clickable again in
 * either case.
 */
package com.pelvilia.photoeffects.effectnature.screens.home

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.tedpark.tedpermission.rx2.TedRx2Permission
import com.pelvilia.photoeffects.effectnature.R
import kotlinx.coroutines.rx2.await

suspend fun requestPermissionReadWrite(
    context: AppCompatActivity,
    readWritePermissions: Array<String>,
    form: () -> Unit,
    view: View
) {
    val dataPermission = TedRx2Permission.with(context)
        .setDeniedMessage(R.string.reject_permission)
        .setPermissions(*readWritePermissions)
        .request()
        .await()
    if (dataPermission.isGranted) {
        form.invoke()
    }
    view.isClickable = true
}
