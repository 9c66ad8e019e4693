/*
 * Converts Error to and from a JSON object whose keys are error and error_description. fromJson
 * maps error_description onto the description property. toJson writes description back under that
 * same key, so a round trip keeps the JSON names unchanged.
 */
package by.dorrinix.authentication.core.entity.error

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ErrorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Error>() {
  /**
   * This order fixes selectName's indexes: 0 is error and 1 is error_description, matching the
   * when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("error", "error_description")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "error")

  override fun fromJson(reader: JsonReader): Error {
    var error: String? = null
    var description: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> error = nullableStringAdapter.fromJson(reader)
        1 -> description = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Each unknown name is consumed together with its whole value, even a nested object, so
          // the loop next stops at the following name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Error(
        error = error,
        description = description
    )
  }

  override fun toJson(writer: JsonWriter, value: Error?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("error")
    nullableStringAdapter.toJson(writer, value.error)
    writer.name("error_description")
    nullableStringAdapter.toJson(writer, value.description)
    writer.endObject()
  }

  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Error").append(')') }
}
