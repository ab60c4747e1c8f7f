/*
 * Describes one selectable music track that can be passed through an Android Parcel and read or
 * written as JSON by MusicEntityJsonAdapter. writeToParcel writes the seven constructor fields in
 * declaration order, and CREATOR reads them back in that same order, so the two lists must change
 * together. The companion also builds a fixed list of tracks bundled in the app's assets; each
 * sets only id, name, thumbnail and asset path.
 */
package com.pelvilia.photoeffects.effectnature.entities

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true makes Moshi look up a class named MusicEntityJsonAdapter for this type,
 * and the constructor defaults here are the values that adapter falls back to when a JSON field is
 * absent.
 */
@JsonClass(generateAdapter = true)
data class MusicEntity(override val id : Int,
                       val name: String,
                       var path: String = "",
                       override val thumb: String = "",
                       var artist: String = "",
                       var duration: Long = 0,
                       val assetsPath: String = "") : Magic, Parcelable{

    /**
     * An id of -1 marks the default entry; no track built by getAssetsMusics uses -1, so all of
     * them return false.
     */
    override fun isDefault() = id == -1

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents() = 0

    /**
     * The order of these writes is the parcel format: createFromParcel must read the same types in
     * exactly this order, or values shift into the wrong fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(id)
            writeString(name)
            writeString(path)
            writeString(thumb)
            writeString(artist)
            writeLong(duration)
            writeString(assetsPath)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which is where Android's Parcel looks
         * for the creator of a Parcelable class.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<MusicEntity> {
            // Strings are read with !! because writeToParcel only writes non-null String
            // properties; a parcel holding a null string at one of these positions would throw
            // NullPointerException here.
            override fun createFromParcel(source: Parcel) = MusicEntity(
                id = source.readInt(),
                name = source.readString()!!,
                path = source.readString()!!,
                thumb = source.readString()!!,
                artist = source.readString()!!,
                duration = source.readLong(),
                assetsPath = source.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<MusicEntity>(size)
        }

        fun getAssetsMusics(): List<Magic>{
            return listOf(
                MusicEntity(21, "lovemoment", thumb = "file:///android_asset/sound/lovemoment.jpg", assetsPath = "sound/lovemoment.mp3"),
                MusicEntity(0, "sad violin", thumb = "file:///android_asset/sound/sad_meme.jpg", assetsPath = "sound/popular_troll.mp3"),
                MusicEntity(1, "sad meme", thumb = "file:///android_asset/sound/sad_music.jpg", assetsPath = "sound/sad_meme.mp3"),
                MusicEntity(2, "Run", thumb = "file:///android_asset/sound/run.png", assetsPath = "sound/SoundEffectRun.mp3"),
                MusicEntity(2, "hello_darkness_my_old_friend", thumb = "file:///android_asset/sound/dark.png", assetsPath = "sound/hello_darkness_my_old_friend.mp3"),
                MusicEntity(2, "life", thumb = "file:///android_asset/sound/life.png", assetsPath = "sound/life.mp3"),
                MusicEntity(2, "i_believe_i_can_fly", thumb = "file:///android_asset/sound/airpaper.jpg", assetsPath = "sound/i_believe_i_can_fly.mp3"),
                MusicEntity(20, "nhamnhamnham", thumb = "file:///android_asset/sound/nhamnhamnham.jpg", assetsPath = "sound/nham_nham_nham.mp3"),
                MusicEntity(4, "Freestyle Type (Beat)", thumb = "file:///android_asset/sound/freestyle_type_beat.png", assetsPath = "sound/freestyle_type_beat.mp3"),
                MusicEntity(5, "Heavens Choir", thumb = "file:///android_asset/sound/heavens_choir.png", assetsPath = "sound/heavens_choir.mp3"),
                MusicEntity(6, "Illuminati Confirmed", thumb = "file:///android_asset/sound/illuminati_confirmed.png", assetsPath = "sound/illuminati_confirmed.mp3"),
                MusicEntity(7, "Jgeco Chicken", thumb = "file:///android_asset/sound/jgeco_chicken.png", assetsPath = "sound/jgeco_chicken.mp3"),
                MusicEntity(8, "La La La La", thumb = "file:///android_asset/sound/la_la_la_la.png", assetsPath = "sound/la_la_la_la.mp3"),
                MusicEntity(9, "Melody 1", thumb = "file:///android_asset/sound/melody_1.png", assetsPath = "sound/melody_1.mp3"),
                MusicEntity(10, "Melody 2", thumb = "file:///android_asset/sound/melody_2.png", assetsPath = "sound/melody_2.mp3"),
                MusicEntity(11, "Melody 3", thumb = "file:///android_asset/sound/melody_3.png", assetsPath = "sound/melody_3.mp3"),
                MusicEntity(12, "Melody 4", thumb = "file:///android_asset/sound/melody_4.png", assetsPath = "sound/melody_4.mp3"),
                MusicEntity(15, "Every day i love you", thumb = "file:///android_asset/sound/everydayiloveyou.png", assetsPath = "sound/everydayiloveyou.mp3"),
                MusicEntity(16, "nhac so xo", thumb = "file:///android_asset/sound/nhacxoso.png", assetsPath = "sound/nhacxoso.mp3"),
                MusicEntity(17, "Victory", thumb = "file:///android_asset/sound/victory3.png", assetsPath = "sound/victory3.mp3"),
                MusicEntity(18, "Slow tone", thumb = "file:///android_asset/sound/slowtone.png", assetsPath = "sound/slowtone.mp3"),
                MusicEntity(19, "Dramatic", thumb = "file:///android_asset/sound/dramatic.png", assetsPath = "sound/dramatic.mp3")
            )
        }
    }
}
