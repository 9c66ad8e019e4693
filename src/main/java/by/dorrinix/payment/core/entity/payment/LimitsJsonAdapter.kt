/*
 * Reads and writes Limits as a JSON object with optional string keys "min" and "max". fromJson
 * keeps the last value seen for each key, so a repeated key overrides the earlier one. A missing
 * key, or one given as JSON null, leaves that field null. toJson emits both keys with min first,
 * through one shared nullable String adapter.
 */
package by.dorrinix.payment.core.entity.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@OptIn(ExperimentalStdlibApi::class)
class LimitsJsonAdapter(moshi: Moshi) : JsonAdapter<Limits>() {
  private val options: JsonReader.Options = JsonReader.Options.of("min", "max")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "min")

  /**
   * 28 is the length of the result: the 21-character prefix, 6 characters for "Limits" and 1 for
   * ')'.
   */
  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Limits").append(')') }

  override fun fromJson(reader: JsonReader): Limits {
    var min: String? = null
    var max: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> min = nullableStringAdapter.fromJson(reader)
        1 -> max = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, so an unknown key holding a nested object or array
          // is passed over without error.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Limits(
        min = min,
        max = max
    )
  }

  override fun toJson(writer: JsonWriter, value: Limits?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("min")
    nullableStringAdapter.toJson(writer, value.min)
    writer.name("max")
    nullableStringAdapter.toJson(writer, value.max)
    writer.endObject()
  }
}
