/*
 * Reads and writes BackendError as a JSON object whose keys key and message are both required
 * strings. fromJson collects the two values as it walks the object. It rejects an explicit null at
 * once, but a missing key only after the object has been closed. toJson writes both names in that
 * order.
 */
package by.dorrinix.authentication.core.entity.error

import jsonutil.JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BackendErrorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BackendError>() {
  private val options: JsonReader.Options = JsonReader.Options.of("key", "message")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "error")

  override fun fromJson(reader: JsonReader): BackendError {
    var error: String? = null
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null such as {"key": null} fails right here through JsonUtil.unexpectedNull,
        // which is given the property error and the JSON key key.
        0 -> error = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("error", "key",
            reader)
        1 -> message = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("message",
            "message", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This is checked only after endObject, so {"key":"x"} with no message gets this far and then
    // fails through JsonUtil.missingProperty.
    return BackendError(
        error = error ?: throw JsonUtil.missingProperty("error", "key", reader),
        message = message ?: throw JsonUtil.missingProperty("message", "message", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: BackendError?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, value.error)
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.endObject()
  }

  /**
   * Capacity 34 matches the text: 21 characters of prefix, 12 of the type name and the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("BackendError").append(')') }
}
