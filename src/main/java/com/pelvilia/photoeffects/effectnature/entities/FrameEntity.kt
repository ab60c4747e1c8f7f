/*
 * Describes one frame entry as nine fields that travel three ways. Gson builds the frames list
 * from the JSON string that FFmpegCommandC.getVideoFrameJson() returns. Android parcels carry it
 * through writeToParcel and CREATOR, and the Moshi annotation asks for FrameEntityJsonAdapter. As
 * a Magic it exposes id and thumb.
 */
package com.pelvilia.photoeffects.effectnature.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.squareup.moshi.JsonClass
import com.pelvilia.photoeffects.effectnature.utils.ffmpeg.FFmpegCommandC

@JsonClass(generateAdapter = true)
data class FrameEntity(
    override val id: Int,
    val name: String,
    val path: String,
    val pathMp4: String,
    val colorkey: String,
    val similarity: String,
    val blend: String,
    val accuracy: String,
    override val thumb: String
) : Parcelable, Magic {
    /**
     * Only the id -1 counts as default, so any other id, including 0, returns false.
     */
    override fun isDefault() = id == -1

    companion object {
        /**
         * The getter fetches and parses the JSON again on every access, so each call builds a
         * fresh list; it uses Gson, not the Moshi adapter.
         */
        val frames: List<Magic>
            get() {
                val jsonString = FFmpegCommandC.getVideoFrameJson()
                return Gson().fromJson(jsonString, Array<FrameEntity>::class.java).asList()
            }

        @JvmField
        val CREATOR: Parcelable.Creator<FrameEntity?> = object : Parcelable.Creator<FrameEntity?> {
            // Reads the fields in exactly the order writeToParcel writes them, one int and then
            // eight strings, and any null string makes !! throw.
            override fun createFromParcel(`in`: Parcel): FrameEntity? {
                return FrameEntity(
                    `in`.readInt(),
                    `in`.readString()!!,
                    `in`.readString()!!,
                    `in`.readString()!!,
                    `in`.readString()!!,
                    `in`.readString()!!,
                    `in`.readString()!!,
                    `in`.readString()!!,
                    `in`.readString()!!
                )
            }

            override fun newArray(size: Int): Array<FrameEntity?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This write order must stay in step with createFromParcel, or the fields are read back into
     * the wrong properties.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(path)
        dest.writeString(pathMp4)
        dest.writeString(colorkey)
        dest.writeString(similarity)
        dest.writeString(blend)
        dest.writeString(accuracy)
        dest.writeString(thumb)
    }
}
