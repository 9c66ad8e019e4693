/*
 * Reads a JSON object into a Region and writes a Region back as id, name and slug. All three keys
 * are required: a null value or a missing key throws, and other keys are skipped. The Region is
 * built with its primary constructor, and no cached constructor or bitmask is kept because the
 * type has no defaulted parameters.
 */
package by.dorrinix.sm.core.backend.entity.services.region

import jsonutil.JsonUtil

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RegionJsonAdapter(moshi: Moshi) : JsonAdapter<Region>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "slug")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  /**
   * Serves both name and slug, since both are non-null strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  override fun fromJson(reader: JsonReader): Region {
    reader.beginObject()
    var id: Long? = null
    var name: String? = null
    var slug: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = longAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("name", "name", reader)
        2 -> slug = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("slug", "slug", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each field is checked here, after the whole object is read, so a missing key is reported
    // only once endObject has finished.
    return Region(
        id = id ?: throw JsonUtil.missingProperty("id", "id", reader),
        name = name ?: throw JsonUtil.missingProperty("name", "name", reader),
        slug = slug ?: throw JsonUtil.missingProperty("slug", "slug", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Region?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("slug")
    stringAdapter.toJson(writer, value.slug)
    writer.endObject()
  }

  /**
   * Capacity 28 equals the output length: 21 prefix characters, 6 for "Region", 1 for ')'.
   */
  override fun toString(): String = buildString(28) { append("GeneratedJsonAdapter(").append("Region").
      append(')') }
}
