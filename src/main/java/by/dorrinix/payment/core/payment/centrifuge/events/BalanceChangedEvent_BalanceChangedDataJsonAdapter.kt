/*
 * Converts BalanceChangedData to and from a JSON object with one optional payload key. fromJson
 * walks the object's names, hands payload to Moshi's BalancePayload adapter and drops anything
 * else. toJson writes that single key back, so a round trip keeps payload and loses unknown keys.
 */
package by.dorrinix.payment.core.payment.centrifuge.events

import by.dorrinix.payment.core.entity.account.BalancePayload

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class BalanceChangedEvent_BalanceChangedDataJsonAdapter(moshi: Moshi) : JsonAdapter<BalanceChangedEvent.BalanceChangedData>() {
    /**
     * selectName returns 0 for payload and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("payload")

    private val nullableBalancePayloadAdapter: JsonAdapter<BalancePayload?> =
        moshi.adapter(BalancePayload::class.java, emptySet(), "payload")

    override fun fromJson(reader: JsonReader): BalanceChangedEvent.BalanceChangedData? {
        var payload: BalancePayload? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A missing or null payload leaves the value null; a repeated key overwrites the
                // earlier one.
                0 -> payload = nullableBalancePayloadAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BalanceChangedEvent.BalanceChangedData(
            payload = payload,
        )
    }

    override fun toJson(writer: JsonWriter, value: BalanceChangedEvent.BalanceChangedData?) {
        when (value) {
            null -> throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            else -> {
                writer.beginObject()
                writer.name("payload")
                nullableBalancePayloadAdapter.toJson(writer, value.payload)
                writer.endObject()
            }
        }
    }

    /**
     * Capacity 60 is the exact length: 21 for the prefix, 38 for the class path, 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(
        capacity = 60
    ) {
        append("GeneratedJsonAdapter(").append("BalanceChangedEvent.BalanceChangedData").append(')')
    }

}
