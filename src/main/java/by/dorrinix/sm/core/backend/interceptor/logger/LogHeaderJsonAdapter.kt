/*
 * Converts LogHeader to and from a JSON object with "name" and "value" keys, using a single String
 * adapter for both. Reading requires both keys with non-null strings and throws otherwise; unknown
 * keys are skipped.
 */
package by.dorrinix.sm.core.backend.interceptor.logger

import json.JsonUtil
import androidx.privacysandbox.ads.adservices.java.internal.concatWithCapacity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LogHeaderJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LogHeader>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "value")

    /**
     * This one non-null String adapter serves both fields; the "name" argument only labels it in
     * lookup error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): LogHeader {
        var name: String? = null
        var value_: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws immediately instead of leaving name null.
                0 -> name = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("name", "name", reader)

                1 -> value_ =
                    stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "value__",
                        "value",
                        reader,
                    )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Either key being absent from the object throws a missing-property error at this point.
        return LogHeader(
            name = name ?: throw JsonUtil.missingProperty("name", "name", reader),
            value = value_ ?: throw JsonUtil.missingProperty("value__", "value", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: LogHeader?,
    ) {
        // Null input is rejected; callers that need null support wrap the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in declaration order, name before value.
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("value")
        stringAdapter.toJson(writer, value.value)
        writer.endObject()
    }

    override fun toString(): String = concatWithCapacity(31, "GeneratedJsonAdapter(LogHeader)")
}
