/*
 * Converts OnlinerAccountBalance to and from a JSON object with a single known key, "balance",
 * whose value goes through Moshi's Price adapter. Reading loops over the object's names until none
 * are left, then closes the object and builds the result, so an absent key yields a null balance.
 * Writing opens an object, names "balance", delegates the value and closes it.
 */
package by.dorrinix.payment.core.entity.account

import by.dorrinix.payment.core.entity.payment.Price
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class OnlinerAccountBalanceJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OnlinerAccountBalance>() {
  private val options: JsonReader.Options = JsonReader.Options.of("balance")

  private val nullablePriceAdapter: JsonAdapter<Price?> = moshi.adapter(Price::class.java,
      emptySet(), "balance")

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("OnlinerAccountBalance").append(')') }

  public override fun fromJson(reader: JsonReader): OnlinerAccountBalance {
    var _reader_balance: Price? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of the name in options, which is 0 for "balance", or -1 for
      // any other name.
      when (reader.selectName(options)) {
        0 -> _reader_balance = nullablePriceAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OnlinerAccountBalance(_reader_balance)
  }

  public override fun toJson(writer: JsonWriter, value: OnlinerAccountBalance?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("balance")
    nullablePriceAdapter.toJson(writer, value.balance)
    writer.endObject()
  }
}
