/*
 * Reads and writes Invoice as a JSON object with keys number, cost, created_at and download_url.
 * Each value goes through a delegate adapter fetched from the Moshi instance at construction.
 * Decoding of cost and created_at therefore depends on the adapters that instance holds for Price
 * and Date. Every field is nullable with no default, so an absent or null key yields null. An
 * empty object yields an Invoice of four nulls.
 */
package by.dorrinix.payment.core.entity.cashless

import by.dorrinix.payment.core.entity.payment.Price
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Date

class InvoiceJsonAdapter(moshi: Moshi) : JsonAdapter<Invoice>() {
  private val options: JsonReader.Options = JsonReader.Options.of("number", "cost", "created_at",
      "download_url")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "number")

  private val nullablePriceAdapter: JsonAdapter<Price?> = moshi.adapter(Price::class.java,
      emptySet(), "cost")

  /**
   * Moshi resolves this lookup when the adapter is built, so the Moshi instance must already be
   * able to supply an adapter for Date.
   */
  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java,
      emptySet(), "createdAt")

  override fun toString(): String = buildString(29) {
    append("GeneratedJsonAdapter(").append("Invoice").append(')')
  }

  override fun fromJson(reader: JsonReader): Invoice {
    var number: String? = null
    var cost: Price? = null
    var createdAt: Date? = null
    var downloadUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The one nullable String delegate serves both number and download_url.
        0 -> number = nullableStringAdapter.fromJson(reader)
        1 -> cost = nullablePriceAdapter.fromJson(reader)
        2 -> createdAt = nullableDateAdapter.fromJson(reader)
        3 -> downloadUrl = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Invoice(
        number = number,
        cost = cost,
        createdAt = createdAt,
        downloadUrl = downloadUrl
    )
  }

  override fun toJson(writer: JsonWriter, value: Invoice?) {
    // A null Invoice is refused; wrapping this adapter with nullSafe, as the message says, is how
    // null gets written.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("number")
    nullableStringAdapter.toJson(writer, value.number)
    writer.name("cost")
    nullablePriceAdapter.toJson(writer, value.cost)
    writer.name("created_at")
    nullableDateAdapter.toJson(writer, value.createdAt)
    writer.name("download_url")
    nullableStringAdapter.toJson(writer, value.downloadUrl)
    writer.endObject()
  }
}
