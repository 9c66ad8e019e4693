/*
 * Converts District to and from a JSON object with keys "id", "name" and "type", delegating each
 * value to an adapter obtained from the Moshi instance passed in. fromJson accepts the keys in any
 * order and skips unknown ones, but fails if a key is absent or holds null. toJson writes the
 * three keys in fixed order.
 */
package by.dorrinix.sm.core.backend.entity.geo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DistrictJsonAdapter(moshi: Moshi) : JsonAdapter<District>() {
    /**
     * selectName returns a position in this list, so the order must match the when branches in
     * fromJson (0 id, 1 name, 2 type).
     */
    private val options = JsonReader.Options.of("id", "name", "type")

    private val longAdapter = moshi.adapter<Long>(Long::class.javaPrimitiveType!!, emptySet(), "id")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "name")
    private val typeAdapter = moshi.adapter<Type>(Type::class.java, emptySet(), "type")

    /**
     * Capacity 30 is the exact length: 21 characters of "GeneratedJsonAdapter(", 8 of "District"
     * and 1 for ")".
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("District").append(')')
    }

    @SuppressWarnings("unused")
    override fun fromJson(reader: JsonReader): District {
        reader.beginObject()

        var id: Long? = null
        var name: String? = null
        var type: Type? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key seen twice overwrites the earlier value, so the last one wins; an explicit
                // JSON null throws here instead of reaching the constructor.
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
            }
        }
        reader.endObject()
        // A key never seen leaves its variable null, which throws a missing-property error naming
        // the first absent field in id, name, type order.
        return District(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: District?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.endObject()
    }
}
