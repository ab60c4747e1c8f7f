/*
 * Extension functions that move between the app's activities. They pass a SessionEntity or a file
 * path in intent extras under string keys that the receiving screens must read under the same
 * names. Every transition turns off animation twice: FLAG_ACTIVITY_NO_ANIMATION on the intent,
 * then overridePendingTransition(0, 0) after the start or finish. The editor opens drag-drop and
 * export for a result, using request codes it declares. Drag-drop answers through setResult
 * followed by finish. Cropping is handed to UCrop.
 */
package com.pelvilia.photoeffects.effectnature.utils

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import com.pelvilia.photoeffects.effectnature.entities.SessionEntity
import com.pelvilia.photoeffects.effectnature.screens.drag_drop.DragDropActivity
import com.pelvilia.photoeffects.effectnature.screens.editor.EditorActivity
import com.pelvilia.photoeffects.effectnature.screens.export.ExportActivity
import com.pelvilia.photoeffects.effectnature.screens.home.HomeActivity
import com.pelvilia.photoeffects.effectnature.screens.my_draft.MyDraftActivity
import com.pelvilia.photoeffects.effectnature.screens.my_saved.MySavedActivity
import com.pelvilia.photoeffects.effectnature.screens.player.PlayerActivity
import com.pelvilia.photoeffects.effectnature.screens.splash.SplashActivity
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.model.AspectRatio
import java.io.File

/**
 * Splash finishes after starting home, so Back from home does not return to the splash screen.
 */
fun SplashActivity.navigateHomeActivity() {
    startActivity(Intent(this, HomeActivity::class.java).apply {
        addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
    })
    finish()
    // This comes after both startActivity and finish, so it replaces the enter and exit animations
    // of that switch with none.
    overridePendingTransition(0, 0)
}

/**
 * Home is not finished, so Back from drag-drop returns to it.
 */
fun HomeActivity.navigateDragDropActivity(session: SessionEntity) {
    startActivity(Intent(this, DragDropActivity::class.java).apply {
        addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        putExtras(
            Bundle().apply {
                putParcelable("EXTRA_SESSION", session)
            }
        )
    })
    overridePendingTransition(0, 0)
}

fun EditorActivity.navigateDragDropActivity(session: SessionEntity) {
    // The result comes back to EditorActivity under REQUEST_DRAG_DROP, which its result handler
    // must match.
    startActivityForResult(
        Intent(this, DragDropActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            putExtras(
                Bundle().apply {
                    // Only this path into DragDropActivity puts EXTRA_IS_EDIT_MODE; the home path
                    // leaves it out.
                    putBoolean("EXTRA_IS_EDIT_MODE", true)
                    putParcelable("EXTRA_SESSION", session)
                }
            )
        },
        EditorActivity.REQUEST_DRAG_DROP
    )
    overridePendingTransition(0, 0)
}

/**
 * Any activity can call this. With the default isFinish = true, the caller leaves the back stack;
 * passing false keeps it under the editor.
 */
fun Activity.navigateEditorActivity(session: SessionEntity, isFinish: Boolean = true) {
    startActivity(Intent(this, EditorActivity::class.java).apply {
        addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        putExtras(
            Bundle().apply {
                putParcelable("EXTRA_SESSION", session)
            }
        )
    })
    if (isFinish) {
        finish()
    }
    overridePendingTransition(0, 0)
}

fun DragDropActivity.navigateEditorActivityWithResult(session: SessionEntity) {
    // Reuses the activity's own incoming intent as the result data. Every extra it was started
    // with therefore travels back, and putExtras overwrites EXTRA_SESSION with the new session.
    val data = intent.apply {
        putExtras(Bundle().apply {
            putParcelable("EXTRA_SESSION", session)
        })
    }
    // The result is set before finish so that it is delivered to the editor's REQUEST_DRAG_DROP
    // handling.
    setResult(Activity.RESULT_OK, data)
    finish()
    overridePendingTransition(0, 0)
}

fun DragDropActivity.navigateEditorActivityWithResultCancel() {
    // No data intent is attached, so the editor receives RESULT_CANCELED with null data.
    setResult(Activity.RESULT_CANCELED)
    finish()
    overridePendingTransition(0, 0)
}

fun EditorActivity.navigateUCropActivity(
    source: String,
    destination: String
) {
    UCrop.of(
        Uri.fromFile(File(source)),
        Uri.fromFile(File(destination))
    ).also { uCrop ->
        val options = UCrop.Options()
        options.setToolbarColor(Color.BLACK)
        options.setStatusBarColor(Color.BLACK)
        options.setToolbarWidgetColor(Color.WHITE)
        // The leading 1 is an index into the list that follows, so "3:4" starts selected.
        options.setAspectRatioOptions(
            1,
            AspectRatio("1:2", 1f, 2f),
            AspectRatio("3:4", 3f, 4f),
            AspectRatio("DEFAULT", 0f, 0f),
            AspectRatio("16:9", 16f, 9f),
            AspectRatio("1:1", 1f, 1f),
            AspectRatio("9:16", 9f, 16f)
        )
        // also hands back the same UCrop builder, so start runs on the configured instance.
        uCrop.withOptions(options)
    }.start(this)
}

fun EditorActivity.navigateExportActivity(session: SessionEntity) {
    // Both overloads use REQUEST_EXPORT; the one without isHD sends no EXTRA_IS_HD, leaving
    // ExportActivity to its default.
    startActivityForResult(Intent(this, ExportActivity::class.java).apply {
        addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        putExtras(
            Bundle().apply {
                putParcelable("EXTRA_SESSION", session)
            }
        )
    }, EditorActivity.REQUEST_EXPORT)
    overridePendingTransition(0, 0)
}

/**
 * Same as the overload above, except that isHD is sent explicitly as EXTRA_IS_HD.
 */
fun EditorActivity.navigateExportActivity(session: SessionEntity, isHD: Boolean) {
    startActivityForResult(Intent(this, ExportActivity::class.java).apply {
        addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        putExtras(
            Bundle().apply {
                putParcelable("EXTRA_SESSION", session)
                putBoolean("EXTRA_IS_HD", isHD)
            }
        )
    }, EditorActivity.REQUEST_EXPORT)
    overridePendingTransition(0, 0)
}

fun HomeActivity.navigateMySavedActivity() {
    startActivity(Intent(this, MySavedActivity::class.java).apply {
        addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
    })
    overridePendingTransition(0, 0)
}

fun HomeActivity.navigateMyDraftActivity() {
    startActivity(Intent(this, MyDraftActivity::class.java).apply {
        addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
    })
    overridePendingTransition(0, 0)
}

/**
 * The path is sent as a plain string under EXTRA_PATH, and the caller stays on the back stack.
 */
fun Activity.navigatePlayerActivity(path: String) {
    startActivity(Intent(this, PlayerActivity::class.java).apply {
        addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        putExtras(Bundle().apply {
            putString("EXTRA_PATH", path)
        })
    })
    overridePendingTransition(0, 0)
}
