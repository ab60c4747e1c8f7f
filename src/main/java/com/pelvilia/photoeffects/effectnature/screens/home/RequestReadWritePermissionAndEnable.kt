/*
 * Requests the given permissions through TedPermission's Rx2 API, suspending until the user
 * answers, and runs the callback only on grant.
 */
package com.pelvilia.photoeffects.effectnature.screens.home

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.tedpark.tedpermission.rx2.TedRx2Permission
import com.pelvilia.photoeffects.effectnature.R
import kotlinx.coroutines.rx2.await

private suspend fun AppCompatActivity.requestReadWritePermissionAndEnable(permissions: Array<String>, block: () -> Unit, btn: View) {
	val permission = TedRx2Permission.with(this)
		.setDeniedMessage(R.string.reject_permission)
		.setPermissions(*permissions)
		.request()
		.await()
	if (permission.isGranted)
		block()
	// Reached after grant or denial, so the button becomes clickable again either way.
	btn.isClickable = true
}
