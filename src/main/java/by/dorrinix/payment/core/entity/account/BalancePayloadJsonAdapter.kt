/*
 * Converts BalancePayload to and from a JSON object whose only known key is "balance", and hands
 * the value to Moshi's Price adapter. Reading walks the object's names, keeps a matched balance
 * and skips every other name and value, so a missing key leaves balance null. Writing names
 * "balance" every time and lets the Price adapter write the value.
 */
package by.dorrinix.payment.core.entity.account

import by.dorrinix.payment.core.entity.payment.Price
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class BalancePayloadJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BalancePayload>() {
  private val options: JsonReader.Options = JsonReader.Options.of("balance")

  private val nullablePriceAdapter: JsonAdapter<Price?> = moshi.adapter(Price::class.java,
      emptySet(), "balance")

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("BalancePayload").append(')') }

  public override fun fromJson(reader: JsonReader): BalancePayload {
    var _reader_balance: Price? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If "balance" appears more than once, each read overwrites the last, so the final
        // occurrence wins.
        0 -> _reader_balance = nullablePriceAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BalancePayload(_reader_balance)
  }

  public override fun toJson(writer: JsonWriter, value: BalancePayload?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("balance")
    nullablePriceAdapter.toJson(writer, value.balance)
    writer.endObject()
  }
}
