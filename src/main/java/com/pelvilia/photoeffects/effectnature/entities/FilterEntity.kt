/*
 * Describes one photo filter as an immutable record and carries a fixed catalogue of them, built
 * in code from images bundled in the app's asset folder. The record can travel between Android
 * components through Parcel, writing and reading its four fields in the same order, and can be
 * turned into or read from JSON through Moshi. getFilters returns the catalogue typed as Magic,
 * with an entry whose id is -1 at the head that isDefault reports as the default. Every other
 * entry has id 0, so id does not tell those entries apart; their image path does.
 */
package com.pelvilia.photoeffects.effectnature.entities

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

/**
 * With generateAdapter on, Moshi's codegen lookup resolves this type to the
 * FilterEntityJsonAdapter class in the same package instead of reflecting over the constructor, so
 * renaming or adding a property also requires that adapter to change.
 */
@JsonClass(generateAdapter = true)
data class FilterEntity(
    override val id: Int,
    val name: String,
    val path: String,
    override val thumb: String,
) : Parcelable, Magic {

    /**
     * Only the id decides this, so any entry built with -1 counts as the default whatever its
     * strings hold; in getFilters that is just the first entry, and the others with id 0 return
     * false.
     */
    override fun isDefault(): Boolean = id == -1

    /**
     * Returning 0 declares that the parcel carries no file descriptors, which holds because only
     * an int and three strings are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order id, name, path, thumb is the contract with Creator.createFromParcel, which
     * reads positionally; swapping two writeString calls here would silently exchange fields on
     * the other side because all three are strings.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(path)
        dest.writeString(thumb)
    }

    /**
     * Rebuilds instances from a Parcel on the receiving side; it is reached through the CREATOR
     * field below rather than instantiated by callers.
     */
    class Creator : Parcelable.Creator<FilterEntity> {
        override fun createFromParcel(parcel: Parcel): FilterEntity {
            // Each readString result is forced non-null with !!, so a parcel not produced by
            // writeToParcel, or read at the wrong position, fails with a NullPointerException
            // instead of yielding an entity with a null field.
            return FilterEntity(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        /**
         * Returns an array of the requested size filled with nulls, which the Parcelable contract
         * allows; the framework fills the slots afterwards.
         */
        override fun newArray(size: Int): Array<FilterEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a real static field on FilterEntity, which is where Android
         * looks up the creator by reflection; without it the property would live only on the
         * companion object and unparceling would fail.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<FilterEntity> = Creator()

        fun getFilters(): List<Magic> =
            listOf(
                FilterEntity(-1, "", "", ""),
                FilterEntity(0, "filters/new_filter_9.png", "file:///android_asset/filters/new_filter_9.png", "file:///android_asset/filters/new_filter_9.png"),
                FilterEntity(0, "filters/new_filter_13.png", "file:///android_asset/filters/new_filter_13.png", "file:///android_asset/filters/new_filter_13.png"),
                FilterEntity(0, "filters/new_filter_1.png", "file:///android_asset/filters/new_filter_1.png", "file:///android_asset/filters/new_filter_1.png"),
                FilterEntity(0, "filters/new_filter_2.png", "file:///android_asset/filters/new_filter_2.png", "file:///android_asset/filters/new_filter_2.png"),
                FilterEntity(0, "filters/new_filter_4.png", "file:///android_asset/filters/new_filter_4.png", "file:///android_asset/filters/new_filter_4.png"),
                FilterEntity(0, "filters/new_filter_5.png", "file:///android_asset/filters/new_filter_5.png", "file:///android_asset/filters/new_filter_5.png"),
                FilterEntity(0, "filters/new_filter_7.png", "file:///android_asset/filters/new_filter_7.png", "file:///android_asset/filters/new_filter_7.png"),
                FilterEntity(0, "filters/new_filter_8.png", "file:///android_asset/filters/new_filter_8.png", "file:///android_asset/filters/new_filter_8.png"),
                FilterEntity(0, "filters/new_filter_11.png", "file:///android_asset/filters/new_filter_11.png", "file:///android_asset/filters/new_filter_11.png"),
                FilterEntity(0, "filters/new_filter_12.png", "file:///android_asset/filters/new_filter_12.png", "file:///android_asset/filters/new_filter_12.png"),
                FilterEntity(0, "filters/filter_light_7.png", "file:///android_asset/filters/filter_light_7.png", "file:///android_asset/filters/filter_light_7.png"),
                FilterEntity(0, "filters/filter_light_8.png", "file:///android_asset/filters/filter_light_8.png", "file:///android_asset/filters/filter_light_8.png"),
                FilterEntity(0, "filters/filter51.png", "file:///android_asset/filters/filter51.png", "file:///android_asset/filters/filter51.png"),
                FilterEntity(0, "filters/filter53.png", "file:///android_asset/filters/filter53.png", "file:///android_asset/filters/filter53.png"),
                FilterEntity(0, "filters/filter56.png", "file:///android_asset/filters/filter56.png", "file:///android_asset/filters/filter56.png"),
                FilterEntity(0, "filters/filter57.png", "file:///android_asset/filters/filter57.png", "file:///android_asset/filters/filter57.png"),
                FilterEntity(0, "filters/filter52.png", "file:///android_asset/filters/filter52.png", "file:///android_asset/filters/filter52.png"),
                FilterEntity(0, "filters/effect_theme41.png", "file:///android_asset/filters/effect_theme41.png", "file:///android_asset/filters/effect_theme41.png"),
                FilterEntity(0, "filters/effect_theme36.png", "file:///android_asset/filters/effect_theme36.png", "file:///android_asset/filters/effect_theme36.png"),
                FilterEntity(0, "filters/effect_theme16.png", "file:///android_asset/filters/effect_theme16.png", "file:///android_asset/filters/effect_theme16.png"),
                FilterEntity(0, "filters/filter_light_9.png", "file:///android_asset/filters/filter_light_9.png", "file:///android_asset/filters/filter_light_9.png"),
                FilterEntity(0, "filters/filter_theme5.png", "file:///android_asset/filters/filter_theme5.png", "file:///android_asset/filters/filter_theme5.png"),
                FilterEntity(0, "filters/filter_theme12.png", "file:///android_asset/filters/filter_theme12.png", "file:///android_asset/filters/filter_theme12.png"),
                FilterEntity(0, "filters/filter_theme26.png", "file:///android_asset/filters/filter_theme26.png", "file:///android_asset/filters/filter_theme26.png"),
                FilterEntity(0, "filters/filter_theme27.png", "file:///android_asset/filters/filter_theme27.png", "file:///android_asset/filters/filter_theme27.png"),
                FilterEntity(0, "filters/filter_theme28.png", "file:///android_asset/filters/filter_theme28.png", "file:///android_asset/filters/filter_theme28.png"),
                FilterEntity(0, "filters/filter_theme29.png", "file:///android_asset/filters/filter_theme29.png", "file:///android_asset/filters/filter_theme29.png"),
                FilterEntity(0, "filters/filter_theme30.png", "file:///android_asset/filters/filter_theme30.png", "file:///android_asset/filters/filter_theme30.png"),
                FilterEntity(0, "filters/filter_theme31.png", "file:///android_asset/filters/filter_theme31.png", "file:///android_asset/filters/filter_theme31.png"),
                FilterEntity(0, "filters/filter_theme32.png", "file:///android_asset/filters/filter_theme32.png", "file:///android_asset/filters/filter_theme32.png"),
                FilterEntity(0, "filters/filter_theme33.png", "file:///android_asset/filters/filter_theme33.png", "file:///android_asset/filters/filter_theme33.png"),
                FilterEntity(0, "filters/filter_theme34.png", "file:///android_asset/filters/filter_theme34.png", "file:///android_asset/filters/filter_theme34.png"),
                FilterEntity(0, "filters/filter_theme37.png", "file:///android_asset/filters/filter_theme37.png", "file:///android_asset/filters/filter_theme37.png"),
                FilterEntity(0, "filters/filter_theme39.png", "file:///android_asset/filters/filter_theme39.png", "file:///android_asset/filters/filter_theme39.png"),
            )
    }
}
