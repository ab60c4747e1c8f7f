/*
 * Describes one theme choice and carries it between Android components as a Parcelable and through
 * Moshi as JSON. writeToParcel and CREATOR form a pair whose field order must match, and getThemes
 * supplies the theme list as Magic values.
 */
package com.pelvilia.photoeffects.effectnature.entities

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ThemeEntity(
    override val id: Int,
    override val thumb: String,
    val filterId: Int,
    val frameId: Int,
    val musicId: Int,
    val totalImage: Int
): Magic, Parcelable {
    override fun isDefault(): Boolean = id == -1

    /**
     * Writes the six fields in constructor order; CREATOR reads them back in that same order, so
     * reordering either side swaps values silently.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(thumb)
        parcel.writeInt(filterId)
        parcel.writeInt(frameId)
        parcel.writeInt(musicId)
        parcel.writeInt(totalImage)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        const val THEME_ZOOM_OUT_AND_SLIDE_ID = 1
        const val THEME_RANDOM_WITH_FRAME_ID = 2
        const val THEME_SHAKING_RANDOM_ID = 3
        const val THEME_HORIZONTAL_RTL_ID = 4
        const val THEME_VERTICAL_BTT_ID = 5
        const val THEME_SLIDE_HORIZONTAL_ID = 6
        const val THEME_ROTATE_ONE_ID = 7
        const val THEME_FAST_ZOOM_OUT_ID = 8
        const val THEME_SLIDE_FROM_TOP_ZOOM_OUT_ID = 9
        const val THEME_NEXT_IMAGE_SO_FAST_ID = 10
        const val THEME_FACE_IN_OUT_ID = 0

        @JvmField
        val CREATOR = object : Parcelable.Creator<ThemeEntity> {
            // readString()!! throws if thumb came back as null.
            override fun createFromParcel(parcel: Parcel): ThemeEntity {
                return ThemeEntity(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<ThemeEntity?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Returns a single theme whose id 7 equals THEME_ROTATE_ONE_ID; its id is not -1, so
         * isDefault is false for it.
         */
        fun getThemes(): List<Magic> = listOf(
            ThemeEntity(7, "file:///android_asset/themes/theme_11.png", -1, -1, 16, 12),
        )
    }
}
