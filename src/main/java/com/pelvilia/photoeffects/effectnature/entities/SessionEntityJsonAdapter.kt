/*
 * Converts SessionEntity to and from a JSON object with fifteen named keys, handing each value to
 * the Moshi adapter for its type. Reading walks the object once. It stores each known key in a
 * local and clears that key's bit in an int mask. It then builds the entity through the Kotlin
 * defaults constructor, which fills every parameter whose bit is still set from its declared
 * default. Writing emits all fifteen keys in the same order as the option table, and the reflected
 * constructor is looked up on the first read and kept in a field reused by later reads.
 */
package com.pelvilia.photoeffects.effectnature.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SessionEntityJsonAdapter(
    moshi: Moshi
): JsonAdapter<SessionEntity>() {
    /**
     * Key order matters: selectName returns a position in this table, and both the when branches
     * and the mask bits in fromJson use those same positions, so inserting a key shifts every
     * later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("createdTime", "mediaList", "ratioEditorMode",
        "theme", "frame", "filter", "music", "musicStartTime", "musicEndTime", "musicDuration",
        "themeSelectedPosition", "transitionSelectedPosition", "effectSelectedPosition",
        "frameSelectedPosition", "filterSelectedPosition")

    /**
     * Reads createdTime; fromJson turns a null result into unexpectedNull instead of storing it.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(),
        "createdTime")

    private val listOfMediaEntityAdapter: JsonAdapter<List<MediaEntity>> =
        moshi.adapter<List<MediaEntity>>(Types.newParameterizedType(MutableList::class.java,
        MediaEntity::class.java), emptySet(), "mediaList")

    /**
     * One int adapter serves ratioEditorMode and all five selected-position keys, and each call
     * site rejects a null result.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
        "ratioEditorMode")

    private val nullableThemeEntityAdapter: JsonAdapter<ThemeEntity?> =
        moshi.adapter<ThemeEntity?>(ThemeEntity::class.java, emptySet(), "theme")

    private val nullableFrameEntityAdapter: JsonAdapter<FrameEntity?> =
        moshi.adapter<FrameEntity?>(FrameEntity::class.java, emptySet(), "frame")

    private val nullableFilterEntityAdapter: JsonAdapter<FilterEntity?> =
        moshi.adapter<FilterEntity?>(FilterEntity::class.java, emptySet(), "filter")

    private val nullableMusicEntityAdapter: JsonAdapter<MusicEntity?> =
        moshi.adapter<MusicEntity?>(MusicEntity::class.java, emptySet(), "music")

    /**
     * Uses the boxed Float type so a JSON null can be read and written; the three music time keys
     * share it.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter<Float?>(
        Float::class.javaObjectType, emptySet(), "musicStartTime")

    /**
     * Holds the defaults constructor after its first lookup; volatile so other threads see the
     * stored reference, and two threads racing on a first read just look up the same constructor
     * twice.
     */
    @Volatile
    private var constructorRef: Constructor<SessionEntity>? = null

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("SessionEntity").append(')')
    }

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun fromJson(reader: JsonReader): SessionEntity {
        // createdTime and mediaList start null so a missing key can be detected after the loop;
        // the Int locals start at 0 only as placeholders, because the constructor ignores the
        // argument of any parameter whose mask bit stays set.
        var createdTime: Long? = null
        var mediaList: List<MediaEntity>? = null
        var ratioEditorMode: Int? = 0
        var theme: ThemeEntity? = null
        var frame: FrameEntity? = null
        var filter: FilterEntity? = null
        var music: MusicEntity? = null
        var musicStartTime: Float? = null
        var musicEndTime: Float? = null
        var musicDuration: Float? = null
        var themeSelectedPosition: Int? = 0
        var transitionSelectedPosition: Int? = 0
        var effectSelectedPosition: Int? = 0
        var frameSelectedPosition: Int? = 0
        var filterSelectedPosition: Int? = 0
        // All bits set means every parameter starts as use-default, and each branch below clears
        // only its own bit. Example: an object holding only createdTime, mediaList and theme
        // clears bit 3 alone, leaving 0xfffffff7, so ratioEditorMode, frame, filter, the music
        // fields and the positions take their defaults. Bits 0 and 1 are never cleared because
        // those two keys are required.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped with their values; a key that appears twice is
            // read twice and the later value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null here throws at once instead of reaching the missing-property check
                // after the loop.
                0 -> {
                    createdTime = longAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("createdTime", "createdTime", reader)
                }

                1 -> {
                    mediaList = listOfMediaEntityAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("mediaList", "mediaList", reader)
                }

                2 -> {
                    ratioEditorMode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "ratioEditorMode", "ratioEditorMode", reader)
                    // $mask = $mask and ((1 shl 2).inv())
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                // An explicit JSON null still clears the bit, so the entity gets null rather than
                // its declared default; only an absent key yields the default.
                3 -> {
                    theme = nullableThemeEntityAdapter.fromJson(reader)
                    // $mask = $mask and ((1 shl 3).inv())
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    frame = nullableFrameEntityAdapter.fromJson(reader)
                    // $mask = $mask and ((1 shl 4).inv())
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    filter = nullableFilterEntityAdapter.fromJson(reader)
                    // $mask = $mask and ((1 shl 5).inv())
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                6 -> {
                    music = nullableMusicEntityAdapter.fromJson(reader)
                    // $mask = $mask and ((1 shl 6).inv())
                    mask0 = mask0 and 0xffffffbf.toInt()
                }

                7 -> {
                    musicStartTime = nullableFloatAdapter.fromJson(reader)
                    // $mask = $mask and ((1 shl 7).inv())
                    mask0 = mask0 and 0xffffff7f.toInt()
                }

                8 -> {
                    musicEndTime = nullableFloatAdapter.fromJson(reader)
                    // $mask = $mask and ((1 shl 8).inv())
                    mask0 = mask0 and 0xfffffeff.toInt()
                }

                9 -> {
                    musicDuration = nullableFloatAdapter.fromJson(reader)
                    // $mask = $mask and ((1 shl 9).inv())
                    mask0 = mask0 and 0xfffffdff.toInt()
                }

                // The five selected-position keys follow the ratioEditorMode pattern: null throws,
                // and a value clears bits 10 to 14 in turn.
                10 -> {
                    themeSelectedPosition = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "themeSelectedPosition", "themeSelectedPosition", reader)
                    // $mask = $mask and ((1 shl 10).inv())
                    mask0 = mask0 and 0xfffffbff.toInt()
                }

                11 -> {
                    transitionSelectedPosition = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("transitionSelectedPosition",
                                "transitionSelectedPosition", reader)
                    // $mask = $mask and ((1 shl 11).inv())
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }

                12 -> {
                    effectSelectedPosition = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "effectSelectedPosition", "effectSelectedPosition", reader)
                    // $mask = $mask and ((1 shl 12).inv())
                    mask0 = mask0 and 0xffffefff.toInt()
                }

                13 -> {
                    frameSelectedPosition = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "frameSelectedPosition", "frameSelectedPosition", reader)
                    // $mask = $mask and ((1 shl 13).inv())
                    mask0 = mask0 and 0xffffdfff.toInt()
                }

                14 -> {
                    filterSelectedPosition = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "filterSelectedPosition", "filterSelectedPosition", reader)
                    // $mask = $mask and ((1 shl 14).inv())
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
            }
        }
        // The loop has exhausted hasNext, so the reader is at the closing brace that this
        // consumes.
        reader.endObject()
        // Synthetic defaults constructor: mask0 flags the properties that were absent and take defaults.
        val localConstructor: Constructor<SessionEntity> = this.constructorRef ?:
            SessionEntity::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                List::class.java, Int::class.javaPrimitiveType, ThemeEntity::class.java,
                FrameEntity::class.java, FilterEntity::class.java, MusicEntity::class.java,
                Float::class.javaObjectType, Float::class.javaObjectType, Float::class.javaObjectType,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Arguments follow the constructor's declared order, then the mask and a null marker; the
        // sixth Int parameter in the lookup above is that mask. A missing createdTime or mediaList
        // throws missingProperty here, after the constructor has already been cached.
        return localConstructor.newInstance(
            createdTime ?: throw Util.missingProperty("createdTime", "createdTime",
                reader),
            mediaList ?: throw Util.missingProperty("mediaList", "mediaList", reader),
            ratioEditorMode,
            theme,
            frame,
            filter,
            music,
            musicStartTime,
            musicEndTime,
            musicDuration,
            themeSelectedPosition,
            transitionSelectedPosition,
            effectSelectedPosition,
            frameSelectedPosition,
            filterSelectedPosition,
            mask0,
            null
        )
    }

    /**
     * Rejects null instead of writing JSON null; wrapping the adapter with nullSafe lets a null
     * value through.
     */
    override fun toJson(writer: JsonWriter, value: SessionEntity?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes every key in the option table's order, null ones included; whether a null value
        // appears as JSON null or is dropped with its name depends on the writer's serializeNulls
        // setting.
        writer.beginObject()
        writer.name("createdTime")
        longAdapter.toJson(writer, value.createdTime)
        writer.name("mediaList")
        listOfMediaEntityAdapter.toJson(writer, value.mediaList)
        writer.name("ratioEditorMode")
        intAdapter.toJson(writer, value.ratioEditorMode)
        writer.name("theme")
        nullableThemeEntityAdapter.toJson(writer, value.theme)
        writer.name("frame")
        nullableFrameEntityAdapter.toJson(writer, value.frame)
        writer.name("filter")
        nullableFilterEntityAdapter.toJson(writer, value.filter)
        writer.name("music")
        nullableMusicEntityAdapter.toJson(writer, value.music)
        writer.name("musicStartTime")
        nullableFloatAdapter.toJson(writer, value.musicStartTime)
        writer.name("musicEndTime")
        nullableFloatAdapter.toJson(writer, value.musicEndTime)
        writer.name("musicDuration")
        nullableFloatAdapter.toJson(writer, value.musicDuration)
        writer.name("themeSelectedPosition")
        intAdapter.toJson(writer, value.themeSelectedPosition)
        writer.name("transitionSelectedPosition")
        intAdapter.toJson(writer, value.transitionSelectedPosition)
        writer.name("effectSelectedPosition")
        intAdapter.toJson(writer, value.effectSelectedPosition)
        writer.name("frameSelectedPosition")
        intAdapter.toJson(writer, value.frameSelectedPosition)
        writer.name("filterSelectedPosition")
        intAdapter.toJson(writer, value.filterSelectedPosition)
        writer.endObject()
    }
}
