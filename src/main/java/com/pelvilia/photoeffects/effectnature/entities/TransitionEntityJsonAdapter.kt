/*
 * Converts between JSON objects and TransitionEntity with Moshi, using the keys id, name, thumb,
 * effect and needTwoImage. fromJson reads keys in any order into locals, skips unknown keys and
 * rejects explicit nulls. It then builds the entity through the Kotlin default-argument
 * constructor, which is found once by reflection and cached in constructorRef. A bitmask passed to
 * that constructor marks which of effect and needTwoImage were read, so absent ones take the
 * entity's defaults. toJson writes all five fields in a fixed order.
 */
package com.pelvilia.photoeffects.effectnature.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TransitionEntityJsonAdapter(moshi: Moshi) : JsonAdapter<TransitionEntity>() {
    /**
     * The index order here must match the when branches in fromJson: 0 is id and 4 is
     * needTwoImage.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "thumb", "effect", "needTwoImage")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    /**
     * One String adapter serves name, thumb and effect.
     */
    private val stringAdapter: JsonAdapter<String>
        = moshi.adapter(String::class.java, emptySet(), "name")
    private val booleanAdapter: JsonAdapter<Boolean>
        = moshi.adapter(Boolean::class.java, emptySet(), "needTwoImage")

    @Volatile
    private var constructorRef: Constructor<TransitionEntity>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(TransitionEntity)"
    }

    override fun fromJson(reader: JsonReader): TransitionEntity {
        var id: Int? = null
        var name: String? = null
        var thumb: String? = null
        var effect: String? = null
        var needTwoImage: Boolean = false
        // Bits cleared here mark parameters that were read and must not fall back to their defaults
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a required field throws here, while an absent key
                    // throws later as a missing property.
                    val temp: Int? = intAdapter.fromJson(reader)
                    if (temp == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                    id = temp
                }
                1 -> {
                    val temp: String? = stringAdapter.fromJson(reader)
                    if (temp == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                    name = temp
                }
                2 -> {
                    val temp: String? = stringAdapter.fromJson(reader)
                    if (temp == null) {
                        throw Util.unexpectedNull("thumb", "thumb", reader)
                    }
                    thumb = temp
                }
                3 -> {
                    effect = stringAdapter.fromJson(reader)
                    if (effect == null) {
                        throw Util.unexpectedNull("effect", "effect", reader)
                    }
                    // Clears bit 3 (value 8) for the fourth parameter, so the constructor uses the
                    // read effect; for example, -1 becomes 0xfffffff7.
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    val temp: Boolean? = booleanAdapter.fromJson(reader)
                    if (temp == null) {
                        throw Util.unexpectedNull("needTwoImage", "needTwoImage", reader)
                    }
                    needTwoImage = temp
                    // Clears bit 4 (value 16) for the fifth parameter; when both keys are read the
                    // mask ends at -25.
                    mask = mask and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        @Suppress("UNCHECKED_CAST")
        var localConstructor = constructorRef
        if (localConstructor == null) {
            // The parameter types are the five fields plus the mask and the marker of Kotlin's
            // synthetic default-argument constructor.
            localConstructor = TransitionEntity::class.java.getDeclaredConstructor(*arrayOf(
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ))
            this.constructorRef = localConstructor
        }
        // id, name and thumb have no mask bit cleared, so each must be present or missingProperty
        // is thrown. effect may still be null here when absent, because its set bit makes the
        // constructor use the default. The trailing null fills the marker slot.
        return localConstructor.newInstance(*arrayOf<Any?>(
            id ?: throw Util.missingProperty("id", "id", reader),
            name ?: throw Util.missingProperty("name", "name", reader),
            thumb ?: throw Util.missingProperty("thumb", "thumb", reader),
            effect,
            needTwoImage,
            mask,
            null
        ))
    }

    override fun toJson(writer: JsonWriter, value: TransitionEntity?) {
        if (value == null) {
            // Null values are refused instead of being written as JSON null.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("thumb")
        stringAdapter.toJson(writer, value.thumb)
        writer.name("effect")
        stringAdapter.toJson(writer, value.effect)
        writer.name("needTwoImage")
        booleanAdapter.toJson(writer, value.needTwoImage)
        writer.endObject()
    }
}
