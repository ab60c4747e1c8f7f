/*
 * Base for data-bound activities: onCreate inflates the subclass's layout into dataBinding, and
 * onDestroy cancels FFmpeg when the subclass reports it running. The base context is wrapped by
 * ViewPump. The class also offers a lazily built SessionEntity JSON adapter and helpers that
 * resolve resource ids.
 */
package com.pelvilia.photoeffects.effectnature.screens.base

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.arthenica.mobileffmpeg.FFmpeg
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.pelvilia.photoeffects.effectnature.entities.SessionEntity
import io.github.inflationx.viewpump.ViewPumpContextWrapper

abstract class BaseActivity<B : ViewDataBinding> : AppCompatActivity() {
    @LayoutRes
    abstract fun getLayoutResource(): Int

    lateinit var dataBinding: B
        protected set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding = DataBindingUtil.setContentView(this, getLayoutResource())
        // Makes LiveData used in the layout's bindings follow this activity's lifecycle.
        dataBinding.lifecycleOwner = this
    }

    override fun onDestroy() {
        // Cancelling before super.onDestroy stops work that would outlive the screen; a failure is
        // only logged, so destruction still goes ahead.
        if (isFFmpegRunning()) {
            try {
                FFmpeg.cancel()
            } catch (t: Exception) {
                Log.e(javaClass.simpleName, "onDestroy", t)
            }
        }
        super.onDestroy()
    }

    abstract fun isFFmpegRunning(): Boolean

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    /**
     * Built on first access for each activity instance, using reflection-based Kotlin support
     * instead of a dedicated adapter class.
     */
    val sessionAdapter: JsonAdapter<SessionEntity> by lazy {
        Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
            .adapter(SessionEntity::class.java)
    }

    /**
     * The receiver is a dimension resource id, and the returned pixel size is rounded to an
     * integer.
     */
    fun Int.getDimen(): Int {
        return resources.getDimensionPixelSize(this)
    }

    fun Int.getStr(): String {
        return resources.getString(this)
    }

    fun Int.getDraw(): Drawable? {
        return ContextCompat.getDrawable(this@BaseActivity, this)
    }
}
