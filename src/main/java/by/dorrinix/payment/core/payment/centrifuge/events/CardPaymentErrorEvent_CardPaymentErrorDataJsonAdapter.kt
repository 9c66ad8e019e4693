/*
 * Turns a JSON object into CardPaymentErrorEvent.CardPaymentErrorData and back. One string adapter
 * is shared by id and message, and a second adapter, for any JSON value, handles data. fromJson
 * puts each value into a local nullable slot while it scans the keys, and builds the object only
 * after endObject. As a result, a JSON null fails at once, while a missing key fails only after
 * the whole object has been read.
 */
package by.dorrinix.payment.core.payment.centrifuge.events

import json.JsonUtil

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Reads and writes CardPaymentErrorEvent.CardPaymentErrorData. id, message and data are all required, and keys not
 * listed in options are ignored.
 */
class CardPaymentErrorEvent_CardPaymentErrorDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CardPaymentErrorEvent.CardPaymentErrorData>() {

    /**
     * Order matters here: selectName returns 0, 1 or 2 for these keys, matching the branches in
     * fromJson, and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "message", "data")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "id"
    )
    /**
     * Moshi's adapter for Any reads whatever JSON sits under data, such as a map, list, string,
     * number or boolean.
     */
    private val anyAdapter: JsonAdapter<Any> = moshi.adapter(
        Any::class.java, emptySet(), "data"
    )

    override fun fromJson(reader: JsonReader): CardPaymentErrorEvent.CardPaymentErrorData {
        var id: String? = null
        var message: String? = null
        var data: Any? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNullValue("id", "id", reader)
                1 -> message = stringAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNullValue("message", "message", reader)
                2 -> data = anyAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNullValue("data_", "data", reader)
                -1 -> {
                    // On -1, selectName leaves the name unread, so both the name and its value
                    // must be skipped to keep the reader in step.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CardPaymentErrorEvent.CardPaymentErrorData(
            id = id ?: throw JsonUtil.missingRequiredProperty("id", "id", reader),
            message = message ?: throw JsonUtil.missingRequiredProperty(
                "message", "message", reader
            ),
            data = data ?: throw JsonUtil.missingRequiredProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CardPaymentErrorEvent.CardPaymentErrorData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("data")
        anyAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CardPaymentErrorEvent.CardPaymentErrorData)"
    }
}
