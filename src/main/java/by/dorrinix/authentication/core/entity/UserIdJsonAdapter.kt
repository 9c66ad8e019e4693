/*
 * Maps UserId to and from a JSON object whose only known key is id, stored in the Kotlin property
 * userId. A missing key or a JSON null gives a null userId, and every other key is skipped.
 */
package by.dorrinix.authentication.core.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@OptIn(ExperimentalStdlibApi::class)
class UserIdJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserId>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "userId")

  override fun fromJson(reader: JsonReader): UserId {
    var _reader = reader
    _reader.beginObject()
    var userId: String? = null
    while (_reader.hasNext()) {
      when (_reader.selectName(options)) {
        0 -> userId = nullableStringAdapter.fromJson(_reader)
        -1 -> {
          // Unknown name, skip it.
          _reader.skipName()
          _reader.skipValue()
        }
      }
    }
    _reader.endObject()
    return UserId(
        userId = userId
    )
  }

  override fun toJson(writer: JsonWriter, value_: UserId?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Writes the key as id, not userId, so the output reads back through fromJson.
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.userId)
    writer.endObject()
  }

  /**
   * 28 is the length of GeneratedJsonAdapter(UserId): 21 + 6 + 1 characters.
   */
  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("UserId").append(')') }
}
