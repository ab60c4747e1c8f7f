/*
 * Asks for the given permissions with TedPermission's Rx2 API and awaits the single result inside
 * a coroutine. It calls the callback only on a grant and restores the view's clickability
 * afterwards.
 */
package com.pelvilia.photoeffects.effectnature.screens.home

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.tedpark.tedpermission.rx2.TedRx2Permission
import com.pelvilia.photoeffects.effectnature.R
import kotlinx.coroutines.rx2.await

class ReadWritePermissionClickSecond(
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
        // Because this sits outside the if, a refusal still leaves the view clickable.
        view.isClickable = true
    }
}
