/*
 * Maps BackendErrors to and from a JSON object that holds a single errors array. Moshi returns an
 * adapter for the parameterized List type, and that adapter uses the BackendError adapter for each
 * element. As a result, the element rules apply inside the array: an element whose key or message
 * is null or missing makes the whole read fail.
 */
package by.dorrinix.authentication.core.entity.error

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class BackendErrorsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BackendErrors>() {
  private val options: JsonReader.Options = JsonReader.Options.of("errors")

  private val nullableListOfBackendErrorAdapter: JsonAdapter<List<BackendError>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BackendError::class.java),
      emptySet(), "errors")

  override fun fromJson(reader: JsonReader): BackendErrors {
    var errors: List<BackendError>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null and a missing errors key both leave the list null rather than empty, and a
        // repeated key keeps the last array read.
        0 -> errors = nullableListOfBackendErrorAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BackendErrors(
        errors = errors
    )
  }

  override fun toJson(writer: JsonWriter, value: BackendErrors?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("errors")
    nullableListOfBackendErrorAdapter.toJson(writer, value.errors)
    writer.endObject()
  }

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("BackendErrors").append(')') }
}
