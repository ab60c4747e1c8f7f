/*
 * Converts FrameEntity to and from a JSON object with Moshi, keyed by the nine property names.
 * fromJson collects each known field into a nullable local and skips unknown ones. It builds the
 * entity only once every field has been seen. toJson writes the same nine names in a fixed order,
 * and both directions hand values to one Int adapter and one shared String adapter.
 */
package com.pelvilia.photoeffects.effectnature.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FrameEntityJsonAdapter constructor(
    moshi: Moshi
) : JsonAdapter<FrameEntity>() {
    /**
     * selectName returns the index of a name in this list, so the order here must match the
     * numbered branches in fromJson: "id" is 0 and "thumb" is 8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "name",
            "path",
            "pathMp4",
            "colorkey",
            "similarity",
            "blend",
            "accuracy",
            "thumb")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
            "id")

    /**
     * One adapter serves all eight string properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "name")

    /**
     * The capacity of 33 fits the fixed text "GeneratedJsonAdapter(FrameEntity)": 21 + 11 + 1
     * characters.
     */
    override fun toString(): String = buildString(33) {
            append("GeneratedJsonAdapter(").append("FrameEntity").append(')') }

    override fun fromJson(reader: JsonReader): FrameEntity {
        var id: Int? = null
        var name: String? = null
        var path: String? = null
        var pathMp4: String? = null
        var colorkey: String? = null
        var similarity: String? = null
        var blend: String? = null
        var accuracy: String? = null
        var thumb: String? = null
        // beginObject fails unless the reader is positioned at a JSON object.
        reader.beginObject()
        while (reader.hasNext()) {
            // An explicit JSON null for a known field throws unexpectedNull at once. If a key
            // repeats, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                2 -> path = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("path",
                        "path", reader)
                3 -> pathMp4 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pathMp4",
                        "pathMp4", reader)
                4 -> colorkey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("colorkey",
                        "colorkey", reader)
                5 -> similarity = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("similarity",
                        "similarity", reader)
                6 -> blend = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("blend",
                        "blend", reader)
                7 -> accuracy = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accuracy",
                        "accuracy", reader)
                8 -> thumb = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("thumb",
                        "thumb", reader)
                -1 -> {
                    // A name that is not in options yields -1, and both its name and its value are
                    // skipped so that unknown keys do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A field absent from the object is still null here and throws missingProperty, so every
        // one of the nine keys is required.
        return FrameEntity(id ?: throw Util.missingProperty("id", "id", reader), name ?:
                throw Util.missingProperty("name", "name", reader), path ?: throw Util.missingProperty("path",
                "path", reader), pathMp4 ?: throw Util.missingProperty("pathMp4", "pathMp4", reader),
                colorkey ?: throw Util.missingProperty("colorkey", "colorkey", reader),
                similarity ?: throw Util.missingProperty("similarity", "similarity", reader),
                blend ?: throw Util.missingProperty("blend", "blend", reader), accuracy ?:
                throw Util.missingProperty("accuracy", "accuracy", reader),
                thumb ?: throw Util.missingProperty("thumb", "thumb", reader))
    }

    /**
     * A null value throws instead of being written as JSON null, and the message points callers to
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: FrameEntity?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("path")
        stringAdapter.toJson(writer, value.path)
        writer.name("pathMp4")
        stringAdapter.toJson(writer, value.pathMp4)
        writer.name("colorkey")
        stringAdapter.toJson(writer, value.colorkey)
        writer.name("similarity")
        stringAdapter.toJson(writer, value.similarity)
        writer.name("blend")
        stringAdapter.toJson(writer, value.blend)
        writer.name("accuracy")
        stringAdapter.toJson(writer, value.accuracy)
        writer.name("thumb")
        stringAdapter.toJson(writer, value.thumb)
        writer.endObject()
    }
}
