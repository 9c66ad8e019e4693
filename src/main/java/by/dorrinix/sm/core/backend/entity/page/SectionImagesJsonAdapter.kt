/*
 * Reads and writes SectionImages, whose only field is stored under the JSON key sm@x1 rather than
 * under its Kotlin name image. Reading never fails on a missing or null value, and unknown keys
 * are skipped.
 */
package by.dorrinix.sm.core.backend.entity.page

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SectionImagesJsonAdapter(moshi: Moshi) : JsonAdapter<SectionImages>() {

  /** Options for reading JSON. */
  private val options: JsonReader.Options = JsonReader.Options.of("sm@x1")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "image")

  override fun toString(): String = buildString(35) {
    append("GeneratedJsonAdapter(").append("SectionImages").append(')')
  }

  override fun fromJson(reader: JsonReader): SectionImages {
    reader.beginObject()
    var image: String? = null
    while (reader.hasNext()) {
      // selectName matches against the JSON key sm@x1, so a key spelled image falls to the skip
      // branch and leaves the field null.
      when (reader.selectName(options)) {
        0 -> image = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SectionImages(image = image)
  }

  override fun toJson(writer: JsonWriter, value_: SectionImages?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Writing uses the same JSON key as reading, so the output reads back into an equal image
    // value.
    writer.name("sm@x1")
    nullableStringAdapter.toJson(writer, value_.image)
    writer.endObject()
  }
}
