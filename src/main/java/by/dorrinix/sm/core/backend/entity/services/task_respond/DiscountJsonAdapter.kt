/*
 * Converts Discount to and from a JSON object, matching keys by index through the options table
 * and reusing one Int adapter for both fields.
 */
package by.dorrinix.sm.core.backend.entity.services.task_respond

import util.JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class DiscountJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Discount>() {
  private val options: JsonReader.Options = JsonReader.Options.of("qty", "discount")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "qty")

  /**
   * Fields are collected into nullable locals so that missing keys can be detected after the loop,
   * and a repeated key overwrites the earlier value. For example, {"qty":3,"discount":10,"x":1}
   * gives Discount(3, 10) with x skipped, while {"qty":3} ends in the missing-property error for
   * discount.
   */
  public override fun fromJson(reader: JsonReader): Discount {
    var qty: Int? = null
    var discount: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> qty = intAdapter.fromJson(reader) ?: throw
            JsonUtil.unexpectedNull("qty", "qty", reader)
        1 -> discount = intAdapter.fromJson(reader) ?: throw
            JsonUtil.unexpectedNull("discount", "discount", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields are checked only after endObject, so a missing field is reported once the
    // whole object has been consumed.
    return Discount(
        qty = qty ?: throw JsonUtil.missingProperty("qty", "qty", reader),
        discount = discount ?: throw JsonUtil.missingProperty("discount", "discount", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Discount?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("qty")
    intAdapter.toJson(writer, value_.qty)
    writer.name("discount")
    intAdapter.toJson(writer, value_.discount)
    writer.endObject()
  }

  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Discount").append(')') }
}
