/*
 * Converts MusicEntity to and from JSON objects with Moshi, using one sub-adapter per field type.
 * fromJson accepts fields in any order, skips unknown names and rejects JSON nulls. It also
 * records in a bit mask which optional fields were present, then calls the data class's synthetic
 * defaults constructor so that absent fields take their Kotlin defaults. That constructor is found
 * by reflection once and cached in constructorRef. toJson writes all seven fields in declaration
 * order.
 */
package com.pelvilia.photoeffects.effectnature.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@kotlin.Suppress("DEPRECATION", "NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER",
    "CANNOT_OVERRIDE_INVISIBLE_MEMBER", "PLATFORM_CLASS_MAPPED_TO_KOTLIN",
    "REDUNDANT_PROJECTION", "RESERVED_MEMBER_INSIDE_INLINE_CLASS", "EXPERIMENTAL_FEATURE_WARNING",
    "RedundantVisibilityModifier", "RedundantUnitReturnType")
public class MusicEntityJsonAdapter(moshi: Moshi) : JsonAdapter<MusicEntity>() {
    /**
     * selectName returns the index of a matched name in this list, so the numbered when branches
     * below depend on this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "path", "thumb", "artist", "duration",
            "assetsPath")

    /**
     * Int::class.java is the primitive int class, so Moshi supplies its built-in int adapter.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "duration")

    /**
     * Volatile makes a constructor cached by one thread visible to the others; threads racing on
     * the first call may each look it up, and each finds the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<MusicEntity>? = null

    public override fun fromJson(reader: JsonReader): MusicEntity {
        var id: Int? = null
        var name: String? = null
        var path: String? = null
        var thumb: String? = null
        var artist: String? = null
        // Starts at 0L rather than null; if duration is absent, this value is still passed but
        // ignored, because its mask bit stays set.
        var duration: Long? = 0L
        var assetsPath: String? = null
        // All 32 bits set means every parameter takes its default. Each optional field that is
        // read clears its own bit: path bit 2, thumb 3, artist 4, duration 5, assetsPath 6. id and
        // name use bits 0 and 1, have no defaults, and are never cleared.
        var mask0 = 0xffffffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including nested objects or arrays, so
                    // the next loop pass starts at a field name.
                    reader.skipValue()
                }
                0 -> {
                    val _value = this.intAdapter.fromJson(reader)
                    if (_value == null) {
                        // A JSON null is rejected rather than stored, because the Kotlin property
                        // is non-null.
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                    id = _value
                }
                1 -> {
                    name = this.stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                2 -> {
                    val _value = this.stringAdapter.fromJson(reader)
                    if (_value == null) {
                        throw Util.unexpectedNull("path", "path", reader)
                    }
                    path = _value
                    // -5 is ~4, which clears bit 2 so the constructor uses this path. Example: an
                    // object with only id, name and path ends with mask0 = 0xFFFFFFFB, so thumb,
                    // artist, duration and assetsPath become "", "", 0 and "".
                    mask0 = mask0 and -5
                }
                3 -> {
                    val _value = this.stringAdapter.fromJson(reader)
                    if (_value == null) {
                        throw Util.unexpectedNull("thumb", "thumb", reader)
                    }
                    thumb = _value
                    mask0 = mask0 and -9
                }
                4 -> {
                    val _value = this.stringAdapter.fromJson(reader)
                    if (_value == null) {
                        throw Util.unexpectedNull("artist", "artist", reader)
                    }
                    artist = _value
                    mask0 = mask0 and -17
                }
                5 -> {
                    val _value = this.longAdapter.fromJson(reader)
                    if (_value == null) {
                        throw Util.unexpectedNull("duration", "duration", reader)
                    }
                    duration = _value
                    mask0 = mask0 and -33
                }
                6 -> {
                    val _value = this.stringAdapter.fromJson(reader)
                    if (_value == null) {
                        throw Util.unexpectedNull("assetsPath", "assetsPath", reader)
                    }
                    assetsPath = _value
                    mask0 = mask0 and -65
                }
            }
        }
        reader.endObject()
        // Reflectively invoke the synthetic defaults constructor.
        val constructor: Constructor<MusicEntity> = this.constructorRef ?:
            MusicEntity::class.java.getDeclaredConstructor(Int::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, Long::class.java,
            String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                // The lookup's parameter types are the seven properties followed by the int mask
                // and the marker; they must match MusicEntity's constructor, so adding a property
                // means updating this list, the options and the mask bits together.
                this.constructorRef = it
            }
        // id and name are checked only here, after the whole object has been read, so a missing
        // one raises missingProperty naming that field. The trailing null fills the
        // DefaultConstructorMarker parameter.
        return constructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            name ?: throw Util.missingProperty("name", "name", reader),
            path,
            thumb,
            artist,
            duration,
            assetsPath,
            mask0,
            null
        )
    }

    public override fun toJson(writer: JsonWriter, value: MusicEntity?) {
        if (value == null) {
            // Throws instead of writing JSON null; nullSafe() wraps this adapter to handle null
            // values.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.intAdapter.toJson(writer, value.id)
        writer.name("name")
        this.stringAdapter.toJson(writer, value.name)
        writer.name("path")
        this.stringAdapter.toJson(writer, value.path)
        writer.name("thumb")
        this.stringAdapter.toJson(writer, value.thumb)
        writer.name("artist")
        this.stringAdapter.toJson(writer, value.artist)
        writer.name("duration")
        this.longAdapter.toJson(writer, value.duration)
        writer.name("assetsPath")
        this.stringAdapter.toJson(writer, value.assetsPath)
        // Default values are written too, so the output always has all seven keys, and reading it
        // back clears every optional mask bit.
        writer.endObject()
    }

    /**
     * buildString(33) presizes the builder for the result GeneratedJsonAdapter(MusicEntity), which
     * is exactly 33 characters.
     */
    public override fun toString(): String = buildString(33) {
            append("GeneratedJsonAdapter(").append("MusicEntity").append(')') }
}
