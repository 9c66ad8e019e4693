/*
 * Converts AdultRestrictionError to and from a JSON object with the keys id, title, detail and
 * meta, all of them optional. fromJson reads the object's names in one pass and matches each
 * against the options table. It passes id, title and detail to the string adapter and meta to the
 * untyped adapter. toJson writes the four names in that order, and both adapters come from the
 * Moshi instance given to the constructor.
 */
package by.dorrinix.authentication.core.entity.error

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AdultRestrictionErrorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AdultRestrictionError>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "detail", "meta")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * Reads meta with Moshi's untyped adapter, so a JSON object becomes a Map, an array a List and a
   * number a Double.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "meta")

  override fun fromJson(reader: JsonReader): AdultRestrictionError {
    var id: String? = null
    var title: String? = null
    var detail: String? = null
    var meta: Any? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, so 0 to 3 follow the order id, title,
      // detail, meta. A repeated key overwrites the earlier value, and a missing key stays null.
      when (reader.selectName(options)) {
        0 -> id = nullableStringAdapter.fromJson(reader)
        1 -> title = nullableStringAdapter.fromJson(reader)
        2 -> detail = nullableStringAdapter.fromJson(reader)
        3 -> meta = nullableAnyAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AdultRestrictionError(
        id = id,
        title = title,
        detail = detail,
        meta = meta
    )
  }

  override fun toJson(writer: JsonWriter, value: AdultRestrictionError?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("detail")
    nullableStringAdapter.toJson(writer, value.detail)
    writer.name("meta")
    nullableAnyAdapter.toJson(writer, value.meta)
    writer.endObject()
  }

  /**
   * Capacity 43 is the exact length: 21 characters for the prefix, 21 for the type name and 1 for
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("AdultRestrictionError").append(')') }
}
