/*
 * Converts Feature to and from a JSON object with keys "project" and "name", both optional
 * strings. fromJson walks the object's members once and matches each key against the precomputed
 * options table. It builds a Feature only after endObject. toJson writes the two keys in a fixed
 * order. Both directions share one nullable String adapter, taken from the Moshi instance passed
 * in.
 */
package by.dorrinix.payment.core.entity.feature

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@OptIn(ExperimentalStdlibApi::class)
class FeatureJsonAdapter(moshi: Moshi) : JsonAdapter<Feature>() {
  private val options: JsonReader.Options = JsonReader.Options.of("project", "name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "project")

  /**
   * Capacity 29 is the exact length of "GeneratedJsonAdapter(Feature)": a 21-character prefix, 7
   * characters for the name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Feature").append(')') }

  override fun fromJson(reader: JsonReader): Feature {
    var project: String? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> project = nullableStringAdapter.fromJson(reader)
        1 -> name = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Feature(
        project = project,
        name = name
    )
  }

  override fun toJson(writer: JsonWriter, value: Feature?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("project")
    nullableStringAdapter.toJson(writer, value.project)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.endObject()
  }
}
