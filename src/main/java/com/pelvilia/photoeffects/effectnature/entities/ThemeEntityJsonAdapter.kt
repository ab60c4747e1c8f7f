/*
 * Converts a ThemeEntity to and from a JSON object with six keys, using Moshi. fromJson accepts
 * the keys in any order, matches each by index against the options table and stores it in a
 * nullable local. It builds the entity only after the object is closed, so a JSON null or a
 * missing key raises an exception that names the property. toJson rejects a null entity and writes
 * all six keys in a fixed order. The Int and String adapters are fetched from the Moshi instance
 * once, at construction.
 */
package com.pelvilia.photoeffects.effectnature.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ThemeEntityJsonAdapter(moshi: Moshi) : JsonAdapter<ThemeEntity>() {

  /**
   * The key order here fixes the indices selectName returns, 0 for id through 5 for totalImage, so
   * inserting a key shifts every branch in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "thumb", "filterId", "frameId", "musicId", "totalImage")

  /**
   * One adapter serves all five Int properties, both when reading and when writing.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "thumb")

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("ThemeEntity").append(')')
  }

  override fun fromJson(reader: JsonReader): ThemeEntity {
    var id: Int? = null
    var thumb: String? = null
    var filterId: Int? = null
    var frameId: Int? = null
    var musicId: Int? = null
    var totalImage: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> thumb = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("thumb",
            "thumb", reader)
        2 -> filterId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("filterId",
            "filterId", reader)
        3 -> frameId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("frameId",
            "frameId", reader)
        4 -> musicId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("musicId",
            "musicId", reader)
        5 -> totalImage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalImage",
            "totalImage", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue also consumes a nested object or array, which leaves the reader on the next
          // key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Presence is checked only here, after endObject, and in this list's order; for example
    // {"id":1} fails on thumb, the first absent property.
    return ThemeEntity(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        thumb = thumb ?: throw Util.missingProperty("thumb", "thumb", reader),
        filterId = filterId ?: throw Util.missingProperty("filterId", "filterId", reader),
        frameId = frameId ?: throw Util.missingProperty("frameId", "frameId", reader),
        musicId = musicId ?: throw Util.missingProperty("musicId", "musicId", reader),
        totalImage = totalImage ?: throw Util.missingProperty("totalImage", "totalImage", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ThemeEntity?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The output key order is fixed and does not depend on the order in which the keys were read.
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("thumb")
    stringAdapter.toJson(writer, value.thumb)
    writer.name("filterId")
    intAdapter.toJson(writer, value.filterId)
    writer.name("frameId")
    intAdapter.toJson(writer, value.frameId)
    writer.name("musicId")
    intAdapter.toJson(writer, value.musicId)
    writer.name("totalImage")
    intAdapter.toJson(writer, value.totalImage)
    writer.endObject()
  }
}
