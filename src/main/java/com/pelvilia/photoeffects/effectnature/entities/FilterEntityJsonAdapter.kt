/*
 * Converts FilterEntity to and from a JSON object with the keys id, name, path and thumb,
 * delegating each value to Moshi's int and string adapters. Reading accepts keys in any order,
 * skips unknown ones, and fails on a null value or on a key that never appears. Writing emits all
 * four keys in a fixed order.
 */
package com.pelvilia.photoeffects.effectnature.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class FilterEntityJsonAdapter(moshi: Moshi) : JsonAdapter<FilterEntity>() {
    /**
     * The position of each name here is the index selectName returns, so the order must match the
     * 0 to 3 branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "path", "thumb")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * The capacity 34 equals the output length: GeneratedJsonAdapter( is 21 characters,
     * FilterEntity 12 and the closing parenthesis 1.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("FilterEntity").append(')')
    }

    override fun fromJson(reader: JsonReader): FilterEntity {
        var id: Int? = null
        var name: String? = null
        var path: String? = null
        var thumb: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Duplicate keys are not rejected: a second id simply overwrites the first, so the
            // last occurrence wins.
            when (reader.selectName(options)) {
                // A JSON null for a present key is rejected here with a JsonDataException naming
                // the field, which is kept apart from the missing-key error raised after the loop.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> path = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("path", "path", reader)
                3 -> thumb = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("thumb", "thumb", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName returns -1 without consuming the name, so both the name and its
                    // value must be skipped before the next hasNext check.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, and the elvis raises a missing-property
        // error; only when all four are set is the entity built.
        return FilterEntity(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            path = path ?: throw Util.missingProperty("path", "path", reader),
            thumb = thumb ?: throw Util.missingProperty("thumb", "thumb", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: FilterEntity?) {
        if (value == null) {
            // Null is refused rather than written as JSON null; callers needing nulls wrap the
            // adapter with nullSafe as the message says.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("path")
        stringAdapter.toJson(writer, value.path)
        writer.name("thumb")
        stringAdapter.toJson(writer, value.thumb)
        writer.endObject()
    }
}
