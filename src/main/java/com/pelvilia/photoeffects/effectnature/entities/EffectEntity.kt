/*
 * Describes one GIF overlay effect: the asset path of its animation, a thumbnail URI and a
 * keepRatio flag. It implements Magic for the id, thumb and isDefault contract. It can be built
 * from JSON through a Moshi-generated adapter and passed between Android components as a
 * Parcelable. The write and read order of that Parcelable must match field for field. The
 * companion's effects list is the built-in catalogue, and its first entry is an id -1 placeholder
 * that isDefault reports as the default choice.
 */
package com.pelvilia.photoeffects.effectnature.entities

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

/**
 * With the generated adapter, keepRatio falls back to false when the JSON has no such key.
 */
@JsonClass(generateAdapter = true)
data class EffectEntity(
        override val id: Int,
        val name: String,
        val path: String,
        override val thumb: String,
        val keepRatio: Boolean = false
) : Magic, Parcelable {
    /**
     * Only the id -1 placeholder at the head of effects returns true; every real effect has a
     * positive id.
     */
    override fun isDefault(): Boolean {
        return id == -1
    }

    /**
     * No field holds a file descriptor, since all of them are ints, strings or a boolean, so no
     * content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here (id, name, path, thumb, keepRatio) is the contract createFromParcel
     * reads back. If two strings were swapped on one side only, path and thumb would be exchanged
     * silently and nothing would fail.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(path)
        parcel.writeString(thumb)
        // The boolean is written as an int, 1 for true and 0 for false.
        parcel.writeInt(if (keepRatio) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EffectEntity> = object : Parcelable.Creator<EffectEntity> {
            override fun createFromParcel(source: Parcel): EffectEntity {
                // Each readString is forced non-null with !!, so a parcel holding a null string
                // throws NullPointerException. Any nonzero int becomes keepRatio true.
                return EffectEntity(id = source.readInt(),
                        name = source.readString()!!,
                        path = source.readString()!!,
                        thumb = source.readString()!!,
                        keepRatio = source.readInt() != 0)
            }

            // Returns an array of nulls for the platform to fill.
            override fun newArray(size: Int): Array<EffectEntity?> {
                return arrayOfNulls(size)
            }
        }

        val effects: List<Magic>
            get() = listOf(
                    EffectEntity(-1, "", "", "", false),
                    EffectEntity(2, "Effect 2", "effects/basic-14.gif", "file:///android_asset/effects/thumb/basic-14.gif", false),
                    EffectEntity(3, "Effect 3", "effects/basic-17.gif", "file:///android_asset/effects/thumb/basic-17.gif", true),
                    EffectEntity(4, "Effect 4", "effects/default-2.gif", "file:///android_asset/effects/thumb/default-2.gif", false),
                    EffectEntity(5, "Effect 5", "effects/default-5.gif", "file:///android_asset/effects/thumb/default-5.gif", false),
                    EffectEntity(6, "Effect 6", "effects/default-7.gif", "file:///android_asset/effects/thumb/default-7.gif", false),
                    EffectEntity(7, "Effect 7", "effects/default-11.gif", "file:///android_asset/effects/thumb/default-11.gif", false),
                    EffectEntity(8, "Effect 8", "effects/default-12.gif", "file:///android_asset/effects/thumb/default-12.gif", false),
                    EffectEntity(9, "Effect 9", "effects/default-13.gif", "file:///android_asset/effects/thumb/default-13.gif", false),
                    EffectEntity(10, "Effect 10", "effects/default-14.gif", "file:///android_asset/effects/thumb/default-14.gif", false),
                    EffectEntity(11, "Effect 11", "effects/default-16.gif", "file:///android_asset/effects/thumb/default-16.gif", true),
                    EffectEntity(12, "Effect 12", "effects/default-18.gif", "file:///android_asset/effects/thumb/default-18.gif", false),
                    EffectEntity(13, "Effect 13", "effects/default-19.gif", "file:///android_asset/effects/thumb/default-19.gif", false),
                    EffectEntity(14, "Effect 14", "effects/defaultfire-13.gif", "file:///android_asset/effects/thumb/defaultfire-13.gif", false),
                    EffectEntity(15, "Effect 15", "effects/default-prank-19.gif", "file:///android_asset/effects/thumb/default-prank-19.gif", false),
                    EffectEntity(17, "Effect 17", "effects/happy-4.gif", "file:///android_asset/effects/thumb/happy-4.gif", true),
                    EffectEntity(18, "Effect 18", "effects/happy-5.gif", "file:///android_asset/effects/thumb/happy-5.gif", false),
                    EffectEntity(20, "Effect 20", "effects/happy-9.gif", "file:///android_asset/effects/thumb/happy-9.gif", true),
                    EffectEntity(21, "Effect 21", "effects/happy-11.gif", "file:///android_asset/effects/thumb/happy-11.gif", false),
                    EffectEntity(22, "Effect 22", "effects/light-1.gif", "file:///android_asset/effects/thumb/light-1.gif", true),
                    EffectEntity(23, "Effect 23", "effects/nature-17.gif", "file:///android_asset/effects/thumb/nature-17.gif", false),
                    EffectEntity(24, "Effect 24", "effects/nature-21.gif", "file:///android_asset/effects/thumb/nature-21.gif", false),
                    EffectEntity(25, "Effect 25", "effects/other-1.gif", "file:///android_asset/effects/thumb/other-1.gif", false),
                    EffectEntity(26, "Effect 26", "effects/other-17.gif", "file:///android_asset/effects/thumb/other-17.gif", false),
                    EffectEntity(27, "Effect 27", "effects/other-18.gif", "file:///android_asset/effects/thumb/other-18.gif", false),
                    EffectEntity(28, "Effect 28", "effects/other-23.gif", "file:///android_asset/effects/thumb/other-23.gif", false),
                    EffectEntity(29, "Effect 29", "effects/other-24.gif", "file:///android_asset/effects/thumb/other-24.gif", false),
                    EffectEntity(30, "Effect 30", "effects/other-26.gif", "file:///android_asset/effects/thumb/other-26.gif", false),
                    EffectEntity(33, "Effect 33", "effects/rainandsnow-5.gif", "file:///android_asset/effects/thumb/rainandsnow-5.gif", false),
                    EffectEntity(36, "Effect 36", "effects/rainandsnow-24.gif", "file:///android_asset/effects/thumb/rainandsnow-24.gif", false),
                    EffectEntity(38, "Effect 38", "effects/sweet-4.gif", "file:///android_asset/effects/thumb/sweet-4.gif", false),
                    EffectEntity(39, "Effect 39", "effects/sweet-7.gif", "file:///android_asset/effects/thumb/sweet-7.gif", false),
                    EffectEntity(40, "Effect 40", "effects/sweet-8.gif", "file:///android_asset/effects/thumb/sweet-8.gif", false),
                    EffectEntity(41, "Effect 41", "effects/sweet-9.gif", "file:///android_asset/effects/thumb/sweet-9.gif", false)
            )
    }
}
