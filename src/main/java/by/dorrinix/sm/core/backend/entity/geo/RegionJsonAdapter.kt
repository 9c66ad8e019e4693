/*
 * Reads and writes Region as a JSON object with the required keys "id", "name" and "type", using
 * value adapters fetched once from the given Moshi instance. Keys may come in any order and
 * unknown keys are skipped. A null or missing value for any of the three makes fromJson throw.
 */
package by.dorrinix.sm.core.backend.entity.geo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RegionJsonAdapter(moshi: Moshi) : JsonAdapter<Region>() {
    /**
     * Position in this list is the index selectName yields, matching branches 0 id, 1 name, 2 type
     * below.
     */
    private val options = JsonReader.Options.of("id", "name", "type")

    private val longAdapter = moshi.adapter<Long>(Long::class.javaPrimitiveType!!, emptySet(), "id")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "name")

    private val typeAdapter = moshi.adapter<Type>(Type::class.java, emptySet(), "type")

    /**
     * 28 is the exact result length: 21 for "GeneratedJsonAdapter(", 6 for "Region" and 1 for ")".
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Region").append(')')
    }

    @SuppressWarnings("unused")
    override fun fromJson(reader: JsonReader): Region {
        reader.beginObject()

        var id: Long? = null
        var name: String? = null
        var type: Type? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Repeated keys overwrite, so the last occurrence is kept; a JSON null value is
                // rejected immediately.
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
        // Each elvis check runs in id, name, type order, so the first absent key is the one
        // reported.
        return Region(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    /**
     * A null Region cannot be written directly; the message points to nullSafe() for that case.
     */
    override fun toJson(writer: JsonWriter, value: Region?) {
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
