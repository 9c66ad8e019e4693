/*
 * Maps CardTokenizeOperationErrorEvent.CardTokenizeOperationErrorData to and from JSON with the
 * keys id, status, message and data. Three fields are required and non-null. status is optional: a
 * JSON null and a missing key both leave it null without error. fromJson puts values into local
 * slots, ignores unknown keys and checks the required ones only after the object closes. toJson
 * writes all four keys in a fixed order.
 */
package by.dorrinix.payment.core.payment.centrifuge.events

import json.JsonUtil

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CardTokenizeOperationErrorEvent_CardTokenizeOperationErrorDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CardTokenizeOperationErrorEvent.CardTokenizeOperationErrorData>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id", "status", "message", "data")
    /**
     * This one adapter is shared by id and message, even though it is looked up under the name id.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "id"
    )
    /**
     * Typed as nullable so that a JSON null for status is stored instead of raising an error.
     */
    private val nullableStatusAdapter: JsonAdapter<Status?> = moshi.adapter(
        Status::class.java, emptySet(), "status"
    )
    private val anyAdapter: JsonAdapter<Any> = moshi.adapter(
        Any::class.java, emptySet(), "data"
    )

    override fun fromJson(reader: JsonReader): CardTokenizeOperationErrorEvent.CardTokenizeOperationErrorData {
        var id: String? = null
        var status: Status? = null
        var message: String? = null
        var data: Any? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNullValue("id", "id", reader)
                // Unlike the other three keys, status has no null check here.
                1 -> status = nullableStatusAdapter.fromJson(reader)
                2 -> message = stringAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNullValue("message", "message", reader)
                3 -> data = anyAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNullValue("data_", "data", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // status is passed through as it is, so an object with no status key still builds.
        return CardTokenizeOperationErrorEvent.CardTokenizeOperationErrorData(
            id = id ?: throw JsonUtil.missingRequiredProperty("id", "id", reader),
            status = status,
            message = message ?: throw JsonUtil.missingRequiredProperty(
                "message", "message", reader
            ),
            data = data ?: throw JsonUtil.missingRequiredProperty("data_", "data", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: CardTokenizeOperationErrorEvent.CardTokenizeOperationErrorData?
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("status")
        // A null status is still handed to the adapter under the status key rather than skipped
        // here.
        nullableStatusAdapter.toJson(writer, value.status)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("data")
        anyAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CardTokenizeOperationErrorEvent.CardTokenizeOperationErrorData)"
    }
}
