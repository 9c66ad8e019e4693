/*
 * Converts Location to and from a JSON object in which geo_town_id is required and street_address
 * is optional. Reading collects the values key by key and checks the id before building the
 * object. Writing emits both keys in a fixed order, and unknown keys are skipped on input.
 */
package by.dorrinix.sm.core.backend.entity.services.task_create

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import json.JsonUtil

internal class LocationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Location>() {

    private val options: JsonReader.Options = JsonReader.Options.of("geo_town_id", "street_address")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "streetAddress")

    override fun fromJson(reader: JsonReader): Location {
        // The id is boxed so that a key not yet seen can be told apart from any real id, including
        // 0.
        var id: Long? = null
        var streetAddress: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A null read for the id fails at once, and the error names both the property and
                // its JSON key.
                0 -> id = longAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("id", "geo_town_id", reader)

                1 -> streetAddress = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Only an absent geo_town_id reaches this throw: {"street_address":"x"} fails here, while
        // {"geo_town_id":5} gives Location(5, null).
        return Location(
            id ?: throw JsonUtil.missingProperty("id", "geo_town_id", reader),
            streetAddress,
        )
    }

    override fun toJson(writer: JsonWriter, value: Location?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("geo_town_id")
        longAdapter.toJson(writer, value.id)
        writer.name("street_address")
        nullableStringAdapter.toJson(writer, value.streetAddress)
        writer.endObject()
    }

    /**
     * Capacity 30 is the exact length of the built text: 21 + 8 + 1 characters.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Location").append(')')
    }
}
