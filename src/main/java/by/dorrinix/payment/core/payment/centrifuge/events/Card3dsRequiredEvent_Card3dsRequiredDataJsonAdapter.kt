/*
 * Converts Card3dsRequiredData to and from a JSON object with the keys id, status and 3ds_url, the
 * last mapped to the url property. fromJson collects each field into a nullable local while
 * scanning the object, then builds the data class only after endObject, so keys may arrive in any
 * order. A key present with null fails at once, while a key that never appears fails after the
 * scan; unknown keys are skipped.
 */
package by.dorrinix.payment.core.payment.centrifuge.events

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class Card3dsRequiredEvent_Card3dsRequiredDataJsonAdapter(moshi: Moshi) : JsonAdapter<Card3dsRequiredEvent.Card3dsRequiredData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "status", "3ds_url")

    /**
     * One String adapter serves both id and url.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val statusAdapter: JsonAdapter<Status> = moshi.adapter(Status::class.java, emptySet(), "status")

    override fun fromJson(reader: JsonReader): Card3dsRequiredEvent.Card3dsRequiredData? {
        var id: String? = null
        var status: Status? = null
        var url: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The index follows the order in options: 0 is id, 1 is status, 2 is 3ds_url.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id",
                    "id",
                    reader,
                )

                1 -> status = statusAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "status",
                    "status",
                    reader,
                )

                // The error reports the property url alongside the JSON name 3ds_url.
                2 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "url",
                    "3ds_url",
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
        // For an object holding only id and status, url is still null here and missingProperty is
        // thrown for url.
        return Card3dsRequiredEvent.Card3dsRequiredData(
            id = id ?: throw Util.missingProperty(
                "id",
                "id",
                reader,
            ),
            status = status ?: throw Util.missingProperty(
                "status",
                "status",
                reader,
            ),
            url = url ?: throw Util.missingProperty("url", "3ds_url", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: Card3dsRequiredEvent.Card3dsRequiredData?) {
        when (value) {
            // A null value is rejected; callers needing JSON null wrap the adapter with nullSafe.
            null -> throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            else -> {
                writer.beginObject()
                writer.name("id")
                stringAdapter.toJson(writer, value.id)
                writer.name("status")
                statusAdapter.toJson(writer, value.status)
                writer.name("3ds_url")
                stringAdapter.toJson(writer, value.url)
                writer.endObject()
            }
        }
    }

    /**
     * Capacity 62: 21 for the prefix, 40 for the class path, 1 for the parenthesis.
     */
    override fun toString(): String = buildString(
        capacity = 62
    ) {
        append("GeneratedJsonAdapter(").append("Card3dsRequiredEvent.Card3dsRequiredData").append(')')
    }

}
