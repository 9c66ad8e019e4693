/*
 * Converts CardPaymentStatusChangedEvent.CardPaymentStatusChangedData to and from a JSON object
 * whose keys id and status are both required and non-null. fromJson puts each known key into a
 * local slot and skips any other key. Only after endObject does it check that both keys were seen.
 * toJson writes id, then status.
 */
package by.dorrinix.payment.core.payment.centrifuge.events

import json.JsonUtil

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CardPaymentStatusChangedEvent_CardPaymentStatusChangedDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CardPaymentStatusChangedEvent.CardPaymentStatusChangedData>() {

    /**
     * Positions 0 and 1 in this list must match the branches of the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "status")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "id"
    )
    /**
     * Status is read and written by whatever adapter the given Moshi instance holds for that type.
     */
    private val statusAdapter: JsonAdapter<Status> = moshi.adapter(
        Status::class.java, emptySet(), "status"
    )

    override fun fromJson(reader: JsonReader): CardPaymentStatusChangedEvent.CardPaymentStatusChangedData {
        var id: String? = null
        var status: Status? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNullValue("id", "id", reader)
                // For example, {"id":"a","status":null} fails here with an unexpected-null error,
                // while {"id":"a"} gets through the loop and fails later as a missing property.
                1 -> status = statusAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNullValue("status", "status", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CardPaymentStatusChangedEvent.CardPaymentStatusChangedData(
            id = id ?: throw JsonUtil.missingRequiredProperty("id", "id", reader),
            status = status ?: throw JsonUtil.missingRequiredProperty("status", "status", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: CardPaymentStatusChangedEvent.CardPaymentStatusChangedData?
    ) {
        // A null value is refused rather than written as JSON null; wrapping the adapter with
        // nullSafe() allows it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("status")
        statusAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CardPaymentStatusChangedEvent.CardPaymentStatusChangedData)"
    }
}
