/*
 * Reads and writes TaskPrice with Moshi. "amount" goes through the String adapter and "currency"
 * through the Currency adapter that Moshi supplies, and both fields are required. fromJson rejects
 * a null value as soon as it is read, and rejects a missing name only after endObject. toJson
 * writes the amount, then the currency.
 */
package by.dorrinix.sm.core.backend.entity.services.task_close

import by.dorrinix.sm.core.backend.entity.services.price.Currency
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TaskPriceJsonAdapter(moshi: Moshi) : JsonAdapter<TaskPrice>() {
  private val options: JsonReader.Options = JsonReader.Options.of("amount", "currency")

  /**
   * The amount stays text, such as "12.50"; it is not parsed into a number here.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "amount")

  private val currencyAdapter: JsonAdapter<Currency> = moshi.adapter(Currency::class.java, emptySet(), "currency")

  override fun fromJson(reader: JsonReader): TaskPrice {
    var amount: String? = null
    var currency: Currency? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // "amount": null fails right away, so an amount is never null in a read TaskPrice.
        0 -> amount = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount", reader)
        // A JSON null currency likewise fails at once with unexpectedNull.
        1 -> currency = currencyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency", "currency", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The two fields are checked in argument order, so {} reports "amount" as missing before
    // "currency".
    return TaskPrice(
        amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
        currency = currency ?: throw Util.missingProperty("currency", "currency", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TaskPrice?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amount")
    // The amount text is written exactly as held, with no formatting or rounding.
    stringAdapter.toJson(writer, value_.amount)
    writer.name("currency")
    currencyAdapter.toJson(writer, value_.currency)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(TaskPrice)"
}
