package com.pelvilia.photoeffects.effectnature

import android.content.Context
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/**
 * Entry point that Glide's annotation processor generates for an app module; [BaseGlideModule]
 * carries no @GlideModule, so this one hands on to [Glide] itself.
 */
object GlideApp {
    /**
     * Both overloads return Glide's request manager, bound to the lifecycle of the given context
     * or view.
     */
    fun with(context: Context): RequestManager = Glide.with(context)

    fun with(view: View): RequestManager = Glide.with(view)
}
