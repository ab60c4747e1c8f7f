/*
 * Describes a selectable transition as an immutable value and holds a fixed catalogue of them.
 * Instances travel as JSON through a Moshi adapter requested by the JsonClass annotation. Between
 * Android components they travel as a Parcelable, and for that the write and read sequences must
 * list the fields in the same order. The companion exposes the CREATOR field that Parcelable
 * requires and a catalogue list. The first entry in that list has id -1, the value isDefault tests
 * for.
 */
package com.pelvilia.photoeffects.effectnature.entities

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

/**
 * effect and needTwoImage have defaults, so JSON without those keys still deserializes, and
 * catalogue entries can leave them out.
 */
@JsonClass(generateAdapter = true)
data class TransitionEntity(
    override val id: Int,
    val name: String,
    override val thumb: String,
    val effect: String = "",
    val needTwoImage: Boolean = false
) : Magic, Parcelable {
    /**
     * Any instance with id -1 counts as default, whatever its name or thumb.
     */
    override fun isDefault(): Boolean = id == -1

    /**
     * No file descriptors are written to the parcel, so this returns 0.
     */
    override fun describeContents() = 0

    /**
     * Fields are written as id, name, thumb, effect, then the flag, and createFromParcel must read
     * them in that sequence. The Boolean travels as an int: needTwoImage = true writes 1 and false
     * writes 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(id)
        writeString(name)
        writeString(thumb)
        writeString(effect)
        writeInt(if (needTwoImage) 1 else 0)
    }

    /**
     * Rebuilds an entity by reading the parcel in exactly the sequence writeToParcel used.
     * Swapping two reads of the same type would not fail; for example, swapping the name and thumb
     * reads would quietly exchange those values.
     */
    class Creator : Parcelable.Creator<TransitionEntity> {
        /**
         * The three strings were written from non-null properties, and the !! reads expect them
         * back in that form. needTwoImage becomes true for any non-zero int, which matches the 1
         * written above.
         */
        override fun createFromParcel(parcel: Parcel) = TransitionEntity(
            id = parcel.readInt(),
            name = parcel.readString()!!,
            thumb = parcel.readString()!!,
            effect = parcel.readString()!!,
            needTwoImage = parcel.readInt() != 0
        )

        /**
         * Returns an array of the requested size with every slot null, as Parcelable.Creator
         * requires for typed arrays.
         */
        override fun newArray(size: Int): Array<TransitionEntity?> = arrayOfNulls(size)
    }

companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<TransitionEntity> = Creator()
    /**
     * The custom getter builds a new list of new entities on every access, so two reads never
     * share instances. They still compare equal, because data classes compare by value. Entries
     * given only three arguments get effect "" and needTwoImage false. A bare true in fifth
     * position sets needTwoImage, the same as the named form. The ids do not follow list position,
     * and the thumbnail file numbers do not always match the id; for example, id 21 uses
     * transition20.png. Find entries by id, not by index or file name.
     */
    val transitions: List<Magic>
        get() = listOf(
            TransitionEntity(-1, "", ""),
            TransitionEntity(
                21,
                "Transition 21",
                "file:///android_asset/transitions/transition20.png",
                "transitions/effects/transition_black_effect.jpg"
            ),
            TransitionEntity(
                28,
                "Transition 26",
                "file:///android_asset/transitions/transition26.png",
                "transitions/effects/transition_the_end_effect.jpg",
                needTwoImage = true
            ),
            TransitionEntity(
                1,
                "Transition 1",
                "file:///android_asset/transitions/transition1.png",
            ),
            TransitionEntity(
                3,
                "Transition 3",
                "file:///android_asset/transitions/transition2.png"
            ),
            TransitionEntity(
                4,
                "Transition 4",
                "file:///android_asset/transitions/transition3.png"
            ),
            TransitionEntity(
                5,
                "Transition 5",
                "file:///android_asset/transitions/transition4.png"
            ),
            TransitionEntity(
                6,
                "Transition 6",
                "file:///android_asset/transitions/transition5.png"
            ),
            TransitionEntity(
                7,
                "Transition 7",
                "file:///android_asset/transitions/transition6.png"
            ),
            TransitionEntity(
                8,
                "Transition 8",
                "file:///android_asset/transitions/transition7.png"
            ),
            TransitionEntity(
                9,
                "Transition 9",
                "file:///android_asset/transitions/transition8.png"
            ),
            TransitionEntity(
                11,
                "Transition 11",
                "file:///android_asset/transitions/transition9.png"
            ),
            TransitionEntity(
                12,
                "Transition 12",
                "file:///android_asset/transitions/transition10.png"
            ),
            TransitionEntity(
                13,
                "Transition 13",
                "file:///android_asset/transitions/transition11.png"
            ),
            TransitionEntity(
                14,
                "Transition 14",
                "file:///android_asset/transitions/transition12.png"
            ),
            TransitionEntity(
                15,
                "Transition 15",
                "file:///android_asset/transitions/transition13.png"
            ),
            TransitionEntity(
                17,
                "Transition 17",
                "file:///android_asset/transitions/transition15.png",
                "transitions/effects/transition_rainbow_left_to_right_effect.png"
            ),
            TransitionEntity(
                29,
                "Transition 29",
                "file:///android_asset/transitions/rotatefromleft.png",
                "transitions/effects/transition_the_end_effect.jpg",
            ),
            TransitionEntity(
                30,
                "Transition 30",
                "file:///android_asset/transitions/rotatefromright.png",
                "transitions/effects/transition_the_end_effect.jpg"
            ),
            TransitionEntity(
                31,
                "Transition 31",
                "file:///android_asset/transitions/fastZoomOutFromRight.png",
                "transitions/effects/transition_the_end_effect.jpg",
            ),
            TransitionEntity(
                32,
                "Transition 32",
                "file:///android_asset/transitions/slideHorizontalFromRight.png",
                "transitions/effects/transition_the_end_effect.jpg",
                needTwoImage = true
            ),
            TransitionEntity(
                33,
                "Transition 33",
                "file:///android_asset/transitions/slideHorizontalFromLeft.png",
                "transitions/effects/transition_the_end_effect.jpg",
                needTwoImage = true
            ),
            TransitionEntity(
                34,
                "Transition 34",
                "file:///android_asset/transitions/slideFromTopAndRoomOut.png",
                "transitions/effects/transition_the_end_effect.jpg",
                true
            ),
            TransitionEntity(
                37,
                "Transition 37",
                "file:///android_asset/transitions/slidingBars.png",
                "transitions/effects/transition_the_end_effect.jpg",
                needTwoImage = true
            ),
            TransitionEntity(
                23,
                "Transition 23",
                "file:///android_asset/transitions/transition21.png",
                "transitions/effects/transition_the_end_effect.jpg",
                true
            ),
            TransitionEntity(
                35,
                "Transition 35",
                "file:///android_asset/transitions/expandScript.png",
                "transitions/effects/transition_the_end_effect.jpg",
                true
            ),
            TransitionEntity(
                24,
                "Transition 22",
                "file:///android_asset/transitions/transition22.png",
                "transitions/effects/transition_the_end_effect.jpg",
                needTwoImage = true
            ),
            TransitionEntity(
                25,
                "Transition 23",
                "file:///android_asset/transitions/transition23.png",
                "transitions/effects/transition_the_end_effect.jpg",
                needTwoImage = true
            ),
            TransitionEntity(
                36,
                "Transition 36",
                "file:///android_asset/transitions/collapseCircular.png",
                "transitions/effects/transition_the_end_effect.jpg",
                needTwoImage = true
            ),
            TransitionEntity(
                26,
                "Transition 24",
                "file:///android_asset/transitions/transition24.png",
                "transitions/effects/transition_the_end_effect.jpg",
                needTwoImage = true
            ),
            TransitionEntity(
                27,
                "Transition 25",
                "file:///android_asset/transitions/transition25.png",
                "transitions/effects/transition_the_end_effect.jpg",
                needTwoImage = true
            ),
            TransitionEntity(
                22,
                "Transition 22",
                "file:///android_asset/transitions/transition19.png",
                "transitions/effects/transition_the_end_effect.jpg"
            )
        )
    }
}
