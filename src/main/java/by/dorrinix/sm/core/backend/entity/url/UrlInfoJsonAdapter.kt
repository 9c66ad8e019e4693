/*
 * Converts UrlInfo to and from a JSON object with keys "type" and "data", passing each value to an
 * adapter obtained from the Moshi instance. Reading walks the object once and builds the result
 * only after the closing brace, so key order does not matter and a repeated key keeps its last
 * value. Writing names both keys; a null data is written as JSON null only when the writer
 * serializes nulls, otherwise the key is dropped.
 */
package by.dorrinix.sm.core.backend.entity.url

import json.JsonUtil
import androidx.privacysandbox.ads.adservices.java.internal.concatWithCapacity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class UrlInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UrlInfo>() {
    /**
     * The index order here is what the when branches in fromJson match: 0 is type and 1 is data.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "data")

    private val urlTypeAdapter: JsonAdapter<UrlType> = moshi.adapter(UrlType::class.java, emptySet(), "type")

    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
        moshi.adapter(
            Types.newParameterizedType(MutableMap::class.java, String::class.java, Any::class.java),
            emptySet(),
            "data",
        )

    override fun fromJson(reader: JsonReader): UrlInfo {
        var type: UrlType? = null
        var data: Map<String, Any>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A literal JSON null for type fails at once, rather than waiting for the
                // missing-property check after the loop.
                0 -> type = urlTypeAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("type", "type", reader)

                1 -> data = nullableMapOfStringAnyAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // If type never appeared this throws a missing-property error, while a missing data key
        // simply leaves data null.
        return UrlInfo(
            type = type ?: throw JsonUtil.missingProperty("type", "type", reader),
            data = data,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: UrlInfo?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("type")
        urlTypeAdapter.toJson(writer, value.type)
        writer.name("data")
        nullableMapOfStringAnyAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String = concatWithCapacity(29, "GeneratedJsonAdapter(UrlInfo)")
}
