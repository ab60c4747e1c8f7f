/*
 * Kotlin extension helpers used across the app for coroutines tied to a ViewModel or lifecycle,
 * Material dialogs, runtime permissions, Glide image loading, view measurement and circular reveal
 * animations, hashing and hex encoding, video sharing, toasts, ads and media player cleanup. Most
 * helpers are independent and keep no shared state. The two circular reveal functions work as a
 * pair: startCircularRevealAnimation waits for a layout pass, because the reveal needs the view's
 * width and height, and then calls createCircularReveal.
 */
package com.pelvilia.photoeffects.effectnature.utils

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.graphics.Rect
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.StrictMode
import android.util.DisplayMetrics
import android.util.Log
import android.util.Patterns
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewParent
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.signature.ObjectKey
import com.google.android.gms.ads.AdRequest
import com.tedpark.tedpermission.rx2.TedRx2Permission
import com.pelvilia.photoeffects.effectnature.GlideApp
import com.pelvilia.photoeffects.effectnature.R
import java.io.File
import java.io.UnsupportedEncodingException
import java.math.BigInteger
import java.net.URI
import java.net.URISyntaxException
import java.net.URLEncoder
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import kotlin.math.max
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext

/**
 * Launches in viewModelScope, so the work is cancelled when the ViewModel is cleared, and switches
 * to the given dispatcher so the block stays off the main thread.
 */
fun ViewModel.handleInBackground(dispatcherDefault: CoroutineDispatcher, block: () -> Unit) {
    viewModelScope.launch {
        withContext(dispatcherDefault) {
            block()
        }
    }
}

/**
 * Returns the Job so callers can cancel the delayed block, which also stops when the owner's
 * lifecycle is destroyed; with the default time of 0 the block still runs in a later coroutine
 * step, not inline.
 */
fun LifecycleOwner.postDelayWithLifecycle(
    time: Long = 0,
    block: () -> Unit
): Job = lifecycleScope.launch {
    delay(time)
    block()
}

/**
 * Configures and shows the dialog at once; createMaterialDialog below only builds it and leaves
 * showing to the caller.
 */
fun Context.showMaterialDialog(func: MaterialDialog.() -> Unit): MaterialDialog {
    return MaterialDialog(this).apply {
        this.func()
        show()
    }
}

fun Context.createMaterialDialog(func: MaterialDialog.() -> Unit): MaterialDialog {
    return MaterialDialog(this).apply {
        this.func()
    }
}

/**
 * Builds a bottom-sheet dialog that fills the width by default, and does not show it.
 */
fun Context.createBottomSheetMaterialDialog(
    mode: LayoutMode = LayoutMode.MATCH_PARENT,
    func: MaterialDialog.() -> Unit
): MaterialDialog {
    return MaterialDialog(this, BottomSheet(mode)).apply {
        this.func()
    }
}


/**
 * Reapplies a configuration block to an existing dialog and returns that same instance.
 */
fun MaterialDialog.createMaterialDialog(func: MaterialDialog.() -> Unit): MaterialDialog {
    return this.apply {
        this.func()
    }
}

/**
 * Runs the block once, on the first global layout, when the view's size is known.
 */
fun <T : View> T.afterMeasured(block: () -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(object :
        ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // The listener removes itself before the block runs, so later layout passes do not run
            // the block again.
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            block()
        }
    })
}

/**
 * Reports through block whether every requested permission was granted, and shows the
 * reject_permission message when the user denies.
 */
fun AppCompatActivity.requestPermission(permissions: Array<String>, block: (Boolean) -> Unit = {}) {
    try {
        // The request waits until the activity is at least CREATED, and await suspends until the
        // Rx result arrives.
        lifecycleScope.launchWhenCreated {
            TedRx2Permission.with(this@requestPermission)
                .setDeniedMessage(R.string.reject_permission)
                .setPermissions(*permissions)
                .request()
                .await()
                .run {
                    if (this.isGranted) {
                        block(true)
                    } else {
                        block(false)
                    }
                }
        }
    } catch (e: Exception) {
        block(false)
        Log.e(this.javaClass.simpleName, "", e)
    }
}

fun Fragment.requestPermission(permissions: Array<String>, block: (Boolean) -> Unit = {}) {
    try {
        // viewLifecycleOwner exists only between onCreateView and onDestroyView; any other time it
        // throws, and the catch below reports false.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            TedRx2Permission.with(this@requestPermission.activity)
                .setDeniedMessage(R.string.reject_permission)
                .setPermissions(*permissions)
                .request()
                .await()
                .run {
                    if (this.isGranted) {
                        block(true)
                    } else {
                        block(false)
                    }
                }
        }
    } catch (e: Exception) {
        block(false)
        Log.e(this.javaClass.simpleName, "requestPermission: ", e)
    }
}

/**
 * Loads url into this view with Glide; a null placeholder, error or scaleType leaves that option
 * untouched.
 */
fun ImageView.loadImage(
    url: String? = null,
    placeHolder: Int? = null,
    error: Int? = null,
    scaleType: ImageView.ScaleType? = null
) {
    val request = GlideApp.with(this)
        .load(url)
        .dontAnimate()

    placeHolder?.let {
        request.placeholder(it)
    }
    error?.let {
        request.error(it)
    }

    scaleType?.let {
        when (it) {
            ImageView.ScaleType.CENTER ->
                this.scaleType = ImageView.ScaleType.CENTER

            // The crop, inside and fit-center cases apply the matching Glide transform and set the
            // view's own scale type only when there is no url, so the placeholder or error
            // drawable is scaled the same way.
            ImageView.ScaleType.CENTER_CROP -> {
                request.centerCrop()
                if (url.isNullOrEmpty()) {
                    this.scaleType = ImageView.ScaleType.CENTER_CROP
                }
            }

            ImageView.ScaleType.CENTER_INSIDE -> {
                request.centerInside()
                if (url.isNullOrEmpty()) {
                    this.scaleType = ImageView.ScaleType.CENTER_INSIDE
                }
            }
            ImageView.ScaleType.FIT_CENTER -> {
                request.fitCenter()
                if (url.isNullOrEmpty()) {
                    this.scaleType = ImageView.ScaleType.FIT_CENTER
                }
            }
            // The other scale types have no Glide transform here and are set straight on the view.
            ImageView.ScaleType.FIT_END ->
                this.scaleType = ImageView.ScaleType.FIT_END
            ImageView.ScaleType.FIT_START ->
                this.scaleType = ImageView.ScaleType.FIT_START
            ImageView.ScaleType.FIT_XY ->
                this.scaleType = ImageView.ScaleType.FIT_XY
            ImageView.ScaleType.MATRIX ->
                this.scaleType = ImageView.ScaleType.MATRIX
        }
    }

    // Every load is requested at top priority and cached on disk as both the source and the
    // transformed result, under a fixed signature key.
    request
        .priority(Priority.IMMEDIATE)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .signature(ObjectKey(26))
        .into(this)
}

/**
 * Cancels any pending Glide load for this view and frees the resources it holds.
 */
fun ImageView.clear() {
    GlideApp.with(this).clear(this)
}

/**
 * Hides the keyboard for this view's window; HIDE_NOT_ALWAYS leaves it open if the user opened it
 * explicitly.
 */
fun View.hideSoftKeyBoard() {
    val imm: InputMethodManager =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
}

/**
 * Returns the visible fraction of the view, from 0 to 1. For example, a 100x200 view with a 100x50
 * visible part gives 5000 / 20000 = 0.25.
 */
fun View.getVisibleAreaOffset(container: ViewParent?): Float {
    // The container is only checked for null; the measurement itself uses the view's global
    // visible rect.
    if (container == null) {
        return 0f
    }
    val drawingRect = Rect()
    this.getDrawingRect(drawingRect)
    val totalViewArea: Int = drawingRect.width() * drawingRect.height()
    val viewRect = Rect()
    // The zero-area check prevents division by zero on a view that has not been laid out.
    return if (this.getGlobalVisibleRect(viewRect, Point()) && totalViewArea > 0) {
        val viewVisibleArea: Int = viewRect.height() * viewRect.width()
        viewVisibleArea.toFloat() / totalViewArea
    } else {
        0f
    }
}

/**
 * Reads the metrics of the default display through WindowManager, in pixels.
 */
fun Context.getScreenWidth(): Int {
    val displayMetrics = DisplayMetrics()
    val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager

    windowManager.defaultDisplay.getMetrics(displayMetrics)
    return displayMetrics.widthPixels
}

fun Context.getScreenHeight(): Int {
    val displayMetrics = DisplayMetrics()
    val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager

    windowManager.defaultDisplay.getMetrics(displayMetrics)
    return displayMetrics.heightPixels
}

/**
 * Encodes each byte as two uppercase hex digits: byte -1 masks to 0xFF and gives "FF", and byte 10
 * gives "0A". An empty array gives "".
 */
fun ByteArray.bytesToHex(): String {
    val hexArray =
        charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F')
    val hexChars = CharArray(this.size * 2)
    for (j in 0 until this.size) {
        // Masking with 0xFF turns a negative signed byte into 0..255 before it is split into high
        // and low nibbles.
        val v = (this[j].toInt()).and(0xFF)
        hexChars[j * 2] = hexArray[v.ushr(4)]
        hexChars[j * 2 + 1] = hexArray[v.and(0x0F)]
    }
    return String(hexChars)
}

fun String.isEmailValid(): Boolean {
    return Patterns.EMAIL_ADDRESS.matcher(this).matches()
}

/**
 * Returns the 32-char lowercase hex MD5 of the UTF-8 bytes, or "" if MD5 is unavailable.
 */
fun String.toMD5(): String {
    return try {
        val digest = MessageDigest.getInstance("MD5")
        // The digest is fed with every byte of the UTF-8 encoding.
        digest.update(this.toByteArray(Charsets.UTF_8))
        // Signum 1 reads the digest as a positive number, but toString(16) drops leading zeros; a
        // digest starting with byte 0x0F yields 31 chars.
        val sb = BigInteger(1, digest.digest()).toString(16)
        StringBuilder(sb).apply {
            // Left-pads with zeros back to 32 chars, so the 31-char case above gets one leading
            // "0".
            while (length < 32) {
                insert(0, "0")
            }
        }.toString()
    } catch (e: NoSuchAlgorithmException) {
        e.printStackTrace()
        ""
    }
}

/**
 * Grows a circle from the centre while fading the background from colorPrimary to white; with
 * isExit the circle shrinks and the colors swap. It needs a measured view.
 */
fun View.createCircularReveal(duration: Long = 800L, isExit: Boolean = false) {
    val colorPrimary = ContextCompat.getColor(this.context, R.color.colorPrimary)
    val colorWhite = ContextCompat.getColor(this.context, android.R.color.white)
    val startColor = if (isExit) colorWhite else colorPrimary
    val endColor = if (isExit) colorPrimary else colorWhite

    // The centre is half the view's size, in the view's own coordinates.
    val cX = width / 2
    val cY = height / 2
    // The radius is 10% past the longer side. For example, a 400x300 view has its centre at
    // 200,150 and a radius of 440.
    val finalRadius = max(width, height).toDouble().times(1.1).toFloat()

    val circularReveal =
        if (isExit) ViewAnimationUtils.createCircularReveal(
            this, cX, cY, finalRadius, 0f
        ) else {
            ViewAnimationUtils.createCircularReveal(
                this, cX, cY, 0f, finalRadius
            )
        }
    circularReveal.duration = duration
    circularReveal.interpolator = FastOutSlowInInterpolator()
    circularReveal.start()

    circularReveal.addListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animator: Animator) {

        }

        override fun onAnimationEnd(animator: Animator) {

        }

        override fun onAnimationCancel(animator: Animator) {

        }

        override fun onAnimationStart(animator: Animator) {

        }

    })

    // Runs alongside the reveal with the same duration, interpolating ARGB colors and setting each
    // as the background.
    val colorAnim: ValueAnimator = ValueAnimator()

    colorAnim.setIntValues(startColor, endColor)
    colorAnim.setEvaluator(ArgbEvaluator())

    colorAnim.duration = duration
    colorAnim.addUpdateListener { animator ->
        this@createCircularReveal.setBackgroundColor(animator.animatedValue as Int)
    }

    colorAnim.start()
}

/**
 * Waits for the next layout change so the view has a size, then plays the reveal once.
 */
fun View.startCircularRevealAnimation(duration: Long = 800L, isExit: Boolean = false) {
    this.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
        override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int) {
            try {
                // Run the reveal once, after the first layout pass
                v.createCircularReveal(duration, isExit)
                v.removeOnLayoutChangeListener(this)
            } catch (e: Exception) {
                Log.e("UtilsExtension", "startCircularRevealAnimation: ", e)
            }
        }
    })
}

/**
 * Copies the collection into a new ArrayList in iteration order.
 */
fun <T> Collection<T>.toArrayList(): ArrayList<T> = ArrayList<T>(this)

/**
 * Takes the file name from the URL-encoded string, read as a URI path, and checks whether it ends
 * in "mp3" or "wav". The check is case-sensitive and does not look for a dot.
 */
@Throws(UnsupportedEncodingException::class, URISyntaxException::class)
fun String.isMusicFile(): Boolean {
    val path: String = File(URI(URLEncoder.encode(this, "UTF-8")).path).name
    return path.endsWith("mp3") || path.endsWith("wav")
}

/**
 * Opens a share chooser for the video at path; if there is no file at path, it shows an error
 * toast.
 */
fun Context.shareVideo(path: String) {
    val file = File(path)
    if (file.exists()) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "video/*"
        val uriFile: Uri
        // From Android N the file is shared as a FileProvider content URI, with a read grant for
        // the receiving app; older versions pass a file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            uriFile =
                FileProvider.getUriForFile(this, "com.pelvilia.photoeffects.effectnature.provider", file)
        } else {
            uriFile = Uri.fromFile(file)
        }
        intent.putExtra(Intent.EXTRA_STREAM, uriFile)
        try {
            startActivity(
                Intent.createChooser(
                    intent,
                    getString(R.string.share_video)
                )
            )
        } catch (e: Exception) {
            // On any failure, a VM policy built from an empty builder is installed and the chooser
            // is started once more, without a catch.
            val builder: StrictMode.VmPolicy.Builder = StrictMode.VmPolicy.Builder()
            StrictMode.setVmPolicy(builder.build())
            startActivity(
                Intent.createChooser(
                    intent,
                    getString(R.string.share_video)
                )
            )
        }
    } else {
        showToastError(
            this,
            getString(R.string.Cannot_share_video)
        )
    }
}

fun showToastError(context: Context, message: String) {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}

/**
 * Resolves the string resource, then shows it through the plain showToastError above.
 */
fun Context.showToastError(@StringRes message: Int) = showToastError(this, getString(message))

fun Context.showToastSuccess(@StringRes message: Int) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

/**
 * Builds an AdRequest with no extra targeting.
 */
fun getAdsRequest(): AdRequest {
    return AdRequest.Builder().build()
}

/**
 * A null player does nothing; any exception from stop, reset or release is logged and not
 * rethrown.
 */
fun MediaPlayer?.stopAndRelease() {
    try {
        // A playing player is stopped first; every player is then reset and released.
        this?.run {
            if (isPlaying) {
                stop()
            }
            reset()
            release()
        }
    } catch (e: Exception) {
        Log.e("MediaPlayer", "stopAndRelease: ", e)
    }
}
