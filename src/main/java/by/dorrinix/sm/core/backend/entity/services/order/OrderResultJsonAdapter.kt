/*
 * Reads and writes OrderResult with Moshi. fromJson matches "id", "order_id" and "status" by their
 * index in options and reads each one through a single shared nullable String adapter. toJson
 * writes all three names back in that order. Every field may be absent or null, so any object,
 * even {}, reads into a result.
 */
package by.dorrinix.sm.core.backend.entity.services.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OrderResultJsonAdapter(moshi: Moshi) : JsonAdapter<OrderResult>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "order_id", "status")

  /**
   * One adapter serves all three fields; the "id" passed here only names the field in Moshi's
   * messages.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "id")

  override fun fromJson(reader: JsonReader): OrderResult {
    var id: String? = null
    var orderId: String? = null
    var status: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = nullableStringAdapter.fromJson(reader)
        1 -> orderId = nullableStringAdapter.fromJson(reader)
        2 -> status = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Names not in options are skipped together with their values, nested or not.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key missing from the JSON leaves its field null, the same as an explicit null.
    return OrderResult(id = id, orderId = orderId, status = status)
  }

  override fun toJson(writer: JsonWriter, value_: OrderResult?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    // A null field is written as a name with a null value; whether it appears in the output
    // depends on the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("order_id")
    nullableStringAdapter.toJson(writer, value_.orderId)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(OrderResult)"
}
