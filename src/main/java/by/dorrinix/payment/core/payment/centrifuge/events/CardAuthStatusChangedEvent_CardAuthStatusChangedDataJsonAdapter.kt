/*
 * Converts CardAuthStatusChangedData to and from a JSON object with required keys id and status.
 * fromJson scans names through the two-entry options table, decoding id as a String and status
 * with Moshi's Status adapter. It skips unknown keys and only after endObject checks that both
 * were seen; toJson writes id then status.
 */
package by.dorrinix.payment.core.payment.centrifuge.events

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CardAuthStatusChangedEvent_CardAuthStatusChangedDataJsonAdapter(moshi: Moshi) : JsonAdapter<CardAuthStatusChangedEvent.CardAuthStatusChangedData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "status")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val statusAdapter: JsonAdapter<Status> = moshi.adapter(Status::class.java, emptySet(), "status")

    override fun fromJson(reader: JsonReader): CardAuthStatusChangedEvent.CardAuthStatusChangedData? {
        var id: String? = null
        var status: Status? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for either key throws at once through unexpectedNull rather
                // than waiting for the presence check.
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

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the object, e.g. {"id":"x"}, leaves status null and throws
        // missingProperty for status.
        return CardAuthStatusChangedEvent.CardAuthStatusChangedData(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            status = status ?: throw Util.missingProperty("status", "status", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: CardAuthStatusChangedEvent.CardAuthStatusChangedData?) {
        when (value) {
            // Null values are refused; wrapping with nullSafe lets callers write JSON null
            // instead.
            null -> throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            else -> {
                writer.beginObject()
                writer.name("id")
                stringAdapter.toJson(writer, value.id)
                writer.name("status")
                statusAdapter.toJson(writer, value.status)
                writer.endObject()
            }
        }
    }

    /**
     * Capacity 74: 21 for the prefix, 52 for the class path, 1 for the parenthesis.
     */
    override fun toString(): String = buildString(
        capacity = 74
    ) {
        append("GeneratedJsonAdapter(")
            .append("CardAuthStatusChangedEvent.CardAuthStatusChangedData")
            .append(')')
    }

}
