/*
 * Reads and writes FaqSection JSON, where both fields are optional strings, so no field check can
 * fail. Reading keeps the last value of each known key and skips any others; writing emits title,
 * then description.
 */
package by.dorrinix.sm.core.backend.entity.page

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FaqSectionJsonAdapter(moshi: Moshi) : JsonAdapter<FaqSection>() {

  /** Options for reading JSON. */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "description")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "title")

  override fun toString(): String = buildString(32) {
    append("GeneratedJsonAdapter(").append("FaqSection").append(')')
  }

  override fun fromJson(reader: JsonReader): FaqSection {
    reader.beginObject()
    var title: String? = null
    var description: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An absent key and an explicit null both end as null, so callers cannot tell them apart.
        0 -> title = nullableStringAdapter.fromJson(reader)
        1 -> description = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FaqSection(title = title, description = description)
  }

  /**
   * Null fields are handed to the writer as JSON null; whether the name and the null then appear
   * in the output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: FaqSection?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.endObject()
  }
}
