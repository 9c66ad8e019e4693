/*
 * Reads and writes CardTokenizeOperationStatusChangedEvent.CardTokenizeOperationStatusChangedData
 * as a JSON object with the required keys id and status. fromJson scans the object once, keeps
 * recognised values in nullable locals and discards the rest. After endObject it throws if either
 * value is still null. toJson refuses a null value and writes id before status.
 */
package by.dorrinix.payment.core.payment.centrifuge.events

import json.JsonUtil

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CardTokenizeOperationStatusChangedEvent_CardTokenizeOperationStatusChangedDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CardTokenizeOperationStatusChangedEvent.CardTokenizeOperationStatusChangedData>() {

    /**
     * selectName maps id to 0 and status to 1, so reordering this list requires reordering the
     * branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "status")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "id"
    )
    private val statusAdapter: JsonAdapter<Status> = moshi.adapter(
        Status::class.java, emptySet(), "status"
    )

    override fun fromJson(
        reader: JsonReader
    ): CardTokenizeOperationStatusChangedEvent.CardTokenizeOperationStatusChangedData {
        var id: String? = null
        var status: Status? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats, the later value replaces the earlier one.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNullValue("id", "id", reader)
                1 -> status = statusAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNullValue("status", "status", reader)
                -1 -> {
                    // selectName does not consume an unknown name, so skipName and then skipValue
                    // are both needed to move past the whole pair.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The required checks sit here rather than in the loop because a key may come anywhere in
        // the object, for example status before id.
        return CardTokenizeOperationStatusChangedEvent.CardTokenizeOperationStatusChangedData(
            id = id ?: throw JsonUtil.missingRequiredProperty("id", "id", reader),
            status = status ?: throw JsonUtil.missingRequiredProperty("status", "status", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: CardTokenizeOperationStatusChangedEvent.CardTokenizeOperationStatusChangedData?
    ) {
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
        return "GeneratedJsonAdapter(CardTokenizeOperationStatusChangedEvent.CardTokenizeOperationStatusChangedData)"
    }
}
