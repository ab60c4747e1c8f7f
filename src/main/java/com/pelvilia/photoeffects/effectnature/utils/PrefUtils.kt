package com.pelvilia.photoeffects.effectnature.utils

import android.content.Context
import com.pelvilia.photoeffects.effectnature.PhotoEffectsNatureApplication

/**
 * The app's preferences, reached through the application context; drafts keep their session
 * JSON here under the session's created time.
 */
object PrefUtils {
    /**
     * Fetched on each access, so callers never hold a stale reference.
     */
    private val preferences
        get() = PhotoEffectsNatureApplication.application.getSharedPreferences("photo_effects_nature", Context.MODE_PRIVATE)

    /**
     * A key stored without a string still falls back to the default.
     */
    fun get(key: String, default: String): String = preferences.getString(key, default) ?: default

    /**
     * apply updates memory at once and writes to disk in the background.
     */
    fun put(key: String, value: String) = preferences.edit().putString(key, value).apply()
}
