/*
 * Reads and writes BackendValidationError as a JSON object with an optional message string and an
 * optional errors object. The errors object is read as a map from each key to a list of strings.
 * That map adapter is built from nested parameterized types. toJson writes message first and
 * errors second.
 */
package by.dorrinix.authentication.core.entity.error

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class BackendValidationErrorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BackendValidationError>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message", "errors")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "message")

  /**
   * The type is Map<String, List<String>>. For example, {"email": ["taken", "too short"]} gives a
   * map with one key and a two-item list.
   */
  private val nullableMapOfStringListOfStringAdapter: JsonAdapter<Map<String, List<String>>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Types.newParameterizedType(List::class.java, String::class.java)), emptySet(), "errors")

  override fun fromJson(reader: JsonReader): BackendValidationError {
    var message: String? = null
    var errors: Map<String, List<String>>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> message = nullableStringAdapter.fromJson(reader)
        // A JSON null or an absent errors key leaves the map null rather than empty.
        1 -> errors = nullableMapOfStringListOfStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BackendValidationError(
        message = message,
        errors = errors
    )
  }

  /**
   * Whether a null message or null errors appears in the output depends on the writer's
   * serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: BackendValidationError?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    nullableStringAdapter.toJson(writer, value.message)
    writer.name("errors")
    nullableMapOfStringListOfStringAdapter.toJson(writer, value.errors)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("BackendValidationError").append(')') }
}
