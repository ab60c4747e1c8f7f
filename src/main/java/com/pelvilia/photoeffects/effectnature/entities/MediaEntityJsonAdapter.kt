/*
 * Converts MediaEntity to and from a JSON object with seven keys, using a Moshi adapter for each
 * field type. fromJson collects the keys in any order. It then builds the entity through its
 * reflective default-argument constructor, with a bitmask marking which parameters take their
 * defaults, and afterwards assigns the transient fields through their property setters. toJson
 * writes all seven keys in a fixed order. The constructor lookup is cached in a volatile field
 * shared across calls.
 */
package com.pelvilia.photoeffects.effectnature.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MediaEntityJsonAdapter(moshi: Moshi) : JsonAdapter<MediaEntity>() {

    /**
     * The position in this list is the value selectName returns, so the when branches in fromJson
     * must follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "imageRealPath",
        "imageCroppedPath",
        "createdTime",
        "effect",
        "transition",
        "videoEditedPath",
        "videoRealPath"
    )

    /**
     * A single String adapter serves all four string keys.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "imageRealPath")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter<Long>(Long::class.javaPrimitiveType, emptySet(), "createdTime")

    private val nullableEffectEntityAdapter: JsonAdapter<EffectEntity?> =
        moshi.adapter<EffectEntity?>(EffectEntity::class.java, emptySet(), "effect")

    private val nullableTransitionEntityAdapter: JsonAdapter<TransitionEntity?> =
        moshi.adapter<TransitionEntity?>(TransitionEntity::class.java, emptySet(), "transition")

    /**
     * Filled on the first fromJson call. It is volatile so a constructor found on one thread is
     * visible to others; a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<MediaEntity>? = null

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("MediaEntity").append(')')
    }

    override fun fromJson(reader: JsonReader): MediaEntity {
        var imageRealPath: String? = null
        var imageCroppedPath: String? = null
        var createdTime: Long? = null
        var effect: EffectEntity? = null
        var transition: TransitionEntity? = null
        var videoEditedPath: String? = null
        var videoRealPath: String? = null
        reader.beginObject()
        // Each set bit tells the constructor to use that parameter's default, so -1 starts with
        // every parameter defaulted.
        var mask = -1
        // These flags tell an explicit JSON null apart from an absent key: a null read from JSON
        // replaces the default, while a missing key keeps it.
        var effect_isSet = false
        var transition_isSet = false
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> imageRealPath =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageRealPath", "imageRealPath", reader)
                1 -> {
                    imageCroppedPath = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("imageCroppedPath", "imageCroppedPath", reader)
                    // Clear bit 1 so the constructor uses the read value instead of its default
                    mask = mask and 0x0-0x3
                }
                2 -> {
                    createdTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdTime", "createdTime", reader)
                }
                3 -> {
                    effect = nullableEffectEntityAdapter.fromJson(reader)
                    effect_isSet = true
                }
                4 -> {
                    transition = nullableTransitionEntityAdapter.fromJson(reader)
                    transition_isSet = true
                }
                5 -> videoEditedPath =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("videoEditedPath", "videoEditedPath", reader)
                6 -> videoRealPath =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("videoRealPath", "videoRealPath", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The synthetic constructor takes the seven properties, then the mask and a marker
        // argument. It is looked up once and reused.
        val localConstructor: Constructor<MediaEntity> = this.constructorRef
            ?: MediaEntity::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Long::class.javaPrimitiveType,
                String::class.java,
                TransitionEntity::class.java,
                EffectEntity::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }

        // The transient parameters are passed as null with their mask bits still set, so they
        // receive their declared defaults and are filled by the setters below. An absent
        // imageCroppedPath likewise takes its default, while a missing imageRealPath or
        // createdTime throws here.
        val result = localConstructor.newInstance(
            imageRealPath ?: throw Util.missingProperty("imageRealPath", "imageRealPath", reader),
            imageCroppedPath,
            createdTime ?: throw Util.missingProperty("createdTime", "createdTime", reader),
            null,
            null,
            null,
            null,
            mask,
            null
        )
        result.effect = if (effect_isSet) effect else result.effect
        result.transition = if (transition_isSet) transition else result.transition
        // videoEditedPath is assigned before videoRealPath, so when its key is absent the getter's
        // fallback reads the still-default recorded path.
        result.videoEditedPath = videoEditedPath ?: result.videoEditedPath
        result.videoRealPath = videoRealPath ?: result.videoRealPath
        return result
    }

    override fun toJson(writer: JsonWriter, value: MediaEntity?): Unit {
        // A null entity is refused instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("imageRealPath")
        stringAdapter.toJson(writer, value.imageRealPath)
        writer.name("imageCroppedPath")
        stringAdapter.toJson(writer, value.imageCroppedPath)
        writer.name("createdTime")
        longAdapter.toJson(writer, value.createdTime)
        writer.name("effect")
        // effect and transition may be null and are then written as JSON null, which fromJson
        // reads back as an explicit null.
        nullableEffectEntityAdapter.toJson(writer, value.effect)
        writer.name("transition")
        nullableTransitionEntityAdapter.toJson(writer, value.transition)
        writer.name("videoEditedPath")
        // The raw field is written: the getter would store videoRealPath for an unedited clip.
        stringAdapter.toJson(writer, value._videoEditedPath)
        writer.name("videoRealPath")
        stringAdapter.toJson(writer, value.videoRealPath)
        writer.endObject()
    }
}
