/*
 * Converts HttpErrorWithDetail to and from a JSON object with Moshi. fromJson matches each key
 * against the options list and reads values through one shared nullable String adapter. toJson
 * writes the three keys back in a fixed order.
 */
package by.dorrinix.sm.core.backend.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class HttpErrorWithDetailJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HttpErrorWithDetail>() {
  /**
   * Index order here is what selectName returns, so 0, 1 and 2 in fromJson mean id, title and
   * detail; reordering one list without the other swaps fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "detail")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "id")

  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("HttpErrorWithDetail").append(')') }

  public override fun fromJson(reader: JsonReader): HttpErrorWithDetail {
    var id: String? = null
    var title: String? = null
    var detail: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = nullableStringAdapter.fromJson(reader)
        1 -> title = nullableStringAdapter.fromJson(reader)
        2 -> detail = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown keys give -1, and skipping both the name and the value keeps the reader on the
          // next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Keys absent from the JSON leave their field null, so an empty object yields three nulls.
    return HttpErrorWithDetail(
        id = id,
        title = title,
        detail = detail
    )
  }

  public override fun toJson(writer: JsonWriter, value_: HttpErrorWithDetail?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("detail")
    nullableStringAdapter.toJson(writer, value_.detail)
    writer.endObject()
  }
}
