/*
 * Moshi adapter for the outer price object. It reads "converted", "amount" and "currency", and
 * delegates "converted" to the JsonConverted adapter and, through that, to JsonConvertedPrice, so
 * one call parses the whole nested tree. Writing emits all three keys, nulls included.
 */
package by.dorrinix.sm.core.backend.entity.services.price.json

import by.dorrinix.sm.core.backend.entity.services.price.Currency
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class JsonPriceJsonAdapter(
  moshi: Moshi
) : JsonAdapter<JsonPrice>() {
  /**
   * Positions 0, 1 and 2 select the converted, amount and currency branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("converted", "amount", "currency")

  /**
   * This adapter comes from Moshi, so "converted" is parsed by the generated
   * JsonConvertedJsonAdapter, and the last argument names the field in error messages.
   */
  private val nullableJsonConvertedAdapter: JsonAdapter<JsonConverted?> =
      moshi.adapter(JsonConverted::class.java, emptySet(), "converted")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "amount")

  private val nullableCurrencyAdapter: JsonAdapter<Currency?> =
      moshi.adapter(Currency::class.java, emptySet(), "currency")

  /**
   * For example, {"amount":"10.50","extra":1} yields amount "10.50" with converted and currency
   * null, and "extra" is skipped.
   */
  override fun fromJson(reader: JsonReader): JsonPrice {
    var converted: JsonConverted? = null
    var amount: String? = null
    var currency: Currency? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> converted = nullableJsonConvertedAdapter.fromJson(reader)
        1 -> amount = nullableStringAdapter.fromJson(reader)
        2 -> currency = nullableCurrencyAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return JsonPrice(
        converted = converted,
        amount = amount,
        currency = currency
    )
  }

  /**
   * Keys are written in the order converted, amount, currency, whatever order they were read in.
   */
  override fun toJson(writer: JsonWriter, value: JsonPrice?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("converted")
    nullableJsonConvertedAdapter.toJson(writer, value.converted)
    writer.name("amount")
    nullableStringAdapter.toJson(writer, value.amount)
    writer.name("currency")
    nullableCurrencyAdapter.toJson(writer, value.currency)
    writer.endObject()
  }

  /**
   * 31 is the length of "GeneratedJsonAdapter(JsonPrice)": 21 + 9 + 1.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("JsonPrice").append(')')
    }
}
