/*
 * Converts CardAuthErrorData to and from a JSON object with required keys id, message and data.
 * The data value goes through Moshi's adapter for Any, so it can be any JSON value, decoded to
 * maps, lists, strings, numbers or booleans. Fields are gathered while scanning, checked for
 * presence after endObject, and unknown keys are skipped.
 */
package by.dorrinix.payment.core.payment.centrifuge.events

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CardAuthErrorEvent_CardAuthErrorDataJsonAdapter(moshi: Moshi) : JsonAdapter<CardAuthErrorEvent.CardAuthErrorData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "message", "data")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Numbers decoded through this adapter come back as Double.
     */
    private val anyAdapter: JsonAdapter<Any> = moshi.adapter(Any::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): CardAuthErrorEvent.CardAuthErrorData? {
        var id: String? = null
        var message: String? = null
        var data: Any? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Both string fields share stringAdapter; the selectName index picks which local
                // receives the value.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id",
                    "id",
                    reader,
                )

                1 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "message",
                    "message",
                    reader,
                )

                // An explicit "data": null is rejected here just like a null id or message; errors
                // name the property data_ with JSON name data.
                2 -> data = anyAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "data_",
                    "data",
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
        // Presence is checked in declaration order, so an object lacking both id and message
        // reports id.
        return CardAuthErrorEvent.CardAuthErrorData(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader),
            data = data ?: throw Util.missingProperty("data_", "data", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: CardAuthErrorEvent.CardAuthErrorData?) {
        when (value) {
            null -> throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            else -> {
                writer.beginObject()
                writer.name("id")
                stringAdapter.toJson(writer, value.id)
                writer.name("message")
                stringAdapter.toJson(writer, value.message)
                writer.name("data")
                anyAdapter.toJson(writer, value.data)
                writer.endObject()
            }
        }
    }

    /**
     * Capacity 58: 21 for the prefix, 36 for the class path, 1 for the parenthesis.
     */
    override fun toString(): String = buildString(
        capacity = 58
    ) {
        append("GeneratedJsonAdapter(").append("CardAuthErrorEvent.CardAuthErrorData").append(')')
    }

}
