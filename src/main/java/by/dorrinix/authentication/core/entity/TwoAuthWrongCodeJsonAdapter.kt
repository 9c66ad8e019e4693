/*
 * Converts between a JSON object and TwoAuthWrongCode. fromJson reads the keys type and attempts
 * in any order into local variables, then builds the object once the closing brace is consumed.
 * toJson writes both keys in a fixed order. Both fields go through nullable adapters, so a missing
 * key or a JSON null leaves null, and a repeated key keeps its last value.
 */
package by.dorrinix.authentication.core.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@OptIn(ExperimentalStdlibApi::class)
class TwoAuthWrongCodeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TwoAuthWrongCode>() {
  /**
   * The index order here drives the branches in fromJson: 0 is type and 1 is attempts.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "attempts")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "type")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "attempts")

  override fun fromJson(reader: JsonReader): TwoAuthWrongCode {
    var _reader = reader
    _reader.beginObject()
    var wrongCodeType: String? = null
    var attempts: Int? = null
    while (_reader.hasNext()) {
      when (_reader.selectName(options)) {
        0 -> wrongCodeType = nullableStringAdapter.fromJson(_reader)
        1 -> attempts = nullableIntAdapter.fromJson(_reader)
        -1 -> {
          // Unknown name, skip it.
          _reader.skipName()
          // skipName alone leaves the value unread, so skipValue consumes it and the next hasNext
          // call sees the following key.
          _reader.skipValue()
        }
      }
    }
    _reader.endObject()
    return TwoAuthWrongCode(
        wrongCodeType = wrongCodeType,
        attempts = attempts
    )
  }

  override fun toJson(writer: JsonWriter, value_: TwoAuthWrongCode?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.wrongCodeType)
    writer.name("attempts")
    nullableIntAdapter.toJson(writer, value_.attempts)
    writer.endObject()
  }

  /**
   * 38 is the exact length of GeneratedJsonAdapter(TwoAuthWrongCode): 21 + 16 + 1 characters.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("TwoAuthWrongCode").append(')') }
}
