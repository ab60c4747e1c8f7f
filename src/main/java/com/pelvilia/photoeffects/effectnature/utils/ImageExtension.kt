/*
 * Helpers for a photo-effects app: picking images, fixing their orientation, scaling them into
 * bitmaps, managing folders and files, and blurring and layering bitmaps. Drafts live in
 * per-timestamp folders under filesDir/draft: getEditorFolderPath creates one, getMyDraftFiles
 * lists the non-empty ones, and deleteEditorFolderPath removes one. blur and overlay work as a
 * pair: blur a background bitmap, then draw the sharp image onto it at an offset.
 */
package com.pelvilia.photoeffects.effectnature.utils

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.pelvilia.photoeffects.effectnature.GlideApp
import com.pelvilia.photoeffects.effectnature.utils.ffmpeg.FFmpegCommandGenerator
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.filter.Filter

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Request code passed to forResult; the caller's onActivityResult must check for this same value
 * to read the Matisse selection.
 */
const val REQUEST_GALLERY = 2393

/**
 * Opens the Matisse picker limited to images, with numbered selection up to maxSelectable items
 * (60 by default); the result comes back under REQUEST_GALLERY.
 */
fun Activity.navigatePicturePickerActivity(maxSelectable: Int = 60) {
    Matisse.from(this)
        .choose(MimeType.ofImage(), false)
        .showSingleMediaType(true)
        .countable(true)
        .maxSelectable(maxSelectable)
        .addFilter(GifSizeFilter(320, 320, 5 * Filter.K * Filter.K))
        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
        .thumbnailScale(0.85f)
        .imageEngine(Glide4Engine())
        .autoHideToolbarOnSingleTap(true)
        .setClickableThumbToPreview(false)
        .forResult(REQUEST_GALLERY)
}


/**
 * Treats the receiver as a file path and reads its EXIF orientation tag. A rotate-180 tag leads to
 * rotateImage(180). Any tag not listed, such as the mirrored ones, falls through to 90. If reading
 * fails, the path is returned untouched.
 */
fun String.autoRotateImage(): String {
    try {
        val ei = ExifInterface(this)
        val orientation = ei.getAttributeInt(
            ExifInterface.TAG_ORIENTATION,
            ExifInterface.ORIENTATION_NORMAL
        )

        val rotate = when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            ExifInterface.ORIENTATION_NORMAL, ExifInterface.ORIENTATION_UNDEFINED -> 0
            else -> 90
        }

        return rotateImage(rotate)

    } catch (e: Exception) {
        e.printStackTrace()
    }

    return this
}

/**
 * Overwrites the file at this path in place and always returns the same path. Rotation is applied
 * only when the decoded width exceeds the height, but any png/jpg/jpeg file past that check is
 * still re-encoded at quality 100.
 */
fun String.rotateImage(degree: Int): String {
    if (degree <= 0) return this
    try {

        var b = BitmapFactory.decodeFile(this)
        val matrix = Matrix()
        // Only landscape images are rotated
        if (b.width > b.height) {
            matrix.setRotate(degree.toFloat())
            b = Bitmap.createBitmap(b, 0, 0, b.width, b.height, matrix, true)
        }

        // For "dir/photo.JPG", name is "photo.JPG" and ext is "JPG", which matches
        // case-insensitively. A name with no dot makes ext the whole name, so it is not written
        // back.
        val name = substring(lastIndexOf("/") + 1)

        val ext = name.substring(name.lastIndexOf(".") + 1)

        // Only png, jpeg and jpg are written back; a file of any other extension is left as it is.
        if (!ext.equals("png", true) && !ext.equals("jpeg", true) && !ext.equals("jpg", true)) return this
        // Opening the stream truncates the original file, so a failure after this point can leave
        // it partly written.
        val fOut = FileOutputStream(this)
        if (ext.equals("png", true)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, fOut)
        } else if (ext.equals("jpeg", true) || ext.equals("jpg", true)) {
            b.compress(Bitmap.CompressFormat.JPEG, 100, fOut)
        }

        fOut.flush()
        fOut.close()

        b.recycle()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return this
}

/**
 * Loads with Glide, center-cropped to width x height with the disk cache off. The default size
 * comes from FFmpegCommandGenerator at call time. get() blocks, so this must run off the main
 * thread; any failure yields null.
 */
fun String.scaleBitmap(
    context: Context,
    width: Int = FFmpegCommandGenerator.widthSelected,
    height: Int = FFmpegCommandGenerator.heightSelected
): Bitmap? = try {
    GlideApp.with(context).asBitmap().load(this).diskCacheStrategy(DiskCacheStrategy.NONE)
        .apply(RequestOptions.centerCropTransform()).submit(width, height).get()
} catch (e: java.lang.Exception) {
    null
}

/**
 * Creates the folder if it is missing and returns its path as a String; it shares the draft root
 * used by getDraftPath.
 */
fun Context.getEditorFolderPath(time: Long) = "${filesDir.absolutePath}/draft/$time".run {
    val file = File(this)
    if (!file.exists()) {
        file.mkdirs()
    }
    this
}

/**
 * Public DCIM/effectfx_nature folder, created on first use.
 */
fun Context.getDoneFolderPath(): File {
    @Suppress("DEPRECATION") val file =
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "effectfx_nature")
    if (!file.exists()) {
        file.mkdirs()
    }
    return file
}

/**
 * Runs on the IO dispatcher. Keeps entries whose path contains ".mp4" anywhere, newest
 * modification first; a null listing gives an empty list.
 */
suspend fun Context.getMySavedFiles(): List<File> = withContext(Dispatchers.IO) {
    getDoneFolderPath().listFiles()
        ?.filter { it.absolutePath.contains(".mp4") }
        ?.sortedByDescending {
            it.lastModified()
        } ?: emptyList()
}

/**
 * Keeps only non-empty entries whose name parses as a Long, so "123" stays while "abc" and empty
 * folders are dropped. They are sorted by that number, largest first.
 */
suspend fun Context.getMyDraftFiles(): List<File> = withContext(Dispatchers.IO) {
    getDraftPath().listFiles()
        ?.filter { it.listFiles()?.isNotEmpty() == true && it.nameWithoutExtension.toLongOrNull() != null }
        ?.sortedByDescending {
            it.nameWithoutExtension.toLong()
        } ?: emptyList()
}

fun Context.getDraftPath(): File {
    val file = File("${filesDir.absolutePath}/draft/")
    if (!file.exists()) {
        file.mkdirs()
    }
    return file
}

/**
 * A time of 0 is ignored. Only direct children are deleted, and File.delete removes the folder
 * only once it is empty.
 */
fun Context.deleteEditorFolderPath(time: Long) {
    if (time == 0L) return
    val file = File(getEditorFolderPath(time))
    if (file.exists()) {
        file.listFiles().forEach {
            it.delete()
        }
        file.delete()
    }
}

/**
 * Errors are swallowed, and a missing file is a no-op.
 */
fun tryDeleteFile(path: String) {
    try {
        val file = File(path)
        if (file.exists()) {
            file.delete()
        }
    } catch (e: Exception) {
    }
}

/**
 * Returns the name only when the file exists, otherwise null.
 */
fun String.getFileNameFromPath(): String? {
    val file = File(this)
    return if (file.exists()) {
        file.name
    } else {
        null
    }
}

/**
 * Writes lossless PNG whatever the extension in path; the stream is closed by use. Returns the
 * path on success and null on any exception.
 */
fun Bitmap.saveToFile(path: String): String? {
    return try {
        FileOutputStream(path).use { out ->
            compress(Bitmap.CompressFormat.PNG, 100, out)
        }
        path
    } catch (e: Exception) {
        null
    }
}

/**
 * Reads the MediaStore DATA column. If the query returns no cursor, it falls back to the Uri's own
 * path, or "" if that is null.
 */
fun Context.getRealPathFromURI(contentURI: Uri): String {
    val proj = arrayOf(MediaStore.Images.Media.DATA)
    val cursor = contentResolver.query(contentURI, proj, null, null, null) ?: return contentURI.path ?: ""
    return cursor.use {
        cursor.moveToFirst()
        val column_index = cursor.getColumnIndex(proj[0])
        cursor.getString(column_index)
    }
}

/**
 * Makes a uniquely named .jpg in DCIM/Camera with the receiver as prefix. File.createTempFile
 * rejects prefixes shorter than three characters.
 */
@Throws(IOException::class)
fun String.createImageFile(): File {
    // Create an image file in the camera folder
    @Suppress("DEPRECATION") val storageDir =
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera")

    if (!storageDir.exists()) {
        storageDir.mkdirs()
    }

    return File.createTempFile("$this", ".jpg", storageDir)
}

/**
 * Copies an asset into cacheDir, keeping its relative path, so "fonts/a.ttf" becomes
 * cacheDir/fonts/a.ttf. An existing cached copy is reused without copying again; an empty name or
 * any failure gives null.
 */
fun Context.getFileFromAssets(fileName: String): File? {
    return try {
        if (fileName.isEmpty()) return null
        val file = File(cacheDir, fileName)
        val folder = File("$cacheDir/${File(fileName).parent}")
        if (!folder.exists()) {
            folder.mkdirs()
        }
        if (!file.exists()) {
            val fos = FileOutputStream(file)
            fos.use {
                assets.open(fileName).use { inputStream ->
                    inputStream.copyTo(fos)
                }
            }
        }
        file
    } catch (e: java.lang.Exception) {
        null
    }
}


/**
 * Returns a blurred copy and leaves the receiver unchanged. ScriptIntrinsicBlur accepts radii
 * above 0 and up to 25, and the U8_4 element expects 4-byte pixels, as in ARGB_8888.
 */
fun Bitmap.blur(context: Context, radius: Int = 25): Bitmap {
    // The copy is mutable so the output allocation can be copied into it.
    val result = copy(config, true)

    val rs = RenderScript.create(context)
    val input = Allocation.createFromBitmap(
        rs, this, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT
    )
    val output = Allocation.createTyped(rs, input.type)
    val script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
    script.setRadius(radius.toFloat())
    script.setInput(input)
    script.forEach(output)
    output.copyTo(result)
    // Every RenderScript object created above is destroyed here, since each call builds its own
    // context.
    script.destroy()
    input.destroy()
    output.destroy()
    rs.destroy()

    return result
}

/**
 * Returns null if either bitmap is null. The result takes blurBitmap's size; the blur is drawn
 * first and the receiver on top at the offsets. For example, a 1080x1080 image over a 1080x1920
 * blur with topByCrop 420 sits vertically centered.
 */
fun Bitmap?.overlay(blurBitmap: Bitmap?, leftByCrop: Int, topByCrop: Int): Bitmap? {
    if (this == null || blurBitmap == null)
        return null

    val bmOverlay = Bitmap.createBitmap(blurBitmap.width, blurBitmap.height, blurBitmap.config)
    val canvas = Canvas(bmOverlay)
    canvas.drawBitmap(blurBitmap, Matrix(), null)
    canvas.drawBitmap(this, leftByCrop.toFloat(), topByCrop.toFloat(), null)

    return bmOverlay
}
