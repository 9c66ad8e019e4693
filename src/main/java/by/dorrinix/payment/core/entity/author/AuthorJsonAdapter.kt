/*
 * Converts Author to and from a JSON object keyed "id" and "name", with Moshi adapters for a
 * nullable Long and a nullable String. Reading starts both fields at null, fills whichever keys
 * appear in any order, and skips unknown ones. Writing emits "id" and then "name".
 */
package by.dorrinix.payment.core.entity.author

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class AuthorJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Author>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

  /**
   * javaObjectType requests the boxed Long type, which matches the nullable id property.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  public override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Author").append(')') }

  public override fun fromJson(reader: JsonReader): Author {
    var _reader_id: Long? = null
    var _reader_name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Index 0 matches "id" and index 1 matches "name", following their order in options; a
        // repeated key keeps its last value.
        0 -> _reader_id = nullableLongAdapter.fromJson(reader)
        1 -> _reader_name = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Author(_reader_id,
        _reader_name)
  }

  public override fun toJson(writer: JsonWriter, value: Author?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableLongAdapter.toJson(writer, value.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.endObject()
  }
}
