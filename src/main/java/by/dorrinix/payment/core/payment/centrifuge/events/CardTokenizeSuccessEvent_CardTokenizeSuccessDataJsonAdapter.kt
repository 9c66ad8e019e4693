/*
 * Maps CardTokenizeSuccessEvent.CardTokenizeSuccessData to and from JSON, where the Kotlin field
 * cardId travels under the key card_id. Neither key is required, and JSON null is accepted for
 * both. A missing key or a null value simply leaves that field null.
 */
package by.dorrinix.payment.core.payment.centrifuge.events

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CardTokenizeSuccessEvent_CardTokenizeSuccessDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CardTokenizeSuccessEvent.CardTokenizeSuccessData>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id", "card_id")
    /**
     * One nullable string adapter serves both id and card_id.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "id"
    )

    override fun fromJson(reader: JsonReader): CardTokenizeSuccessEvent.CardTokenizeSuccessData {
        var id: String? = null
        var cardId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For example, {} or {"id":null} yields id = null and cardId = null without error.
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> cardId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CardTokenizeSuccessEvent.CardTokenizeSuccessData(
            id = id,
            cardId = cardId
        )
    }

    override fun toJson(writer: JsonWriter, value: CardTokenizeSuccessEvent.CardTokenizeSuccessData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        // This must stay card_id to match the key that options reads, or a round trip would lose
        // cardId.
        writer.name("card_id")
        nullableStringAdapter.toJson(writer, value.cardId)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CardTokenizeSuccessEvent.CardTokenizeSuccessData)"
    }
}
