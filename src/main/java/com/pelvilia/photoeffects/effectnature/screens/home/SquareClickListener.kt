/*
 * Same flow as the landscape listener, but selects the square ratio mode. The tapped view is
 * disabled during the permission request and re-enabled afterwards. On a grant, the mode is stored
 * on FFmpegCommandGenerator before the picture picker opens.
 */
package com.pelvilia.photoeffects.effectnature.screens.home

import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.tedpark.tedpermission.rx2.TedRx2Permission
import com.pelvilia.photoeffects.effectnature.R
import com.pelvilia.photoeffects.effectnature.utils.navigatePicturePickerActivity
import com.pelvilia.photoeffects.effectnature.utils.ffmpeg.FFmpegCommandGenerator
import kotlinx.coroutines.rx2.await

internal class SquareClickListener(private val dialog: SlideShowVideoTypeDialog) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val context = dialog.activity
        // Disabled here and restored in the coroutine, so a second tap can't stack another
        // permission dialog.
        v.isClickable = false
        val permissions = arrayOf(
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

        try {
            context.lifecycleScope.launchWhenCreated {
                val data = TedRx2Permission.with(context)
                    .setDeniedMessage(R.string.reject_permission)
                    .setPermissions(*permissions)
                    .request()
                    .await()
                // A denied request skips both the mode change and navigation.
                if (data.isGranted) {
                    FFmpegCommandGenerator.ratioEditorMode = FFmpegCommandGenerator.RatioEditorMode.SQUARE
                    context.navigatePicturePickerActivity()
                }

                v.isClickable = true
            }
        } catch (e: Exception) {
            v.isClickable = true
            Log.e(context.javaClass.simpleName, "", e)
        }
    }
}
