package com.pelvilia.photoeffects.effectnature.utils

import android.content.Context
import android.graphics.BitmapFactory
import com.pelvilia.photoeffects.effectnature.R
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.filter.Filter
import com.zhihu.matisse.internal.entity.IncapableCause
import com.zhihu.matisse.internal.entity.Item

/**
 * Refuses a GIF narrower than minWidth, lower than minHeight or larger than maxSizeInBytes; other
 * images pass. The picker shows the cause when the user tries to check such a GIF.
 */
class GifSizeFilter(
    private val minWidth: Int,
    private val minHeight: Int,
    private val maxSizeInBytes: Int
) : Filter() {

    /**
     * Only GIFs are checked; other types pass untouched.
     */
    override fun constraintTypes(): Set<MimeType> = setOf(MimeType.GIF)

    override fun filter(context: Context, item: Item): IncapableCause? {
        if (!needFiltering(context, item)) return null
        // Only the header is read, for the width and height.
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        // With no stream, no size is read and the check runs on the unset values.
        context.contentResolver.openInputStream(item.contentUri)?.use {
            BitmapFactory.decodeStream(it, null, options)
        }
        return if (options.outWidth < minWidth || options.outHeight < minHeight || item.size > maxSizeInBytes) {
            // The limit is divided by K twice for the message. Integer division rounds down.
            IncapableCause(context.getString(R.string.error_gif, minWidth, minHeight, maxSizeInBytes / K / K))
        } else {
            null
        }
    }
}
