package com.pelvilia.photoeffects.effectnature.screens

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import com.gun0912.tedpermission.TedPermissionActivity
import com.gun0912.tedpermission.provider.TedPermissionProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.time.Duration

/** The system's part in the screen tests (permission answers, the device's images) and the files they make. */
object Host {
    val app get() = RuntimeEnvironment.getApplication()

    /**
     * Call before each test: providers and storage root are set up again per test, and the shared
     * image list starts empty.
     */
    fun start() {
        Robolectric.setupContentProvider(TedPermissionProvider::class.java)
        // Registers the fake under the MediaStore authority, so the app's image queries get the
        // rows built from [files].
        Robolectric.setupContentProvider(DeviceImages::class.java, MediaStore.AUTHORITY)
        // [files] lives in a companion object and outlives a test, so rows from an earlier test
        // are dropped here.
        DeviceImages.files.clear()
        // as on a device, the public folders (DCIM) lie under the external storage root
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath())
    }

    /** The user grants the storage request the app has just made. */
    fun grantStorage() {
        // Grant first, so that when TedPermission's activity runs on the next line it finds the
        // permissions held and reports them granted.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        Robolectric.buildActivity(TedPermissionActivity::class.java, started(TedPermissionActivity::class.java)).setup()
        idle()
    }

    /**
     * Advances the main looper's clock by [ms] and runs what falls due; with 0 it runs only what
     * is due now.
     */
    fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Runs the main looper (work also runs on IO threads) until [done] holds. */
    fun await(done: () -> Boolean) {
        // Each try moves the looper clock 20 ms, then sleeps 50 ms of real time for IO threads, so
        // the wait gives up after about 21 s.
        repeat(300) { idle(20); if (done()) return; Thread.sleep(50) }
        fail("timed out")
    }

    /** What a screen's coroutine throws to the main thread while [action] runs or after. */
    fun crash(action: () -> Unit): Throwable {
        var crash: Throwable? = null
        // The main looper runs on this test thread, so a crash thrown on Main reaches this
        // handler.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crash = e }
        // The handler is reset even when [action] throws, so a later test's crashes are not
        // swallowed here.
        try { action(); await { crash != null } } finally { Thread.currentThread().uncaughtExceptionHandler = null }
        return crash!!
    }

    /** A step whose ffmpeg command is a template of the native library ends at the library's load. */
    fun assertEndsAtTemplates(crash: Throwable) =
        assertTrue("$crash", crash is LinkageError && ("video-editor-pelvilia" in "$crash" || "FFmpegCommandC" in "$crash"))

    /** The next start of [activity] (other starts before it are passed over). */
    fun started(activity: Class<*>): Intent {
        var found: Intent? = null
        await {
            // Non-matching starts are taken off the queue and lost; on an empty queue it breaks
            // out, and [await] idles and tries again.
            while (found == null) found = (shadowOf(app).nextStartedActivity ?: break).takeIf { it.component?.className == activity.name }
            found != null
        }
        return found!!
    }

    fun startedForResult(from: Activity, activity: Class<*>): ShadowActivity.IntentForResult {
        // Waits for the app-level record first; the activity's own for-result queue is then
        // drained until the match, and it fails once that queue is empty.
        started(activity)
        while (true) {
            val next = shadowOf(from).nextStartedActivityForResult ?: throw AssertionError("${activity.simpleName} not started")
            if (next.intent.component?.className == activity.name) return next
        }
    }

    fun photo(name: String, color: Int, width: Int = 400, height: Int = 300): String {
        val file = File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), name)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        // JPEG at quality 90, so a decoded photo's pixels are near [color], not exact.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file.path
    }

    fun clip(file: File): File = file.also {
        it.parentFile!!.mkdirs()
        // A 1 s, 320×240 test pattern; -y overwrites an existing file. This needs ffmpeg installed
        // on the host.
        run("/usr/bin/ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "testsrc=s=320x240:d=1", "-pix_fmt", "yuv420p", it.path)
    }

    fun run(vararg command: String): String {
        val process = ProcessBuilder(*command).redirectErrorStream(true).start()
        val output = process.inputStream.bufferedReader().readText().trim()
        // The process output is the assertion message, so a nonzero exit shows ffmpeg's own error.
        assertEquals(output, 0, process.waitFor())
        return output
    }

    /**
     * Prints bare seconds, e.g. "2.000000", which parses to 2.0.
     */
    fun duration(path: String) =
        run("/usr/bin/ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "default=nw=1:nk=1", path).toDouble()
}

/** The device's MediaStore images: one row per file in [files], id = place + 1. */
class DeviceImages : ContentProvider() {
    companion object {
        val files = mutableListOf<String>()
    }

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
        MatrixCursor(projection).apply {
            // A collection URI has no numeric last segment and gets every row; ".../media/2" gets
            // only the second file.
            val id = uri.lastPathSegment?.toLongOrNull()
            files.forEachIndexed { i, path ->
                if (id == null || id == i + 1L) addRow(projection!!.map {
                    // Any column not named here, such as the data path or display name, gets the
                    // file path.
                    when (it) { MediaStore.MediaColumns._ID -> i + 1L; MediaStore.MediaColumns.MIME_TYPE -> "image/jpeg"
                        MediaStore.MediaColumns.SIZE -> File(path).length(); else -> path }
                })
            }
        }

    override fun getType(uri: Uri) = "image/jpeg"
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}
