/*
 * Moshi adapter between a JSON object with "amount" and "currency" keys and JsonConvertedPrice.
 * Reading matches keys by index and skips other keys, while writing emits both keys in a fixed
 * order.
 */
package by.dorrinix.sm.core.backend.entity.services.price.json

import by.dorrinix.sm.core.backend.entity.services.price.Currency
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class JsonConvertedPriceJsonAdapter(
  moshi: Moshi
) : JsonAdapter<JsonConvertedPrice>() {
  /**
   * The indexes match the when branches below: 0 is "amount" and 1 is "currency".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("amount", "currency")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "amount")

  private val nullableCurrencyAdapter: JsonAdapter<Currency?> =
      moshi.adapter(Currency::class.java, emptySet(), "currency")

  override fun fromJson(reader: JsonReader): JsonConvertedPrice {
    var amount: String? = null
    var currency: Currency? = null
    // beginObject throws if the next token is not an object. Absent keys leave their fields null,
    // and a repeated key keeps its last value.
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> amount = nullableStringAdapter.fromJson(reader)
        // The value must be a Currency name such as "BYN", because Moshi's enum adapter rejects
        // other strings.
        1 -> currency = nullableCurrencyAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue skips a nested object or array whole, so unknown keys cannot derail the
          // loop.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return JsonConvertedPrice(
        amount = amount,
        currency = currency
    )
  }

  override fun toJson(writer: JsonWriter, value: JsonConvertedPrice?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amount")
    nullableStringAdapter.toJson(writer, value.amount)
    writer.name("currency")
    nullableCurrencyAdapter.toJson(writer, value.currency)
    writer.endObject()
  }

  /**
   * 40 is the length of "GeneratedJsonAdapter(JsonConvertedPrice)": 21 + 18 + 1.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("JsonConvertedPrice").append(')')
    }
}
